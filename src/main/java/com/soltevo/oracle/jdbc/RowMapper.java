/*
 * Maps one row of a query result to an object.
 */
package com.soltevo.oracle.jdbc;

/**
 * The Interface RowMapper.
 * 
 * @param <T> the type a row is mapped to
 */
public interface RowMapper<T> {

    /**
     * Maps the current row.
     * 
     * @param resultSet -
     *            the result, positioned on the row
     * @return the object of the row
     */
    T mapRow(SoftResultSet resultSet);
}
