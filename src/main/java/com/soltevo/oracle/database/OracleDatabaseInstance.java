/*
 * The base of an Oracle database instance: moves the instance between states by shutting it down
 * and starting it up, mounting and opening it, and tells whether its database is on ASM.
 */
package com.soltevo.oracle.database;

import com.soltevo.common.logging.NALogger;
import com.soltevo.oracle.common.OracleState;
import com.soltevo.oracle.logging.MsgKey;
import com.soltevo.oracle.platform.SQLPlusCommand;

/**
 * The Class OracleDatabaseInstance.
 */
public abstract class OracleDatabaseInstance extends OracleInstance {

    private static final NALogger logger = NALogger.getLogger();

    /**
     * @return the database name
     */
    public abstract String getDatabaseName();

    abstract void shutdown(boolean useShutdownAbortIfNecessary);

    abstract void doStartup(OracleState newOracleState, ResetlogsOption resetlogsOption);

    /**
     * Moves the instance from its current state to the requested one: down by shutting it down
     * first, up by starting it and then mounting and opening it as far as requested.
     * 
     * @param currentOracleState -
     *            the state the instance is in
     * @param newOracleState -
     *            the state to transition to
     * @param resetlogsOption -
     *            the resetlogs option of the start-up
     * @param openMode -
     *            the open mode
     * @param useShutdownAbortIfNecessary -
     *            whether a failed shutdown may be aborted
     */
    public void transitionState(OracleState currentOracleState, OracleState newOracleState, ResetlogsOption resetlogsOption,
            OpenMode openMode, boolean useShutdownAbortIfNecessary) {
        if (currentOracleState == newOracleState) {
            return;
        }
        logger.info(MsgKey.DATABASE_CHANGING_STATE, getSID(), currentOracleState, newOracleState);

        OracleState state = currentOracleState;
        if (newOracleState.compareTo(state) < 0) {
            shutdown(useShutdownAbortIfNecessary);
            state = OracleState.SHUTDOWN;
        }
        if (state == OracleState.SHUTDOWN && newOracleState != OracleState.SHUTDOWN) {
            state = newOracleState == OracleState.STARTED ? OracleState.STARTED : OracleState.MOUNTED;
            doStartup(state, resetlogsOption);
        }
        if (state == OracleState.STARTED && newOracleState.compareTo(OracleState.MOUNTED) >= 0) {
            sqlPlusExecutor.execute(new SQLPlusCommand("ALTER DATABASE MOUNT;"));
            state = OracleState.MOUNTED;
        }
        if (state == OracleState.MOUNTED && newOracleState == OracleState.OPEN) {
            sqlPlusExecutor.execute(new SQLPlusCommand("ALTER DATABASE OPEN;"));
        }
    }

    /**
     * Checks whether the control files lie in an ASM disk group; works from NOMOUNT on.
     * 
     * @return true when the control_files parameter names an ASM disk group
     */
    public boolean queryForAsmDatabase() {
        String controlFiles = queryParameter("control_files");
        return controlFiles != null && controlFiles.trim().startsWith("+");
    }
}
