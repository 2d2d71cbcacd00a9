package com.nio.pe.niopower.community.view.feed

import androidx.recyclerview.widget.GridLayoutManager

/**
 * Cell widths of a feed item's image grid: with exactly three images the first fills the row and
 * the other two share the next one; otherwise each image takes one column.
 */
class FeedImageSpanSizeLookup(private val images: List<String>) : GridLayoutManager.SpanSizeLookup() {
    override fun getSpanSize(position: Int): Int = if (images.size == 3 && position == 0) 2 else 1
}
