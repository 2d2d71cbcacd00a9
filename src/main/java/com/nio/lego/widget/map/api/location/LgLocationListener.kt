/*
 * Location callbacks whose methods all default to doing nothing, so implementers override only the
 * ones they need.
 */
package com.nio.lego.widget.map.api.location

import android.location.Location

interface LgLocationListener {

    fun onError(code: Int, reason: String?) {}

    fun onStop() {}

    fun onEvent(key: String?, message: Int, method: String?) {}

    fun onLocationChanged(location: Location) {}

}
