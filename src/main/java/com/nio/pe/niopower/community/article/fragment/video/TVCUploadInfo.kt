package com.nio.pe.niopower.community.article.fragment.video

/** A video to upload and its cover, with their file types. */
class TVCUploadInfo(
    val fileType: String,
    val filePath: String,
    val coverType: String,
    val coverPath: String
)
