/*
 * Runs queries over one JDBC connection, opened on first use and again after close. Values are
 * bound as statement parameters, and a SQLException becomes an OracleException carrying the ORA-
 * codes that it names.
 */
package com.soltevo.oracle.jdbc;

import com.soltevo.common.logging.MessageBundle;
import com.soltevo.oracle.common.OracleException;
import com.soltevo.oracle.logging.MsgKey;
import com.soltevo.oracle.platform.OracleErrorCode;

import java.sql.Connection;
import java.sql.DriverManager;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.SQLException;

/**
 * The Class JDBCTemplate.
 */
public class JDBCTemplate {

    /*
     * Data Members
     */
    private final JDBCDescriptor jdbcDescriptor;

    /** Null until first use and after close. */
    private Connection connection;

    /**
     * Instantiates a new JDBC template.
     * 
     * @param jdbcDescriptor -
     *            where and as whom to connect
     */
    public JDBCTemplate(JDBCDescriptor jdbcDescriptor) {
        this.jdbcDescriptor = jdbcDescriptor;
    }

    /**
     * Queries the one value of a one-row query.
     * 
     * @param sql -
     *            the query, with ? for each parameter
     * @param params -
     *            the parameter values
     * @return the value of the first column, or null when no row is returned
     * @throws OracleException
     *             when the query fails or returns more than one row
     */
    public String queryForString(String sql, Object... params) {
        return queryForObject(sql, resultSet -> resultSet.getString(1), params);
    }

    /**
     * Queries the one row of a query and maps it.
     * 
     * @param sql -
     *            the query, with ? for each parameter
     * @param rowMapper -
     *            maps the row
     * @param params -
     *            the parameter values
     * @return the mapped row, or null when no row is returned
     * @throws OracleException
     *             when the query fails or returns more than one row
     */
    public <T> T queryForObject(String sql, RowMapper<T> rowMapper, Object... params) {
        try {
            if (connection == null) {
                connection = DriverManager.getConnection(jdbcDescriptor.getURL(), jdbcDescriptor.getUser(),
                        jdbcDescriptor.getPassword());
            }
            try (PreparedStatement statement = connection.prepareStatement(sql)) {
                for (int i = 0; i < params.length; i++) {
                    statement.setObject(i + 1, params[i]);
                }
                try (ResultSet resultSet = statement.executeQuery()) {
                    if (!resultSet.next()) {
                        return null;
                    }
                    T result = rowMapper.mapRow(new SoftResultSet(resultSet, sql));
                    if (resultSet.next()) {
                        throw new OracleException(MessageBundle.localizeMessage(MsgKey.JDBC_MULTIPLE_ROWS_RETURNED, sql));
                    }
                    return result;
                }
            }
        }
        catch (SQLException e) {
            throw toOracleException(e, sql);
        }
    }

    /**
     * Closes the connection; the next query opens a new one.
     */
    public void close() {
        if (connection != null) {
            try {
                connection.close();
            }
            catch (SQLException e) {
                throw toOracleException(e, null);
            }
            finally {
                connection = null;
            }
        }
    }

    static OracleException toOracleException(SQLException e, String sql) {
        return new OracleException(MessageBundle.localizeMessage(MsgKey.JDBC_SQL_EXCEPTION_WITH_S_Q_L, sql, e.getMessage()),
                OracleErrorCode.valuesOf(OracleErrorCode.findCodes(e.getMessage())), e);
    }
}
