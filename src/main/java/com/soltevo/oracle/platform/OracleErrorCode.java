/*
 * The Oracle error numbers that the code reacts to, and the one way of finding the ORA-nnnnn codes
 * that a text, such as SQL*Plus output or a SQLException message, names.
 */
package com.soltevo.oracle.platform;

import java.util.Collection;
import java.util.EnumSet;
import java.util.LinkedHashSet;
import java.util.Set;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * The Enum OracleErrorCode.
 */
public enum OracleErrorCode {
    /** ORACLE not available. */
    ORACLE_NOT_AVAILABLE("ORA-01034"),
    /** Database not open. */
    DATABASE_NOT_OPEN("ORA-01109"),
    /** Database not mounted. */
    DATABASE_NOT_MOUNTED("ORA-01507"),
    /** Obsolete initialization parameter specified. */
    OBSOLETE_PARAMETER("ORA-32004"),
    /** Deprecated initialization parameter specified. */
    DEPRECATED_PARAMETER("ORA-32006");

    private static final Pattern CODE_PATTERN = Pattern.compile("ORA-\\d{5}");

    /*
     * Data Members
     */
    private final String code;

    private OracleErrorCode(String code) {
        this.code = code;
    }

    /**
     * @return the code, such as ORA-01034
     */
    public String getCode() {
        return code;
    }

    /**
     * Finds every ORA-nnnnn code that a text names, known to this enum or not.
     * 
     * @param text -
     *            the text to search, may be null
     * @return the codes in the order they first appear
     */
    public static Set<String> findCodes(String text) {
        Set<String> codes = new LinkedHashSet<>();
        if (text != null) {
            Matcher matcher = CODE_PATTERN.matcher(text);
            while (matcher.find()) {
                codes.add(matcher.group());
            }
        }
        return codes;
    }

    /**
     * Gets the error codes of this enum among the given codes.
     * 
     * @param codes -
     *            codes such as ORA-01034
     * @return the known error codes among them
     */
    public static Set<OracleErrorCode> valuesOf(Collection<String> codes) {
        Set<OracleErrorCode> errorCodes = EnumSet.noneOf(OracleErrorCode.class);
        for (OracleErrorCode errorCode : values()) {
            if (codes.contains(errorCode.code)) {
                errorCodes.add(errorCode);
            }
        }
        return errorCodes;
    }
}
