/*
 * How a database is opened with regard to its redo logs.
 */
package com.soltevo.oracle.database;

/**
 * The Enum ResetlogsOption.
 */
public enum ResetlogsOption {
    /** The logs are not reset. */
    NONE
}
