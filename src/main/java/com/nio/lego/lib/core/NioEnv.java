/*
 * Source-retained annotation marking ints as environment ids, with the four ids 0 to 3 as
 * constants. They are declared in the nested Companion and copied onto the annotation itself, so
 * NioEnv.ENV_PROD and NioEnv.Companion.ENV_PROD are the same compile-time value. Both forms work
 * as switch labels, as in HostConstants.getHost.
 */
package com.nio.lego.lib.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import kotlin.annotation.AnnotationRetention;

import org.jetbrains.annotations.NotNull;

/**
 * 区分环境
 *
 * 目前定义4个环境：
 * {@link #ENV_PROD}
 * {@link #ENV_STAGING}
 * {@link #ENV_TEST}
 * {@link #ENV_DEV}
 */
@Retention(RetentionPolicy.SOURCE)
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
public @interface NioEnv {
    public static final class Companion {
        private Companion() {}
        public static final @NotNull Companion instance = new Companion();
        /**
         * Compile-time constants are inlined into the classes that use them, so changing a value
         * needs those classes recompiled.
         */
        public static final int ENV_PROD = 0;
        public static final int ENV_STAGING = 1;
        public static final int ENV_TEST = 2;
        public static final int ENV_DEV = 3;

    }
    public final static @NotNull Companion instance = Companion.instance;
    public final static int ENV_PROD = Companion.ENV_PROD;
    public final static int ENV_STAGING = Companion.ENV_STAGING;
    public final static int ENV_TEST = Companion.ENV_TEST;
    public final static int ENV_DEV = Companion.ENV_DEV;

}
