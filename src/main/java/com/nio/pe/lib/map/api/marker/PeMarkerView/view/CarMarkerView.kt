/*
 * Renders a car marker in either a closed state, which shows the content block, or an open state,
 * which shows the open block with a description line. The views are inflated once in init and
 * cached. Each bind or refresh call only changes their visibility and text, so the calls can come
 * in any order.
 */
package com.nio.pe.lib.map.api.marker.PeMarkerView.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.nio.pe.lib.map.api.R
import com.nio.pe.lib.map.api.marker.PeMarkerView.IMarkerViewData

class CarMarkerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,

    ) : IPeMarkerView(context, attrs){

    var markerContentView: ConstraintLayout? = null
    var openMarkerContentView: ConstraintLayout? = null
    var openMarkerDescView: TextView? = null

    init {
        // Inflating with this as the root attaches the layout's children to this view, so the
        // findViewById lookups below must come after it.
        LayoutInflater.from(context).inflate(R.layout.car_marker_view, this)
        markerContentView = findViewById(R.id.marker_content)
        openMarkerContentView = findViewById(R.id.open_marker_content)
        openMarkerDescView = findViewById(R.id.open_desc)
    }

    private fun showContentView(data: IMarkerViewData):View {
        openMarkerDescView?.visibility=GONE
        markerContentView?.visibility=VISIBLE
        return this
    }

    private fun showOpenDesc(data: IMarkerViewData):View {
        openMarkerDescView?.visibility=VISIBLE
        openMarkerDescView?.text = data.subtitle
        return this
    }


    /**
     * Switches to the closed state: the content block is visible and the open block and
     * description are hidden. The data is not read.
     */
    override fun bindMarker(data: IMarkerViewData?): View {
        markerContentView?.visibility=VISIBLE
        openMarkerDescView?.visibility=GONE
        openMarkerContentView?.visibility=GONE
        return this
    }

    override fun bindOpenMarker(
        text: String?,
        data: IMarkerViewData?,
    ): View {
        // The open block is shown and the closed block hidden before any description branch runs,
        // so every branch below ends in the open state.
        openMarkerContentView?.visibility=VISIBLE
        markerContentView?.visibility=GONE
        // When data is present, its subtitle is shown and the text argument is ignored. For
        // example, bindOpenMarker("A1", d) shows d.subtitle and bindOpenMarker("A1", null) shows
        // "A1". Both (null, null) and ("", null) show the fixed fallback label.
        if (data != null) {
            return showOpenDesc(data)
        }else{
            if(text.isNullOrEmpty()){
                openMarkerDescView?.visibility=VISIBLE
                openMarkerDescView?.text="车辆位置"
                return this

            }else{
                openMarkerDescView?.visibility=VISIBLE
                openMarkerDescView?.text=text
                return this
            }
        }
    }

    override fun refreshMarker(data: IMarkerViewData?) {
        markerContentView?.visibility=VISIBLE
        openMarkerDescView?.visibility=GONE
        openMarkerContentView?.visibility=GONE
    }

    override fun refreshOpenMarker(text: String?, data: IMarkerViewData?) {
        markerContentView?.visibility=VISIBLE
        openMarkerDescView?.visibility=GONE
        openMarkerContentView?.visibility=GONE
    }


}
