/*
 * States of a network load: in progress, succeeded, empty, or failed.
 */
package com.nio.pe.niopower.kts.vm;

public enum NetState {
    LOADING,
    SUCCESS,
    EMPTY,
    FAIL,
}
