/*
 * A base for main fragments that schedules Runnables on the main thread through one lazily created
 * Handler, and shows or hides a loading dialog while swallowing any exception. Subclasses must
 * accept a callback that lets them hide or show the host's bottom navigation and ask whether the
 * map fragment is active.
 */
package com.nio.pe.niopower.niopowerlibrary.base.fragment

import android.os.Handler
import android.os.Looper
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading

abstract class MainFragment : AbsMainKtFragment() {
    private var mFragmentDialogLoading = FragmentDialogLoading.newInstance()
    private val mainHandler: Handler by lazy { Handler(Looper.getMainLooper()) }

    open fun setPMMessage(msg: String?) {

    }

    abstract fun setNavMainActivityCallback(callback: MainActivityCallback)
    open interface MainActivityCallback {
        fun hideBottomNavView()
        fun showBottomNavView()
        fun isInMapFragment(): Boolean
    }

    /**
     * These run on the main looper; remove cancels every pending post of the same Runnable.
     */
    fun post(r: Runnable) {
        mainHandler.post(r)
    }

    fun postDelay(delay: Long, r: Runnable) {
        mainHandler.postDelayed(r, delay)
    }

    fun remove(r: Runnable) {
        mainHandler.removeCallbacks(r)
    }

    fun hideLoading() {
        try {
            mFragmentDialogLoading.dismiss()
        } catch (e: Exception) {
        }
    }

    /**
     * Shown only while attached to an activity, tagged with the dialog class's simple name.
     */
    fun showLoading() {
        try {
            val fm = activity?.supportFragmentManager
            if (fm != null) {
                mFragmentDialogLoading.show(fm, FragmentDialogLoading::class.java.getSimpleName())
            }
        } catch (e: Exception) {
        }
    }


}
