/*
 * Runs the stored block on the view when executed, but only while that view is still attached to a
 * window.
 */
package com.iqiyi.extension

import android.os.Build
import android.view.View
import androidx.annotation.RequiresApi

class DebounceAction(val view: View, var block: ((View) -> Unit)): Runnable {

    @RequiresApi(Build.VERSION_CODES.KITKAT)
    override fun run() {
        if (view.isAttachedToWindow) {
            block(view)
        }
    }

}
