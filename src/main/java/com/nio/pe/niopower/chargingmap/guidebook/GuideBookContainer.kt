/*
 * A NestedScrollView that decides whether it or the DWebView inside it, found by the id mWebView
 * on the first intercept, gets a gesture. Unless state equals 3 it intercepts every event. In
 * state 3 it intercepts only a downward drag while the web view's scrollY is 0. The state field is
 * public and is set from outside.
 */
package com.nio.pe.niopower.chargingmap.guidebook

import android.content.Context
import android.util.AttributeSet
import android.view.MotionEvent
import androidx.core.widget.NestedScrollView
import cn.com.evsano.map.R
import com.nio.lego.widget.web.webview.DWebView

class GuideBookContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NestedScrollView(context, attrs) {

    private var webView: DWebView? = null
    var state = 4
    private var touchStartY: Float? = null

    override fun onInterceptTouchEvent(ev: MotionEvent?): Boolean {
        if (webView == null) {
            webView = findViewById(R.id.mWebView)
        }
        ev?.let {
            if (it.action == MotionEvent.ACTION_DOWN) {
                // Feeding ACTION_DOWN to onTouchEvent gives the scroll view a starting point in
                // case a later move is intercepted.
                onTouchEvent(it)
                touchStartY = it.y
            }
        }
        if (state == 3) { // 仅当WebView在顶部且向下滑动时拦截
            return if (state == 3) {
                // For example, a down at y=300 then a move to y=320 gives 20 > 0 and is
                // intercepted when the page is at top. A move to y=280 gives -20 and goes to the
                // web view.
                val isReachTop =
                    webView?.scrollY == 0 && touchStartY != null && ev?.action == MotionEvent.ACTION_MOVE && ev.y - touchStartY!! > 0.0
                isReachTop
            } else {
                false
            }
        } else {
            return true
        }
    }
}
