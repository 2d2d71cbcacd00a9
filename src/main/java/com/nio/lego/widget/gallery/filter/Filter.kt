package com.nio.lego.widget.gallery.filter

import android.content.Context
import android.os.Parcelable
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.entity.IncapableCause
import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 选择过滤器：[filter] 返回非空时该媒体不可选，原因由 [IncapableCause] 给出。
 */
abstract class Filter : Parcelable {

    /**
     * 过滤器适用的类型，null 表示适用所有类型。
     */
    abstract fun constraintTypes(): Set<MimeType>?

    abstract fun filter(context: Context, mediaItem: MediaItem): IncapableCause?

    /**
     * Whether this filter applies to the item's type.
     */
    fun needFiltering(mediaItem: MediaItem): Boolean =
        constraintTypes()?.any { it.checkType(mediaItem.mimeType) } ?: true
}
