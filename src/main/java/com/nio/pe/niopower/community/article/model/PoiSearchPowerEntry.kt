/*
 * Carries one POI search result's id, name, address, type, swapClone flag and DC/AC counts as a
 * Parcelable whose fields are all nullable and mutable.
 */
package com.nio.pe.niopower.community.article.model

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
data class PoiSearchPowerEntry(
        var powerId: String?,
        var name: String?,
        var address: String?,
        var powerType: String?,
        var swapClone:Boolean?,
        var dcNumber: Int?,
        var acNumber: Int?
) : Parcelable
