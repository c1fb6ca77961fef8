/*
 * A logger of localized messages: each entry is a MessageKey with its arguments, localized through
 * MessageBundle and written through java.util.logging under the name of the class that made it.
 */
package com.soltevo.common.logging;

import java.util.logging.Level;
import java.util.logging.Logger;

/**
 * The Class NALogger logs localized messages.
 */
public final class NALogger {

    /*
     * Data Members
     */
    private final Logger logger;

    private NALogger(Logger logger) {
        this.logger = logger;
    }

    /**
     * Gets a logger named after the calling class.
     * 
     * @return the logger of the calling class
     */
    public static NALogger getLogger() {
        Class<?> caller = StackWalker.getInstance(StackWalker.Option.RETAIN_CLASS_REFERENCE).getCallerClass();
        return new NALogger(Logger.getLogger(caller.getName()));
    }

    /**
     * Logs a message at debug level.
     * 
     * @param key -
     *            the key of the message
     * @param args -
     *            the arguments of the message
     */
    public void debug(MessageKey key, Object... args) {
        log(Level.FINE, key, args);
    }

    /**
     * Logs a message at info level.
     * 
     * @param key -
     *            the key of the message
     * @param args -
     *            the arguments of the message
     */
    public void info(MessageKey key, Object... args) {
        log(Level.INFO, key, args);
    }

    /**
     * Logs a message at warning level.
     * 
     * @param key -
     *            the key of the message
     * @param args -
     *            the arguments of the message
     */
    public void warn(MessageKey key, Object... args) {
        log(Level.WARNING, key, args);
    }

    private void log(Level level, MessageKey key, Object... args) {
        if (logger.isLoggable(level)) {
            logger.logp(level, logger.getName(), null, MessageBundle.localizeMessage(key, args));
        }
    }
}
