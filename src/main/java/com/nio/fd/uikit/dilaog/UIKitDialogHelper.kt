package com.nio.fd.uikit.dilaog

import android.app.Activity
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import android.view.Window
import android.widget.FrameLayout
import androidx.annotation.LayoutRes
import androidx.annotation.StyleRes
import androidx.appcompat.app.AppCompatDialog
import com.nio.fd.uikit.R
import java.util.Objects

/**
 * 弹窗工具类
 *
 */
abstract class UIKitDialogHelper(context: Context) {
    /**
     * Must be an Activity by the time build() runs, because build and showDialog cast it to check
     * isFinishing.
     */
    @JvmField
    var context: Context? = context
    /**
     * Stays null until build() reaches showDialog; each apply step, show() and isShowing fail with
     * a NullPointerException while it is null.
     */
    @JvmField
    var dialog: AppCompatDialog? = null
    /**
     * Taken from the dialog in showDialog; each apply method refills it from the dialog if it is
     * still null.
     */
    @JvmField
    var window: Window? = null
    /**
     * 0 means no style was chosen, and showDialog falls back to
     * R.style.Dialog_UiKit_Round_Btn_Hint_Style.
     */
    @StyleRes
    private var dialogStyle = 0
    /**
     * 0 leaves the window animations unchanged, because applyWindowAnimations returns early on 0.
     */
    @StyleRes
    private var animationStyle = 0
    private var gravity = 0
    /**
     * 0 leaves the window type unchanged, because applyWindowType returns early on 0.
     */
    private var windowType = 0

    @LayoutRes
    private var layoutRes = 0
    /**
     * Width and height go to Window.setLayout exactly as stored, including the default 0.
     */
    private var width = 0
    private var height = 0

    private var cancelable = true
    private var canceledOnTouchOutside = true

    /**
     * These lateinit texts throw UninitializedPropertyAccessException if read before the matching
     * with* setter has run.
     */
    lateinit var title: String
    lateinit var content: String
    lateinit var actionLeft: String
    lateinit var actionRight: String

    @JvmField
    var clickListener: OnDialogClick? = null

    @JvmField
    var rightClickListener: OnDialogClick? = null
    @JvmField
    var leftClickListener: OnDialogClick? = null
    @JvmField
    var position = 0

    @JvmField
    var configLayoutListener: OnConfigLayout? = null
    @JvmField
    var transformCallback: OnTransfromCallback? = null
    @JvmField
    var clickParamsListener: OnClickParams? = null
    @JvmField
    var animListener: OnAnim? = null
    @JvmField
    var showLeftButton = true
    fun setShowLeftButton(isShowLeftButton: Boolean): UIKitDialogHelper {
        showLeftButton = isShowLeftButton
        return this
    }

    fun setAnimListener(transfrom: OnAnim): UIKitDialogHelper {
        animListener = transfrom
        return this
    }

    fun setClickParamsListener(transfrom: OnClickParams): UIKitDialogHelper {
        clickParamsListener = transfrom
        return this
    }

    fun setConfigLayoutListener(config: OnConfigLayout): UIKitDialogHelper {
        configLayoutListener = config
        return this
    }

    /**
     * Takes effect only once build() has created the dialog; before that, the listener is dropped
     * without error.
     */
    fun setDismissCallback(dismissCallback: DialogInterface.OnDismissListener?): UIKitDialogHelper {
        if (dialog != null && dismissCallback != null) {
            dialog!!.setOnDismissListener(dismissCallback)
        }
        return this
    }

    fun setTransformCallback(transfrom: OnTransfromCallback): UIKitDialogHelper {
        transformCallback = transfrom
        return this
    }

    fun setPosition(position: Int): UIKitDialogHelper {
        this.position = position
        return this
    }

    fun withTitle(title: String): UIKitDialogHelper {
        this.title = title
        return this
    }

    fun setLayoutRes(@LayoutRes layout: Int): UIKitDialogHelper {
        layoutRes = layout
        return this
    }
    fun setWidth(width: Int): UIKitDialogHelper {
        this.width = width
        return this
    }

    fun setGravity(gravity: Int): UIKitDialogHelper {
        this.gravity = gravity
        return this
    }

    fun setWindowType(type: Int): UIKitDialogHelper {
        windowType = type
        return this
    }

    private fun applyWindowType(type: Int): UIKitDialogHelper {
        if (0 == type) {
            return this
        }
        Objects.requireNonNull(dialog, "dialog is null!")
        if (null == window) {
            window = dialog!!.window
        }
        window!!.setType(type)
        return this
    }

    /**
     * build() already shows the dialog once; this re-shows the existing dialog and throws if
     * build() never made one.
     */
    open fun show(): UIKitDialogHelper {
        Objects.requireNonNull(dialog, "dialog is null!")
        dialog!!.show()
        return this
    }

    /**
     * Window type and animations are set before dialog.show(), while build applies cancelability,
     * content, gravity and size only after the dialog is showing.
     */
    private fun showDialog(): UIKitDialogHelper {
        if (context == null || (context as Activity?)!!.isFinishing) return this
        val style: Int
        if (dialogStyle == 0) {
            style = R.style.Dialog_UiKit_Round_Btn_Hint_Style
        } else {
            style = dialogStyle
        }
        // A new dialog is created on every call, so calling build() twice replaces the reference
        // to the first dialog.
        dialog = AppCompatDialog(context, style)
        window = dialog!!.window

        applyWindowType(windowType)
        applyWindowAnimations(animationStyle)
        dialog!!.show()
        return this
    }

