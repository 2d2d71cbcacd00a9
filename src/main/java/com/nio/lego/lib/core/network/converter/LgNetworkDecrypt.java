/*
 * Marks a service method whose response is treated as encrypted; runtime retention lets the
 * converter read it reflectively.
 */
package com.nio.lego.lib.core.network.converter;

import java.lang.annotation.Documented;
import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * @Desc：接口是否需要解密
 */
@Documented
@Target(ElementType.METHOD)
@Retention(RetentionPolicy.RUNTIME)
public @interface LgNetworkDecrypt {
    boolean value() default false;
}
