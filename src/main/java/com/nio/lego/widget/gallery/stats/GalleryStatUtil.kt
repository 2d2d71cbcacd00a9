/*
 * Builds and sends two analytics events for the gallery: one for time spent on a picture or video
 * resource and one for video playback. Each report first checks the context's package name against
 * one fixed value and returns silently when it differs. Otherwise it fills a fresh LgStatMap with
 * the shared page and page mode, optional entry and desc fields from the GalleryStatEntity, the
 * event's own fields, the requirement id and the track sign. It then passes the map to LgStat2's
 * trackEvent and logs it under TAG. No state is kept between calls.
 */
package com.nio.lego.widget.gallery.stats

import android.content.Context
import com.nio.lego.lib.bocote.LgStat2
import com.nio.lego.lib.bocote.stat.LgStatMap
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.entity.GalleryStatEntity

object GalleryStatUtil {
    private const val REQUIREMENT_ID = 437
    private const val PIC_VIDEO_TRACK_SIGN = "acommunity.b2222.result.PicVideoModuleDuration"
    private const val VIDEO_TRACK_SIGN = "acommunity.b2223.result.VideoDuration"

    const val TAG = "GALLERY_STATS"

    private const val PAGE_NAME = "图片视频组件"
    private const val PAGE_MODE = "浏览"

    /**
     * A null context yields null from the safe call, which never equals the string, so nothing is
     * reported.
     */
    private fun isInMainApp(context: Context?): Boolean {
        return context?.packageName == "cn.com.evsano"
    }


    /**
     * 图片视频组件时长埋点上报
     */
    fun reportPicVideoModule(
        context: Context?,
        entity: GalleryStatEntity?,
        duration: Long,
        resourceNum: Int,
        positionInNumber: Int,
        isVideo: Boolean,
    ) {
        if (!isInMainApp(context)) return
        val map = LgStatMap()
        map.put("page", PAGE_NAME)
        map.put("page_mode", PAGE_MODE)
        // page_duration is only added when positive; a duration of 0 or less leaves the key out
        // rather than sending 0.
        duration.takeIf { it > 0 }?.let { map.put("page_duration", it) }
        // A null entity leaves out entry and desc; a non-null entity with null fields sends them
        // as empty strings.
        entity?.let {
            map.put("entry", it.entry.orEmpty())
            map.put("desc", it.extendedFieldJson.orEmpty())
        }
        map.put("resource_num", resourceNum) //资源总数
        map.put("position_in_number", positionInNumber) //当前资源的位置
        map.put("is_video", isVideo) //当前资源是否为视频

        map.put("requirement_id", REQUIREMENT_ID)
        map.put("track_sign", PIC_VIDEO_TRACK_SIGN)
        LgGallery.log.info(TAG, "Stats report:PicVideoModuleDuration $map")
        LgStat2.getInstance().trackEvent("PicVideoModuleDuration", map, "")
    }

    /**
     * 视频相关埋点
     */
    fun reportVideoDuration(
        context: Context?,
        entity: GalleryStatEntity?,
        resourceId: String,
        duration: Long,
        isLandscape: Boolean?,
        tabName: String?,
        playedDuration: Long,
    ) {
        if (!isInMainApp(context)) return
        val map = LgStatMap()
        map.put("page", PAGE_NAME)
        map.put("page_mode", PAGE_MODE)
        map.put("resource_id", resourceId) //当前视频的id

        duration.takeIf { it > 0 }?.let { map.put("video_duration", it) }
        entity?.let {
            map.put("entry", it.entry.orEmpty())
            map.put("desc", it.extendedFieldJson.orEmpty())
        }
        // The tab name is only sent when it is non-null and non-empty.
        tabName?.takeIf { it.isNotNullOrEmpty() }?.let {
            map.put(
                "tab_name",
                it
            )
        }  //页签名称
        // A null isLandscape leaves the key out, while played_duration is always sent, even when
        // it is 0.
        isLandscape?.let { map.put("is_landscape", it) }
        map.put("played_duration", playedDuration) //视频播放时长

        map.put("requirement_id", REQUIREMENT_ID)
        map.put("track_sign", VIDEO_TRACK_SIGN)
        LgStat2.getInstance().trackEvent("VideoDuration", map, "")
        LgGallery.log.info(TAG, "Stats report:trackVideoDuration $map")
    }
}
