/*
 * The states of an Oracle instance, from down to open; the order is used to compare states.
 */
package com.soltevo.oracle.common;

/**
 * The Enum OracleState, in the order in which an instance comes up.
 */
public enum OracleState {
    /** The instance is not running. */
    SHUTDOWN,
    /** The instance is started (NOMOUNT). */
    STARTED,
    /** The database is mounted. */
    MOUNTED,
    /** The database is open. */
    OPEN
}
