/*
 * Holds whether a comment is shown, its text, and its CommentType.
 */
package com.nio.pe.lib.widget.core.charging

data class CommentInfo(
    var isShowComment: Boolean = false,
    var commentDesc: String?,
    var commentType: CommentType = CommentType.WRITE
)
