/*
 * Memberless marker annotation for fields, kept at run time for reflection; its Java and Kotlin
 * meta-annotations both limit it to fields.
 */
package com.nio.android.app.pe.lib.kts.param;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

import kotlin.annotation.AnnotationRetention;
import kotlin.annotation.AnnotationTarget;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.FIELD)
@kotlin.annotation.Retention(AnnotationRetention.RUNTIME)
@kotlin.annotation.Target(allowedTargets = AnnotationTarget.FIELD)
public @interface BundleParamsUseSerializable {
}
