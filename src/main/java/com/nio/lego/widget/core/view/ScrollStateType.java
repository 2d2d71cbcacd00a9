/*
 * Source-only int annotation for scroll states, limited to the two constants 1 and 2. The same
 * values are repeated on a singleton Companion, so they can be reached Kotlin-style through
 * COMPANION.
 */
package com.nio.lego.widget.core.view;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * The Kotlin and Java targets are both declared, so the annotation applies to types, classes and
 * parameters in either language.
 */
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE, AnnotationTarget.CLASS, AnnotationTarget.VALUE_PARAMETER})
@Target({ElementType.TYPE, ElementType.PARAMETER, ElementType.TYPE_USE})
@Retention(RetentionPolicy.SOURCE)
public @interface ScrollStateType {
    int STATE_ONE = 1;
    int STATE_TWO = 2;

    @NotNull
    Companion COMPANION = Companion.INSTANCE;

    final class Companion {
        public static final int STATE_ONE = 1;
        public static final int STATE_TWO = 2;
        public static final Companion INSTANCE = new Companion();

        private Companion() {
        }
    }
}
