/*
 * Handles the page's "previewPhoto" action by turning each URL string in the bean into an image
 * MediaItem and opening the LgGallery preview with bean.position.
 */
package com.nio.pe.niopower.commonbusiness.webview.bridge

import android.net.Uri
import com.nio.lego.lib.webannotaion.WebAction
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.web.bridge.bean.PreviewBean
import com.nio.lego.widget.web.bridge.contract.PreviewPhotoContract
import com.nio.lego.widget.web.webview.WebviewJSInject

@WebAction(actionName = "previewPhoto")
class PreviewPhotoBridge: PreviewPhotoContract() {
    override fun onActionImpl(webviewJSInject: WebviewJSInject, bean: PreviewBean) {
        // Without an activity, no preview is shown.
        val activity = webviewJSInject.activity ?: return

        val mediaItemList = ArrayList<MediaItem>()
        bean.urls.forEach {
            // Uri.parse does not validate the string, so a malformed URL still becomes an item.
            val uri = Uri.parse(it)
            mediaItemList.add(
                MediaItem(
                    mimeType = "image",
                    contentUri = uri
                )
            )
        }
        // The items keep the order of bean.urls.
        LgGallery.newSelection()
            .setLayout(bean.position)
            .setCountable(true)
            .launchPreview(
                activity,
                null,
                mediaItemList,
                false,
                false
            )
    }

}
