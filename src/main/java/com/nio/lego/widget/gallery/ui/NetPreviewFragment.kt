/*
 * Creates preview fragments with the arguments that LocalPreviewFragment.newInstance builds, plus
 * an auto-play flag for createWithAutoPay.
 */
package com.nio.lego.widget.gallery.ui

import android.os.Bundle
import com.nio.lego.widget.gallery.entity.MediaItem

/**
 * 单个媒体的预览页（图片缩放、视频播放），由预览页的 ViewPager 或视频播放页承载。
 */
class NetPreviewFragment : LocalPreviewFragment() {

    companion object {
        fun newInstance(mediaItem: MediaItem, isSensorRotate: Boolean = false): NetPreviewFragment =
            NetPreviewFragment().apply {
                arguments = LocalPreviewFragment.newInstance(mediaItem, isSensorRotate).arguments
            }

        /**
         * A preview whose video starts by itself when [autoPlay] is true.
         */
        fun createWithAutoPay(mediaItem: MediaItem, autoPlay: Boolean): NetPreviewFragment =
            newInstance(mediaItem).apply {
                // Written into the arguments bundle that newInstance has just set.
                requireArguments().putBoolean(LocalPreviewFragment.ARG_AUTO_PLAY_KEY, autoPlay)
            }
    }
}
