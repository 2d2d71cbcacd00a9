/*
 * Shows a bottom dialog with a title, a text field with a hint, an optional side text and a submit
 * button that hands the typed text to a callback. The secondary constructor stores the four texts
 * in the fragment arguments, and the getters read them back on every access, while the callback
 * lives in a plain field. BaseBottomDialog's hooks drive the view work: initChildView inflates the
 * binding into the flexible frame, then setView fills and wires the views.
 */
package com.nio.pe.niopower.commonbusiness.base.view

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.widget.FrameLayout
import androidx.fragment.app.DialogFragment
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessBaseinputdialogBinding
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

/**
 * The texts live in the arguments, so the fragment manager can create the dialog again with the
 * no-argument constructor after a rotation or a process restore. The confirm callback cannot go
 * into a Bundle: a re-created dialog does nothing on confirm until its host sets onConfirm again.
 */
class BaseInputDialog():BaseBottomDialog() {
    constructor(title:String?,hint:String?,content:String?,note:String?,onConfirm:(text: String, dialogFragment: DialogFragment) -> Unit) : this() {
        arguments = Bundle().apply {
            putString("title", title)
            putString("hint", hint)
            putString("content", content)
            putString("note", note)
        }
        this.onConfirm = onConfirm
    }

    /**
     * Each getter reads the arguments on every call, so each returns null when the dialog was
     * built with the no-argument constructor and no Bundle was set.
     */
    val title: String? get() = arguments?.getString("title")
    val hint: String? get() = arguments?.getString("hint")
    val content: String? get() = arguments?.getString("content")
    val note: String? get() = arguments?.getString("note")
    /**
     * The default is an empty lambda, so the submit button can always invoke it without a null
     * check.
     */
    var onConfirm: (text: String, dialogFragment: DialogFragment) -> Unit = { _: String, _: DialogFragment -> }

    companion object {
        fun create(title:String?,hint:String?,content:String?,note:String?,subclick:(text: String, dialogFragment: DialogFragment) -> Unit):BaseInputDialog {
            return BaseInputDialog(title,hint,content,note,subclick)
        }
    }

    /**
     * The fields default to empty strings rather than null, so a Helper with no content hides the
     * side text and shows an empty title; build goes through the same constructor as create.
     */
    class Helper(
        var title:String? = "",
        var hint:String? = "",
        var content:String? = "",
        var note:String? = "",
        var subclick:(text: String, dialogFragment: DialogFragment) -> Unit = { _: String, _: DialogFragment ->})
    {
        fun build():BaseInputDialog{
            return BaseInputDialog(title,hint,content,note,subclick)
        }
    }

    override fun getContentViewId() = R.layout.commonbusiness_baseinputdialog

    /**
     * Stays null until initChildView has inflated the layout.
     */
    var binding: CommonbusinessBaseinputdialogBinding? = null


    override fun initChildView(contentView: View?, flFlexible: FrameLayout?) {
        // Passing true attaches the inflated layout to flFlexible as its child.
        binding = CommonbusinessBaseinputdialogBinding.inflate(layoutInflater,flFlexible,true)
    }
    override fun setView(dialog: View?) {
        bindViews()
    }
    private fun bindViews() {
        // If setView runs before initChildView, binding is null and no view gets its text or
        // listeners.
        binding?.apply {
            titleText.text = title
            closeButton.setOnClickListener(NoDoubleClickListener{
                this@BaseInputDialog.dismiss()
            })
            editText.hint = hint
            rightText.text = content
            // The side text is removed from layout for both null and "", e.g. the Helper default
            // "".
            rightText.visibility = if(content.isNullOrEmpty()) View.GONE else View.VISIBLE
            editText.addTextChangedListener(object :TextWatcher{
                override fun beforeTextChanged(
                    s: CharSequence?,
                    start: Int,
                    count: Int,
                    after: Int
                ) {
                }

                override fun onTextChanged(
                    s: CharSequence?,
                    start: Int,
                    before: Int,
                    count: Int
                ) {
                }

                override fun afterTextChanged(s: Editable?) {
                    // The button is enabled only with at least one character; a null Editable
                    // counts as length 0.
                    submitButton.isEnabled = (s?.length?:0)>0
                }

            })
            submitButton.setOnClickListener(NoDoubleClickListener{
                // The text is passed untrimmed, along with the dialog itself, and the dialog does
                // not dismiss on submit, so the callback decides whether to close it.
                onConfirm.invoke(editText.text.toString(), this@BaseInputDialog)
            })

        }
    }


}
