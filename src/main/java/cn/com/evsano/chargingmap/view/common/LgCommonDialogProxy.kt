/*
 * Builds LgCommonDialog instances with one or two buttons. Each named shortcut fills in defaults
 * and forwards to one of two core builders, createDialogWithCallbacks or the five-argument
 * createConfirmDialog. Both core builders return null when the context is null. They turn a null
 * message or null button text into an empty string before configuring the dialog, and the
 * configured dialog is returned to the caller.
 */
package cn.com.evsano.chargingmap.view.common

import android.content.Context
import com.nio.lego.widget.dialog.LgCommonDialog

object LgCommonDialogProxy {

    fun createAlertDialog(context: Context?, message: String?, rightBtnText: String?): LgCommonDialog? {
        // An empty title and "取消" as the left label are the defaults shared by the shortcuts that
        // take no left text.
        return createDialogWithCallbacks(context, "", message, "取消", rightBtnText, null, null, true)
    }

    fun createTitledDialog(context: Context?, title: String, message: String?, rightBtnText: String?): LgCommonDialog? {
        return createDialogWithCallbacks(context, title, message, "取消", rightBtnText, null, null, true)
    }

    fun createTitledDialogWithLeftButton(context: Context?, title: String, message: String?, leftBtnText: String, rightBtnText: String?): LgCommonDialog? {
        return createDialogWithCallbacks(context, title, message, leftBtnText, rightBtnText, null, null, true)
    }

    fun createDialogWithLeftButtonAndCallback(context: Context?, title: String, message: String?, leftBtnText: String, rightBtnText: String?, leftCallback: (() -> Unit)?): LgCommonDialog? {
        return createDialogWithCallbacks(context, title, message, leftBtnText, rightBtnText, leftCallback, null, true)
    }

    @JvmOverloads
    fun createDialogWithCallbacks(context: Context?,
                                  title: String = "",
                                  message: String?,
                                  leftBtnText: String = "取消",
                                  rightBtnText: String?,
                                  leftCallback: (() -> Unit)? = null,
                                  rightCallback: (() -> Unit)? = null,
                                  cancelable: Boolean = true): LgCommonDialog? {
        // A null context yields null instead of a dialog, so callers must handle null.
        return if (context != null) {
            LgCommonDialog(context).also { dialog ->
                dialog.setCancelable(cancelable)
                // The elvis operators map a null message or null right-button text to "", because
                // these calls pass them on as non-null strings.
                dialog.showStringTwoButtons(title, message
                        ?: "", leftBtnText, rightBtnText
                        ?: "", leftCallback, rightCallback)
            }
        } else null
    }

    fun createConfirmDialog(context: Context?, message: String?, btnText: String?): LgCommonDialog? {
        // This call resolves to the five-parameter overload below, with a null callback.
        return createConfirmDialog(context, "", message, btnText, null)
    }

    fun createTitledConfirmDialog(context: Context?, title: String, message: String?, btnText: String?): LgCommonDialog? {
        return createConfirmDialog(context, title, message, btnText, null)
    }

    /**
     * Unlike the two-button builder, this one never calls setCancelable, so the dialog keeps its
     * own default.
     */
    fun createConfirmDialog(context: Context?, title: String = "", message: String?, btnText: String?, callback: (() -> Unit)? = null): LgCommonDialog? {
        return if (context != null) {
            LgCommonDialog(context).also { dialog ->
                dialog.showMessageWithRightButton(title, message
                        ?: "", btnText
                        ?: "", callback)
            }
        } else null
    }

}
