/*
 * Declares a method annotation that Java and Kotlin reflection can both see at run time; its
 * single required value picks one ThreadMode for the method.
 */
package com.nio.lego.lib.helper.mode;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.METHOD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(
        allowedTargets = {AnnotationTarget.FUNCTION}
)
public @interface RunOn {
    ThreadMode value();
}
