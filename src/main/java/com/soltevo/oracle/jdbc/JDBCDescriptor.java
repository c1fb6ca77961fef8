/*
 * Where and as whom to connect over JDBC: the URL, the user and the password.
 */
package com.soltevo.oracle.jdbc;

/**
 * The Class JDBCDescriptor.
 */
public class JDBCDescriptor {

    /*
     * Data Members
     */
    private final String url;

    private final String user;

    private final String password;

    /**
     * Instantiates a new JDBC descriptor.
     * 
     * @param url -
     *            the JDBC URL, such as jdbc:oracle:thin:@host:1521:SID or jdbc:oracle:oci:@SID
     * @param user -
     *            the user, or null
     * @param password -
     *            the password, or null
     */
    public JDBCDescriptor(String url, String user, String password) {
        this.url = url;
        this.user = user;
        this.password = password;
    }

    /**
     * @return the JDBC URL
     */
    public String getURL() {
        return url;
    }

    /**
     * @return the user, or null
     */
    public String getUser() {
        return user;
    }

    /**
     * @return the password, or null
     */
    public String getPassword() {
        return password;
    }

    /**
     * Is this a thin (network) descriptor?
     * 
     * @return true for a jdbc:oracle:thin: URL
     */
    public boolean isThin() {
        return url.startsWith("jdbc:oracle:thin:");
    }
}
