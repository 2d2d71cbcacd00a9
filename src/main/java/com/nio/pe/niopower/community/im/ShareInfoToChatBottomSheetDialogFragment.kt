package com.nio.pe.niopower.community.im

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil

import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.ShareInfoToChatBottomsheetdialogfragmentBinding
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

/**
 * Shows the sender's avatar, name and text, and hands the confirm tap to buttonclick. The texts
 * live in the arguments, so the fragment manager can create the sheet again with the no-argument
 * constructor after a rotation or a process restore. The listener is held by the instance, not
 * stored in the arguments bundle: a re-created sheet only closes on confirm until its host sets
 * buttonclick again.
 */
class ShareInfoToChatBottomSheetDialogFragment() : BottomSheetDialogFragment() {
    constructor(buttonclick :View.OnClickListener) : this() {
        this.buttonclick = buttonclick
    }

    var buttonclick :View.OnClickListener = View.OnClickListener { }

    lateinit var bind: ShareInfoToChatBottomsheetdialogfragmentBinding
    private val avatar: String? by lazy {
        arguments?.getString("avatar")
    }
    private val name: String? by lazy {
        arguments?.getString("name")
    }
    private val contenttxt: String? by lazy {
        arguments?.getString("contenttxt")
    }
    private fun initView() {

        bind.closeBtn.setOnClickListener {
            dismiss()
        }
        bind.btSubmit.setOnClickListener(object: NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Dismisses first, then runs the caller's listener with the tapped view.
                dismiss()
                buttonclick.onClick(v)
            }
        })
        bind.txtUsername.text = name
        bind.textContent.text = contenttxt
        bind.image.setUrl(avatar)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // bind must be assigned before initView, which reads it; touching a lateinit earlier
        // throws.
        bind = DataBindingUtil.inflate(inflater, R.layout.share_info_to_chat_bottomsheetdialogfragment, container, false)
        initView()
        // Back press and outside taps no longer dismiss the sheet, so only the close button or
        // submit closes it.
        isCancelable = false
        return bind.root
    }

    companion object {
        @JvmStatic
        fun newInstance(
            avatar: String?,
            name: String?,
            contenttxt: String?,
            buttonclick: View.OnClickListener
        ): ShareInfoToChatBottomSheetDialogFragment {
            val shareInfoToChatBottomSheetDialogFragment =
                ShareInfoToChatBottomSheetDialogFragment(buttonclick)
            val bundle = Bundle()
            bundle.putString("avatar", avatar)
            bundle.putString("name", name)
            bundle.putString("contenttxt", contenttxt)
            shareInfoToChatBottomSheetDialogFragment.arguments = bundle
            return shareInfoToChatBottomSheetDialogFragment
        }
    }
}
