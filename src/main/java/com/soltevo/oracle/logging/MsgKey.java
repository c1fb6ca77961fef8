/*
 * Maps each log message to a dotted property-name string, with one enum constant per message,
 * covering ASM, ASMLib, database, JDBC and platform-tool events. Each constant stores its string
 * in a final field when the enum is initialized. getPropertyName hands that string out through the
 * MessageKey interface, and parseKey goes the other way by scanning every constant for an exact
 * string match. Both methods read the same field, so the string, not the constant's Java name, is
 * what links the two directions. The type-level annotation attaches the single value oracle-common
 * to the whole set.
 */
package com.soltevo.oracle.logging;

import com.soltevo.common.logging.Bundle;
import com.soltevo.common.logging.MessageKey;

/**
 * The bundle value sits on the enum type, so it applies to every constant at once, and no constant
 * carries a bundle name of its own.
 */
@Bundle("oracle-common")
public enum MsgKey implements MessageKey {
    /**
     * Constant names follow the string: dots become underscores and each camel-case word becomes
     * an upper-case word, so "asmlib.scanningDisks" gives ASMLIB_SCANNING_DISKS. The constants are
     * not sorted by their first segment (asm, asmlib, database, jdbc, platform). That order
     * matters only because parseKey tests them in declaration order.
     */
    ASMLIB_SCANNING_DISKS("asmlib.scanningDisks"),
    PLATFORM_RMAN_ARCHIVELOGS_FILES_NOT_CAPTURED("platform.rman.archivelogs.filesNotCaptured"),
    DATABASE_RECOVERY_POINT_COMPLETE("database.recovery.point.complete"),
    DATABASE_RECOVERY_ARCHIVED_LOG_DIFFERENT_INCARNATION("database.recovery.archivedLogDifferentIncarnation"),
    PLATFORM_WINDOWS_SERVICE_ADD("platform.windows.service.add"),
    DATABASE_DISABLE_BEGIN_BACKUP_MODE("database.disableBeginBackupMode"),
    PLATFORM_RMAN_ARCHIVELOGS_FILTERING_BACKED_UP_FILES("platform.rman.archivelogs.filteringBackedUpFiles"),
    /**
     * Upper-case runs in the string are split one letter per word, so "SQLPlus" in the string
     * becomes S_Q_L_PLUS in the name, while "sqlPlus" elsewhere becomes SQL_PLUS.
     */
    DATABASE_UNABLE_TO_DETERMINE_STATE_VIA_S_Q_L_PLUS("database.unableToDetermineStateViaSQLPlus"),
    DATABASE_NO_INSTANCE_MATCHING_STATE_TARGET("database.noInstanceMatchingStateTarget"),
    DATABASE_RECOVERY_NO_DUMP_INFO_IN_FILES("database.recovery.noDumpInfoInFiles"),
    /**
     * This string and the one on the ".none.allowed" constant share the base
     * "database.unexpectedOpenResetlogsRequirement" and differ only in the last segments. A change
     * to one suffix must keep the two strings distinct, or parseKey would return only the earlier
     * constant.
     */
    DATABASE_UNEXPECTED_OPEN_RESETLOGS_REQUIREMENT_NONE_REQUIRED("database.unexpectedOpenResetlogsRequirement.none.required"),
    PLATFORM_RMAN_RESTORING_FILE_CONTROL_PARAM("platform.rman.restoringFile.controlParam"),
    DATABASE_UNEXPECTED_OPEN_RESETLOGS_REQUIREMENT_NONE_ALLOWED("database.unexpectedOpenResetlogsRequirement.none.allowed"),
    DATABASE_RECOVERY_ENDRECOVERING_DATABASE_BY_BATCH("database.recovery.endrecoveringDatabaseByBatch"),
    ASM_HEADER_IO_EXCEPTION("asm.header.ioException"),
    PLATFORM_WINDOWS_SERVICE_SHUTDOWN_ERROR("platform.windows.service.shutdown.error"),
    /**
     * The doubled ASM comes from the "asm." segment followed by a word that also starts with "asm"
     * ("asmDiskstring...").
     */
    ASM_ASM_DISKSTRING_INVALID_GLOB_SYNTAX("asm.asmDiskstringInvalidGlobSyntax"),
    ASM_NO_INSTANCE_DETECTED("asm.noInstanceDetected"),
    PLATFORM_WINDOWS_SERVICE_SHUTDOWN("platform.windows.service.shutdown"),
    DATABASE_DATAFILES_MPITRSCN("database.datafiles.mpitrscn"),
    JDBC_EXECUTION_COMPLETE("jdbc.executionComplete"),
    DATABASE_OFFLINING_TABLESPACE("database.offliningTablespace"),
    DATABASE_ORACLE_S_I_D_NOT_DEFINED("database.oracleSIDNotDefined"),
    DATABASE_BEGIN_BACKUP_MODE_TABLESPACE("database.beginBackupMode.tablespace"),
    DATABASE_BEGIN_BACKUP_MODE("database.beginBackupMode"),
    PLATFORM_SQL_PLUS_EXECUTING_S_Q_L("platform.sqlPlus.executingSQL"),
    DATABASE_RECOVERY_POINT_EARLIEST_CONSISTENT("database.recovery.point.earliestConsistent"),
    ASM_DISMOUNTING_DISK_GROUP("asm.dismountingDiskGroup"),
    PLATFORM_RMAN_RESETTING_R_M_A_N_CATALOG_INCARNATION("platform.rman.resettingRMANCatalogIncarnation"),
    PLATFORM_ORATAB_ENTRY_NOT_GENERATED("platform.oratab.entryNotGenerated"),
    DATABASE_ENABLING_REDO_APPLY_REAL_TIME("database.enablingRedoApply.realTime"),
    DATABASE_TRYING_SHUTDOWN_ABORT("database.tryingShutdownAbort"),
    ASM_DISK_GROUP_MUST_BE_MOUNTED_FOR_DISK_QUERY("asm.diskGroupMustBeMountedForDiskQuery"),
    ASM_SETTING_REBALANCE_POWER_LIMIT("asm.settingRebalancePowerLimit"),
    DATABASE_RECOVERY_COULD_NOT_DUMP_LOG_FILE("database.recovery.couldNotDumpLogFile"),
    ASM_DROPPING_DISK_GROUP("asm.droppingDiskGroup"),
    /**
     * The variant string on JDBC_CANNOT_LOCATE_T_N_S_NAMES_FILE_NO_T_N_S_ADMIN_ENV_VAR extends
     * this one with ".noTNSAdminEnvVar". Because parseKey compares whole strings, never prefixes,
     * each resolves only to its own constant.
     */
    JDBC_CANNOT_LOCATE_T_N_S_NAMES_FILE("jdbc.cannotLocateTNSNamesFile"),
    DATABASE_BAD_ORACLE_SERVICE_STATE("database.badOracleServiceState"),
    DATABASE_DROPPING_TABLESPACE("database.droppingTablespace"),
    ASM_CANNOT_CREATE_DIRECTORY_IN_NON_EXISTENT_DISK_GROUP("asm.cannotCreateDirectoryInNonExistentDiskGroup"),
    DATABASE_ONLINING_TABLESPACE("database.onliningTablespace"),
    DATABASE_RECOVERY_NO_RECOVERY_REQUIRED("database.recovery.noRecoveryRequired"),
    ASMLIB_CREATING_DISK("asmlib.creatingDisk"),
    /**
     * DATABASE_CHANGING_STATE holds the base string and this constant adds ".error", one of
     * several base/outcome pairs such as the uncataloguingFile group with ".success" and
     * ".failed".
     */
    DATABASE_CHANGING_STATE_ERROR("database.changingState.error"),
    DATABASE_BACKUP_CONTROL_FILE("database.backupControlFile"),
    DATABASE_RECOVERY_RECOVERY_POINT_REACHED_WITH_LOGS("database.recovery.recoveryPointReached.withLogs"),
    DATABASE_END_BACKUP_MODE("database.endBackupMode"),
    DATABASE_ARCHIVELOGS_ARCHIVELOG_NOT_CAPTURED("database.archivelogs.archivelogNotCaptured"),
    DATABASE_ARCHIVELOGS_CHECK_IF_STAND_BY_EXISTS("database.archivelogs.checkIfStandByExists"),
    PLATFORM_SQL_PLUS_CANNOT_CONNECT("platform.sqlPlus.cannotConnect"),
    DATABASE_TABLESPACE_DISABLE_BEGIN_BACKUP_MODE("database.tablespace.disableBeginBackupMode"),
    PLATFORM_RMAN_ARCHIVELOGS_FILTERING_SHIPPED_FILES("platform.rman.archivelogs.filteringShippedFiles"),
    DATABASE_RECOVERY_RECOVERY_POINT_NOT_REACHED_WITH_LOGS("database.recovery.recoveryPointNotReached.withLogs"),
    DATABASE_SUCCESSFUL_RECONNECT("database.successfulReconnect"),
    PLATFORM_ORATAB_ADDING_ENTRY("platform.oratab.addingEntry"),
    DATABASE_CREATING_TABLESPACE("database.creatingTablespace"),
    PLATFORM_RMAN_UNABLE_TO_LOOKUP_INCARNATION_WITH_RESETLOGS_CHANGE("platform.rman.unableToLookupIncarnationWithResetlogsChange"),
    JDBC_NO_O_S_AUTH_WITH_R_A_C("jdbc.noOSAuthWithRAC"),
    ASMLIB_DELETING_DISK("asmlib.deletingDisk"),
    ASM_HEADER_DISK_NAME_TOO_LONG("asm.header.diskNameTooLong"),
    ASMLIB_RENAMING_DISK("asmlib.renamingDisk"),
    JDBC_CANNOT_LOCATE_T_N_S_NAMES_FILE_NO_T_N_S_ADMIN_ENV_VAR("jdbc.cannotLocateTNSNamesFile.noTNSAdminEnvVar"),
    PLATFORM_DBV_ERROR("platform.dbv.error"),
    DATABASE_ATTEMPTING_RECONNECT("database.attemptingReconnect"),
    DATABASE_DATAFILES_ERROR_SCAN_DATAFILES("database.datafiles.errorScanDatafiles"),
    DATABASE_BACKUP_CONTROL_FILE_TRACE("database.backupControlFile.trace"),
    DATABASE_RECOVERY_RECOVERY_POINT_NOT_REACHED("database.recovery.recoveryPointNotReached"),
    PLATFORM_RMAN_CATALOGUING_FILE("platform.rman.cataloguingFile"),
    DATABASE_RECOVERY_REDO_LOG_NOT_FOUND("database.recovery.redoLogNotFound"),
    PLATFORM_ORATAB_IGNORING_ENTRY("platform.oratab.ignoringEntry"),
    PLATFORM_SRVCTL_ERROR("platform.srvctl.error"),
    DATABASE_RECOVERY_REDO_LOG_APPLICATION_SUCCESS("database.recovery.redoLogApplication.success"),
    PLATFORM_ORATAB_SID_ALREADY_IN_ORATAB("platform.oratab.sidAlreadyInOratab"),
    PLATFORM_RMAN_LIST_ARCHIVELOG_SEQUENCE("platform.rman.listArchivelogSequence"),
    PLATFORM_DBV_DETAILS("platform.dbv.details"),
    JDBC_EXECUTING_S_Q_L("jdbc.executingSQL"),
    JDBC_CANNOT_CONNECT("jdbc.cannotConnect"),
    PLATFORM_RMAN_ILLEGAL_STATE_FOR_INCARNATION_RESET("platform.rman.illegalStateForIncarnationReset"),
    ASM_DELETING_FILE("asm.deletingFile"),
    PLATFORM_RMAN_ARCHIVELOGS_FILTERING_CAPTURED_FILES("platform.rman.archivelogs.filteringCapturedFiles"),
    DATABASE_ARCHIVELOGS_ARCHIVELOG_NOT_SHIPPED("database.archivelogs.archivelogNotShipped"),
    DATABASE_CHANGING_STATE("database.changingState"),
    PLATFORM_RMAN_EXECUTING_COMMAND("platform.rman.executingCommand"),
    PLATFORM_RMAN_UNCATALOGUING_FILE_SUCCESS("platform.rman.uncataloguingFile.success"),
    PLATFORM_RMAN_ARCHIVELOGS_FILES_NOT_SHIPPED("platform.rman.archivelogs.filesNotShipped"),
    PLATFORM_WINDOWS_SERVICE_STARTUP_ERROR("platform.windows.service.startup.error"),
    PLATFORM_RMAN_DELETING_ARCHIVELOGS("platform.rman.deletingArchivelogs"),
    PLATFORM_RMAN_RESET_DATABASE("platform.rman.resetDatabase"),
    /**
     * The dot inside "version2.2" is turned into an underscore like every other dot, which is why
     * the name ends in VERSION2_2.
     */
    PLATFORM_ORATAB_COMMENT_PREFIX_VERSION2_2("platform.oratab.comment.prefix.version2.2"),
    PLATFORM_RMAN_ARCHIVELOG_NAME("platform.rman.archivelog.name"),
    PLATFORM_RMAN_LISTING_ARCHIVELOGS("platform.rman.listingArchivelogs"),
    DATABASE_RECOVERY_RECOVERING_DATABASE("database.recovery.recoveringDatabase"),
    PLATFORM_RMAN_DELETING_ARCHIVELOG_S_C_N("platform.rman.deletingArchivelogSCN"),
    DATABASE_RECOVERY_ENDRECOVERING_DATABASE("database.recovery.endrecoveringDatabase"),
    PLATFORM_WINDOWS_SERVICE_REMOVE("platform.windows.service.remove"),
    DATABASE_OFFLINING_DATAFILE("database.offliningDatafile"),
    DATABASE_DISABLING_REDO_APPLY("database.disablingRedoApply"),
    DATABASE_DATAFILES_SCAN_DATAFILES("database.datafiles.scanDatafiles"),
    PLATFORM_WINDOWS_REGISTRY_FOUND_KEY("platform.windows.registry.foundKey"),
    DATABASE_ONLINING_DATAFILE("database.onliningDatafile"),
    PLATFORM_DBV_OUTPUT_NO_SUMMARY("platform.dbv.outputNoSummary"),
    PLATFORM_ORATAB_REMOVING_ENTRY("platform.oratab.removingEntry"),
    DATABASE_RECOVERY_POINT_OBJECTIVE("database.recovery.pointObjective"),
    JDBC_MUST_USE_SAME_PASSWORDS_FOR_RAC_NODES("jdbc.mustUseSamePasswordsForRacNodes"),
    PLATFORM_RMAN_LIST_ARCHIVELOG_S_C_N("platform.rman.listArchivelogSCN"),
    PLATFORM_WINDOWS_REGISTRY_SID_NOT_FOUND("platform.windows.registry.sidNotFound"),
    PLATFORM_ORATAB_NOT_FOUND("platform.oratab.notFound"),
    DATABASE_END_BACKUP_MODE_TABLESPACE("database.endBackupMode.tablespace"),
    ASM_HEADER_WRITING_DISK_GROUP_NAME("asm.header.writingDiskGroupName"),
    DATABASE_RECOVERY_ARCHIVED_LOG_NOT_FOUND("database.recovery.archivedLogNotFound"),
    DATABASE_ARCHIVELOGS_CHECK_IF_CAPTURE_PROCESS_EXISTS("database.archivelogs.checkIfCaptureProcessExists"),
    PLATFORM_RMAN_RESTORING_FILE("platform.rman.restoringFile"),
    DATABASE_STATE_NOT_OPEN("database.state.notOpen"),
    DATABASE_RECOVERY_COULD_NOT_FIND_ANY_REDO_LOGS_FOR_REDO_THREAD_AND_CHANGE_NUMBER("database.recovery.couldNotFindAnyRedoLogsForRedoThreadAndChangeNumber"),
    ASM_MOUNTING_DISK_GROUP("asm.mountingDiskGroup"),
    PLATFORM_ORATAB_SID_NOT_FOUND("platform.oratab.sidNotFound"),
    DATABASE_RECOVERY_ARCHIVED_LOG_NOT_IN_REFERENCE_FORM("database.recovery.archivedLogNotInReferenceForm"),
    PLATFORM_RMAN_DELETING_ARCHIVELOG_SEQUENCE("platform.rman.deletingArchivelogSequence"),
    DATABASE_RECOVERY_POINT_DATE("database.recovery.point.date"),
    ASMLIB_COMMAND_ERROR("asmlib.commandError"),
    PLATFORM_RMAN_UNABLE_TO_LOOKUP_CURRENT_INCARNATION("platform.rman.unableToLookupCurrentIncarnation"),
    DATABASE_STATE("database.state"),
    DATABASE_RECOVERY_COULD_NOT_FIND_ANY_REDO_LOGS_FOR_REDO_THREAD("database.recovery.couldNotFindAnyRedoLogsForRedoThread"),
    DATABASE_UNEXPECTED_OPEN_RESETLOGS_REQUIREMENT_NO_RESET_LOGS_REQUIRED("database.unexpectedOpenResetlogsRequirement.noResetLogs.required"),
    PLATFORM_RMAN_ARCHIVELOGS_FILES_NOT_BACKEDUP("platform.rman.archivelogs.filesNotBackedup"),
    PLATFORM_SQL_PLUS_ERROR("platform.sqlPlus.error"),
    PLATFORM_LSNRCTL_ERROR("platform.lsnrctl.error"),
    DATABASE_RECOVERY_USING_BACKUP_CONTROLFILE("database.recovery.usingBackupControlfile"),
    DATABASE_RECOVERY_REDO_LOG_APPLICATION_FAILURE("database.recovery.redoLogApplication.failure"),
    ASMLIB_UNKNOWN_A_S_M_LIB_DISK("asmlib.unknownASMLibDisk"),
    PLATFORM_RMAN_RESTORED_FILE("platform.rman.restoredFile"),
    DATABASE_RECOVERY_RECOVERY_POINT_REACHED("database.recovery.recoveryPointReached"),
    DATABASE_OPEN_PREDICATE("database.open.predicate"),
    PLATFORM_DBV_VERIFICATION_SUCCEEDED("platform.dbv.verificationSucceeded"),
    JDBC_EXECUTING_QUERY("jdbc.executingQuery"),
    PLATFORM_WINDOWS_SERVICE_PAUSED("platform.windows.service.paused"),
    DATABASE_RECOVERY_ARCHIVED_LOG_REQUIRED_NO_SUGGESTION("database.recovery.archivedLogRequiredNoSuggestion"),
    PLATFORM_WINDOWS_ORADIM_ERROR("platform.windows.oradim.error"),
    DATABASE_DATAFILES_FUZZY_S_C_N("database.datafiles.fuzzySCN"),
    DATABASE_RECOVERY_ARCHIVED_LOG_REQUIRED("database.recovery.archivedLogRequired"),
    PLATFORM_RMAN_CATALOGUING_FILE_SET("platform.rman.cataloguingFileSet"),
    PLATFORM_WINDOWS_SERVICE_ADD_ERROR("platform.windows.service.add.error"),
    PLATFORM_RMAN_UNCATALOGUING_FILE_SET("platform.rman.uncataloguingFileSet"),
    ASM_UNABLE_TO_DETERMINE_INSTANCE_NAME("asm.unableToDetermineInstanceName"),
    PLATFORM_RMAN_UNCATALOGUING_FILE_FAILED("platform.rman.uncataloguingFile.failed"),
    JDBC_SQL_EXCEPTION("jdbc.sqlException"),
    PLATFORM_WINDOWS_SERVICE_STARTUP("platform.windows.service.startup"),
    JDBC_SQL_EXCEPTION_WITH_S_Q_L("jdbc.sqlException.withSQL"),
    ASM_SETTING_REBALANCE_POWER("asm.settingRebalancePower"),
    DATABASE_RECOVERY_RECOVERING_DATABASE_BY_BATCH("database.recovery.recoveringDatabaseByBatch"),
    DATABASE_ARCHIVING_ONLINE_REDO_LOGS("database.archivingOnlineRedoLogs"),
    DATABASE_RECOVERY_RECOVERY_NOTSUFFICIENT("database.recovery.recoveryNotsufficient"),
    PLATFORM_RMAN_ERROR("platform.rman.error"),
    DATABASE_CANNOT_RECONNECT("database.cannotReconnect"),
    ASM_CREATING_DIRECTORY("asm.creatingDirectory"),
    ASM_UNABLE_TO_DETERMINE_FULLY_QUALIFIED_FILE_FOR_ALIAS("asm.unableToDetermineFullyQualifiedFileForAlias"),
    ASM_CREATING_DISK_GROUP("asm.creatingDiskGroup"),
    DATABASE_RECOVERY_REDO_DUMP_FILE_PARSE_ERROR("database.recovery.redoDumpFileParseError"),
    ASM_QUERYING_EXTENT_MAP("asm.queryingExtentMap"),
    DATABASE_ENABLING_REDO_APPLY("database.enablingRedoApply"),
    PLATFORM_RMAN_CANNOT_EXTRACT_OUTPUT_FILENAME("platform.rman.cannotExtractOutputFilename"),
    DATABASE_RECOVERY_POINT_SCN("database.recovery.point.scn"),
    PLATFORM_ORATAB_COMMENT("platform.oratab.comment"),
    DATABASE_RECOVERY_ARCHIVED_LOG_NOT_IN_RANGE("database.recovery.archivedLogNotInRange"),
    PLATFORM_WINDOWS_INSUFFICIENT_PRIVILEGES_ACTION("platform.windows.insufficientPrivilegesAction"),
    ASM_HEADER_DISK_NAME_NOT_ALL_UPPER_CASE("asm.header.diskNameNotAllUpperCase"),
    JDBC_MULTIPLE_ROWS_RETURNED("jdbc.multipleRowsReturned"),
    DATABASE_RECOVERY_LOOKING_UP_REDO_LOG_FOR_THREAD_AND_CHANGE_NUMBER("database.recovery.lookingUpRedoLogForThreadAndChangeNumber"),
    PLATFORM_RMAN_UNCATALOGUING_FILE("platform.rman.uncataloguingFile"),
    DATABASE_RECOVERY_LOG_CONTAINS_NO_REDO("database.recovery.logContainsNoRedo"),
    PLATFORM_DBV_OUTPUT_LINE("platform.dbv.outputLine"),
    PLATFORM_WINDOWS_REGISTRY_ERROR("platform.windows.registry.error"),
    PLATFORM_DBV_VERIFICATION_FAILED("platform.dbv.verificationFailed"),
    /**
     * The semicolon after the last constant is required before the enum can declare its field,
     * constructor and methods.
     */
    PLATFORM_ORATAB_IO_ERROR("platform.oratab.ioError");

