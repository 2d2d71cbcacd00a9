/*
 * Keeps a local video's file path, cover path and duration as a Serializable value.
 */
package com.nio.pe.niopower.community.article.model

import java.io.Serializable

data class LocalVideoInfo(
    val videoPath: String?,
    val coverPath: String?,
    val duration: Long?,
) : Serializable
