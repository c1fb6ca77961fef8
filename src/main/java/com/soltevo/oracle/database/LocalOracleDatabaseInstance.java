/*
 * Manages an Oracle instance on the local host by combining JDBC queries with SQL*Plus commands
 * for the cases JDBC cannot handle. State is read through JDBC; with a thin descriptor, a failed
 * query falls back to parsing SQL*Plus output, and a not-available error means SHUTDOWN. Parameter
 * reads go to SQL*Plus when the descriptor is thin and the state sorts before MOUNTED. The name
 * getters and the ASM check start a shut-down instance in NOMOUNT, query it, and always shut it
 * down again. Start-up and shutdown are issued as SQL*Plus statements that tolerate listed error
 * codes.
 */
package com.soltevo.oracle.database;

import com.soltevo.common.execution.ShellResult;
import com.soltevo.common.logging.MessageBundle;
import com.soltevo.common.logging.NALogger;
import com.soltevo.oracle.common.OracleException;
import com.soltevo.oracle.common.OracleState;
import com.soltevo.oracle.logging.MsgKey;
import com.soltevo.oracle.platform.OracleErrorCode;
import com.soltevo.oracle.platform.SQLPlusCommand;
import com.soltevo.oracle.platform.SQLPlusResult;

import java.util.regex.Pattern;

import org.springframework.context.annotation.Scope;
import org.springframework.stereotype.Component;

@Component
@Scope("prototype")
public class LocalOracleDatabaseInstance extends OracleDatabaseInstance {

    /**
     * Shared by every prototype-scoped instance.
     */
    private static final NALogger logger = NALogger.getLogger();

    /*
     * Data Members
     */
    private String databaseName;

    /**
     * Holds databaseUniqueName once it has been read; null means not yet read, so a null query
     * result is requested again on the next call.
     */
    private String databaseUniqueName;

    /*
     * Public Methods
     */
    /**
     * Queries a parameter, using SQL*Plus when running thin and the database is not yet mounted
     */
    @Override
    public String queryParameter(String paramName) {
        // Each call runs a live state query first, so a parameter read costs an extra round trip.
        if (getJDBCDescriptor().isThin() && queryState().compareTo(OracleState.MOUNTED) < 0) {
            return queryParameterViaSQLPlus(paramName);
        }
        else {
            return super.queryParameter(paramName);
        }
    }

    /**
     * @return the current state of the Oracle Database
     */
    @Override
    public OracleState queryState() {
        // Always asks the database; no state is cached between calls.
        OracleState oracleState = doQueryState();

        logger.debug(MsgKey.DATABASE_STATE, getSID(), oracleState);

        return oracleState;
    }

    /**
     * Package-private and unlogged, so callers inside the package can read the state without the
     * debug entry that queryState writes.
     */
    OracleState doQueryState() {
        try {
            // Run query
            String instanceStatus = getJDBCTemplate().queryForString("select status from v$instance");

            // Process results and return
            return OracleState.valueOf(instanceStatus.toUpperCase());
        }
        catch (OracleException e) {
            // With a thin descriptor, every OracleException goes to SQL*Plus, whatever its error
            // code.
            if (getJDBCDescriptor().isThin()) {
                return queryStateViaSQLPlus();
            }
            else if (e.getErrorCodes().contains(OracleErrorCode.ORACLE_NOT_AVAILABLE)) {
                return OracleState.SHUTDOWN;
            }
            else {
                throw e;
            }
        }
    }

    /**
     * Requires the whole trimmed line to be one state word, so headers, separators and other text
     * in the output are skipped; SHUTDOWN is never parsed and only comes from the error path.
     */
    private static final Pattern STATE_REGEX = Pattern.compile("^(STARTED|MOUNTED|OPEN)$");