    /**
     * Returns the constant whose stored string equals the argument exactly. For example,
     * parseKey("jdbc.cannotConnect") returns JDBC_CANNOT_CONNECT, but
     * parseKey("JDBC.cannotConnect") throws because the comparison is case-sensitive. The lookup
     * is a linear scan over all constants on every call, with no cache. If two constants ever held
     * the same string, the one declared earlier would always win and the later one could never be
     * returned.
     */
    public static MsgKey parseKey(String key) {
        // values() yields the constants in declaration order, which is the order the matches are
        // tried.
        for (MsgKey testKey : MsgKey.values()) {
            // The stored string is the receiver of equals and is never null, so a null argument
            // does not throw here. It simply matches nothing and falls through to the exception.
            if (testKey.key.equals(key)) {
                return testKey;
            }
        }
        // Unmatched input, including null, empty or differently cased strings, always ends here.
        // For example, parseKey("x") produces a message that names this enum's fully qualified
        // class name followed by "for key x".
        throw new IllegalArgumentException("No enum found in " + MsgKey.class.getName() + " for key " + key);
    }

    /**
     * Set exactly once, in the constructor, from a non-null literal on each constant. Both
     * parseKey and getPropertyName read it, so editing a constant's literal changes both the
     * string it returns and the input that finds it.
     */
    private final String key;

    /**
     * Runs once per constant while the enum is initialized, storing the literal given in that
     * constant's declaration.
     */
    private MsgKey(String key) {
        this.key = key;
    }

    /**
     * Returns the same string parseKey matches against. As a result, parseKey(k.getPropertyName())
     * gives back k for every constant k whose string is not also held by an earlier constant.
     */
    @Override
    public String getPropertyName() {
        return key;
    }
}
