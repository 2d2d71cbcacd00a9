/*
 * Wraps a click lambda in a NoDoubleClickListener, so the lambda runs from onViewClick with the
 * view it was set on as its receiver.
 */
package com.nio.pe.niopower.niopowerlibrary.exts

import android.view.View
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

fun <T : View> T.setOnSingleClickListener(click: T.() -> Unit) {
    setOnClickListener(object : NoDoubleClickListener() {
        override fun onViewClick(view: View?) {
            click()
        }
    })
}
