/*
 * Previews exactly the items passed in the default bundle's "state_selection" list. The pager and
 * the thumbnail strip both get that list, and the check box starts checked. lastPosition starts at
 * 0, so the first page change resets the previous fragment and refreshes the check box.
 */
package com.nio.lego.widget.gallery.ui

import android.os.Bundle
import com.nio.lego.widget.gallery.entity.MediaItem

class ConfirmMediaPreviewActivity : BasePreviewActivity() {

    override fun initPreviewType() {
        previewType = TYPE_CONFIRM_PREVIEW
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        val defaultBundle = intent.getBundleExtra(EXTRA_DEFAULT_BUNDLE)
        val items =
            defaultBundle!!.getParcelableArrayList<MediaItem>("state_selection")!!
        adapter.addAll(items)
        adapter.notifyDataSetChanged()

        thumbAdapter.setData(items)
        thumbAdapter.notifyDataSetChanged()
        vBinding.checkView.isChecked = true
        lastPosition = 0
    }
}
