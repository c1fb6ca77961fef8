/*
 * Maps each JDBC result row to its instance name string, keeping a reference to the owning Oracle
 * instance.
 */
package com.soltevo.oracle.database;

import com.soltevo.oracle.jdbc.RowMapper;
import com.soltevo.oracle.jdbc.SoftResultSet;

/**
 * The Class InstanceNameRowMapper is used to map a Oracle Database Instance Name
 */
class InstanceNameRowMapper implements RowMapper<String> {

    /**
     * Instantiates a new instance name row mapper.
     * 
     * @param oracleInstance -
     *            the owning Oracle instance
     */
    InstanceNameRowMapper(OracleInstance oracleInstance) {
        // Stored for the owner's use; mapRow does not read it.
        this.oracleInstance = oracleInstance;
    }

    @Override
    public String mapRow(SoftResultSet resultSet) {
        // Reads only the INST_NAME column, so the query must select a column with that name.
        return resultSet.getString("INST_NAME");
    }

    /** The owning Oracle instance. */
    final OracleInstance oracleInstance;
}
