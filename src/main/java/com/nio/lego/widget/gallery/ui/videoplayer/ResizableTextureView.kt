/*
 * TextureView that measures itself to keep the video's aspect ratio inside the space its parent
 * offers. setVideoSize stores the frame size and requests layout; onMeasure then scales the bounds
 * so the whole frame fits, and until a positive size is set it measures like a plain view.
 */
package com.nio.lego.widget.gallery.ui.videoplayer

import android.content.Context
import android.view.TextureView

/**
 * 根据视频尺寸调整放大或缩小的TextureView
 *
 */
internal class ResizableTextureView(context: Context?) : TextureView(context!!) {
    private var videoWidth = 0
    private var videoHeight = 0

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        // getDefaultSize returns the spec size for EXACTLY and AT_MOST, and the stored video size
        // only for UNSPECIFIED; these values stand whenever either video dimension is zero.
        var width = getDefaultSize(videoWidth, widthMeasureSpec)
        var height = getDefaultSize(videoHeight, heightMeasureSpec)
        if (videoWidth > 0 && videoHeight > 0) {
            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            val widthSpecSize = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            val heightSpecSize = MeasureSpec.getSize(heightMeasureSpec)
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                height = heightSpecSize
                // Cross-multiplying compares aspect ratios without dividing, and the side that is
                // too long is shrunk. Example: 1080x1920 bounds and a 1920x1080 video give
                // 1920*1920 > 1080*1080, so height becomes 1080*1080/1920 = 607 while width stays
                // 1080.
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                width = widthSpecSize
                height = width * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                height = heightSpecSize
                width = height * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            } else {
                // With no exact dimension the natural video size is used, then capped by height
                // and by width in turn, each cap rescaling the other side; integer division
                // truncates.
                width = videoWidth
                height = videoHeight
                if (heightSpecMode == MeasureSpec.AT_MOST && height > heightSpecSize) {
                    height = heightSpecSize
                    width = height * videoWidth / videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && width > widthSpecSize) {
                    width = widthSpecSize
                    height = width * videoHeight / videoWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        // Unchanged sizes return early so repeated size callbacks do not trigger a relayout.
        if (this.videoWidth == videoWidth && this.videoHeight == videoHeight) {
            return
        }
        this.videoWidth = videoWidth
        this.videoHeight = videoHeight
        requestLayout()
    }

}
