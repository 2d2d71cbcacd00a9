/*
 * Publishes a video synchronously. It checks the signature, the video file and the optional cover,
 * then creates a TVCClient and starts the upload. The calling thread then blocks on this task's
 * monitor until an upload callback stores a result in mResult. Progress callbacks go straight to
 * the caller's listener. The result fields are written by the callbacks under synchronized(this),
 * so they hand data to the waiting thread through the same lock.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.content.Context
import android.text.TextUtils
import com.tencent.rtmp.TXLog
import java.io.File

class TXUGCPublishTask(
    var mContext: Context,
    var mCustomKey: String,
    var mSignature: String,
    var mEnableResume: Boolean,
    var mTimeout: Int
) {
    var mTVCClient: TVCClient? = null
    var mResult: TXUGCPublishTypeDef.TXPublishResult? = null
    /**
     * Returns the text after the last dot in the whole path, or "" for null, empty or dot-free
     * input; "/a/b/clip.mp4" gives "mp4", but "/a.b/clip" gives "b/clip".
     */
    private fun getFileType(filePath: String?): String {
        if (filePath == null || filePath.length == 0) return ""
        val i = filePath.lastIndexOf(".")
        return if (i != -1) {
            filePath.substring(i + 1)
        } else ""
    }
    /**
     * 发布视频
     * @param videoPath 必填，视频路径 videoPath不能为空
     * @param coverPath 可选，视频封面 coverPath可为空
     * @return 发布结果
     */
    fun publishVideo(videoPath: String?, coverPath: String?): TXUGCPublishTypeDef.TXPublishResult? {
        // Passing a null listener means progress is not reported, but the call still blocks until
        // the upload ends.
        return publishVideo(videoPath, coverPath, null)
    }

    /**
     * 发布视频，带进度返回
     * @param videoPath 必填，视频路径 videoPath不能为空
     * @param coverPath 可选，视频封面 coverPath可为空
     * @param listener 事件回调
     * @return 发布结果
     */
    fun publishVideo(
        videoPath: String?,
        coverPath: String?,
        listener: TVCUploadListener?
    ): TXUGCPublishTypeDef.TXPublishResult? {
        // This local result is returned only for validation or start failures; a completed upload
        // returns mResult instead.
        val result = TXUGCPublishTypeDef.TXPublishResult()

        // Each check returns at once with its own code: 1012 for an empty signature, 1013 for an
        // empty path, 1014 for a missing video file and 1016 for a missing cover.
        if (TextUtils.isEmpty(mSignature)) {
            TXLog.e("liteav_log", "publishVideo invalid UGCSignature")
            result.descMsg = "publishVideo invalid UGCSignature"
            result.retCode = 1012
            return result
        }
        if (TextUtils.isEmpty(videoPath)) {
            TXLog.e("liteav_log", "publishVideo invalid videoPath")
            result.descMsg = "publishVideo invalid videoPath"
            result.retCode = 1013
            return result
        }

        var fileIsExist = false
        try {
            // An exception while checking the file is only logged and leaves fileIsExist false,
            // which leads to code 1014.
            val file = File(videoPath)
            fileIsExist = file.isFile && file.exists()
        } catch (e: Exception) {
            e.printStackTrace()
        }
        if (!fileIsExist) {
            TXLog.e("liteav_log", "publishVideo invalid video file")
            result.retCode = 1014
            result.descMsg = "publishVideo invalid video file"
            return result
        }
        // The cover is checked only when a path is given; this failure sets no descMsg.
        if (!TextUtils.isEmpty(coverPath) && !File(coverPath).exists()) {
            result.retCode = 1016
            return result
        }
        // A new client is built on every call and replaces any previous one in mTVCClient.
        mTVCClient = TVCClient(mContext, mCustomKey, mSignature, "", mEnableResume, mTimeout)

        val fileType = getFileType(videoPath)
        val coverPic_Type = getFileType(coverPath)
        // videoPath cannot be null here because the isEmpty check above passed; a null cover
        // becomes "" and its type is also "".
        val uploadInfo = TVCUploadInfo(fileType, videoPath!!, coverPic_Type, coverPath ?: "")
        // Clearing mResult makes the wait loop below block until this upload's callback runs,
        // instead of returning a result left by an earlier call.
        mResult = null
        val ret = mTVCClient?.uploadVideo(uploadInfo, object : TVCUploadListener {
            // The failure and success callbacks both set mResult and call notify while holding the
            // task's lock, which wakes the waiting thread.
            override fun onFailed(retCode: Int, descMsg: String?) {
                synchronized(this@TXUGCPublishTask) {
                    mResult = TXUGCPublishTypeDef.TXPublishResult()
                    mResult?.retCode = retCode
                    mResult?.descMsg = descMsg
                    TXLog.e("liteav_log", "upload failed code $retCode, msg $descMsg")
                    (this@TXUGCPublishTask as? Object)?.notify()
                }
            }

            override fun onProgress(totalSize: Long, currentSize: Long) {
                listener?.onProgress(totalSize, currentSize)
            }

            override fun onSucess(fileId: String?, videoUrl: String?, coverUrl: String?) {
                synchronized(this@TXUGCPublishTask) {
                    mResult = TXUGCPublishTypeDef.TXPublishResult()
                    mResult?.retCode = 0
                    mResult?.descMsg = "publish success"
                    mResult?.videoId = fileId
                    mResult?.videoURL = videoUrl
                    mResult?.coverURL = coverUrl
                    (this@TXUGCPublishTask as? Object)?.notify()
                }
            }
        })
        //等待发布完成
        //wait for all upload complete
        if (ret!! == 0) {
            synchronized(this) {
                try {
                    // Checking mResult under the lock covers a callback that finished before wait
                    // began, and the loop also absorbs spurious wakeups. An interrupt ends the
                    // wait, and null may then be returned.
                    while (mResult == null) (this as Object).wait()
                } catch (e: InterruptedException) {
                    e.printStackTrace()
                }
            }
        } else {
            result.retCode = ret
            result.descMsg = "publishVideo upload failed to start"
            return result
        }
        // Apart from being cleared before the upload, mResult is set only by the upload callbacks.
        return mResult
    }
}
