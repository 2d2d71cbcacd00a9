/*
 * Empty subclass, so calls through ToastUtils reach ToastUtil's static methods.
 */
package com.nio.pe.lib.base.util;

public class ToastUtils extends ToastUtil {
}
