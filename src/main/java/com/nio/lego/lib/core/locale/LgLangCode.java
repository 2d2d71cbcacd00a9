/*
 * Source-retained annotation listing language-region tags as strings, each a language and a region
 * joined by a hyphen. The Companion repeats them for object-style access.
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
 * With SOURCE retention the marker is discarded after compilation, so it only guides tooling and
 * type checks. The string constants still compile into callers.
 */
@Retention(RetentionPolicy.SOURCE)
@Target({ElementType.FIELD, ElementType.METHOD, ElementType.PARAMETER, ElementType.TYPE_PARAMETER})
@kotlin.annotation.Retention(AnnotationRetention.SOURCE)
@kotlin.annotation.Target(allowedTargets = {AnnotationTarget.TYPE_PARAMETER, AnnotationTarget.VALUE_PARAMETER,
        AnnotationTarget.FIELD, AnnotationTarget.FUNCTION})
public @interface LgLangCode {

    // LocaleConst keys its maps with these same literal strings, not with these constants, so a
    // change here must be matched there or lookups will miss.
    @NotNull
    public static final String ZH_CN = "zh-CN";

    @NotNull
    public static final String EN_GB = "en-GB";

    @NotNull
    public static final String NB_NO = "nb-NO";

    @NotNull
    public static final String SV_SE = "sv-SE";

    @NotNull
    public static final String DA_DK = "da-DK";

    @NotNull
    public static final String NL_NL = "nl-NL";

    @NotNull
    public static final String DE_DE = "de-DE";

    // Handle to the single Companion instance, created when the class loads.
    @NotNull Companion COMPANION = Companion.INSTANCE;

    // Duplicate of the constants above. The values must stay identical to those, one for one.
    public static final class Companion {
        @NotNull
        public static final String ZH_CN = "zh-CN";
        @NotNull
        public static final String EN_GB = "en-GB";
        @NotNull
        public static final String NB_NO = "nb-NO";
        @NotNull
        public static final String SV_SE = "sv-SE";
        @NotNull
        public static final String DA_DK = "da-DK";
        @NotNull
        public static final String NL_NL = "nl-NL";
        @NotNull
        public static final String DE_DE = "de-DE";
        public static final LgLangCode.Companion INSTANCE = new LgLangCode.Companion();

        private Companion() {
        }
    }
}
