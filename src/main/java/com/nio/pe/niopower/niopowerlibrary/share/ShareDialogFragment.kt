/*
 * Shows a bottom sheet with two fixed share buttons and a cancel button. Taps on the share buttons
 * go to the OnShareListener given through setListener, and cancel dismisses the sheet.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.google.android.material.bottomsheet.BottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.R

class ShareDialogFragment : BottomSheetDialogFragment() {

    /**
     * The listener is kept only in this field, so a recreated fragment has none until setListener
     * is called again.
     */
    private var listener: OnShareListener? = null

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val view = inflater.inflate(R.layout.niopower_dialog_share, container)
        view.findViewById<View>(R.id.wechat).setOnClickListener {
            // With no listener set the tap does nothing. Neither share button dismisses the sheet.
            listener?.onWechatShare()
        }
        view.findViewById<View>(R.id.wechat_timeline).setOnClickListener {
            listener?.onWechatTimelineShare()
        }
        view.findViewById<View>(R.id.tv_cancel).setOnClickListener {
            dismiss()
        }
        return view
    }

    fun setListener(listener: OnShareListener ) {
        this.listener = listener
    }

    interface OnShareListener {
        fun onWechatShare()

        fun onWechatTimelineShare()
    }
}
