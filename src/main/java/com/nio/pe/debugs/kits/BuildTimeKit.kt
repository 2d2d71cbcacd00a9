/*
 * DoraemonKit tool entry that, when tapped, shows a long toast with a fixed timestamp formatted as
 * month, day, hour and minute, plus the same value in seconds.
 */
package com.nio.pe.debugs.kits

import android.app.Activity
import android.content.Context
import android.widget.Toast
import com.didichuxing.doraemonkit.kit.AbstractKit
import com.nio.pe.debugs.R
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Locale

class BuildTimeKit : AbstractKit() {

    /**
     * Nothing assigns this, so getIcon returns 0.
     */
    private var icon = 0

    override fun onAppInit(context: Context?) {
    }

    override fun getIcon() = icon

    override fun getName() = R.string.debug_build_time

    override fun onClickWithReturn(activity: Activity): Boolean {
        val doraemonTime = 1744867775730L
        // The literal is in milliseconds and is formatted with the default format locale and the
        // device time zone.
        val formatTime = SimpleDateFormat("MM-dd HH:mm", Locale.getDefault(Locale.Category.FORMAT)).format(Date(doraemonTime))
        // Integer division drops the milliseconds, so a value of 1500 would show as 1.
        Toast.makeText(activity,"$formatTime，时间戳：${doraemonTime / 1000}", Toast.LENGTH_LONG).show()
        return super.onClickWithReturn(activity)
    }
}
