/*
 * Stand-in for Oracle's JDBC driver and the instance behind it, which can't be had here. It takes
 * jdbc:oracle: URLs whose end is the SID, and reads the same files as stubs/oracle_home/bin/sqlplus
 * under $ORACLE_HOME/dbs: the state file (none means SHUTDOWN) and init<SID>.ora. A thin URL is
 * refused while the instance is SHUTDOWN or STARTED, an OCI URL while it is SHUTDOWN. The SQL runs
 * in a private H2 in-memory database holding v$instance and v$parameter, filled anew from the files
 * before each statement, so that each query sees the state at that moment.
 */
package stubs.jdbc;

import java.io.IOException;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Proxy;
import java.nio.file.Files;
import java.nio.file.Path;
import java.nio.file.Paths;
import java.sql.Connection;
import java.sql.Driver;
import java.sql.DriverManager;
import java.sql.DriverPropertyInfo;
import java.sql.PreparedStatement;
import java.sql.SQLException;
import java.sql.SQLFeatureNotSupportedException;
import java.sql.Statement;
import java.util.Properties;
import java.util.logging.Logger;

public class OracleDriverStandIn implements Driver {

    // DriverManager's service loading only loads the class; a driver registers itself.
    static {
        try {
            DriverManager.registerDriver(new OracleDriverStandIn());
        }
        catch (SQLException e) {
            throw new ExceptionInInitializerError(e);
        }
    }

    @Override
    public Connection connect(String url, Properties info) throws SQLException {
        if (!acceptsURL(url)) {
            return null;
        }
        String sid = url.substring(Math.max(url.lastIndexOf(':'), Math.max(url.lastIndexOf('@'), url.lastIndexOf('/'))) + 1);
        String state = readState(sid);
        if (url.startsWith("jdbc:oracle:thin:") && (state.equals("SHUTDOWN") || state.equals("STARTED"))) {
            throw new SQLException("ORA-12528: TNS:listener: all appropriate instances are blocking new connections", "08004", 12528);
        }
        if (state.equals("SHUTDOWN")) {
            throw notAvailable();
        }
        Connection h2 = new org.h2.Driver().connect("jdbc:h2:mem:;NON_KEYWORDS=VALUE", new Properties());
        try (Statement statement = h2.createStatement()) {
            statement.execute("create table v$instance (status varchar(20), instance_name varchar(30))");
            statement.execute("create table v$parameter (name varchar(80), value varchar(4000))");
        }
        return (Connection) Proxy.newProxyInstance(getClass().getClassLoader(), new Class<?>[] { Connection.class },
                (proxy, method, args) -> {
                    if (method.getName().startsWith("prepare") || method.getName().equals("createStatement")) {
                        refresh(h2, sid);
                    }
                    try {
                        return method.invoke(h2, args);
                    }
                    catch (InvocationTargetException e) {
                        throw e.getCause();
                    }
                });
    }

    private static void refresh(Connection h2, String sid) throws SQLException {
        String state = readState(sid);
        if (state.equals("SHUTDOWN")) {
            throw notAvailable();
        }
        try (Statement statement = h2.createStatement()) {
            statement.execute("delete from v$instance");
            statement.execute("delete from v$parameter");
        }
        try (PreparedStatement instance = h2.prepareStatement("insert into v$instance values (?, ?)");
                PreparedStatement parameter = h2.prepareStatement("insert into v$parameter values (?, ?)")) {
            instance.setString(1, state);
            instance.setString(2, sid);
            instance.executeUpdate();
            for (String line : Files.readAllLines(dbs().resolve("init" + sid + ".ora"))) {
                int equals = line.indexOf('=');
                if (equals > 0 && !line.trim().startsWith("#")) {
                    parameter.setString(1, line.substring(0, equals).trim().toLowerCase());
                    parameter.setString(2, line.substring(equals + 1).trim().replaceAll("^['\"]+|['\"]+$", ""));
                    parameter.executeUpdate();
                }
            }
        }
        catch (IOException e) {
            throw new SQLException(e);
        }
    }

    private static String readState(String sid) throws SQLException {
        Path stateFile = dbs().resolve("state_" + sid);
        try {
            return Files.exists(stateFile) ? Files.readString(stateFile).trim() : "SHUTDOWN";
        }
        catch (IOException e) {
            throw new SQLException(e);
        }
    }

    private static Path dbs() {
        return Paths.get(System.getenv("ORACLE_HOME"), "dbs");
    }

    private static SQLException notAvailable() {
        return new SQLException("ORA-01034: ORACLE not available", "08006", 1034);
    }

    @Override
    public boolean acceptsURL(String url) {
        return url != null && url.startsWith("jdbc:oracle:");
    }

    @Override
    public DriverPropertyInfo[] getPropertyInfo(String url, Properties info) {
        return new DriverPropertyInfo[0];
    }

    @Override
    public int getMajorVersion() {
        return 1;
    }

    @Override
    public int getMinorVersion() {
        return 0;
    }

    @Override
    public boolean jdbcCompliant() {
        return false;
    }

    @Override
    public Logger getParentLogger() throws SQLFeatureNotSupportedException {
        throw new SQLFeatureNotSupportedException();
    }
}
