/*
 * A bottom-anchored dialog fragment with a title, close icon, title icon, confirm button and a
 * caller-supplied content view. Callers set the properties and callbacks, and initView2 then binds
 * the layout views and applies them. After binding, the title and okText setters also update the
 * visible views, while the visibility flags and backgroundRes are only read during initView2.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.content.Context
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import com.nio.lego.widget.dialog.LgBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.R

open class BottomCustomDialog(context: Context? = null) : LgBottomSheetDialogFragment(context) {
    var closeCallback: (() -> Unit)? = null
    var okCallback: (() -> Unit)? = null
    var titleIconCallback: (() -> Unit)? = null
    var titleView: TextView? = null
    var closeView: ImageView? = null
    var containerLayout: FrameLayout? = null
    var okButton: Button? = null
    var titleIconView: ImageView? = null

    //确定按钮的背景资源
    @DrawableRes
    var backgroundRes: Int? = null

    //展示在头部title
    var title: String = ""
        set(value) {
            field = value
            titleView?.text = value
        }
    var okText: String = ""
        set(value) {
            field = value
            okButton?.text = value
        }

    //添加到容器中的内容布局
    var contentView2: View? = null

    override val gravity: Int
        get() = Gravity.BOTTOM

    override val layoutResId: Int
        get() = R.layout.pe_dialog_custom

    override fun initView2() {
        titleView = findViewById(R.id.tvTitle)
        closeView = findViewById(R.id.ivClose)
        titleIconView = findViewById(R.id.tvTitleIcon)
        containerLayout = findViewById(R.id.flContainer)
        okButton = findViewById(R.id.btnOk)

        titleView?.text = title
        // The dialog dismisses before closeCallback runs.
        closeView?.setOnClickListener {
            dismiss()
            closeCallback?.invoke()
        }
        okButton?.visibility = if (okVisible) View.VISIBLE else View.GONE
        titleIconView?.visibility = if (titleIconVisible) View.VISIBLE else View.GONE
        backgroundRes?.let {
            okButton?.setBackgroundResource(it)
        }
        titleIconView?.setOnClickListener {
            titleIconCallback?.invoke()
        }
        okButton?.text = okText
        // The order is the onContentAttached hook, then okCallback, then dismissal.
        okButton?.setOnClickListener {
            onContentAttached(contentView2)
            okCallback?.invoke()
            dismiss()
        }

        contentView2?.let {
            val parent = it.parent
            if (parent != null) {
                (parent as ViewGroup).removeView(contentView2)
            }
            containerLayout?.addView(it)
        }
    }

    /**
     * 点击确定按钮时调用，参数为内容布局
     *
     */
    open fun onContentAttached(view: View?) {

    }

    //按钮是否可见
    var okVisible = true

    //标题图标是否可见
    var titleIconVisible = true
}
