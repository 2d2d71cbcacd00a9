/*
 * Wraps a toast handler on the main looper and forwards each message to it. Only BadTokenException
 * and IllegalStateException raised while handling are printed and swallowed.
 */
package com.nio.lego.widget.core.toast.modify

import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.WindowManager

internal class SafeHandler(private val mHandler: Handler) :
    Handler(Looper.getMainLooper()) {

    override fun handleMessage(msg: Message) {
        try {
            mHandler.handleMessage(msg)
        } catch (e: WindowManager.BadTokenException) {
            e.printStackTrace()
        } catch (e: IllegalStateException) {
            e.printStackTrace()
        }
    }
}
