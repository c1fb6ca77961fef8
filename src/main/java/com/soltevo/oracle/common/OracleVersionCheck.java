/*
 * Classifies an Oracle version against a list of minimum required versions and offers
 * string-prefix checks for supported major releases. compareMinimumRequirements and
 * getNextValidVersion both pick entries by the two-argument compareTo with 2, then use the full
 * compareTo to decide the outcome. getNextValidVersion also relies on isValidVersion to skip
 * entries whose text contains "99". The order of the minimum-version array matters, because the
 * first entry that matches decides the result.
 */
package com.soltevo.oracle.common;

import com.soltevo.common.util.StringUtils;
import com.soltevo.common.util.Version;

import org.springframework.util.Assert;

/**
 * The Class OracleVersionCheck is used to check if the version of the Oracle Database Instance is supported.
 */
public class OracleVersionCheck {

    /**
     * The Enum VersionComparison.
     */
    public enum VersionComparison {
        
        /** The greater than or equal. */
        GREATER_THAN_OR_EQUAL,
        /** The less than. */
        LESS_THAN,
        /** The not found. */
        NOT_FOUND
    };

    /**
     * The Class VersionComparisonResult.
     */
    public static class VersionComparisonResult {
        /**
         * Never null, enforced in the constructor; equals and hashCode dereference it without a
         * check.
         */
        private final VersionComparison versionComparison;
        /**
         * Null whenever versionComparison is NOT_FOUND; the constructor does not force it to be
         * non-null for the other two outcomes.
         */
        private final Version matchingVersion;

        /**
         * Instantiates a new version comparison result.
         * 
         * @param versionComparison -
         *            the comparison results, being marked GREATER_THAN_OR_EQUAL, LESS_THAN or NOT_FOUND
         * @param matchingVersion -
         *            the specific minimum required version that matched the search target
         */
        public VersionComparisonResult(VersionComparison versionComparison, Version matchingVersion) {
            // Spring's Assert throws IllegalArgumentException, so a result can never exist without
            // a comparison value.
            Assert.notNull(versionComparison);
            // Enforces NOT_FOUND implies a null matching version: NOT_FOUND with a version fails,
            // while GREATER_THAN_OR_EQUAL with null passes.
            Assert.isTrue(!versionComparison.equals(VersionComparison.NOT_FOUND) || matchingVersion == null);

            this.versionComparison = versionComparison;
            this.matchingVersion = matchingVersion;
        }

        /**
         * Gets the version comparison.
         * 
         * @return - the version comparison
         */
        public VersionComparison getVersionComparison() {
            return this.versionComparison;
        }

        /**
         * Gets the matching version.
         * 
         * @return the specific minimum required version that matched the search target
         */
        public Version getMatchingVersion() {
            return matchingVersion;
        }

        @Override
        public boolean equals(Object obj) {

            // A null argument fails instanceof, so equals(null) returns false instead of throwing.
            if (!(obj instanceof VersionComparisonResult)) {
                return false;
            }

            VersionComparisonResult that = (VersionComparisonResult) obj;

            // The version check is null-safe: two nulls match through reference equality, and one
            // null against a non-null version is unequal.
            return versionComparison.equals(that.versionComparison)
                    && (matchingVersion == that.matchingVersion
                            || matchingVersion != null && that.matchingVersion != null && matchingVersion
                                    .equals(that.matchingVersion));
        }

        @Override
        public int hashCode() {
            // Mixes the same two fields that equals compares and maps a null version to 0, so
            // equal results always hash alike.
            int hash = 7;

            hash = 31 * hash + versionComparison.hashCode();
            hash = 31 * hash + (matchingVersion == null ? 0 : matchingVersion.hashCode());

            return hash;
        }

        @Override
        public String toString() {
            // Renders a miss as "NOT_FOUND[null]".
            return versionComparison + "[" + matchingVersion + "]";
        }
    }

    /**
     * Prevent Instantiation
     */
    private OracleVersionCheck() {
    }

    /**
     * Check if the version of the Oracle Database meets the minimum requirements. Search result will indicate whether this version was found to be less than,
     * greater than, or equal to the minimum requirement
     * 
     * @param version
     *            the version
     * @param minimumRequiredVersions
     *            the minimum required version
     * 
     * @return the version comparison result, indicating the result of the comparison
     */
    public static VersionComparisonResult compareMinimumRequirements(Version version, Version... minimumRequiredVersions) {
        // Returns on the first entry that matches, so later entries of the same line are never
        // consulted; an empty array falls through to NOT_FOUND.
        for (Version minimumRequiredVersion : minimumRequiredVersions) {
            // Only an entry for which the two-argument compareTo with 2 reports equality is
            // compared further.
            if (minimumRequiredVersion.compareTo(version, 2) == 0) {
                // The full comparison then decides: a required version at or below the given one
                // yields GREATER_THAN_OR_EQUAL, otherwise LESS_THAN; either way the matched entry
                // is returned.
                if (minimumRequiredVersion.compareTo(version) <= 0) {
                    // Version found and it is greater than or equal to the minimum
                    return new VersionComparisonResult(VersionComparison.GREATER_THAN_OR_EQUAL, minimumRequiredVersion);
                }
                else {
                    // Version found, but it is less than minimum
                    return new VersionComparisonResult(VersionComparison.LESS_THAN, minimumRequiredVersion);
                }
            }
        }

        // The specific version listed is not found
        return new VersionComparisonResult(VersionComparison.NOT_FOUND, null);
    }

    /**
     * Gets the next version that is not invalid and is still greater than the given version.
     * 
     * @param version
     *            the version
     * @param minimumRequiredVersions
     *            the minimum required version
     * 
     * @return the Next valid version after the given version
     */
    public static String getNextValidVersion(Version version, Version... minimumRequiredVersions) {
        // Returns a value only when the given version falls short of a matching entry; if it
        // already meets that entry, the loop moves on and ends with null.
        for (int i = 0; i < minimumRequiredVersions.length; i++) {
            if (minimumRequiredVersions[i].compareTo(version, 2) == 0) {
                if (minimumRequiredVersions[i].compareTo(version) > 0) {
                    // The scan starts at i itself, so the matching entry is returned when valid;
                    // otherwise the first valid entry after it in array order is returned.
                    for (int j = i; j < minimumRequiredVersions.length; j++) {
                        if (isValidVersion(minimumRequiredVersions[j])) {
                            return minimumRequiredVersions[j].toString();
                        }
                    }
                }
            }
        }

        // Null means no matching entry was greater than the version, or no valid entry followed
        // one that was.
        return null;
    }

    /**
     * Check if the version is valid and supported.
     * <p>
     * Versions containing "99" are treated as invalid
     * 
     * @param version -
     *            the version to check
     * 
     * @return true - valid and supported, false - invalid or unsupported
     */
    public static boolean isValidVersion(Version version) {
        return !StringUtils.containsAny(version.toString(), new String[] { "99" });
    }
    
    public static boolean is9i(String versionString) {
        if (versionString == null) return false;
        return versionString.startsWith("9.");
    }
    
    public static boolean is10g(String versionString) {
        if (versionString == null) return false;
        return versionString.startsWith("10.");
    }
    
    public static boolean is11g(String versionString) {
        if (versionString == null) return false;
        return versionString.startsWith("11.");
    }
    
    public static boolean isMajorVersionSupported(String versionString) {
        // Any other leading number, for example "12.1", is unsupported, and null returns false
        // through each helper.
        return is9i(versionString) || is10g(versionString) || is11g(versionString);
    }
}
