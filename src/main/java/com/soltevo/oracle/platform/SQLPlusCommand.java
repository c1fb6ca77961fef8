/*
 * A statement for SQL*Plus to run.
 */
package com.soltevo.oracle.platform;

/**
 * The Class SQLPlusCommand.
 */
public class SQLPlusCommand {

    /*
     * Data Members
     */
    private final String statement;

    /**
     * Instantiates a new SQL*Plus command.
     * 
     * @param statement -
     *            the statement, with its terminating semicolon
     */
    public SQLPlusCommand(String statement) {
        this.statement = statement;
    }

    /**
     * @return the statement
     */
    public String getStatement() {
        return statement;
    }
}
