/*
 * Shows one saved route as a list row: start and end address, distance in kilometres, save time,
 * number of charging stops and a waypoint summary. onFinishInflate looks up the child views, and
 * onMeasure then splits the width of the address row so each address gets at most half of it. bind
 * fills the texts only after that split exists: while the half width is still zero it posts itself
 * to run again after the next layout pass, so the addresses are set with their width cap already
 * in place.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.text.Html
import android.util.AttributeSet
import android.view.View
import android.widget.LinearLayout
import android.widget.TextView
import cn.com.evsano.chargingmap.data.RouteCollectionItemData
import cn.com.evsano.map.R
import java.text.SimpleDateFormat
import java.util.concurrent.TimeUnit

class RouteCollectionItemView : LinearLayout {

    private var locationDescView: View? = null
    private var locationDescSplitView: View? = null
    /**
     * Zero means the address row has not been measured yet; bind and onMeasure both treat it as
     * that flag, and once it is set it is never recomputed.
     */
    private var halfTextWidth = 0
    private var startAddressView: TextView? = null
    private var endAddressView: TextView? = null
    private var distanceView: TextView? = null
    private var wayPointsView: TextView? = null
    private var timeView: TextView? = null
    private var chargingTimesView: TextView? = null


    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(
        context: Context?,
        attrs: AttributeSet?,
        defStyleAttr: Int
    ) : super(context, attrs, defStyleAttr)

    /**
     * Runs from the posted message, so a layout pass may have set halfTextWidth by then; if it has
     * not, bind simply posts again.
     */
    private fun bindDelayed(v: RouteCollectionItemView, itemData: RouteCollectionItemData) {
        v.bind(itemData)
    }

    /**
     * Uses the default-locale pattern; on IllegalArgumentException the empty string is returned,
     * which bind turns into an invisible time label that still keeps its space in the row.
     */
    private fun formatTime(timeStamp: Long): String {
        var time = ""
        try {
            val format = SimpleDateFormat("yyyy.MM.dd HH:mm")
            time = format.format(timeStamp)
        } catch (e: IllegalArgumentException) {

        }
        return time
    }

    fun bind(itemData: RouteCollectionItemData) {
        // Text widths are only known after the first measure pass
        if (halfTextWidth == 0) {
            post { bindDelayed(this, itemData) }
            return
        }
        startAddressView?.text = itemData.startAddress
        endAddressView?.text = itemData.endAddress
        distanceView?.text = "${itemData.roadLength} 公里"
        // collectTime is in seconds and is converted to milliseconds before formatting, e.g. 90 s
        // becomes 90,000 ms.
        val strTime =
            formatTime(TimeUnit.MILLISECONDS.convert(itemData.collectTime, TimeUnit.SECONDS))
        timeView?.visibility = if (strTime.isEmpty()) View.INVISIBLE else View.VISIBLE
        timeView?.text = strTime
        val chargeStationTimes =
            "中途补电 <font color=\"#363C54\">${itemData.waypointResourceSeq.size}次</font>"
        chargingTimesView?.text = Html.fromHtml(chargeStationTimes)
        val wayPoints = itemData.wayPoints
        if (wayPoints.isEmpty()) {
            wayPointsView?.visibility = View.GONE
        } else {
            // Only the first waypoint is named; with more than one, the total count is appended,
            // so three waypoints give the first name followed by the count 3. Html.fromHtml
            // renders the font tags to colour the name and the numbers.
            var desc = "途经 <font color=\"#363C54\">${wayPoints[0].name}</font>"
            wayPointsView?.visibility = View.VISIBLE
            if (wayPoints.size > 1) {
                desc += "共 <font color=\"#363C54\">${wayPoints.size}</font> 个途经点"
            }
            wayPointsView?.text = Html.fromHtml(desc)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        locationDescView = this.findViewById(R.id.route_collection_location_desc)
        locationDescSplitView = this.findViewById(R.id.route_collection_location_desc_split)
        startAddressView = this.findViewById(R.id.route_collection_location_orig)
        endAddressView = this.findViewById(R.id.route_collection_location_dest)
        distanceView = this.findViewById(R.id.drive_distance)
        wayPointsView = this.findViewById(R.id.way_points_desc)
        timeView = this.findViewById(R.id.route_time)
        chargingTimesView = this.findViewById(R.id.charging_times)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // Runs only on the first pass where the description row has a non-zero width, and relies
        // on onFinishInflate having found both description views. Example: a 600 px row with a 40
        // px split view gives (600 - 40) / 2 = 280 px as the maximum width of each address.
        if (locationDescView!!.measuredWidth > 0 && halfTextWidth == 0) {
            halfTextWidth = (locationDescView!!.measuredWidth -
                    locationDescSplitView!!.measuredWidth) / 2

            if (startAddressView != null) {
                startAddressView!!.maxWidth = halfTextWidth
            }
            if (endAddressView != null) {
                endAddressView!!.maxWidth = halfTextWidth
            }
        }
    }
}
