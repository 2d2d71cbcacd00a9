package com.nio.lego.lib.webannotaion;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Names the JS bridge action a bridge class handles. When two modules map the same action, the
 * class with the higher priority is used.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface WebAction {
    String actionName();

    int priority() default 0;

    boolean supportWebF() default false;
}
