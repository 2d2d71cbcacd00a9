/*
 * IncapableCause holds a message, an optional title and a display form. Its companion show turns a
 * cause into a toast or a confirm dialog, or shows nothing. The form is set only by a constructor
 * and decides the branch show takes.
 */
package com.nio.lego.widget.gallery.entity

import android.content.Context
import androidx.annotation.IntDef
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.widget.dialog.LgConfirmDialog
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

@Suppress("unused")
class IncapableCause {

    /**
     * Defaults to 0, which is FORM_TOAST, so causes built without a form are shown as toasts.
     */
    var form = 0
        private set
    private var title: String? = null
    var message: String? = null
        private set

    constructor(message: String?) {
        this.message = message
    }

    constructor(title: String?, message: String?) {
        this.title = title
        this.message = message
    }

    constructor(@Form form: Int, message: String?) {
        this.form = form
        this.message = message
    }

    constructor(@Form form: Int, title: String?, message: String?) {
        this.form = form
        this.title = title
        this.message = message
    }

    @Retention(AnnotationRetention.SOURCE)
    @IntDef(FORM_TOAST, FORM_DIALOG, FORM_OTHER)
    annotation class Form

    companion object {

        const val FORM_TOAST = 0x0
        const val FORM_DIALOG = 0x1
        const val FORM_OTHER = 0x2

        /**
         * A null cause shows nothing.
         */
        fun show(context: Context?, cause: IncapableCause?) {
            if (cause == null) return
            // A null message becomes an empty toast text.
            if (cause.form == FORM_TOAST) {
                LgToastUtils.showText(cause.message ?: "")
                return
            }
            // The dialog branch needs a non-null context and message, since both use !!. It puts
            // the message in the dialog title, not the stored title, and sets the negative button
            // text to "".
            if (cause.form == FORM_DIALOG) {
                val dialog = LgConfirmDialog(context!!)
                dialog.negativeText = ""
                dialog.title = cause.message!!
                dialog.show()
                return
            }
            // FORM_OTHER shows nothing; any unknown form falls back to a toast
            if (cause.form != FORM_OTHER) {
                LgToastUtils.showText(cause.message ?: "")
                return
            }
        }

    }
}
