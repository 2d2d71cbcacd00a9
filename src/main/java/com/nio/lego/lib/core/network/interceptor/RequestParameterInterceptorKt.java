/*
 * Empty final class with no members or behavior.
 */
package com.nio.lego.lib.core.network.interceptor;

public final class RequestParameterInterceptorKt {}
