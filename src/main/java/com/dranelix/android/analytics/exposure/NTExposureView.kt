/*
 * Pairs a view with its exposure data and two mutable visibility flags.
 */
package com.dranelix.android.analytics.exposure

import android.view.View

data class NTExposureView(var view: View, var exposureData: NTExposureData, var lastVisible: Boolean = false, var isExposed: Boolean = false) {

}
