/*
 * All six members have defaults: the four callbacks do nothing, getStats returns null and
 * getTabName an empty string.
 */
package com.nio.lego.widget.gallery.listener

import com.nio.lego.widget.gallery.entity.GalleryStatEntity
import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 预览页 Fragment 与宿主页面的交互，宿主按需覆写。
 */
interface OnFragmentInteractionListener {
    fun setTabSelected(selected: Boolean) {}

    fun onPreviewClosed() {}

    fun onClick() {}

    fun onItemSelected(mediaItem: MediaItem) {}

    fun getStats(): GalleryStatEntity? = null

    fun getTabName(): String = ""
}
