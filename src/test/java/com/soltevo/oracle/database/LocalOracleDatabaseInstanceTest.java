/*
 * Drives LocalOracleDatabaseInstance beans from a Spring context against the Oracle home named by
 * ORACLE_HOME. Each test sets the instance's state by writing dbs/state_ORCL and then checks what
 * the bean reports or does. A java.util.logging handler on the class's logger collects WARNING
 * records, so tests can assert whether a failed SQL*Plus step was tolerated or logged. After each
 * test the beans' connections are closed and the state file and warnings are cleared, while the
 * context and handler last for the whole class.
 */
package com.soltevo.oracle.database;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertTrue;

import com.soltevo.oracle.common.OracleState;
import com.soltevo.oracle.jdbc.JDBCDescriptor;
import com.soltevo.oracle.platform.OracleEnvironment;

import java.io.IOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.logging.Handler;
import java.util.logging.Level;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

import org.junit.jupiter.api.AfterAll;
import org.junit.jupiter.api.AfterEach;
import org.junit.jupiter.api.BeforeAll;
import org.junit.jupiter.api.Test;
import org.springframework.context.annotation.AnnotationConfigApplicationContext;

/**
 * Runs against the stand-in in stubs/oracle_home, which surefire names in ORACLE_HOME.
 */
class LocalOracleDatabaseInstanceTest {

    /**
     * Read once when the class loads, so the variable must be set before the tests start.
     */
    private static final String ORACLE_HOME = System.getenv("ORACLE_HOME");
    private static final Path STATE_FILE = Path.of(ORACLE_HOME, "dbs", "state_ORCL");
    /**
     * Both URLs end in the SID ORCL; a thin URL is refused while the instance is SHUTDOWN or
     * STARTED, an OCI URL only while it is SHUTDOWN.
     */
    private static final String THIN = "jdbc:oracle:thin:@localhost:1521:ORCL";
    private static final String OCI = "jdbc:oracle:oci:@ORCL";

    private static final Logger LOGGER = Logger.getLogger(LocalOracleDatabaseInstance.class.getName());
    private static final List<LogRecord> WARNINGS = new ArrayList<>();
    /**
     * Keeps only WARNING records; flush and close have nothing to release because the records stay
     * in the static list.
     */
    private static final Handler WARNING_HANDLER = new Handler() {
        @Override
        public void publish(LogRecord logRecord) {
            if (logRecord.getLevel() == Level.WARNING) {
                WARNINGS.add(logRecord);
            }
        }

        @Override
        public void flush() {
        }

        @Override
        public void close() {
        }
    };

    private static AnnotationConfigApplicationContext context;
    /**
     * Filled by instance() so that shutDown can close every connection a test opened.
     */
    private final List<LocalOracleDatabaseInstance> instances = new ArrayList<>();

    @BeforeAll
    static void startContext() {
        context = new AnnotationConfigApplicationContext("com.soltevo.oracle.database");
        LOGGER.addHandler(WARNING_HANDLER);
    }

    @AfterAll
    static void closeContext() {
        LOGGER.removeHandler(WARNING_HANDLER);
        context.close();
    }

    @AfterEach
    void shutDown() throws IOException {
        instances.forEach(OracleInstance::closeConnection);
        // Removing the file puts the instance back to SHUTDOWN for the next test.
        Files.deleteIfExists(STATE_FILE);
        WARNINGS.clear();
    }

    /** An instance from the Spring context, pointed at the stand-in's ORCL in the given state. */
    private LocalOracleDatabaseInstance instance(String url, OracleState state) throws IOException {
        // Deleted first so no earlier state lingers; SHUTDOWN is expressed by the file's absence,
        // any other state by its name.
        Files.deleteIfExists(STATE_FILE);
        if (state != OracleState.SHUTDOWN) {
            Files.writeString(STATE_FILE, state.name());
        }
        LocalOracleDatabaseInstance instance = context.getBean(LocalOracleDatabaseInstance.class);
        instance.setOracleEnvironment(new OracleEnvironment(ORACLE_HOME, "ORCL"));
        // The descriptor has null user and password; only the URL picks the connection kind.
        instance.setJDBCDescriptor(new JDBCDescriptor(url, null, null));
        instances.add(instance);
        return instance;
    }

