/*
 * Five request states; isLoading is true only for LOADING.
 */
package com.nio.pe.niopower.api.ext;

public enum RequestStatus {
    LOADING,
    SUCCESS,
    EXCEPTION_FAIL,
    SERVER_FAIL,
    AUTH_FAIL;

    public final boolean isLoading() {
        return this == LOADING;
    }
}
