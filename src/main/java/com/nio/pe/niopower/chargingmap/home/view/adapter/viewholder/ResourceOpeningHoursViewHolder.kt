/*
 * Fills one opening-hours row with the day label and time periods reformatted from a single
 * string. bind writes the day and delegates to bindTimePeriod. That method splits the period
 * string on a full-width comma and joins the pieces two per line.
 */
package com.nio.pe.niopower.chargingmap.home.view.adapter.viewholder

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.chargingpile.data.model.ResourceOpeningHour
import cn.com.evsano.map.R
import com.nio.pe.niopower.qos.TouchQos

/**
 * A null view fails here at construction with a NullPointerException.
 */
class ResourceOpeningHoursViewHolder(view: View?) : RecyclerView.ViewHolder(view!!) {

    var rootView: View?

    init {
        rootView = view
    }

    fun bind(detail: ResourceOpeningHour.HoursDetail?) {
        rootView?.let {
            // A null detail shows the text null followed by the colon.
            it.findViewById<TextView>(R.id.opening_week).text = "${detail?.dayOfWeek}: "
            bindTimePeriod(it, detail?.timePeriod)
        }
    }

    /**
     * For "a，b，c，d", index 0 gives "a", index 1 gives "a, b\n", index 2 appends "c", and index 3
     * (the last) gives "a, b\nc, d". With an odd count such as "a，b，c", the last piece follows the
     * newline alone: "a, b\nc".
     */
    fun bindTimePeriod(view: View, timePeroid: String?) {
        try {
            if (!timePeroid.isNullOrEmpty()) {
                val periods = timePeroid?.split("，")
                var hours = ""
                periods?.forEachIndexed { index, time ->
                    if (index % 2 == 0) {
                        hours = if (hours.isEmpty()) time else hours + time
                    } else {
                        if (index < periods.size - 1) {
                            hours = "$hours, $time\n"
                        } else {
                            hours = "$hours, $time"
                        }
                    }
                }
                view.findViewById<TextView>(R.id.week_hours).text = hours.trim()
            } else {
                // A null or empty value clears the text, so a recycled row keeps no old hours.
                view.findViewById<TextView>(R.id.week_hours).text = ""
            }
        } catch (throwable: Exception) {
            // Exceptions are reported instead of thrown, which leaves the hours text unchanged.
            TouchQos.reportThrowable("cat242", throwable)
        }
    }

}
