/*
 * Paging actions: reset, re-initialise, or move to the next or previous page.
 */
package com.nio.pe.niopower.kts.page;

public enum MyPageState {
    STATE_RESET,
    STATE_RE_INIT,
    STATE_NEXT_PAGE,
    STATE_PREVIOUS_PAGE,
}
