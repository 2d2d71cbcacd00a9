/*
 * Lists four page states: reset, re-initialise, next page and previous page.
 */
package com.nio.android.app.pe.lib.kts.page;

public enum MyPageState {
    STATE_RESET,
    STATE_RE_INIT,
    STATE_NEXT_PAGE,
    STATE_PREVIOUS_PAGE
}
