/*
 * Names, on a MessageKey type, the base name of the resource bundle that holds its messages.
 */
package com.soltevo.common.logging;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * The Annotation Bundle gives the base name of a MessageKey type's resource bundle.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface Bundle {

    /**
     * @return the base name of the resource bundle
     */
    String value();
}
