/*
 * Shows a caller-supplied view inside a full-screen transparent dialog with an optional close icon
 * and up to three buttons, created through the nested Builder. The init block inflates the layout,
 * sets the labels and wires every click once, leaving only the single button possibly visible.
 * Later calls such as setSingleButton, startDoing and stopDoing hide, show or re-point those
 * buttons. Each click handler dismisses the dialog itself only when its listener is null;
 * otherwise closing is left to that listener.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.view.View
import androidx.databinding.DataBindingUtil
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.databinding.NiopowerCustomContentDialogBinding

/**
 * 自定义布局填充dialog，可关闭，可设置按钮文案
 *
 */
class CustomDoingContentViewDialog private constructor(
    private val context: Context,
    private val content: View,
    private val cancelable: Boolean = true,
    private var singleButton: Boolean = false,
    private val firstListener: DialogInterface.OnClickListener?,
    private val secondListener: DialogInterface.OnClickListener?,
    private val thirdListener: DialogInterface.OnClickListener?,
    private val fourthListener: DialogInterface.OnClickListener?,
    private val fourthText: CharSequence?,
    private val secondText: CharSequence?,
    private val thirdText: CharSequence?
) : Dialog(context, R.style.DialogFullScreenTransparent) {

    companion object {

        /**
         * Passed as the `which` argument of every listener call, so listeners cannot tell which
         * button fired from this value, only from which listener object was called.
         */
        private const val clickResult = 0
    }

    val binding: NiopowerCustomContentDialogBinding
    /**
     * Copied from cancelable; it decides only whether the close icon is shown and wired, and is
     * never passed to Dialog.setCancelable.
     */
    private var showCloseIcon = true
    /**
     * The view currently held in contentContainer; setCustomView removes it by this reference
     * before adding a replacement.
     */
    private var customView: View? = null
    private var nButtonVisible: Boolean = false

    init {
        customView = content
        showCloseIcon = cancelable
        nButtonVisible = singleButton
        binding = DataBindingUtil.inflate<NiopowerCustomContentDialogBinding>(layoutInflater,
            R.layout.niopower_custom_content_dialog, null, false)
        setContentView(binding.root)

        // The caller's view goes inside contentContainer, while the close icon and buttons belong
        // to the inflated frame around it.
        binding.contentContainer.addView(customView)

        // When cancelable is false the icon keeps whatever visibility the layout gives it and gets
        // no click listener.
        if (showCloseIcon) {
            binding.ivClose.visibility = View.VISIBLE
            binding.ivClose.setOnClickListener { v -> onCloseIconClick(this@CustomDoingContentViewDialog, v) }
        }

        // Each text is applied only when non-null, so a null keeps the label defined in the
        // layout.
        if (fourthText != null) {
            // 第四个按钮文案
            binding.btnSingle.text = fourthText
        }

        if (secondText != null) {
            // 第二个按钮文案
            binding.btnLeft.text = secondText
        }

        if (thirdText != null) {
            // 第三个按钮文案
            binding.btnRight.text = thirdText
        }

        // All three buttons start hidden, and only btnSingle is shown again, in single mode; left
        // and right stay hidden until setButtonsVisible(true) or setSecondButtonsVisible(true) is
        // called.
        setButtonsVisible(false)
        setNButtonVisible(nButtonVisible)
        // In single mode btnSingle calls secondListener when one is set, else firstListener, the
        // same one the close icon uses, without dismissing on its own. Otherwise it calls secondListener.
        if (nButtonVisible) {
            // 单个按钮
            binding.btnSingle.setOnClickListener { v ->
                if (secondListener != null) onSecondButtonClick(this@CustomDoingContentViewDialog, v)
                else onFirstButtonClick(this@CustomDoingContentViewDialog, v)
            }
        } else {
            binding.btnSingle.setOnClickListener { v -> onSecondButtonClick(this@CustomDoingContentViewDialog, v) }
        }
        // btnLeft calls the Builder's left listener (thirdListener) and btnRight its right
        // listener (fourthListener).
        binding.btnLeft.setOnClickListener { v -> onThirdButtonClick(this@CustomDoingContentViewDialog, v) }
        binding.btnRight.setOnClickListener { v -> onFourthButtonClick(this@CustomDoingContentViewDialog, v) }
    }

    /**
     * With a first listener set, the dialog stays open unless that listener closes it, for example
     * by calling dialog.dismiss().
     */
    private fun onCloseIconClick(dialog: CustomDoingContentViewDialog, v: View) {
        if (firstListener == null) {
            dialog.dismiss()
        }
        firstListener?.onClick(dialog, clickResult)
    }

    /**
     * Unlike the other handlers it never dismisses, so in single mode with both firstListener and
     * secondListener null a btnSingle click does nothing.
     */
    private fun onFirstButtonClick(dialog: CustomDoingContentViewDialog, v: View) {
        firstListener?.onClick(dialog, clickResult)
    }

    private fun onSecondButtonClick(dialog: CustomDoingContentViewDialog, v: View) {
        if (secondListener == null) {
            dialog.dismiss()
        }
        secondListener?.onClick(dialog, clickResult)
    }

    private fun onThirdButtonClick(dialog: CustomDoingContentViewDialog, v: View) {
        if (thirdListener == null) {
            dialog.dismiss()
        }
        thirdListener?.onClick(dialog, clickResult)
    }

    private fun onFourthButtonClick(dialog: CustomDoingContentViewDialog, v: View) {
        if (fourthListener == null) {
            dialog.dismiss()
        }
        fourthListener?.onClick(dialog, clickResult)
    }

    /**
     * Same behaviour as onFirstButtonClick; only setSingleButton uses it.
     */
    private fun onSingleButtonClick(dialog: CustomDoingContentViewDialog, v: View) {
        firstListener?.onClick(dialog, clickResult)
    }

    /**
     * 设置单个按钮
     */
    fun setSingleButton(NButtonVisible: Boolean) {
        // The flag changes only btnSingle's visibility, and left and right keep their current
        // state.
        nButtonVisible = NButtonVisible
        setNButtonVisible(nButtonVisible)

        // This rebinding happens even when called with false and replaces the init-time listener,
        // so btnSingle then always calls the first listener and never dismisses by itself.
        binding.btnSingle.setOnClickListener { v -> onSingleButtonClick(this@CustomDoingContentViewDialog, v) }
    }

    /**
     * 控制按钮显示隐藏
     *
     * @param visible 可见
     */
    fun setButtonsVisible(visible: Boolean) {
        binding.btnSingle.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnLeft.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 控制左右两个按钮的显示隐藏
     *
     * @param visible 可见
     */
    fun setSecondButtonsVisible(visible: Boolean) {
        binding.btnLeft.visibility = if (visible) View.VISIBLE else View.GONE
        binding.btnRight.visibility = if (visible) View.VISIBLE else View.GONE
    }

    /**
     * 控制按钮-显示隐藏
     *
     * @param NButtonVisible 可见
     */
    fun setNButtonVisible(NButtonVisible: Boolean) {
        binding.btnSingle.visibility = if (NButtonVisible) View.VISIBLE else View.GONE
    }

    /** Runs [work] while the dialog shows its content without buttons (the "doing" state). */
    fun startDoing(work: () -> Unit) {
        // Hides all three buttons before work runs; work runs synchronously, so this returns only
        // after work returns.
        setButtonsVisible(false)
        work()
    }

    /** Ends the doing state: the single button shows [text] and closes the dialog. */
    fun stopDoing(text: CharSequence) {
        // Replaces whatever click action btnSingle had, including those from init or
        // setSingleButton; left and right buttons keep their current visibility.
        binding.btnSingle.text = text
        setNButtonVisible(true)
        binding.btnSingle.setOnClickListener { dismiss() }
    }

    fun setCustomView(content: View) {
        // This replaces the view shown in contentContainer with the new one.
        binding.contentContainer.removeView(customView)
        customView = content
        binding.contentContainer.addView(customView)
    }

    class Builder(private val mContext: Context) {

        /**
         * Has no default, so build() before setContent throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var mContent: View
        /**
         * Single mode makes btnSingle visible at construction and changes which listener it calls.
         */
        private var singleMode: Boolean = false
        private var cancelable = true
        private var leftText: CharSequence? = null
        private var rightText: CharSequence? = null
        private var singleText: CharSequence? = null
        private var leftListener: DialogInterface.OnClickListener? = null
        private var rightListener: DialogInterface.OnClickListener? = null
        private var singleListener: DialogInterface.OnClickListener? = null
        /**
         * Goes to the close icon, and in single mode also to btnSingle when no single listener is
         * set.
         */
        private var firstListener: DialogInterface.OnClickListener? = null


        fun build(): CustomDoingContentViewDialog {
            // Argument order matters: singleListener becomes secondListener, leftListener
            // thirdListener and rightListener fourthListener, while singleText, leftText and
            // rightText fill fourthText, secondText and thirdText.
            return CustomDoingContentViewDialog(
                mContext,
                mContent,
                cancelable,
                singleMode,
                firstListener,
                singleListener,
                leftListener,
                rightListener,
                singleText, leftText, rightText
            )
        }

        fun setFirstListener(listener: DialogInterface.OnClickListener?): Builder {
            this.firstListener = listener
            return this
        }

        fun setContent(content: View): Builder {
            this.mContent = content
            return this
        }

        fun setSingleMode(singleMode: Boolean): Builder {
            this.singleMode = singleMode
            return this
        }

        /**
         * Affects only the close icon, not back-press or outside-touch cancelling.
         */
        fun setCancelable(cancelable: Boolean): Builder {
            this.cancelable = cancelable
            return this
        }

        fun setLeftButton(leftstr: CharSequence,
                          listener: DialogInterface.OnClickListener?): Builder {
            this.leftText = leftstr
            this.leftListener = listener
            return this
        }

        fun setRightButton(rightstr: CharSequence, listener: DialogInterface.OnClickListener?): Builder {
            this.rightText = rightstr
            this.rightListener = listener
            return this
        }

        /**
         * Without single mode a null listener makes a btnSingle click just dismiss; in single mode
         * a null listener makes it fall back to the first listener.
         */
        fun setSingleButton(singstr: CharSequence,
                            listener: DialogInterface.OnClickListener?): Builder {
            this.singleText = singstr
            this.singleListener = listener
            return this
        }
    }


}
