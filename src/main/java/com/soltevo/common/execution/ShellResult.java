/*
 * What a shell command printed: its standard output as lines, and its standard output and error
 * together for messages.
 */
package com.soltevo.common.execution;

import java.util.List;

/**
 * The Class ShellResult holds the output of a shell command.
 */
public class ShellResult {

    /*
     * Data Members
     */
    private final List<String> stdOut;

    private final String allOut;

    /**
     * Instantiates a new shell result.
     * 
     * @param stdOut -
     *            the lines of standard output
     * @param allOut -
     *            standard output and error together
     */
    public ShellResult(List<String> stdOut, String allOut) {
        this.stdOut = stdOut;
        this.allOut = allOut;
    }

    /**
     * @return the standard output, line by line
     */
    public List<String> getStdOut() {
        return stdOut;
    }

    /**
     * @return standard output and error together
     */
    public String getAllOut() {
        return allOut;
    }
}
