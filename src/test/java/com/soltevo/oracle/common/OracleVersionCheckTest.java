/*
 * Checks OracleVersionCheck against one fixed list of minimums. It covers comparing a version with
 * the minimum of its own release, equality of versions that differ only in trailing zeros, finding
 * the next valid minimum above a version, and which major releases count as supported. Results are
 * compared with assertEquals against freshly built objects, so the tests rely on equals of Version
 * and VersionComparisonResult.
 */
package com.soltevo.oracle.common;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertFalse;
import static org.junit.jupiter.api.Assertions.assertNull;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.common.util.Version;
import com.soltevo.oracle.common.OracleVersionCheck.VersionComparison;
import com.soltevo.oracle.common.OracleVersionCheck.VersionComparisonResult;

import org.junit.jupiter.api.Test;

class OracleVersionCheckTest {

    private static final Version[] MINIMUMS = { new Version("10.2.0.4"), new Version("11.2.0.99"), new Version("11.2.0.3") };

    /**
     * Every comparison runs against the same MINIMUMS, so each case needs only the version string.
     */
    private static VersionComparisonResult compare(String version) {
        return OracleVersionCheck.compareMinimumRequirements(new Version(version), MINIMUMS);
    }

    @Test
    void comparesWithTheMinimumOfTheSameRelease() {
        VersionComparisonResult atOrAbove = new VersionComparisonResult(VersionComparison.GREATER_THAN_OR_EQUAL, new Version("10.2.0.4"));
        assertEquals(atOrAbove, compare("10.2.0.4"));
        assertEquals(atOrAbove, compare("10.2.0.5"));
        assertEquals(new VersionComparisonResult(VersionComparison.LESS_THAN, new Version("10.2.0.4")), compare("10.2.0.3"));
        // A missing part counts as 0.
        assertEquals(VersionComparison.LESS_THAN, compare("10.2").getVersionComparison());
        // No entry in MINIMUMS belongs to release 9.2, so the result is NOT_FOUND with a null
        // version.
        assertEquals(new VersionComparisonResult(VersionComparison.NOT_FOUND, null), compare("9.2.0.8"));
    }

    @Test
    void versionsEqualWhenOnlyTrailingZerosDiffer() {
        assertEquals(new Version("10.2.0.4"), new Version("10.2.0.4.0"));
        assertEquals(new Version("10.2.0.4").hashCode(), new Version("10.2.0.4.0").hashCode());
        // Equality ignores the trailing zero, but toString keeps the text as it was written.
        assertEquals("10.2.0.4.0", new Version("10.2.0.4.0").toString());
    }

    @Test
    void findsTheNextValidVersion() {
        assertEquals("10.2.0.4", OracleVersionCheck.getNextValidVersion(new Version("10.2.0.1"), MINIMUMS));
        // 11.2.0.99 matches but holds "99", so the next valid entry is taken.
        assertEquals("11.2.0.3", OracleVersionCheck.getNextValidVersion(new Version("11.2.0.1"), MINIMUMS));
        assertNull(OracleVersionCheck.getNextValidVersion(new Version("10.2.0.4"), MINIMUMS));
    }

    @Test
    void supportsMajorReleases9To11() {
        assertTrue(OracleVersionCheck.isMajorVersionSupported("9.2.0.8"));
        assertTrue(OracleVersionCheck.isMajorVersionSupported("10.2.0.4"));
        assertTrue(OracleVersionCheck.isMajorVersionSupported("11.2.0.3"));
        // Release 12 is rejected, and a null string is expected to give false rather than throw.
        assertFalse(OracleVersionCheck.isMajorVersionSupported("12.1.0.2"));
        assertFalse(OracleVersionCheck.isMajorVersionSupported(null));
    }
}
