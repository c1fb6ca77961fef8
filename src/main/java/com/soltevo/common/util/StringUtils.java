/*
 * String helpers.
 */
package com.soltevo.common.util;

/**
 * The Class StringUtils holds string helpers.
 */
public final class StringUtils {

    /**
     * Prevent Instantiation
     */
    private StringUtils() {
    }

    /**
     * Checks whether a string contains any of the given strings.
     * 
     * @param str -
     *            the string to search, may be null
     * @param searchStrings -
     *            the strings to look for
     * @return true when str contains one of the search strings
     */
    public static boolean containsAny(String str, String[] searchStrings) {
        if (str == null || searchStrings == null) {
            return false;
        }
        for (String searchString : searchStrings) {
            if (searchString != null && str.contains(searchString)) {
                return true;
            }
        }
        return false;
    }
}
