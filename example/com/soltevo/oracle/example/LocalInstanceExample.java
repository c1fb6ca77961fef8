/*
 * Example: takes LocalOracleDatabaseInstance from a Spring context, points it at the instance of
 * $ORACLE_HOME with the given SID and JDBC URL, prints what it reads and moves the instance to the
 * given state. Arguments: SID, JDBC URL, target state (SHUTDOWN, STARTED, MOUNTED or OPEN).
 */
package com.soltevo.oracle.example;

import com.soltevo.oracle.common.OracleState;
import com.soltevo.oracle.database.LocalOracleDatabaseInstance;
import com.soltevo.oracle.jdbc.JDBCDescriptor;
import com.soltevo.oracle.platform.OracleEnvironment;

import org.springframework.context.annotation.AnnotationConfigApplicationContext;

public class LocalInstanceExample {

    public static void main(String[] args) {
        OracleState target = OracleState.valueOf(args[2]);
        try (AnnotationConfigApplicationContext context = new AnnotationConfigApplicationContext("com.soltevo.oracle.database")) {
            LocalOracleDatabaseInstance instance = context.getBean(LocalOracleDatabaseInstance.class);
            instance.setOracleEnvironment(new OracleEnvironment(System.getenv("ORACLE_HOME"), args[0]));
            instance.setJDBCDescriptor(new JDBCDescriptor(args[1], null, null));

            System.out.println("State: " + instance.queryState());
            System.out.println("Database name: " + instance.getDatabaseName());
            System.out.println("Database unique name: " + instance.getDatabaseUniqueName());
            System.out.println("On ASM: " + instance.checkForAsmDatabase());

            instance.transitionState(target);
            OracleState state = instance.queryState();
            System.out.println("New state: " + state);
            if (state.compareTo(OracleState.MOUNTED) >= 0) {
                System.out.println("Instance name: " + instance.queryInstanceName());
            }
            instance.closeConnection();
        }
    }
}
