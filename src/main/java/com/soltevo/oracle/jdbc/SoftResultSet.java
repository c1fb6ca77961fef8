/*
 * A row of a query result whose getters throw the unchecked OracleException instead of
 * SQLException.
 */
package com.soltevo.oracle.jdbc;

import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Class SoftResultSet.
 */
public class SoftResultSet {

    /*
     * Data Members
     */
    private final ResultSet resultSet;

    /** The query that produced the result, for messages. */
    private final String sql;

    SoftResultSet(ResultSet resultSet, String sql) {
        this.resultSet = resultSet;
        this.sql = sql;
    }

    /**
     * Gets a column of the current row as a string.
     * 
     * @param column -
     *            the column label
     * @return the value, or null
     * @throws com.soltevo.oracle.common.OracleException
     *             when the column cannot be read
     */
    public String getString(String column) {
        try {
            return resultSet.getString(column);
        }
        catch (SQLException e) {
            throw JDBCTemplate.toOracleException(e, sql);
        }
    }

    String getString(int columnIndex) {
        try {
            return resultSet.getString(columnIndex);
        }
        catch (SQLException e) {
            throw JDBCTemplate.toOracleException(e, sql);
        }
    }
}
