/*
 * Wraps a single RecommendedComments under the property recommended_comments.
 */
package com.nio.pe.niopower.coremodel.share

data class RecommendedCommentsShare(
    val recommended_comments: RecommendedComments
)
