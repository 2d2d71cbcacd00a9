/*
 * Fetches share info for a post, also sending its id as post_id.
 */
package com.nio.pe.niopower.repository

internal suspend fun CommunityRepository.getPostShareInfo(postId: Long) =
    mapOf("post_id" to postId.toString()).let {
        api.getPostShareInfo(postId, it)
    }
