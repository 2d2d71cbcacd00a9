/*
 * Gives a grid image item two read-only strings: its path and its scene.
 */
package com.nio.pe.niopower.community.article.gridimage

interface IGridImage {

    val path: String

    val scene: String
}