    private OracleState queryStateViaSQLPlus() {
        try {
            SQLPlusResult sqlPlusResult = sqlPlusExecutor.execute(new SQLPlusCommand("SELECT STATUS FROM V$INSTANCE;"));

            ShellResult shellResult = sqlPlusResult.getRawShellResult();
            // The first output line that matches decides the state.
            for (String outputLine : shellResult.getStdOut()) {
                String trimmedLine = outputLine.trim();
                if (STATE_REGEX.matcher(trimmedLine).matches()) {
                    return OracleState.valueOf(trimmedLine);
                }
            }

            // No state line found in the output
            throw new OracleException(MessageBundle.localizeMessage(MsgKey.DATABASE_UNABLE_TO_DETERMINE_STATE_VIA_S_Q_L_PLUS,
                    this.getSID(), shellResult.getAllOut()));
        }
        catch (OracleException e) {
            if (e.getErrorCodes().contains(OracleErrorCode.ORACLE_NOT_AVAILABLE)) {
                return OracleState.SHUTDOWN;
            }
            
            // Any other problem with this query is rethrown
            throw e;
            
        }
    }

    /**
     * Get the SID for this LocalOracleDatabaseInstance
     * 
     * @return the SID for this LocalOracleDatabaseInstance
     */
    @Override
    public String getSID() {
        return getOracleEnvironment().getSID();
    }

    /**
     * Is this Oracle Database Instance local?
     */
    @Override
    public boolean isLocal() {
        return true;
    }

    /**
     * Get the Oracle Database Name
     * 
     * @return - the Oracle Database Name
     */
    @Override
    public String getDatabaseName() {
        // The name is computed once and cached for this object.
        if (databaseName == null) {
            // Check DB state
            OracleState oracleState = queryState();
            switch (oracleState) {

                case OPEN:
                case MOUNTED:
                case STARTED:
                    // Query the proper value
                    this.databaseName = queryParameter("db_name");
                    break;

                // Starts only as far as NOMOUNT, which is enough to read parameters, and the
                // finally block shuts down again even if the query throws.
                case SHUTDOWN:
                    // Need to startup to read the value
                    transitionState(OracleState.STARTED);
                    try {
                        // Query the proper value
                        this.databaseName = queryParameter("db_name");
                    }
                    finally {
                        //Shutdown the Database
                        transitionState(OracleState.SHUTDOWN);
                    }
                    // A state outside the listed cases leaves databaseName null and returns null.
                    break;
            }
        }

        return databaseName;
    }

    /**
     * Get the Oracle db_unique_name
     * 
     * @return - the Oracle db_unique_name
     */
    public String getDatabaseUniqueName() {
        // Works like getDatabaseName but caches db_unique_name in its own field.
        if (databaseUniqueName == null) {
            // Check DB state
            OracleState oracleState = queryState();
            switch (oracleState) {

                case OPEN:
                case MOUNTED:
                case STARTED:
                    // Query the proper value
                    this.databaseUniqueName = queryParameter("db_unique_name");
                    break;

                case SHUTDOWN:
                    // Need to startup to read the value
                    transitionState(OracleState.STARTED);
                    try {
                        // Query the proper value
                        this.databaseUniqueName = queryParameter("db_unique_name");
                    }
                    finally {
                        //Shutdown the Database
                        transitionState(OracleState.SHUTDOWN);
                    }
                    break;
            }
        }

        return databaseUniqueName;

    }

    /**
     * Check if this is an ASM database
     * 
     * @return - true if the database is in ASM else false
     */
    public boolean checkForAsmDatabase() {
        // Any state outside the listed cases returns false without querying.
        boolean isAsmDatabase = false;
        
        // Check database state
        OracleState oracleState = queryState();
        
        // The result is not cached, so each call repeats the state check and may repeat a start-up
        // and shutdown.
        switch (oracleState) {
            case OPEN:
            case MOUNTED:
            case STARTED:
                // The instance is up, query directly
                isAsmDatabase = queryForAsmDatabase();
                break;
            case SHUTDOWN:
                // Start the instance (NOMOUNT) to query, then shut it down again
                transitionState(OracleState.STARTED);
                try{
                    isAsmDatabase = queryForAsmDatabase();   
                }finally{
                    // Runs in finally, so a shut-down instance is returned to SHUTDOWN even when
                    // the ASM query fails.
                    transitionState(OracleState.SHUTDOWN);
                }
                break;
            default:
                break;
        }
        
        return isAsmDatabase;
    }

