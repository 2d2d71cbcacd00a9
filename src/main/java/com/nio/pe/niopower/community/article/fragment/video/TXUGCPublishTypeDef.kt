package com.nio.pe.niopower.community.article.fragment.video

/** Types of a video upload. */
class TXUGCPublishTypeDef {
    /** The outcome of an upload: 0 and the video's id and address, or an error code and text. */
    class TXPublishResult {
        var retCode: Int = 0
        var descMsg: String? = null
        var videoId: String? = null
        var videoURL: String? = null
        var coverURL: String? = null
    }
}
