package com.nio.pe.niopower.commonbusiness.vehicle.view

import android.content.Context
import androidx.recyclerview.widget.LinearSmoothScroller

internal class TopSmoothScroller(context: Context) : LinearSmoothScroller(context) {
    // Always snap the target item to the top of the list
    override fun calculateDtToFit(viewStart: Int, viewEnd: Int, boxStart: Int, boxEnd: Int, snapPreference: Int): Int {
        // Example: boxStart 0, viewStart 240 gives -240, moving the item up 240 px. snapPreference
        // is ignored.
        return boxStart - viewStart
    }
}
