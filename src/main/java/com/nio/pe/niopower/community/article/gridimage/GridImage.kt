/*
 * A plain grid image entry identified by its path, with scene defaulting to UGC.
 */
package com.nio.pe.niopower.community.article.gridimage

class GridImage(override val path: String, override val scene: String = "UGC") :
    IGridImage
