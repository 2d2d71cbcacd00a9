/*
 * Inflates a navigation bar from the layout that a subclass binds and inserts it as the second
 * child of a parent view, then lets the subclass apply its view. The parent comes from the params
 * or, if none is given, from the activity's decor view. The helper setters then look up child
 * views inside the inflated bar by id.
 */
package com.nio.pe.niopower.commonbusiness.webview

import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import com.nio.pe.niopower.commonbusiness.R

abstract class AbsNavigationBar<P : AbsNavigationBar.Builder.AbsNavigationParams>(val params : P): INavigationBar {

    var navigationView : View? = null
        private set

    init {
        createAndBindView()
    }

    /**
     * Called from init, so bindLayoutId and applyView run before any subclass property
     * initializers have run.
     */
    private fun createAndBindView() {
        //1.创建View， 2.绑定id
        if (params.mParent == null){
            // This fallback needs mContext to be an Activity; any other Context makes the cast
            // throw.
            var activity = params.mContext as Activity
            var decorView = activity.window.decorView as ViewGroup
            this.params.mParent = decorView.getChildAt(0) as ViewGroup
        }
        if (null == params.mParent){
            return
        }
        // attachToRoot is false so the parent supplies only layout params, and the explicit
        // addView controls the position.
        navigationView = LayoutInflater.from(params.mContext).inflate(bindLayoutId(), params.mParent,false)
        navigationView?.id = R.id.lg_web_top_status_bar_id
        // Index 1 puts the bar after the first child and needs the parent to already hold at least
        // one child.
        params.mParent?.addView(navigationView,1)
        applyView()
    }

    /**
     * Throws if the bar was never inflated, so every setter below needs createAndBindView to have
     * succeeded.
     */
    fun <T : View?> findViewById(id : Int) : T{
        return navigationView!!.findViewById(id)
    }

    fun setImageResource(id: Int, resId: Int) {
        val imageView = findViewById<ImageView>(id)
        imageView.setImageResource(resId)
    }

    fun setOnClickListener(viewId: Int, listener: View.OnClickListener?) {
        val view = findViewById<View>(viewId)
        view.setOnClickListener(listener)
    }

    fun setText(viewId: Int, text: String?) {
        val textView = findViewById<TextView>(viewId)
        // Null or empty text leaves the view as it was; the view is never hidden here.
        if (!TextUtils.isEmpty(text)) {
            textView.setVisibility(View.VISIBLE)
            textView.setText(text)
        }
    }

    fun setVisibility(viewId: Int, visibility: Int) {
        val view = findViewById<View>(viewId)
        view.visibility = visibility
    }

    public abstract class Builder(context: Context?, viewGroup: ViewGroup?) {


        public abstract fun  builder(): AbsNavigationBar<*>?

        open class AbsNavigationParams(var mContext: Context, var mParent : ViewGroup?){

        }
    }
}
