package com.nio.lego.widget.core.videoplayer

import android.content.Context
import android.view.TextureView
import android.view.View

/**
 * A null context is dereferenced here, so callers must pass a non-null one.
 */
class ResizableTextureView(context: Context?) : TextureView(context!!) {
    private var videoWidth: Int = 0
    private var videoHeight: Int = 0

    fun setVideoSize(videoWidth: Int, videoHeight: Int) {
        if (this.videoWidth != videoWidth || this.videoHeight != videoHeight) {
            this.videoWidth = videoWidth
            this.videoHeight = videoHeight
            requestLayout()
        }
    }

    /**
     * Until a video size is known (either side 0), this is plain default measuring. After that it
     * fits the view to the video's aspect ratio inside the measure specs.
     */
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        var width = View.getDefaultSize(videoWidth, widthMeasureSpec)
        var height = View.getDefaultSize(videoHeight, heightMeasureSpec)

        if (this.videoWidth > 0 && this.videoHeight > 0) {

            val widthSpecMode = MeasureSpec.getMode(widthMeasureSpec)
            width = MeasureSpec.getSize(widthMeasureSpec)
            val heightSpecMode = MeasureSpec.getMode(heightMeasureSpec)
            height = MeasureSpec.getSize(heightMeasureSpec)
            if (widthSpecMode == MeasureSpec.EXACTLY && heightSpecMode == MeasureSpec.EXACTLY) {

                // Compares videoWidth/videoHeight with width/height by cross-multiplying, so no
                // floating point is needed. Example: video 1920x1080 in an exact 1000x1000 gives
                // 1,920,000 > 1,080,000, so height = 1000*1080/1920 = 562 (integer division
                // truncates).
                if (videoWidth * height < width * videoHeight) {
                    width = height * videoWidth / videoHeight
                } else if (videoWidth * height > width * videoHeight) {
                    height = width * videoHeight / videoWidth
                }
            } else if (widthSpecMode == MeasureSpec.EXACTLY) {
                // only the width is fixed, adjust the height to match aspect ratio if possible
                val scaledHeight = width * videoHeight / videoWidth
                if (heightSpecMode == MeasureSpec.AT_MOST && scaledHeight > height) {
                    // too tall for the constraints, shrink the width instead
                    width = height * videoWidth / videoHeight
                } else {
                    height = scaledHeight
                }
            } else if (heightSpecMode == MeasureSpec.EXACTLY) {
                // only the height is fixed, adjust the width to match aspect ratio if possible
                val scaledWidth = height * videoWidth / videoHeight
                if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    // too wide for the constraints, shrink the height instead
                    height = width * videoHeight / videoWidth
                } else {
                    width = scaledWidth
                }
            } else {
                // neither the width nor the height are fixed, try to use actual video size
                val scaledWidth: Int
                // With no exact side, the view uses the video's own size, scaled down only where
                // an AT_MOST bound is smaller. Example: video 1920x1080 with AT_MOST 1080x800
                // gives width 800*1920/1080 = 1422, which is too wide, so height = 1080*1080/1920
                // = 607 and width stays 1080.
                if (heightSpecMode == MeasureSpec.AT_MOST && videoHeight > height) {
                    // too tall, decrease both width and height
                    scaledWidth = height * videoWidth / videoHeight
                } else {
                    scaledWidth = this.videoWidth
                    height = videoHeight
                }
                if (widthSpecMode == MeasureSpec.AT_MOST && scaledWidth > width) {
                    // too wide, decrease both width and height
                    height = width * videoHeight / videoWidth
                } else {
                    width = scaledWidth
                }
            }
        }
        setMeasuredDimension(width, height)
    }
}
