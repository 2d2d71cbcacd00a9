/*
 * Kinds of load: initial, refresh, or loading more.
 */
package com.nio.pe.niopower.kts.vm;

public enum UiState {
    INIT,
    REFRESH,
    MORE,
}
