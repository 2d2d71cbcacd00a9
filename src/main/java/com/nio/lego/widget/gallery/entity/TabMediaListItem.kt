/*
 * Groups a tab name, the MediaItem list under that tab and a position that defaults to 0, made
 * Parcelable through @Parcelize.
 */
package com.nio.lego.widget.gallery.entity

import android.os.Parcelable
import kotlinx.android.parcel.Parcelize

@Parcelize
class TabMediaListItem(
    var tabName: String,
    var mediaList: MutableList<MediaItem>,
    var position: Int = 0
    ) : Parcelable
