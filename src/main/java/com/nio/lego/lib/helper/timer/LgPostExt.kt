/*
 * Supports lifecycle-bound posts: LgRunnable runs its wrapped Runnable and then passes itself to
 * LgPostExtHelper.removeRunnable under its lifecycle id. LifecycleAdapter, on destroy, calls
 * LgPostExtHelper.cancelAll for that lifecycle and then unregisters itself.
 */
package com.nio.lego.lib.helper.timer

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner

class LgPostExt {

    class LgRunnable(
        val lifecycleId: String,
        val id: String,
        var delay: Long,
        var runnable: Runnable
    ) : Runnable {
        override fun run() {
            runnable.run()
            LgPostExtHelper.removeRunnable(lifecycleId, this)
        }
    }

    class LifecycleAdapter() : DefaultLifecycleObserver {

        override fun onDestroy(owner: LifecycleOwner) {
            LgPostExtHelper.cancelAll(owner.lifecycle)
            owner.lifecycle.removeObserver(this)
        }
    }
}
