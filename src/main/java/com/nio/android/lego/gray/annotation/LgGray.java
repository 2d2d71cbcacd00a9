package com.nio.android.lego.gray.annotation;

import com.nio.android.lego.gray.enums.GrayLevel;
import com.nio.android.lego.gray.enums.GrayType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

/**
 * Description: 针对页面灰度，标记在类上
 */
@Retention(value = RetentionPolicy.RUNTIME)
@Target(value = {ElementType.TYPE})
public @interface LgGray {

    // 标识，非必传
    String name() default "";

    /**
     * 灰度等级，非必传参数
     * 默认4级
     */
    GrayLevel level() default GrayLevel.FOUR;



    /**
     * 灰度类型
     * 默认native
     */
    GrayType type() default GrayType.NATIVE;
}
