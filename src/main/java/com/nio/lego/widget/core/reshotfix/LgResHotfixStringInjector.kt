/*
 * Holds two process-wide, mutable delegate slots shared by all callers; both start null.
 */
package com.nio.lego.widget.core.reshotfix

class LgResHotfixStringInjector {
    companion object {
        var resHotfixStringDelegate: ILgResHotfixStringDelegate? = null
        var appResourcesDelegate: IAppResourcesDelegate? = null
    }
}
