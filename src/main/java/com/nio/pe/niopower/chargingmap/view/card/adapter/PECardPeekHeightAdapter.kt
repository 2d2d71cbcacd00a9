/*
 * Sets a bottom sheet's peek height to the sum of the given views' current heights, optionally
 * animated.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.content.Context
import android.view.View
import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout

class PECardPeekHeightAdapter(private val context:Context,private val cardlayout: PeBottomSheetHeaderListCardLayout,private val list:List<View>) {

    fun updatePeekHeight(needAnimate:Boolean){
        val peekHeight = list.map { view -> view.height }.sum()
        // Heights are read at call time, so views 120 and 80 px tall give a peek of 200. A zero
        // total, as before layout, leaves the peek height unchanged.
        if(peekHeight!=0) {
            if (needAnimate) {
                cardlayout.behavior.setPeekHeight(peekHeight, true)
            } else {
                cardlayout.behavior.setPeekHeight(peekHeight)
            }
        }
    }
}
