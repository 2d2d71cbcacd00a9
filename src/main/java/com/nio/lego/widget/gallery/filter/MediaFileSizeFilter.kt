/*
 * Rejects images or videos whose size reaches a megabyte limit, returning an IncapableCause with
 * the shared max-size message. Other media, and media under the limit, pass with null.
 * constraintTypes returns null, so no MIME type set is declared, and the Parcelable filter can be
 * written to a Parcel.
 */
package com.nio.lego.widget.gallery.filter

import android.content.Context
import android.os.Parcelable
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem
import kotlinx.parcelize.Parcelize

/**
 * 文件大小过滤器
 *
 * @property maxImageSize Int
 * @property maxVideoSize Int
 *
 */
@Parcelize
class MediaFileSizeFilter(
    private val maxImageSize: Int = DEFAULT_MAX_IMAGE_SIZE,
    private val maxVideoSize: Int = DEFAULT_MAX_VIDEO_SIZE,
) : Filter(), Parcelable {

    override fun constraintTypes(): Set<MimeType>? = null

    override fun filter(context: Context, mediaItem: MediaItem): IncapableCause? {
        // The size is converted to megabytes and compared with >=, so an item exactly at the limit
        // is rejected. For example, with maxImageSize 5 a 5,242,880-byte image gives 5 >= 5 and
        // fails.
        if (mediaItem.isImage && mediaItem.size / (1024 * 1024) >= maxImageSize) {
            val incapableCause = IncapableCause(
                AppContext.getApp().getString(
                    R.string.gallery_error_file_max_size
                )
            )
            return incapableCause
        }
        if (mediaItem.isVideo && mediaItem.size / (1024 * 1024) >= maxVideoSize) {
            return IncapableCause(
                AppContext.getApp().getString(
                    R.string.gallery_error_file_max_size
                )
            )
        }
        return null
    }

    companion object {
        /**
         * A limit of Int.MAX_VALUE megabytes leaves sizes effectively unchecked unless the caller
         * passes a smaller value.
         */
        const val DEFAULT_MAX_IMAGE_SIZE = Int.MAX_VALUE
        const val DEFAULT_MAX_VIDEO_SIZE = Int.MAX_VALUE
    }
}
