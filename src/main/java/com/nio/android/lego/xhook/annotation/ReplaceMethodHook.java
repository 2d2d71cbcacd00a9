package com.nio.android.lego.xhook.annotation;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Marks a static method that replaces calls of originalClass.originalMethodName made with
 * originalInvokeOpcode; an instance call passes its receiver as the first argument.
 */
@Retention(RetentionPolicy.CLASS)
@Target(ElementType.METHOD)
public @interface ReplaceMethodHook {
    Class<?> originalClass();

    String originalMethodName();

    MethodInvokeOpcodes originalInvokeOpcode();
}