    @Test
    void queriesTheStateOnThinAndOciUrls() throws IOException {
        for (String url : List.of(THIN, OCI)) {
            // The URL is passed as the assertion message, so a failure shows which connection kind
            // broke.
            assertEquals(OracleState.SHUTDOWN, instance(url, OracleState.SHUTDOWN).queryState(), url);
            assertEquals(OracleState.OPEN, instance(url, OracleState.OPEN).queryState(), url);
        }
        // The listener refuses thin connections below MOUNTED, so SQL*Plus answers.
        assertEquals(OracleState.STARTED, instance(THIN, OracleState.STARTED).queryState());
    }

    @Test
    void queriesAParameterThroughSqlPlusWhenThinAndStartedAndOverJdbcWhenOpen() throws IOException {
        // The value comes from the instance's parameter file, and the same value is expected on
        // either path.
        assertEquals("ORCL_SITE1", instance(THIN, OracleState.STARTED).queryParameter("db_unique_name"));
        assertEquals("ORCL_SITE1", instance(THIN, OracleState.OPEN).queryParameter("db_unique_name"));
    }

    @Test
    void readsTheNamesOfAShutDownInstanceAndShutsItDownAgain() throws IOException {
        LocalOracleDatabaseInstance instance = instance(THIN, OracleState.SHUTDOWN);
        // Both names are read while the instance is down, and the later assertions expect it to be
        // down again.
        assertEquals("ORCL", instance.getDatabaseName());
        assertEquals("ORCL_SITE1", instance.getDatabaseUniqueName());
        assertEquals(OracleState.SHUTDOWN, instance.queryState());
        assertTrue(WARNINGS.isEmpty(), "ORA-01507 is tolerated on SHUTDOWN IMMEDIATE");
    }

    @Test
    void findsTheDatabaseOnAsm() throws IOException {
        LocalOracleDatabaseInstance instance = instance(OCI, OracleState.SHUTDOWN);
        // The state check afterwards expects the ASM check to leave the instance shut down.
        assertTrue(instance.checkForAsmDatabase());
        assertEquals(OracleState.SHUTDOWN, instance.queryState());
    }

    @Test
    void movesUpStepByStepAndDownAgain() throws IOException {
        LocalOracleDatabaseInstance instance = instance(OCI, OracleState.SHUTDOWN);
        // Covers single steps up and down and direct jumps between SHUTDOWN and OPEN in both
        // directions.
        for (OracleState state : List.of(OracleState.STARTED, OracleState.MOUNTED, OracleState.OPEN, OracleState.MOUNTED,
                OracleState.SHUTDOWN, OracleState.OPEN, OracleState.SHUTDOWN)) {
            instance.transitionState(state);
            assertEquals(state, instance.queryState());
        }
        assertTrue(WARNINGS.isEmpty(), "ORA-01109 is tolerated on SHUTDOWN IMMEDIATE");
    }

    @Test
    void abortsWhenShutdownImmediateFails() throws IOException {
        // SHUTDOWN IMMEDIATE of a shut-down instance fails with ORA-01034; SHUTDOWN ABORT succeeds.
        instance(THIN, OracleState.SHUTDOWN).shutdown(false);
        // Exactly one warning is expected, for the failed immediate shutdown that falls back to an
        // abort.
        assertEquals(1, WARNINGS.size());
    }

    @Test
    void readsTheInstanceName() throws IOException {
        // MOUNTED is the lowest state in which a thin connection is accepted.
        assertEquals("ORCL", instance(THIN, OracleState.MOUNTED).queryInstanceName());
    }
}
