/*
 * Rejects videos whose duration in milliseconds falls outside minDuration to maxDuration, and both
 * bounds are inclusive. The max check runs first. The returned IncapableCause message shows the
 * violated bound in whole seconds. Non-video items and videos within range return null.
 */
package com.nio.lego.widget.gallery.filter

import android.content.Context
import android.os.Parcelable
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.R
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem
import kotlinx.android.parcel.Parcelize

/**
 * 过滤 视频时长
 *
 * @param minDuration 最短限制, 单位ms
 * @param maxDuration 最大限制, 单位ms
 * @property maxDuration Long
 * @property minDuration Long
 */
@Parcelize
internal class VideoDurationFilter(
    private val maxDuration: Long,
    private val minDuration: Long,
) : Filter(), Parcelable {

    override fun constraintTypes(): Set<MimeType>? {
        return null
    }

    override fun filter(context: Context, mediaItem: MediaItem): IncapableCause? {
        if (mediaItem.isVideo && mediaItem.duration > maxDuration) {
            // maxDuration / 1000 truncates, so 300000 shows 300 and 1500 would show 1.
            return IncapableCause(
                AppContext.getApp().getString(
                    R.string.gallery_error_duration_max_time,
                    maxDuration / 1000
                )
            )
        } else if (mediaItem.isVideo && mediaItem.duration < minDuration) {
            // A video shorter than minDuration lands here; for example, 2000 ms against 3000 shows
            // 3. This cause also passes 0 as an extra first argument.
            return IncapableCause(
                0,
                AppContext.getApp().getString(
                    R.string.gallery_error_duration_min_time,
                    minDuration / 1000
                )
            )
        }
        return null
    }

    companion object {
        /**
         * These defaults are 5 minutes and 3 seconds. The class never applies them itself, because
         * both constructor parameters are required.
         */
        const val DEFAULT_MAX_DURATION = 300000L
        const val DEFAULT_MIN_DURATION = 3000L
    }
}
