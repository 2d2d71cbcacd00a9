/*
 * A bottom sheet for editing a group name. A Builder collects the title, hint, button text,
 * initial text and confirm listener. Builder.show() then creates the dialog, attaches itself to it
 * and displays it through the given FragmentManager. setView reads those Builder values to fill
 * the title, button and input field, and wires the close, clear and confirm actions. The confirm
 * listener receives the dialog and can read the typed name through getEtText.
 */
package com.nio.pe.niopower.community.im.view

import android.text.TextUtils
import android.view.View
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.fragment.app.FragmentManager
import com.nio.pe.niopower.commonbusiness.base.view.BaseBottomDialog
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.niopowerlibrary.base.helper.ViewTouchDelegateHelper

class UpdateGroupNameDialog : BaseBottomDialog() {
    private var mIvClose: ImageView? = null
    private var mTvTitle: TextView? = null
    private var mEtName: EditText? = null
    private var mBtConfirm: Button? = null
    /**
     * Set only by Builder.show, before the dialog is shown. Without it, setView keeps the layout
     * defaults and confirm does nothing.
     */
    private var mBuilder: Builder? = null

    private var cleanTextView: View? = null

    override fun getContentViewId(): Int {
        return R.layout.update_group_name
    }

    override fun setView(view: View) {
        mIvClose = view.findViewById(R.id.iv_close)
        mTvTitle = view.findViewById(R.id.dialog_title)
        mEtName = view.findViewById(R.id.et_update_group_name)
        mBtConfirm = view.findViewById(R.id.bt_confirm)
        cleanTextView = view.findViewById(R.id.clean_text)

        // 设置焦点
        mEtName?.requestFocus()
        // The hint is used only when no initial text was given. Otherwise the text is filled in
        // and the cursor is placed after it; for example, a 5-character name puts the cursor at 5.
        if (TextUtils.isEmpty(mBuilder?.mEtText)) {
            mEtName?.hint = mBuilder?.mHint
        } else {
            mEtName?.setText(mBuilder?.mEtText)
            // 把光标移动到末尾
            mBuilder?.mEtText?.let { it ->
                mEtName?.setSelection(it.length)
            }
        }

        // An empty title or button text keeps the text defined in the layout.
        if (!TextUtils.isEmpty(mBuilder?.mTitle)) {
            mTvTitle?.text = mBuilder?.mTitle
        }

        if (!TextUtils.isEmpty(mBuilder?.mBtnText)) {
            mBtConfirm?.text = mBuilder?.mBtnText
        }

        // 关闭按钮，扩大点击区域
        mIvClose?.setOnClickListener { dismiss() }
        ViewTouchDelegateHelper.expandTouchArea(mIvClose, 20, 20, 20, 20)
        // 确认按钮
        mBtConfirm?.setOnClickListener { mBuilder?.mOnClickListener?.onConfirmClick(this) }

        cleanTextView?.setOnClickListener {
            mEtName?.setText("")
        }
    }

    fun getEtText(): String {
        // Returns an empty string before setView has found the input field.
        return if (mEtName == null) "" else mEtName?.text.toString()
    }

    // 按钮点击回调
    interface OnClickListener {
        // 确认
        fun onConfirmClick(dialog: UpdateGroupNameDialog?)
    }

    class Builder(mgr: FragmentManager?) {
        var mOnClickListener: OnClickListener? = null
        /**
         * A null manager fails here, when the Builder is created, rather than later in show().
         */
        private val mMgr: FragmentManager =
            mgr ?: throw IllegalArgumentException("fragment manager can not be null")
        var mTitle: String? = null
        var mHint: String? = null
        var mBtnText: String? = null
        var mEtText: String? = null
        private var mMaxLength = 0
        fun setTitle(title: String?): Builder {
            mTitle = title
            return this
        }

        fun setHint(hint: String?): Builder {
            mHint = hint
            return this
        }

        fun setBtnText(btnText: String?): Builder {
            mBtnText = btnText
            return this
        }

        fun setMaxLength(num: Int): Builder {
            mMaxLength = num
            return this
        }

        fun setEtText(etText: String?): Builder {
            mEtText = etText
            return this
        }

        fun setOnClickListener(onClickListener: OnClickListener?): Builder {
            mOnClickListener = onClickListener
            return this
        }

        fun show(): UpdateGroupNameDialog {
            val dialog = UpdateGroupNameDialog()
            dialog.mBuilder = this
            dialog.show(mMgr, UpdateGroupNameDialog::class.java.simpleName)
            return dialog
        }

    }
}
