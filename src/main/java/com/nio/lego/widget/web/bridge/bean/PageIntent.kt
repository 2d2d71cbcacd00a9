/*
 * Two string constants, accessed through the companion without an instance.
 */
package com.nio.lego.widget.web.bridge.bean

class PageIntent {
    companion object {
        const val PAGE_INTENT = "PAGE_WEB_INTENT"
        const val PAGE_INTENT_RESULT_CODE = "PAGE_INTENT_RESULT_CODE"
    }
}
