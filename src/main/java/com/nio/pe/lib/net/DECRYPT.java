/*
 * Marks a Retrofit method whose response data must be decrypted. Runtime retention is required
 * because PEResponseBodyConverter reads it by reflection, and the default is false.
 */
package com.nio.pe.lib.net;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Documented
@Target({ElementType.METHOD})
@Retention(RetentionPolicy.RUNTIME)
public @interface DECRYPT {
    public boolean value() default false;
}
