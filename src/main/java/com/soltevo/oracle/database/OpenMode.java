/*
 * The mode a database is opened in.
 */
package com.soltevo.oracle.database;

/**
 * The Enum OpenMode.
 */
public enum OpenMode {
    /** The mode is not known. */
    UNKNOWN
}
