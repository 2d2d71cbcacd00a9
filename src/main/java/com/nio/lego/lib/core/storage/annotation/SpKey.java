/*
 * A runtime-retained annotation for methods, also allowed on Kotlin property getters and setters.
 * It carries a key string and two flags, changedByUser and encrypt, that both default to false.
 */
package com.nio.lego.lib.core.storage.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target({ElementType.METHOD})
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.FUNCTION, AnnotationTarget.PROPERTY_SETTER, AnnotationTarget.PROPERTY_GETTER})
public @interface SpKey {

    boolean changedByUser() default false;

    boolean encrypt() default false;

    // Has no default, so every use must name a key.
    String key();
}
