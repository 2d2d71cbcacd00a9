/*
 * Marks a method for the permission-result callback; RUNTIME retention keeps the mark and its int
 * value readable by reflection while the app runs.
 */
package com.nio.core.utils.permissions;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * 用在用于权限结果的回调处
 */
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface AfterPermissionGranted {
    int value();
}
