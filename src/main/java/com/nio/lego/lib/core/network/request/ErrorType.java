/*
 * Kinds of request error: NET, API or UNKNOWN.
 */
package com.nio.lego.lib.core.network.request;

public enum ErrorType {
    NET,
    API,
    UNKNOWN,
}
