/*
 * Snaps each orientation reading in degrees to 0, 90, 180 or 270 and keeps it in currentRotation;
 * getOrientation reports 0 and 180 as "portrait" and 90 and 270 as "landscape".
 */
package com.dranelix.android.analytics.util

import android.content.Context
import android.view.OrientationEventListener

class NTScreenOrientationDetector(context: Context, rate: Int) :
        OrientationEventListener(context, rate) {
    private var currentRotation = 0
    override fun onOrientationChanged(orientation: Int) {
        if (orientation == ORIENTATION_UNKNOWN) {
            return
        }
        var round2 = 0
        // Readings under 45 or over 315 give 0; for example, 100 lies in 46 until 135, so 90 is
        // stored and reported as "landscape".
        if (orientation >= 45 && orientation <= 315) {
            if (orientation in 46 until 135) {
                round2 = 90
            } else if (orientation in 136 until 225) {
                round2 = 180
            } else if (orientation in 226 until 315) {
                round2 = 270
            } else {
                // Boundary angles keep the previous rotation
                round2 = currentRotation
            }
        }
        currentRotation = round2
    }

    fun getOrientation(): String {
        when (currentRotation) {
            0 -> return "portrait"
            90, 270 -> return "landscape"
            180 -> return "portrait"
        }
        return "UNKNOWN"
    }
}
