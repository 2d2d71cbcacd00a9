/*
 * Shows one thumbnail in a charging-pile image strip and opens a full-screen picture viewer when
 * it is tapped. The holder gets the extra-image list for its count badge, the URL list for the
 * viewer, this cell's Data and a position. Binding fills the badge and the rounded cover with its
 * play icon, then sets a debounced tap that opens the gallery at the bound position and notifies
 * onItemClick.
 */
package com.nio.pe.niopower.chargingmap.view.card.adapter

import android.app.Activity
import android.view.View
import base.BindViewDataHolder
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.PeChargingpileImageitemLayoutBinding
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal
import com.nio.pe.niopower.qos.TouchQos

class PeChargingpileImageitemLayoutViewHolder(
    val extraImages: List<String>?,
    val imageUrls: List<String>?,
    url: Data,
    var position: Int = 0,
    val onItemClick: ((Int) -> Unit)? = null
) : BindViewDataHolder<PeChargingpileImageitemLayoutViewHolder.Data, PeChargingpileImageitemLayoutBinding>(
    url,
    R.layout.pe_chargingpile_imageitem_layout
) {

    override fun onBindViewHolder(binding: PeChargingpileImageitemLayoutBinding, position: Int, data: Data) {

        // The badge appears only on the fourth cell (index 3) and only when there are more than
        // three extra images. With seven images, position 3 shows "7"; position 2, or a list of
        // three, hides it.
        binding.imageCount.visibility = if (position == 3 && (extraImages?.size ?: 0) > 3) {
            View.VISIBLE
        } else {
            View.GONE
        }

        binding.imageCount.text = extraImages?.size?.toString() ?: ""

        // Takes the constructor's position field, not the bind parameter.
        binding.coverImage.setImageWithRadius(this.data.imageUrl, this.position)
        binding.coverImage.playIcon = data.isVideo

        binding.root.setOnClickListener(NoDoubleClickListener.newInstance { v: View? ->
            try {
                if (imageUrls != null) {
                    val list = imageUrls.map { it.orEmpty() }
                    // The URLs are copied into a new ArrayList that the viewer receives.
                    val pictures = ArrayList<String>()
                    pictures.addAll(list)
                    GalleryFinal.create(binding.root.context as Activity)
                        .withJustPreview(false)
                        .startPictureViewerWithWaterMark(pictures, position, "")
                    // Runs only after the viewer has started, so a launch that throws skips this
                    // callback.
                    onItemClick?.invoke(position)
                }
            } catch (e: Exception) {
                // If the context is not an Activity the cast throws; that error, and any error
                // from the viewer, is reported here instead of crashing the tap.
                TouchQos.reportThrowable("cat230", e)
            }
        })
    }

    data class Data(
        val imageUrl: String?,
        val isVideo: Boolean = false
    )
}