    private fun applyWindowAnimations(type: Int): UIKitDialogHelper {
        if (0 == type) {
            return this
        }
        Objects.requireNonNull(dialog, "dialog is null!")
        if (null == window) {
            window = dialog!!.window
        }
        window!!.setWindowAnimations(type)
        return this
    }

    private fun applyCancelable(cancelAble: Boolean): UIKitDialogHelper {
        Objects.requireNonNull(dialog, "dialog is null!")
        dialog!!.setCancelable(cancelAble)
        return this
    }

    private fun applyCanceledOnTouchOutside(cancel: Boolean): UIKitDialogHelper {
        Objects.requireNonNull(dialog, "dialog is null!")
        dialog!!.setCanceledOnTouchOutside(cancel)
        return this
    }

    /**
     * The isFinishing check skips the whole chain, so for a finishing Activity the dialog stays
     * null. Each later step in the chain needs the dialog that showDialog created.
     */
    fun build(): UIKitDialogHelper {
        Objects.requireNonNull(context, "context is null!")
        if ((context as Activity?)!!.isFinishing) return this

        showDialog()
            .applyCancelable(cancelable)
            .applyCanceledOnTouchOutside(canceledOnTouchOutside)
            .applyContentLayout(layoutRes)
            .applyGravity(gravity)
            .applyLayoutSize(width, height)
        return this
    }

    /**
     * The layout resource is inflated into the window; 0 is passed through as well, since nothing
     * here checks for it.
     */
    private fun applyContentLayout(@LayoutRes layout: Int): UIKitDialogHelper {
        Objects.requireNonNull(dialog, "dialog is null!")
        if (null == window) {
            window = dialog!!.window
        }
        window!!.setContentView(layout)
        return this
    }

    /**
     * Unlike the other apply steps, any exception here is caught and ignored, so a missing dialog
     * does not stop build().
     */
    private fun applyGravity(gravity: Int): UIKitDialogHelper {
        try {
            if (dialog == null) {
                throw NullPointerException("dialog is null!")
            }
            if (null == window) {
                window = dialog!!.window
            }
            window?.setGravity(gravity)
        } catch (e: Exception) {
        }
        return this
    }

    private fun applyLayoutSize(width: Int, height: Int): UIKitDialogHelper {
        Objects.requireNonNull(dialog, "dialog is null!")
        if (null == window) {
            window = dialog!!.window
        }
        window!!.setLayout(width, height)
        return this
    }

    open fun dismiss() {
        // This does nothing when there is no context, or when build() never made a dialog.
        if (null == context
            || null == dialog
        ) {
            return
        }
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
    }

    /**
     * Throws a NullPointerException before build() has created the dialog, rather than returning
     * false.
     */
    val isShowing: Boolean
        get() {
            Objects.requireNonNull(dialog, "dialog is null!")
            return dialog!!.isShowing
        }

    fun withCancelable(cancelAble: Boolean): UIKitDialogHelper {
        cancelable = cancelAble
        return this
    }

    fun withCanceledOnTouchOutside(canceledOnTouchOutside: Boolean): UIKitDialogHelper {
        this.canceledOnTouchOutside = canceledOnTouchOutside
        return this
    }

    fun setDialogClickListener(listener: OnDialogClick): UIKitDialogHelper {
        clickListener = listener
        return this
    }

    fun setRightClickListener(listener: OnDialogClick): UIKitDialogHelper {
        rightClickListener = listener
        return this
    }

    fun withActionLeft(actionLeftTxt: String): UIKitDialogHelper {
        actionLeft = actionLeftTxt
        return this
    }

    fun setLeftClickListener(listener: OnDialogClick): UIKitDialogHelper {
        leftClickListener = listener
        return this
    }

    fun withActionRight(actionRightTxt: String): UIKitDialogHelper {
        actionRight = actionRightTxt
        return this
    }

    fun withAnimationStyle(@StyleRes animationStyle: Int): UIKitDialogHelper {
        this.animationStyle = animationStyle
        return this
    }

    fun withContent(content: String): UIKitDialogHelper {
        this.content = content
        return this
    }

    fun withDialogStyle(@StyleRes d: Int): UIKitDialogHelper {
        dialogStyle = d
        return this
    }

    fun withHeight(height: Int): UIKitDialogHelper {
        this.height = height
        return this
    }

    /**
     * Subclasses implement these; each returns the helper so it can stay in a call chain.
     */
    abstract fun withItems(list:List<String>): UIKitDialogHelper

    abstract fun withParams(vararg objs: Any): UIKitDialogHelper

    abstract fun createContent(): UIKitDialogHelper

    /**
     * 转换数据的接口
     */
    interface OnTransfromCallback {
        fun onTransform(params: Map<String, Any>)
    }

    /**
     * 带参数的点击监听
     */
    interface OnClickParams {
        fun onClick2(obj: Any)
    }

    /**
     * 配置
     */
    interface OnConfigLayout {
        /**
         * Receives both the window and the dialog, so a subclass can adjust the layout once both
         * exist.
         */
        fun onConfigure(window: Window, dialog: Dialog)
    }


    /**
     * 点击
     */
    interface OnDialogClick {
        fun onClick(view: View)
    }


    /**
     * 动画
     */
    interface OnAnim {
        fun onAnimate(imgurl: String, mlayout: FrameLayout, start_location: IntArray)
    }

}
