/*
 * The result of a SQL*Plus run: what SQL*Plus printed.
 */
package com.soltevo.oracle.platform;

import com.soltevo.common.execution.ShellResult;

/**
 * The Class SQLPlusResult.
 */
public class SQLPlusResult {

    /*
     * Data Members
     */
    private final ShellResult rawShellResult;

    /**
     * Instantiates a new SQL*Plus result.
     * 
     * @param rawShellResult -
     *            what SQL*Plus printed
     */
    public SQLPlusResult(ShellResult rawShellResult) {
        this.rawShellResult = rawShellResult;
    }

    /**
     * @return what SQL*Plus printed
     */
    public ShellResult getRawShellResult() {
        return rawShellResult;
    }
}