    /**
     * Query a parameter value from v$parameter via SQL*Plus
     * 
     * @param name - the parameter name
     * @return the first line of output, trimmed
     */
    private String queryParameterViaSQLPlus(String name) {
        // Single quotes are doubled to keep the name inside the SQL literal, so o'x becomes
        // 'o''x'; a null name is formatted as the text null.
        String select = String.format("select value from v$parameter where name = '%s';",
                name == null ? null : name.replace("'", "''"));
        SQLPlusResult sqlPlusResult = sqlPlusExecutor.execute(new SQLPlusCommand(select));

        // Takes only the first stdout line as the value.
        return sqlPlusResult.getRawShellResult().getStdOut().get(0).trim();

    }

    /*
     * Public API Methods
     */
    /**
     * Transitions from the current state to the requested state. If the Oracle Database isn't already in the requested state, this method will shut it down
     * and/or start it up to bring Oracle to the desired state
     * 
     * @param newOracleState -
     *            the state to transition to
     */
    public void transitionState(OracleState newOracleState) {
        // Uses ResetlogsOption.NONE.
        transitionState(newOracleState, ResetlogsOption.NONE);
    }

    /**
     * Transitions from the current state to the requested state. If the Oracle Database isn't already in the requested state, this method will shut it down
     * and/or start it up to bring Oracle to the desired state
     * 
     * @param newOracleState -
     *            the state to transition to
     */
    public void transitionState(OracleState newOracleState, ResetlogsOption resetlogsOption) {
        // Starts from a fresh queryState, so the transition always begins from the live state.
        transitionState(queryState(), newOracleState, resetlogsOption, OpenMode.UNKNOWN, false);
    }

    /*
     * Package Private Methods
     */
    @Override
    void shutdown(boolean useShutdownAbortIfNecessary) {
        // Closes this object's JDBC connection before the instance is taken down.
        closeConnection();
        try {
            // DATABASE_NOT_OPEN and DATABASE_NOT_MOUNTED are tolerated, so shutting down a partly
            // started instance is not treated as a failure.
            sqlPlusExecutor.executeIgnoringErrors(new SQLPlusCommand("SHUTDOWN IMMEDIATE;"), OracleErrorCode.DATABASE_NOT_OPEN,
                    OracleErrorCode.DATABASE_NOT_MOUNTED);
        }
        catch (OracleException e) {
            // Any other OracleException from SHUTDOWN IMMEDIATE leads to one SHUTDOWN ABORT
            // attempt; if that also fails, its exception propagates.
            logger.warn(MsgKey.DATABASE_TRYING_SHUTDOWN_ABORT, getSID());
            sqlPlusExecutor.executeIgnoringErrors(new SQLPlusCommand("SHUTDOWN ABORT;"), OracleErrorCode.DATABASE_NOT_OPEN,
                    OracleErrorCode.DATABASE_NOT_MOUNTED);
        }
    }

    /**
     * Start up the Local Oracle Database Instance to the requested state
     * 
     * @param newOracleState -
     *            the state to startup to
     */
    @Override
    void doStartup(OracleState newOracleState, ResetlogsOption resetlogsOption) {
        switch (newOracleState) {
            case MOUNTED:
                // Deprecated and obsolete parameter warnings from the parameter file do not fail
                // the start-up.
                sqlPlusExecutor.executeIgnoringErrors(new SQLPlusCommand("STARTUP MOUNT;"), OracleErrorCode.DEPRECATED_PARAMETER,
                        OracleErrorCode.OBSOLETE_PARAMETER);
                break;

            case STARTED:
                sqlPlusExecutor.executeIgnoringErrors(new SQLPlusCommand("STARTUP NOMOUNT;"), OracleErrorCode.DEPRECATED_PARAMETER,
                        OracleErrorCode.OBSOLETE_PARAMETER);
                break;

            default:
                // Only MOUNTED and STARTED can be reached through this method.
                throw new IllegalArgumentException();
        }
    }
}
