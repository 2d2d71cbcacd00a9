/*
 * Names the five JVM method-invocation instructions, one constant per opcode.
 */
package com.nio.android.lego.xhook.annotation;

public enum MethodInvokeOpcodes {
    INVOKEVIRTUAL,
    INVOKESPECIAL,
    INVOKESTATIC,
    INVOKEINTERFACE,
    INVOKEDYNAMIC;
}
