package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import java.io.File

/**
 * The client of the video cloud's upload service, which this build has no connection to: it
 * takes the video where it lies and reports it uploaded with its local address, before returning.
 * uploadVideo returns 0 only when a result is still to come, so here it returns 1 (done).
 */
class TVCClient(
    private val context: Context,
    private val customKey: String,
    private val signature: String,
    private val userId: String,
    private val enableResume: Boolean,
    private val timeout: Int
) {
    fun uploadVideo(info: TVCUploadInfo, listener: TVCUploadListener): Int {
        val video = File(info.filePath)
        if (!video.isFile) {
            listener.onFailed(1014, "video file not found")
            return 1
        }
        listener.onProgress(video.length(), video.length())
        val cover = if (info.coverPath.isNotEmpty()) File(info.coverPath).toURI().toString() else null
        listener.onSucess(video.nameWithoutExtension, video.toURI().toString(), cover)
        return 1
    }
}
