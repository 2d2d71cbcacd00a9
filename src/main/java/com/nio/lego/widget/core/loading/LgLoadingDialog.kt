/*
 * Shows a dialog using the two-dots loading dialog style, with its content view set from the
 * loading dialog layout in onCreate.
 */
package com.nio.lego.widget.core.loading

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import com.nio.lego.widget.core.R

class LgLoadingDialog(context: Context) : Dialog(context, R.style.lg_widget_core_two_dots_loading_dialog_style) {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lg_widget_core_loading_dialog)
    }
}
