/*
 * Shows one search result's name, address and distance on a non-draggable bottom-sheet card with
 * close and navigate icons. bindData stores the item and fills the texts, and the navigate icon
 * later hands that stored item to the navigation callback, so an unbound card passes null. Closing
 * resets layouts before firing cardCloseNow. Both callbacks do nothing until the owner assigns
 * them.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.content.Context
import android.text.SpannableString
import android.view.View
import androidx.annotation.StringRes
import androidx.lifecycle.LifecycleObserver
import androidx.lifecycle.LifecycleOwner
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.ChargingmapViewRoutePlanPoiCardBinding
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.chargingmap.view.card.HomeBaseCard
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity

class PePoiCard(
    context: Context,
    val viewLifecycleOwner: LifecycleOwner,
    var bind: ChargingmapViewRoutePlanPoiCardBinding
) : HomeBaseCard(context, bind.card), LifecycleObserver, View.OnClickListener {

    /**
     * Stays null until bindData runs and is passed to navigation unchecked.
     */
    var poiItem: PoiSearchItemData? = null

    init {
        // With dragging off and a fixed 120 dp peek, the sheet only moves through code.
        bind.card.behavior.isDraggable = false
        bind.card.behavior.peekHeight = ViewUtil.dpToPx(120f)

        bind.iconOne.setOnClickListener { onCloseClick() }
        bind.iconTwo.setOnClickListener { onNavigateClick() }
    }


    private val activity = context as CommonBaseActivity
    var cardCloseNow: () -> Unit = {}

    var navigation: (PoiSearchItemData?) -> Unit = {

    }

    override fun onClick(view: View?) {
    }

    private fun onCloseClick() {
        resetLayouts()
        cardCloseNow.invoke()
    }

    private fun onNavigateClick() {
        navigation.invoke(poiItem)
    }

    fun bindData(data: PoiSearchItemData, distance: Double?) {
        poiItem = data
        bind.textTwo.text = data.poiName
        bind.textOne.text = data.address
        // A null distance leaves textThree with whatever it showed before.
        if (distance != null) {
            // Only picks the unit string; formatDistance applies its own thresholds for rounding.
            if (distance < 1000) {
                val m = R.string.route_diastance_m
                bind.textThree.text = formatDistance(distance, m)
            } else {
                val km = R.string.route_diastance_km
                bind.textThree.text = formatDistance(distance, km)
            }
        }
    }

    // Whole kilometres from 10 km, one decimal from 1 km, whole metres below that.
    fun formatDistance(distance: Double, @StringRes res: Int): SpannableString {
        return when {
            distance >= 10000 -> {
                // Adding 0.5 before truncating rounds to nearest, e.g. 12,345 m gives 12.845, then
                // 12.
                val km = (distance / 1000 + 0.5).toInt()
                SpannableString.valueOf(ResUtils.getFormattedString(res, km))
            }

            distance >= 1000 -> {
                // Passes the formatted text, not a number, e.g. 2,340 m gives "2.3".
                val decimal = "%.1f".format(distance / 1000)
                SpannableString.valueOf(ResUtils.getFormattedString(res, decimal))
            }

            else -> {
                // For example, 250.4 m gives 250.9, which truncates to 250.
                val m = (distance + 0.5).toInt()
                SpannableString.valueOf(ResUtils.getFormattedString(res, m))
            }

        }
    }

}
