/*
 * Localizes a MessageKey: looks its property name up in the resource bundle that the key's type
 * names with @Bundle and formats the text with the given arguments.
 */
package com.soltevo.common.logging;

import java.text.MessageFormat;
import java.util.ResourceBundle;

/**
 * The Class MessageBundle turns message keys into localized messages.
 */
public final class MessageBundle {

    /**
     * Prevent Instantiation
     */
    private MessageBundle() {
    }

    /**
     * Localizes a message.
     * 
     * @param key -
     *            the key of the message, whose type carries @Bundle
     * @param args -
     *            the arguments of the message
     * @return the formatted message
     */
    public static String localizeMessage(MessageKey key, Object... args) {
        Bundle bundle = key.getClass().getAnnotation(Bundle.class);
        String pattern = ResourceBundle.getBundle(bundle.value()).getString(key.getPropertyName());
        return MessageFormat.format(pattern, args);
    }
}
