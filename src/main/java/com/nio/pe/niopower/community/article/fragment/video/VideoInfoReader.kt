/*
 * Reads duration, size, rotation and frames of one video file through two retrievers opened on the
 * same path. The platform MediaMetadataRetriever is asked first, and FFmpegMediaMetadataRetriever
 * is the fallback whenever the platform returns nothing. setDataSource must be called before any
 * getter, and release frees both retrievers at the end.
 */
package com.nio.pe.niopower.community.article.fragment.video

import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import android.os.Build
import android.text.TextUtils
import com.tencent.liteav.basic.log.TXCLog
import wseemann.media.FFmpegMediaMetadataRetriever

class VideoInfoReader {
  private val mMediaMetadataRetriever = MediaMetadataRetriever()
  private val mFFmpegVideoInfo = FFmpegMediaMetadataRetriever()

  companion object {
    // Device models that always read frames through FFmpeg
    private val META_30_PRO: MutableSet<String> = HashSet()

    init {
      META_30_PRO.add("LIO-AL00")
      META_30_PRO.add("LIO-TL00")
      META_30_PRO.add("LIO-AN00")
      META_30_PRO.add("LIO-TN00")
      META_30_PRO.add("LIO-AN00P")
    }
  }

  /**
   * Skips the platform retriever and always decodes the frame with FFmpeg.
   */
  fun ffGeteFrameAt(ms: Long): Bitmap {
    return mFFmpegVideoInfo.getFrameAtTime(ms)
  }

  fun getDuration(): Long {
    var dur = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_DURATION)
    // An empty platform value is logged, then the FFmpeg "duration" key is tried. If both are
    // missing or blank the result is 0; otherwise the text is parsed as a Long, so a non-numeric
    // value throws.
    if (TextUtils.isEmpty(dur)) {
      TXCLog.e("liteav_log", "getDuration error: duration is empty,use ff to get!")
      dur = mFFmpegVideoInfo.extractMetadata("duration")
    }
    return if (dur == null || dur.isBlank()) 0 else dur.toLong()
  }

  fun getFrameAt(ms: Long): Bitmap? {
    val mediaMetadataRetriever = mMediaMetadataRetriever
    // Models in META_30_PRO go straight to FFmpeg. On other models a null platform frame falls
    // back to FFmpeg, whose result may also be null.
    val frameAtTime: Bitmap? = if (META_30_PRO.contains(Build.MODEL)) {
      mFFmpegVideoInfo.getFrameAtTime(ms)
    } else {
      mediaMetadataRetriever.getFrameAtTime(ms) ?: return mFFmpegVideoInfo.getFrameAtTime(ms)
    }
    return frameAtTime
  }

  fun getHeight(): Int {
    var height = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT)
    if (TextUtils.isEmpty(height)) {
      TXCLog.e("liteav_log", "getHeight error: height is empty,use ff to get!")
      height = mFFmpegVideoInfo.extractMetadata("video_height")
    }
    return if (height == null || height.isBlank()) 0 else height.toInt()
  }

  fun getRotation(): Int {
    var rotation = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_ROTATION)
    if (TextUtils.isEmpty(rotation)) {
      TXCLog.e("liteav_log", "getRotation error: rotation is empty,use ff to get!")
      rotation = mFFmpegVideoInfo.extractMetadata("rotate")
    }
    // If both sources give no rotation the result is 0; otherwise the text is parsed as an Int.
    return if (!TextUtils.isEmpty(rotation)) rotation!!.toInt() else 0
  }

  fun getWidth(): Int {
    var width = mMediaMetadataRetriever.extractMetadata(MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH)
    if (TextUtils.isEmpty(width)) {
      TXCLog.e("liteav_log", "getWidth error: width is empty,use ff to get!")
      width = mFFmpegVideoInfo.extractMetadata("video_width")
    }
    return if (width == null || width.isBlank()) 0 else width.toInt()
  }

  fun release() {
    mMediaMetadataRetriever.release()
    mFFmpegVideoInfo.release()
  }

  fun setDataSource(path: String) {
    // A platform failure is only logged, so the FFmpeg retriever can still be opened on the same
    // path. An exception from FFmpeg's setDataSource is not caught here and reaches the caller.
    try {
      mMediaMetadataRetriever.setDataSource(path)
    } catch (e: RuntimeException) {
      TXCLog.e("liteav_log", "set data source error , path = $path")
      e.printStackTrace()
    }
    mFFmpegVideoInfo.setDataSource(path)
  }
}
