/*
 * The unchecked exception of Oracle operations, carrying the Oracle error codes that caused it.
 */
package com.soltevo.oracle.common;

import com.soltevo.oracle.platform.OracleErrorCode;

import java.util.Collection;
import java.util.EnumSet;
import java.util.Set;

/**
 * The Class OracleException reports a failed Oracle operation.
 */
public class OracleException extends RuntimeException {

    private static final long serialVersionUID = 1L;

    /*
     * Data Members
     */
    private final Set<OracleErrorCode> errorCodes = EnumSet.noneOf(OracleErrorCode.class);

    /**
     * Instantiates a new Oracle exception without error codes.
     * 
     * @param message -
     *            the message
     */
    public OracleException(String message) {
        super(message);
    }

    /**
     * Instantiates a new Oracle exception carrying error codes.
     * 
     * @param message -
     *            the message
     * @param errorCodes -
     *            the Oracle error codes that caused it
     * @param cause -
     *            the cause, or null
     */
    public OracleException(String message, Collection<OracleErrorCode> errorCodes, Throwable cause) {
        super(message, cause);
        this.errorCodes.addAll(errorCodes);
    }

    /**
     * @return the Oracle error codes that caused this exception
     */
    public Set<OracleErrorCode> getErrorCodes() {
        return errorCodes;
    }
}
