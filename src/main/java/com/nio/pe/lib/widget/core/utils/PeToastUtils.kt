/*
 * Shows short text messages in a dark, centred toast. Each public entry point passes through
 * showToast, which returns early on a null context. Otherwise showToast posts the rest to the main
 * thread, so callers may be on any thread. On the main thread, showToastOnMain builds the toast
 * and its TextView on the first call only. Later calls reuse them and change only the duration and
 * text.
 */
package com.nio.pe.lib.widget.core.utils

import android.content.Context
import android.graphics.Color
import android.view.Gravity
import android.widget.TextView
import android.widget.Toast
import androidx.annotation.StringRes

object PeToastUtils {

    /**
     * One Toast is reused for every call: its view is built with the first context's application
     * context, and later calls only change the text and duration.
     */
    private var toast: Toast? = null
    private const val paddingHorizontalDp = 15f
    private const val paddingVerticalDp = 9f
    private const val minWidthDp = 94f
    private const val maxWidthDp = 270f
    private const val maxLines = 10

    fun showResId(@StringRes resId: Int, duration: Int = Toast.LENGTH_SHORT, context: Context) {
        showToast(resId, "", duration, context)
    }

    fun showMessage(context:Context?,message: String) {
        showToast(0, message, Toast.LENGTH_SHORT, context)
    }

    fun showMessageWithDuration(message: String, duration: Int = Toast.LENGTH_SHORT, context: Context) {
        showToast(0, message, duration, context)
    }

    private fun showToast(@StringRes resId: Int, message: String, duration: Int,context: Context?) {
        // A null context returns before anything is posted, so no toast appears and no error is
        // raised.
        context?:return
        PeThreadUtils.getInstance().postToMain {
            showToastOnMain(context.applicationContext,duration, resId, message)
        }
    }

    private fun showToastOnMain(context: Context,duration: Int, resId: Int, message: String) {

        // The view is built only while no toast exists. This happens on the first call and again
        // after a failed show has cleared it.
        if (toast == null) {
            val tv = TextView(context)
            tv.setBackgroundColor(Color.parseColor("#040B29"))
            tv.setTextColor(Color.parseColor("#FFFFFF"))
            tv.maxLines = maxLines

            // 设置文本内边距
            val paddingH: Int =
                PEDisplayUtil.dpToPx(
                    context,
                    paddingHorizontalDp
                )
            val paddingV: Int =
                PEDisplayUtil.dpToPx(
                    context,
                    paddingVerticalDp
                )
            // At density 3, the 15dp and 9dp paddings become 45px and 27px, and the width below is
            // held between 282px and 810px.
            tv.setPadding(paddingH, paddingV, paddingH, paddingV)
            tv.gravity = Gravity.CENTER

            // 设置宽度大小范围
            tv.minWidth =
                PEDisplayUtil.dpToPx(
                    context,
                    minWidthDp
                )
            tv.maxWidth =
                PEDisplayUtil.dpToPx(
                    context,
                    maxWidthDp
                )
            toast = Toast(context)
            // 依固定比例：中间垂，水平中间
            val screenHeight: Int =
                PEDisplayUtil.getScreenHeight(context)
            // With BOTTOM gravity, the y offset is measured up from the screen bottom. On a screen
            // 2400px high, the toast's bottom edge sits 1200px up, at the vertical middle.
            toast?.setGravity(
                Gravity.BOTTOM or Gravity.CENTER_HORIZONTAL, 0,
                screenHeight / 2
            )

            toast?.view = tv

        }
        toast?.duration = duration
        // A resId of 0 means plain text, so the message is shown. Any other value loads the text
        // from resources, and the message is ignored.
        if (resId == 0) {
            (toast?.view as TextView).text = message
        } else {
            (toast?.view as TextView).setText(resId)
        }

        try {
            toast?.show()
        }catch (e:Exception){
            e.printStackTrace()
            // Clearing the toast after a failed show makes the next call build a new one.
            toast = null;
        }

    }


}
