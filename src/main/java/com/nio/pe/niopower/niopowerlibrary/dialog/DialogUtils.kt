/*
 * Factory helpers that build two kinds of loading dialog and a styled privacy text with clickable
 * link words. None of the methods shows the dialog or attaches the text; the caller does that with
 * the returned object. The privacy helpers share one styling chain: they bold and colour every
 * match of each target string and bind each match to its own click listener on the given TextView.
 */
package com.nio.pe.niopower.niopowerlibrary.dialog

import android.app.Dialog
import android.content.Context
import android.graphics.drawable.ColorDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.jaychang.st.OnTextClickListener
import com.jaychang.st.SimpleText
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView

object DialogUtils {
    /**
     * Uses the dialog_view LinearLayout from the inflated layout as content, wrapped to its own
     * size, inside a plain Dialog with default window styling.
     */
    fun createLoadingDialog(context: Context): Dialog {
        val v: View = LayoutInflater.from(context).inflate(R.layout.niopower_loading_dialog_view, null)
        val layout = v.findViewById<View>(R.id.dialog_view) as LinearLayout
        val loadingDialog = Dialog(context)
        loadingDialog.setContentView(
            layout,
            LinearLayout.LayoutParams(
                ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT
            )
        )
        return loadingDialog
    }

    /**
     * Returns null when there is no context, so callers must handle a missing dialog.
     */
    fun createNioPowerLoadingDialog(context: Context?): Dialog? {
        if (context == null) {
            return null
        }
        val loadingDialog = Dialog(context)
        val loadingView = NioPowerLoadingView(context)
        val bgView: View = loadingView.findViewById(R.id.charging_map_loading)
        // The value 0 is a fully transparent ARGB colour, and it is also used for the window
        // background below. Together they let only the loading animation show over the screen.
        bgView.setBackgroundColor(0)
        loadingDialog.window?.run {
            setBackgroundDrawable(ColorDrawable(0))
        }
        // The window is stretched to fill the screen, and the content also uses MATCH_PARENT, so
        // the overlay covers the whole display.
        loadingDialog.window?.run {
            setLayout(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        }
        // The animation starts before the view is attached, so it is already running when the
        // caller shows the dialog.
        loadingView.showLoading()
        loadingDialog.setContentView(
            loadingView,
            ViewGroup.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT
            )
        )
        return loadingDialog
    }


    /**
     * Each all(target) selects every match of that string in the description. The textColor, bold
     * and onClick calls that follow style only those matches. If a target does not appear, nothing
     * is styled for it.
     */
    fun createDoubleLinkPrivacyText(
        privacyPolicyText: TextView,
        profileClausePrivacyDialogDesc: String,
        target1: String,
        target2: String,
        target1Listener: OnTextClickListener,
        target2Listener: OnTextClickListener
    ): SimpleText {
        return SimpleText.from(profileClausePrivacyDialogDesc)
            .all(target1).textColor(R.color.common_btn_bg_color).bold()
            .onClick(privacyPolicyText, target1Listener)
            .all(target2).textColor(R.color.common_btn_bg_color).bold()
            .onClick(privacyPolicyText, target2Listener)

    }

    /**
     * Works like createDoubleLinkPrivacyText, with a third link word and listener. If one target
     * string contains another, their ranges overlap and both styles apply there.
     */
    fun createTripleLinkPrivacyText(
        privacyPolicyText: TextView,
        profileClausePrivacyDialogDesc: String,
        target1: String,
        target2: String,
        target3: String,
        target1Listener: OnTextClickListener,
        target2Listener: OnTextClickListener,
        target3Listener: OnTextClickListener
    ): SimpleText {
        return SimpleText.from(profileClausePrivacyDialogDesc)
            .all(target1).textColor(R.color.common_btn_bg_color).bold()
            .onClick(privacyPolicyText, target1Listener)
            .all(target2).textColor(R.color.common_btn_bg_color).bold()
            .onClick(privacyPolicyText, target2Listener)
            .all(target3).textColor(R.color.common_btn_bg_color).bold()
            .onClick(privacyPolicyText, target3Listener)

    }

}
