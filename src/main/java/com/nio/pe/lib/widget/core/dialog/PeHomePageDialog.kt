/*
 * Full-width poster dialog. newInstance packs the id, link URL and image URL into the fragment
 * arguments, and onCreateView reads them back to load the poster and wire up clicks. Tapping the
 * poster passes the id and link to onClick, dismisses the dialog, then opens a non-blank link as a
 * deep link through PeCommon. The close icon only dismisses. onClick is a plain field rather than
 * an argument, so callers assign it after creating the dialog.
 */
package com.nio.pe.lib.widget.core.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.DialogFragment
import com.nio.pe.lib.base.context.PeCommon
import com.nio.pe.lib.widget.core.databinding.PeDialogHomePageDialogBinding

class PeHomePageDialog : DialogFragment() {
    /**
     * Assigned in onCreateView; reading it earlier throws.
     */
    private lateinit var binding: PeDialogHomePageDialogBinding

    var onClick: ((id: String?, linkUrl: String?) -> Unit)? = null

    companion object {
        private const val KEY_POSTER_URL = "poster_url"
        private const val KEY_LINK_URL = "link_url"
        private const val KEY_ID = "id"
        /**
         * shareId is not written to the arguments, so the dialog never sees it.
         */
        fun newInstance(notice: HomePageDialogData): PeHomePageDialog {
            val dialog = PeHomePageDialog()
            dialog.arguments = Bundle().apply {
                putString(KEY_ID, notice.id)
                putString(KEY_LINK_URL, notice.linkUrl)
                putString(KEY_POSTER_URL, notice.imageUrl)
            }
            return dialog
        }
    }

    data class HomePageDialogData(
        val id: String,
        val shareId: String? = null,
        val imageUrl: String? = null,
        val linkUrl: String? = null,
    )

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = PeDialogHomePageDialogBinding.inflate(inflater)
        val view = binding.root
        binding.ivClose.setOnClickListener { onCloseClick(this, it) }
        /**
         * Each value is null if the arguments are missing or lack the key.
         */
        val posterUrl = arguments?.getString(KEY_POSTER_URL)
        val id = arguments?.getString(KEY_ID)
        val linkUrl = arguments?.getString(KEY_LINK_URL)
        binding.ivPoster.apply {
            loadUrl(posterUrl)
            setOnClickListener { onActionClick(this@PeHomePageDialog, id, linkUrl, it) }
        }
        return view
    }

    override fun onResume() {
        super.onResume()
        // Applied on every resume, once the dialog window exists: a transparent background and
        // full width with wrapped height.
        dialog?.window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        dialog?.window?.setLayout(
            ViewGroup.LayoutParams.MATCH_PARENT,
            ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }

    private fun onCloseClick(dialog: PeHomePageDialog, view: View) {
        dialog.dismiss()

    }

    private fun onActionClick(dialog: PeHomePageDialog, id: String?, linkUrl: String?, view: View) {
        onClick?.invoke(id, linkUrl)
        dialog.dismiss()
        if (linkUrl == null && !TextUtils.isEmpty(linkUrl)) return
        // Only non-null, non-blank links reach handleDeepLink; for example "  " is skipped. The id
        // still reaches onClick either way.
        if (linkUrl?.isNotBlank() == true) {
            PeCommon.getImpl().handleDeepLink(dialog.context, linkUrl)
        }
    }
}
