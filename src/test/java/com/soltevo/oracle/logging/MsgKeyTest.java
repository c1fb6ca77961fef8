/*
 * Checks that MsgKey constants are found by their dotted key names and that MessageBundle fills a
 * key's message with its arguments in order.
 */
package com.soltevo.oracle.logging;

import static org.junit.jupiter.api.Assertions.assertEquals;
import static org.junit.jupiter.api.Assertions.assertSame;
import static org.junit.jupiter.api.Assertions.assertThrows;

import com.soltevo.common.logging.MessageBundle;

import org.junit.jupiter.api.Test;

class MsgKeyTest {

    @Test
    void parsesAKeyByItsName() {
        assertSame(MsgKey.DATABASE_UNABLE_TO_DETERMINE_STATE_VIA_S_Q_L_PLUS, MsgKey.parseKey("database.unableToDetermineStateViaSQLPlus"));
        // Only the first letter's case differs, so the lookup is expected to be case-sensitive and
        // to throw for a name it does not know.
        assertThrows(IllegalArgumentException.class, () -> MsgKey.parseKey("Database.unableToDetermineStateViaSQLPlus"));
    }

    @Test
    void localizesAMessageWithItsArguments() {
        assertEquals("Changing Oracle instance ORCL from SHUTDOWN to OPEN",
                MessageBundle.localizeMessage(MsgKey.DATABASE_CHANGING_STATE, "ORCL", "SHUTDOWN", "OPEN"));
    }
}
