/*
 * Three loading outcomes; LoadingView tracks its state with int codes instead.
 */
package com.nio.pe.niopower.niopowerlibrary.loading;

public enum LoadingStatus {
    LOADING,
    SUCCESS,
    ERROR
}
