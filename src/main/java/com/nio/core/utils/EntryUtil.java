package com.nio.core.utils;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * On a BaseEntry subclass: the JSON keys that hold its result code and message.
 */
@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface EntryUtil {
	String code() default "resultCode";

	String msg() default "message";
}
