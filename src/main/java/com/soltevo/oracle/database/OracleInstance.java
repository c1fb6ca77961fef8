/*
 * The base of an Oracle instance: the local installation it runs under, the JDBC descriptor and
 * template that query it, and the SQL*Plus executor that runs statements on it.
 */
package com.soltevo.oracle.database;

import com.soltevo.oracle.common.OracleState;
import com.soltevo.oracle.jdbc.JDBCDescriptor;
import com.soltevo.oracle.jdbc.JDBCTemplate;
import com.soltevo.oracle.platform.OracleEnvironment;
import com.soltevo.oracle.platform.SQLPlusExecutor;

/**
 * The Class OracleInstance.
 */
public abstract class OracleInstance {

    /*
     * Data Members
     */
    private OracleEnvironment oracleEnvironment;

    private JDBCDescriptor jdbcDescriptor;

    private JDBCTemplate jdbcTemplate;

    /** Runs SQL*Plus statements in the environment of this instance. */
    protected SQLPlusExecutor sqlPlusExecutor;

    /**
     * @return the local installation this instance runs under
     */
    public OracleEnvironment getOracleEnvironment() {
        return oracleEnvironment;
    }

    /**
     * Sets the local installation this instance runs under, which SQL*Plus runs in.
     * 
     * @param oracleEnvironment -
     *            the installation and SID
     */
    public void setOracleEnvironment(OracleEnvironment oracleEnvironment) {
        this.oracleEnvironment = oracleEnvironment;
        this.sqlPlusExecutor = new SQLPlusExecutor(oracleEnvironment);
    }

    /**
     * @return the descriptor that JDBC connects with
     */
    public JDBCDescriptor getJDBCDescriptor() {
        return jdbcDescriptor;
    }

    /**
     * Sets the descriptor that JDBC connects with, closing the connection of the previous one.
     * 
     * @param jdbcDescriptor -
     *            the descriptor
     */
    public void setJDBCDescriptor(JDBCDescriptor jdbcDescriptor) {
        closeConnection();
        this.jdbcDescriptor = jdbcDescriptor;
        this.jdbcTemplate = new JDBCTemplate(jdbcDescriptor);
    }

    /**
     * @return the template that queries this instance
     */
    public JDBCTemplate getJDBCTemplate() {
        return jdbcTemplate;
    }

    /**
     * Closes the JDBC connection; the next query opens a new one.
     */
    public void closeConnection() {
        if (jdbcTemplate != null) {
            jdbcTemplate.close();
        }
    }

    /**
     * Queries an init parameter over JDBC.
     * 
     * @param paramName -
     *            the parameter name
     * @return the value of the parameter
     */
    public String queryParameter(String paramName) {
        return getJDBCTemplate().queryForString("select value from v$parameter where name = ?", paramName);
    }

    /**
     * Queries the instance name.
     * 
     * @return the instance name from v$instance
     */
    public String queryInstanceName() {
        return getJDBCTemplate().queryForObject("select instance_name INST_NAME from v$instance", new InstanceNameRowMapper(this));
    }

    /**
     * @return the current state of the instance
     */
    public abstract OracleState queryState();

    /**
     * @return the SID of the instance
     */
    public abstract String getSID();

    /**
     * @return true when the instance runs on this host
     */
    public abstract boolean isLocal();
}
