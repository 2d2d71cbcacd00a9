/*
 * Wraps an AlertDialog built lazily from plain properties. The first show creates the dialog from
 * the current texts, callbacks and flags and caches it, and later shows reuse that instance until
 * dismiss clears it. Property changes therefore take effect only after a dismiss, and each show
 * reports the component token.
 */
package com.nio.lego.widget.dialog

import android.content.Context
import androidx.appcompat.app.AlertDialog
import com.nio.lego.widget.core.IDesignWidget
import com.nio.lego.widget.core.LgTokenManager
import com.nio.lego.widget.core.token.Dialog

/**
 * 基于 [AlertDialog] 的确认弹窗
 */
class LgConfirmDialog(var context: Context) : IDesignWidget {
  private var dialog: AlertDialog? = null

  var title = ""

  var message = ""

  var negativeText = ""
  var negativeCallback: (() -> Unit)? = null

  var positiveText = ""

  var positiveCallback: (() -> Unit)? = null

  var dismissCallback: (() -> Unit)? = null

  var isCanceledOnTouchOutside = true

  var isCancelable = true

  public fun dismiss() {
    dialog?.dismiss()
    dialog = null
  }

  /**
   * Unlike dismiss, this keeps the cached dialog, so the next show displays the same instance.
   */
  public fun hide() {
    dialog?.hide()
  }

  override fun getDesignToken(): String {
    return Dialog.BASIC_HORIZONTAL.token
  }

  override fun getComponentName(): String {
    return "Dialog"
  }

  public fun show() {
    if (dialog == null) {
      val builder = AlertDialog.Builder(context)
      if (title.isNotEmpty()) {
        builder.setTitle(title)
      }
      if (message.isNotEmpty()) {
        builder.setMessage(message)
      }
      // A button is added only when its text is non-empty, so one or both buttons can be left out.
      if (negativeText.isNotEmpty()) {
        builder.setNegativeButton(negativeText) { _, _ ->
          negativeCallback?.invoke()
        }
      }
      if (positiveText.isNotEmpty()) {
        builder.setPositiveButton(positiveText) { _, _ ->
          positiveCallback?.invoke()
        }
      }
      // The listener is attached only if a callback exists when the dialog is built, and it then
      // calls whichever callback is current at dismiss time.
      dismissCallback?.let {
        builder.setOnDismissListener { _ -> dismissCallback?.invoke() }
      }
      val dialog = builder.create()
      dialog.setCanceledOnTouchOutside(isCanceledOnTouchOutside)
      dialog.setCancelable(isCancelable)

      this.dialog = dialog
    }
    this.dialog?.show()
    LgTokenManager.report(this)
  }
}
