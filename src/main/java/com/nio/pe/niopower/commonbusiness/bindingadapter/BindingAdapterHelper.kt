/*
 * Data binding adapters that turn layout attributes into view state: flags into enabled,
 * visibility and selected state, a URL into a Glide image load, a number into an amount with a "¥
 * " prefix, a timestamp into an hour and minute text, and a string into text with a fallback. In
 * each flag adapter, a null Boolean is handled like false.
 */
package com.nio.pe.niopower.commonbusiness.bindingadapter

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.databinding.BindingAdapter
import com.bumptech.glide.Glide
import java.math.RoundingMode
import java.text.DecimalFormat
import java.text.SimpleDateFormat

object BindingAdapterHelper {
    @JvmStatic
    @BindingAdapter("disableView")
    fun setViewDisabled(view: View, b: Boolean?) {
        if (b != null && b) {
            view.isEnabled = false
        } else {
            view.isEnabled = true
        }
    }
    @JvmStatic
    @BindingAdapter("hideView")
    fun setViewHidden(view: View, b: Boolean?) {
        if (b != null && b) {
            // INVISIBLE keeps the view's layout space, unlike removeView and isVisible, which use
            // GONE.
            view.visibility = View.INVISIBLE
        } else {
            view.visibility = View.VISIBLE
        }
    }
    @JvmStatic
    @BindingAdapter("imageLevel")
    fun setImageLevel(imageView: ImageView, level: Int) {
        imageView.setImageLevel(level)
    }
    @JvmStatic
    @BindingAdapter("isVisible")
    fun setViewVisible(view: View, b: Boolean?) {
        view.visibility = if (b == null || !b) View.GONE else View.VISIBLE
    }
    @JvmStatic
    @BindingAdapter("imageUrl")
    fun loadImageUrl(view: ImageView, url:String?){
        Glide.with(view.context).load(url).into(view)
    }
    @JvmStatic
    @BindingAdapter("removeView")
    fun setViewRemoved(view: View, b: Boolean?) {
        if (b != null && b) {
            view.visibility = View.GONE
        } else {
            view.visibility = View.VISIBLE
        }
    }
    @JvmStatic
    @BindingAdapter("selectView")
    fun setViewSelected(view: View, b: Boolean?) {
        if (b != null && b) {
            view.isSelected = b
        } else {
            view.isSelected = false
        }
    }

    @JvmStatic
    @BindingAdapter("doubleAmount")
    fun setDoubleAmount(view: TextView, amount: Double?) {
        // For a null amount, DecimalFormat.format throws IllegalArgumentException, and the catch
        // leaves the current text unchanged.
        try {
            val df = DecimalFormat("0.##")
            // FLOOR truncates the extra decimals, e.g. 12.349 becomes "¥ 12.34", 0.999 becomes "¥
            // 0.99" and 5.0 becomes "¥ 5".
            df.roundingMode = RoundingMode.FLOOR
            view.text = "¥ " + df.format(amount)
        } catch (e: Exception) {
        }
    }
    @JvmStatic
    @BindingAdapter("serviceOptionTime")
    fun setServiceOptionTime(view: TextView, time: Long?) {
        if (time != null && time > 0) {
            var d: Long? = time
            // A 10-digit value is taken as seconds and scaled to milliseconds, e.g. 1000000000
            // becomes 1000000000000; values of any other length are used as milliseconds.
            if (time.toString().length == 10) {
                d = time*1000
            }
            // The time is formatted in the device's default time zone and locale, and the date
            // part is dropped.
            val sdf = SimpleDateFormat("HH:mm")

            view.text = sdf.format(d)
        } else {
            // Null, zero and negative times show "--".
            val d = "--"
            view.text = d
        }
    }

    @JvmStatic
    @BindingAdapter("dateTime")
    fun setDateTime(view: TextView, time: Long?) {
        if (time != null && time > 0) {
            var d: Long? = time
            if (time.toString().length == 10) {
                d = time*1000
            }
            val sdf = SimpleDateFormat("HH:mm")

            view.text = sdf.format(d)
        } else {
            // The rules match serviceOptionTime, except that a missing time leaves the text empty.
            val d = ""
            view.text = d
        }
    }
    @JvmStatic
    @BindingAdapter("showView")
    fun setViewShown(view: View, b: Boolean?) {
        if (b != null) {
            // The flag is inverted and passed to hideView, so false or null gives INVISIBLE rather
            // than GONE.
            setViewHidden(view, !b)
        } else {
            setViewHidden(view, true)
        }
    }

    /**
     * With requireAll false, data binding passes null for a missing defaltValue, so the Kotlin
     * default is not used; the "--" fallback on the else branch covers that case.
     */
    @JvmStatic
    @BindingAdapter(value =  ["textValue","defaltValue"],requireAll=false)
    fun setTextOrDefault(view: TextView, textValue: String?,defaltValue: String? = "--") {

            if (textValue != null && textValue.isNotEmpty()) {
                view.text = textValue
            } else {
                view.text =defaltValue ?: "--"
            }

    }
}
