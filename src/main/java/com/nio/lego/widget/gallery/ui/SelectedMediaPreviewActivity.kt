/*
 * Fills the base preview's pager and thumbnail strip with the items stored under
 * "state_selection", the key SelectedItemCollection saves its list under.
 */
package com.nio.lego.widget.gallery.ui

import android.os.Bundle
import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 预览已选中的媒体，可在这里取消或恢复选中。
 */
class SelectedMediaPreviewActivity : BasePreviewActivity() {

    override fun initPreviewType() {
        previewType = TYPE_SELECTED_PREVIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val items = intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)
            ?.getParcelableArrayList<MediaItem>("state_selection") ?: arrayListOf()
        adapter.addAll(items)
        adapter.notifyDataSetChanged()
        thumbAdapter.setData(items)
        thumbAdapter.notifyDataSetChanged()
        // Every listed item is already selected, so the first page starts checked; an empty list
        // leaves the check off.
        if (items.isNotEmpty()) {
            vBinding.checkView.isChecked = true
            lastPosition = 0
        }
    }
}
