/*
 * Source-retained annotation whose constants are key strings for duration formatting. The nested
 * Companion repeats every value, so access through COMPANION and direct access to the annotation's
 * constants give identical strings. Because retention is SOURCE, the marker is dropped after
 * compiling, but the constants still inline as compile-time values.
 */
package com.nio.lego.lib.core.locale;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

import org.jetbrains.annotations.NotNull;

/**
 * 时间段格式化输出类型
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD, AnnotationTarget.FUNCTION})
public @interface LgDurationToken {
    /**
     * 天数
     */
    @NotNull
    public static final String DDD = "time_duration_ddd";

    /**
     * 小时
     */
    @NotNull
    public static final String HH = "time_duration_hh";

    /**
     * 分钟
     */
    @NotNull
    public static final String MM = "time_duration_mm";

    /**
     * 秒
     */
    @NotNull
    public static final String SS = "time_duration_ss";

    // Key for the HHHMMSS form. Its value differs from each single-unit key above, so equality
    // checks never confuse them.
    @NotNull
    public static final String HHHMMSS = "time_duration_hhhmmss";

    /**
     * 拼接
     */
    @NotNull
    public static final String SPLICE = "time_duration_splice";

    // Static handle to the one Companion instance, which gives object-style access to the same
    // constants.
    @NotNull Companion COMPANION = Companion.INSTANCE;

    // Mirror of the annotation's constants. Each value here must equal its counterpart above, or
    // callers using COMPANION and callers using the annotation constants will disagree.
    public static final class Companion {
        @NotNull
        public static final String DDD = "time_duration_ddd";
        @NotNull
        public static final String HH = "time_duration_hh";
        @NotNull
        public static final String MM = "time_duration_mm";
        @NotNull
        public static final String SS = "time_duration_ss";
        @NotNull
        public static final String HHHMMSS = "time_duration_hhhmmss";
        @NotNull
        public static final String SPLICE = "time_duration_splice";
        /**
         * Eagerly created when the class loads. The private constructor below keeps this the only
         * instance.
         */
        public static final LgDurationToken.Companion INSTANCE = new LgDurationToken.Companion();

        /**
         * Private, so no code outside this class can create a second Companion.
         */
        private Companion() {
        }
    }
}
