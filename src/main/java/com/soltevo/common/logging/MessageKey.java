/*
 * A key of a localized message: the property name under which its text stands in the resource
 * bundle that the key's type names with @Bundle.
 */
package com.soltevo.common.logging;

/**
 * The Interface MessageKey names one message of a resource bundle.
 */
public interface MessageKey {

    /**
     * Gets the property name of the message.
     * 
     * @return the property name of the message in its bundle
     */
    String getPropertyName();
}
