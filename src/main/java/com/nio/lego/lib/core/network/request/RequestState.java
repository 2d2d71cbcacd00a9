/*
 * Request lifecycle states; @Keep stops shrinking tools from removing them.
 */
package com.nio.lego.lib.core.network.request;

import androidx.annotation.Keep;

@Keep
public enum RequestState {
    LOADING,
    SUCCESS,
    FAILURE,
    FINISH,
}
