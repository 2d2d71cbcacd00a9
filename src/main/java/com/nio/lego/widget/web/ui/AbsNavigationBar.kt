/*
 * Base class for a navigation bar that inflates a layout supplied by a subclass and inserts it
 * into a parent view while it is being constructed. The init block runs initNavigationView. That
 * method fills in a missing container from the Activity's decor view, inflates bindLayoutId(),
 * gives the view a fixed id, inserts it at child index 1 and then calls applyView(). Both
 * bindLayoutId and applyView therefore run inside the base constructor. The helper setters all
 * look views up inside the inflated bar, so they require that insertion to have happened.
 */
package com.nio.lego.widget.web.ui

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.nio.lego.widget.web.R

abstract class AbsNavigationBar<P : AbsNavigationBar.Builder.AbsNavigationParams?>(private val params: P) :
    INavigationBar {

    private var statusBarView: View? = null

    init {
        initNavigationView()
    }

    /**
     * 初始化导航栏视图
     */
    private fun initNavigationView() {
        // 如果没有指定容器，则默认取当前 Activity 的 DecorView 的第一个子 View
        if (params!!.container == null) {
            // With no container given, the context must be an Activity, or this cast throws.
            val decorView = (params.context as Activity).window.decorView as ViewGroup
            // The chosen container is written back into params, so getParams().container shows it
            // afterwards.
            params.container = decorView.getChildAt(0) as ViewGroup
        }

        // 如果仍然找不到容器，则直接返回，避免 NPE
        if (params.container == null) {
            return
        }

        // Inflated without attaching, so the view can be added below at a chosen index.
        statusBarView =
            LayoutInflater.from(params.context).inflate(bindLayoutId(), params.container, false)
        statusBarView?.setId(R.id.lg_web_top_status_bar_id)
        // Index 1 places the bar after the container's first child, so the container needs at
        // least one child or addView throws IndexOutOfBoundsException.
        params.container?.addView(statusBarView, 1)
        applyView()
    }

    fun <T : View> findViewById(viewId: Int): T {
        // Throws if the bar was never inflated because no container was found; T is chosen by the
        // caller and is not checked.
        return statusBarView!!.findViewById(viewId)
    }

    fun setImageResource(viewId: Int, resId: Int) {
        val imageView = findViewById<ImageView>(viewId)
        imageView.setImageResource(resId)
    }

    fun setClickListener(viewId: Int, listener: View.OnClickListener?) {
        val view = findViewById<View>(viewId)
        view.setOnClickListener(listener)
    }

    fun setText(viewId: Int, textStr: String?) {
        val tv = findViewById<TextView>(viewId)
        // Null or empty text leaves both the view's visibility and its current text untouched.
        if (!TextUtils.isEmpty(textStr)) {
            tv.setVisibility(View.VISIBLE)
            tv.setText(textStr)
        }
    }

    fun setVisibility(viewId: Int, visibility: Int) {
        val view = findViewById<View>(viewId)
        view.setVisibility(visibility)
    }

    fun getStatusBarView(): View? {
        return statusBarView
    }

    fun getParams(): P {
        return params
    }

    abstract class Builder(context: Context?, container: ViewGroup?) {
        /**
         * 根据参数 [AbsNavigationParams] 来实例化具体的导航栏
         */
        abstract fun build(): AbsNavigationBar<*>?

        open class AbsNavigationParams(mContext: Context, container: ViewGroup?) {
            var context: Context
            var container: ViewGroup?

            /**
             * @param mContext 上下文
             * @param container 需要添加到的目标父布局,如果为空,则将当前Activity的DecorView的第一个子View作为容器，
             */
            init {
                this.context = mContext
                this.container = container
            }
        }
    }

}
