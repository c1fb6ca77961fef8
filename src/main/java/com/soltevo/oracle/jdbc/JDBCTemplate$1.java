/*
 * Declares an empty package-private class with no fields, methods or behavior.
 */
package com.soltevo.oracle.jdbc;

class JDBCTemplate$1 {
}
