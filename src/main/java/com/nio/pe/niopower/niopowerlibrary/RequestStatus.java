/*
 * The three states of a request: in progress, succeeded or failed.
 */
package com.nio.pe.niopower.niopowerlibrary;

import androidx.annotation.Keep;

@Keep
public enum RequestStatus {
    LOADING,
    SUCCESS,
    FAIL,
}
