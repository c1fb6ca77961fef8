/*
 * The local Oracle installation an instance runs under: its ORACLE_HOME and its SID.
 */
package com.soltevo.oracle.platform;

/**
 * The Class OracleEnvironment.
 */
public class OracleEnvironment {

    /*
     * Data Members
     */
    private final String oracleHome;

    private final String sid;

    /**
     * Instantiates a new Oracle environment.
     * 
     * @param oracleHome -
     *            the ORACLE_HOME directory
     * @param sid -
     *            the ORACLE_SID of the instance
     */
    public OracleEnvironment(String oracleHome, String sid) {
        this.oracleHome = oracleHome;
        this.sid = sid;
    }

    /**
     * @return the ORACLE_HOME directory
     */
    public String getOracleHome() {
        return oracleHome;
    }

    /**
     * @return the ORACLE_SID of the instance
     */
    public String getSID() {
        return sid;
    }
}
