/*
 * Holds one Handler bound to the main looper, shared for posting work to the UI thread.
 */
package com.nio.lego.mix.container

import android.os.Handler
import android.os.Looper

class Utils {
    companion object {
        var mainHandler = Handler(Looper.getMainLooper())
    }
}
