/*
 * A grid image entry with a mutable violated flag, false by default.
 */
package com.nio.pe.niopower.community.article.gridimage

class ReviewedGridImage(
    override val path: String,
    override val scene: String = "UGC",
    var violated: Boolean = false
) :
    IGridImage
