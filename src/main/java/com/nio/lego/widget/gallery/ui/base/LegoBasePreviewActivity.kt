/*
 * Base for preview screens that holds counters filled in by subclasses and, on every pause,
 * reports them together with the time spent since the last resume. The activity's own stats are
 * included only when it implements OnFragmentInteractionListener; otherwise null is passed.
 */
package com.nio.lego.widget.gallery.ui.base

import com.nio.lego.widget.gallery.listener.OnFragmentInteractionListener
import com.nio.lego.widget.gallery.stats.GalleryStatUtil

/**
 * 预览页基类：记录资源数、浏览位置与是否含视频，页面离开前台时上报停留时长。
 */
open class LegoBasePreviewActivity : GalleryBaseActivity() {

    /**
     * 翻页/点击次数
     */
    var clickCount = 0

    /**
     * 浏览过的资源数
     */
    var viewCount = 0

    /**
     * 资源总数
     */
    var shareCount = 0

    /**
     * 是否包含视频
     */
    var hasVideo = false

    private var resumeTime = 0L

    override fun onResume() {
        super.onResume()
        resumeTime = System.currentTimeMillis()
    }

    override fun onPause() {
        super.onPause()
        val stats = (this as? OnFragmentInteractionListener)?.getStats()
        GalleryStatUtil.reportPicVideoModule(
            this,
            stats,
            (System.currentTimeMillis() - resumeTime) / 1000,
            shareCount,
            clickCount + viewCount,
            hasVideo
        )
    }
}
