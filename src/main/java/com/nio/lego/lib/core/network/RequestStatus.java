/*
 * Outcome states of a request, from loading through success or one of three failure kinds.
 */
package com.nio.lego.lib.core.network;

import androidx.annotation.Keep;

@Keep
public enum RequestStatus {

    LOADING, SUCCESS, EXCEPTION_FAIL, SERVER_FAIL, AUTH_FAIL;
}
