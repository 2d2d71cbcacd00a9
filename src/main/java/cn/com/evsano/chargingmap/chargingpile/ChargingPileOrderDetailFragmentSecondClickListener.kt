/*
 * A NoDoubleClickListener with an empty onViewClick, so a click has no effect here.
 */
package cn.com.evsano.chargingmap.chargingpile

import android.view.View
import com.nio.pe.lib.base.ui.NoDoubleClickListener

class ChargingPileOrderDetailFragmentSecondClickListener : NoDoubleClickListener() {
    override fun onViewClick(view: View?) {
    }
}
