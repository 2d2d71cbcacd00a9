/*
 * Serves as the base for web bridge actions. It holds a weak reference to the current Activity,
 * which setCurrentPage sets and onDestroy clears. It posts work to the main thread and takes its
 * hash code from the class's WebAction annotation.
 */
package com.nio.lego.widget.web.webview

import android.app.Activity
import android.content.Intent
import android.os.Handler
import android.os.Looper
import android.webkit.WebView
import com.nio.lego.lib.webannotaion.WebAction
import java.lang.ref.WeakReference

abstract class BaseBridge {
    var isAsync = false
    var isNeedOnActiviyResult = false
    var currentActivity: WeakReference<Activity>? = null

    /**
     * Bound to the main looper, so runOnUI runs runnables on the UI thread from any calling
     * thread.
     */
    private val mHander = Handler(Looper.getMainLooper())

    @Deprecated(
        "这个方法已经完全不会被回调了，是个完全无效的方法，一定不要在使用了，切记切记"
    )
    open fun onCreate() {
    }

    override fun hashCode(): Int {
        // Bridges whose annotations share an actionName hash alike, and an unannotated subclass
        // hashes to 0.
        return (javaClass.getAnnotation(WebAction::class.java)?.actionName?.hashCode() ?: 0);
    }

    open fun onDestroy() {
        // This clears only the referent, so currentActivity stays non-null but get() returns null
        // afterwards.
        if (currentActivity != null) {
            currentActivity!!.clear()
        }
    }


    open fun onActivityResult(
        activity: Activity?, wv: WebView?, requestCode: Int, resultCode: Int, data: Intent?
    ) {
    }

    open fun runOnUI(runnable: Runnable) {
        mHander.post(runnable)
    }
    /**
     * 设置当前所在的页面，每个方法可以从这个指针获取当前页面的指针
     *
     * @param activity 当前的页面指针
     */
    fun setCurrentPage(activity: Activity) {
        // A weak reference lets the Activity be collected while this bridge is still alive.
        currentActivity = WeakReference(activity)
    }



    companion object {
        val DATA: String = "data" // 所有的数据一定是使用这个字段
    }
}
