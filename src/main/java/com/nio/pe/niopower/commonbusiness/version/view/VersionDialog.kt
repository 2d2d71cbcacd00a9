/*
 * Puts the dialog_version layout into a dialog with the version_dialog style and gives callers
 * setters to fill the update text, label or disable the update button, hide the close button and
 * attach click handlers. The views are looked up once when the dialog is built, so each setter
 * acts on that layout straight away.
 */
package com.nio.pe.niopower.commonbusiness.version.view

import android.app.Dialog
import android.content.Context
import android.view.View
import android.widget.TextView

import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener

/**
 * 版本更新dialog
 */
class VersionDialog(
    context: Context
): Dialog(context, R.style.version_dialog) {

    private var updateButton: TextView? = null
    private var closeButton: View? = null
    private var updateContentView: TextView? = null

    /**
     * This runs in the constructor, so the view fields are ready before any setter is called; if
     * an id is absent, its setters do nothing because of the safe calls.
     */
    init {
        initViews()
    }

    private fun initViews() {
        setContentView(R.layout.dialog_version)
        updateContentView = findViewById(R.id.version_update_content)
        updateButton = findViewById(R.id.version_update_now)
        closeButton = findViewById(R.id.version_dialog_close)
    }

    fun setUpdateButtonText(text: String) {
        updateButton?.text = text
    }

    fun disableUpdateButton() {
        updateButton?.isEnabled = false
    }

    fun setCloseButtonVisible(visible: Boolean) {
        closeButton?.visibility = if (visible) View.VISIBLE else View.GONE
    }

    fun setVersionUpdateClickListener(listener: View.OnClickListener?) {
        updateButton?.setOnClickListener(listener)
    }

    fun setCloseClickListener(onClickListener: NoDoubleClickListener) {
        closeButton?.setOnClickListener(onClickListener)
    }

    fun setUpdateContent(sequence: CharSequence?) {
        updateContentView?.text = sequence
    }

}
