/*
 * Same three states as LoadingStatus, kept as a separate type.
 */
package com.nio.pe.niopower.niopowerlibrary.loading;

public enum NetworkStatus {
    LOADING,
    SUCCESS,
    ERROR
}
