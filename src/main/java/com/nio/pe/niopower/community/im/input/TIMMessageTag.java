/*
 * Runtime-retained class annotation that ties a message class to the MessageType it represents, so
 * the binding can be read through reflection.
 */
package com.nio.pe.niopower.community.im.input;

import com.nio.pe.niopower.coremodel.im.MessageType;

import java.lang.annotation.ElementType;
import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;
import java.lang.annotation.Target;

@Retention(RetentionPolicy.RUNTIME)
@Target(ElementType.TYPE)
public @interface TIMMessageTag {
    MessageType value();
}
