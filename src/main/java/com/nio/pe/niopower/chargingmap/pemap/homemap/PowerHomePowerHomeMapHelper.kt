/*
 * Turns recall results into marker data for a Tencent map and draws them through a shared
 * MarkerManager. Nearby powers and recommended or unrecommended resources are first extended with
 * fake swap-clone copies. Each item is then mapped to a PeMarkerData whose marker type, window
 * type and thumb-up attachment are picked from activity flags, private-station checks, operator id
 * and resource type. Rendering runs in a fixed order: attachMap rescales existing icons to the
 * current zoom bucket, then refreshOffsetIfNeeded shifts or reverts recommend markers. After that
 * new markers are added and handed to MarkerManager, keyed by "markerId_subtitle", with merged
 * ones kept in a separate set. The camera position, markerManeger.zoom and markerManeger.markerMap
 * are the state every step reads or changes.
 */
package com.nio.pe.niopower.chargingmap.pemap.homemap

import android.graphics.Bitmap
import android.util.Log
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.map.api.location.PeLatLng
import com.nio.pe.lib.map.api.marker.PeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.AttachedType
import com.nio.pe.lib.map.api.marker.business.ChannelType
import com.nio.pe.lib.map.api.marker.business.MarkerType
import com.nio.pe.lib.map.api.marker.business.PeMarkerData
import com.nio.pe.lib.map.api.marker.business.PeMarkerDataTransformPeMarkerOptions
import com.nio.pe.lib.map.api.marker.business.WidowMarkerType
import com.nio.pe.lib.map.tencent.tencentAdapter.tencentAdapterUtil
import com.nio.pe.niopower.chargingmap.pemap.base.PowerHomeMapHelperInterFace
import com.nio.pe.niopower.chargingmap.pemap.marker.MarkerManager
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.utils.PEContext
import com.tencent.tencentmap.mapsdk.maps.TencentMap
import com.tencent.tencentmap.mapsdk.maps.model.BitmapDescriptorFactory
import com.tencent.tencentmap.mapsdk.maps.model.Marker
import com.tencent.tencentmap.mapsdk.maps.model.TranslateAnimation
import java.util.HashMap
import java.util.HashSet
import java.util.Locale

/**
 * Both collaborators are mutable vars, and every render and offset method reads them at call time,
 * so reassigning either redirects all later calls.
 */
class PowerHomePowerHomeMapHelper(
    var map: TencentMap,
    var markerManeger: MarkerManager
) : PowerHomeMapHelperInterFace {
    /**
     * Picks the branch in renderHomeMapAroundPeMakers. ZOOMIN, ZOOMOUT and MERGECLICK rebuild
     * every marker with zoom-scaled icons and call refreshMarkers. MOVE adds only markers missing
     * from the cache, plus every merged one, and calls clearCircles. NORMAL, and any other value
     * including null, rebuilds every marker at full bitmap size.
     */
    enum class RenderHomeMapAroundType {
        NORMAL,
        ZOOMIN,
        ZOOMOUT,
        MERGECLICK,
        MOVE,
    }
    companion object {
        /**
         * Operator ids from data are uppercased with the root locale before they are compared
         * to these constants.
         */
        const val OPERATOR_TSL = "TSL" // 特斯拉
        const val OPERATOR_NIO = "NIO" // 蔚来
        const val OPERATOR_PHS = "PHS"
        /**
         * These are the state strings that calculateOffsetState returns and that
         * refreshOffsetIfNeeded compares to choose between detachMap and revertOffset.
         */
        const val OFFSET_STATE = "offset"
        const val REVERT_STATE = "revert"
        /**
         * Duration in milliseconds for the main-marker scale animation in attachMap and the offset
         * move in detachMap; revertOffset uses its own 600 ms.
         */
        val ANIMATION_DURATION = 500L
    }

    /**
     * A null list gives an empty result. Originals come first and clones follow. For example,
     * three powers where one has hasFakeClone become four entries. Entries that toPowerMarkerData
     * rejects, which are merged powers with a total of 0, are dropped.
     */
    fun getPowerMarkerDataList(powers: List<RecallInfo.Power>?): List<PeMarkerData> {
        val result = mutableListOf<PeMarkerData>()
        powers?.let {
            val allResources = mutableListOf<RecallInfo.Power>()
            allResources.addAll(powers)
            val swapPowers = buildSwapClonepowers(powers)
            if (swapPowers.isNotEmpty()) {
                allResources.addAll(swapPowers)
            }
            allResources.forEach { power ->
                val peMarkerData = toPowerMarkerData(power)
                peMarkerData?.let {
                    result.add(peMarkerData)
                }
            }
        }
        return result
    }

    /**
     * Returns Pair(recommend markers, power markers). The power half is built the same way as in
     * getPowerMarkerDataList. The recommend half holds recommended resources and their clones,
     * then unrecommended resources and their clones. Resources with no position are dropped.
     */
    fun buildMarkerData(homeMapData: RecallInfo): Pair<List<PeMarkerData>, List<PeMarkerData>> {
        val recommendMarkers = mutableListOf<PeMarkerData>()
        val powerMarkers = mutableListOf<PeMarkerData>()

        homeMapData.powers?.let { powers ->
            val allResources = mutableListOf<RecallInfo.Power>()
            allResources.addAll(powers)
            allResources.addAll(buildSwapClonepowers(powers))
            allResources.forEach { power ->
                val peMarkerData = toPowerMarkerData(power)
                peMarkerData?.let {
                    powerMarkers.add(peMarkerData)
                }
            }
        }

        homeMapData.recallInfo?.let { recallInfo ->
            val commonResources = mutableListOf<RecommendResource>()
            recallInfo.recommendResources?.let { commonResources.addAll(it)
                commonResources.addAll( buildSwapCloneResources(it))
            }
            // Only index 0 gets isThumbLow = false, so it alone can become THUMBTYPE. Every later
            // item, including the clones appended after the originals, gets THUMBLOWTYPE when it
            // needs a thumb-up. Clones have isNeedThumbUp set to false, so they end up NONETYPE.
            commonResources.forEachIndexed { index, recommendResource ->
                recommendResource?.let { initRecommendPeMarkerData(it, index != 0) }?.let { recommendMarkers.add(it) }
            }

            val privateResources = mutableListOf<RecommendResource>()
            recallInfo.unRecommendResources?.let { privateResources.addAll(it)
                privateResources.addAll ( buildSwapCloneResources(it))
            }
            // Unrecommended resources take the default isThumbLow = true, so any of them needing a
            // thumb-up is attached as THUMBLOWTYPE.
            privateResources.forEach { resource ->
                resource?.let { initRecommendPeMarkerData(it) }?.let { recommendMarkers.add(it) }
            }
        }
        
        return Pair(recommendMarkers, powerMarkers)
    }


    /**
     * Does nothing when there is no camera position or the zoom bucket is unchanged. For example,
     * moving from zoom 8 to 9 stays in bucket 0.7 and skips the work, while 10 to 11 moves to 1.
     */
    override fun attachMap() {
        map.cameraPosition?.let {
            val newZoom = getScaleForZoom(it.zoom)
            // markerManeger.zoom holds the last applied bucket, so this comparison stops icons
            // from being rebuilt on every render at the same bucket.
            if (newZoom != markerManeger.zoom) {
                val selectedMarkerId = markerManeger.mainMarker
                selectedMarkerId?.let {
                    markerManeger.startScaleAnimation(it, ANIMATION_DURATION, 1f, newZoom, 1f, newZoom)
                }
                markerManeger.setZoomLevel(newZoom)
                // Each icon is rescaled from the unscaled bitmap on its PeMarkerOptions tag, not
                // from the icon it currently shows, so repeated bucket changes never compound. The
                // render path restores that original after adding a marker so that it stays
                // unscaled.
                markerManeger.markerMap.values.forEach { marker ->
                    val tag = marker.tag
                    if (tag is PeMarkerOptions) {
                        val originalBitmap = tag.markerBitmap
                        originalBitmap?.let {
                            marker.setIcon(BitmapDescriptorFactory.fromBitmap(
                                markerManeger.scaleBitmap(it, newZoom)
                            ))
                        }
                    }
                }
            }
        }
    }

    /**
     * 把推荐点移动到偏移位置并调整锚点
     */
    override fun detachMap() {
        // Only markers whose tag data is a non-fake RecommendResource are moved. Swap clones and
        // power markers keep their place.
        markerManeger.markerMap.values.forEach  { marker ->
            if (marker.tag is PeMarkerOptions) {
                val tag = marker.tag
                if (tag is PeMarkerOptions) {
                    val peMarkerData = tag.peData
                    val resource = peMarkerData?.tag
                    when (resource) {
                        is RecommendResource -> {
                            if (!resource.isFake()) {
                                // With an offset position, the marker animates there over
                                // ANIMATION_DURATION, its position is set directly, and its anchor
                                // goes to the bottom-left corner (0, 1).
                                resource.getOffsetPosition()?.let {
                                    val animation = TranslateAnimation(it)
                                    animation.setDuration(ANIMATION_DURATION)
                                    marker.setAnimation(animation)
                                    marker.startAnimation()
                                    marker.position=it
                                    if (resource.isNIOPowerSwap()) {
                                        marker.setAnchor(0f, 1f)
                                    } else {
                                        marker.setAnchor(0f, 1f) // 根据右侧标签位置调整锚点
                                    }
                                }
                                // This step runs after the offset step. When isOffsetCenter is
                                // non-null, it puts the marker back on getPosition() and sets the
                                // anchor again, so its values are the ones that remain. A true
                                // value with a NONETYPE attachment anchors at the bottom-right (1,
                                // 1); any other case anchors at (0.8, 1).
                                resource.isOffsetCenter?.let {
                                    marker.position=resource.getPosition()
                                    if (it && peMarkerData.attachedType == AttachedType.NONETYPE) {
                                        if (resource.isNIOPowerSwap()) {
                                            marker.setAnchor(1f, 1f)// 根据右侧标签位置调整锚点底部
                                        } else {
                                            marker.setAnchor(1f, 1f) // 根据右侧标签位置调整锚点底部
                                        }
                                    }else{
                                        marker.setAnchor(0.8f, 1f) // 根据右侧标签位置调整锚点
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }



    /**
     * Maps a camera zoom to an icon scale bucket: up to 4 gives 0.5, above 10 gives 1, and
     * anything between gives 0.7. For example, zoom 10 gives 0.7 and zoom 10.5 gives 1.
     */
    fun getScaleForZoom(zoom: Float): Float {
        // 缩放级别越小，图标越小
        return when {
            zoom <= 4f -> 0.5f
            zoom > 10f -> 1f
            else -> 0.7f // 默认缩放比例
        }
    }

    /**
     * 计算是否偏移中间位置
     */
    fun calculateOffsetState(
        zoom: Float,
    ): Pair<Boolean,String> {
        // The first value says whether any offset handling should happen at all. When the
        // preference switch is off, or no zoom range is stored, the result is (false, "") and
        // refreshOffsetIfNeeded leaves the markers alone.
        if (!SharedPreferencesUtil.isCalculateOffset()) {
            return Pair(false, "")
        }
        val zoomLevel =SharedPreferencesUtil.getMarkerOffsetZoom()
        if (zoomLevel != null) {
            val end = zoomLevel.second.toFloat()
            val start =zoomLevel.first.toFloat()
            // A range whose bounds are equal turns offsetting off, the same as a missing range.
            if(end==start){
                return   Pair(false,"")
            }
            // Both bounds are exclusive. With a stored range (12, 16), zoom 14 gives (true,
            // "offset"), while zoom 12 or 16 gives (true, "revert"). If first exceeds second, no
            // zoom is inside the range, so the result is always revert.
            return   Pair(true, if (zoom > start && zoom < end) OFFSET_STATE else REVERT_STATE)
        } else {
            return   Pair(false,"")
        }
    }

    /**
     * 处理偏移量点
     */
    fun buildSwapCloneResources(recommendResource: List<RecommendResource>): List<RecommendResource> {
        // Returns only the clones, never the originals; callers append them after the originals.
        // Null entries and resources without a swap clone add nothing.
        var result = mutableListOf<RecommendResource>()
        recommendResource.forEach { resource ->
            var newResource: RecommendResource? = null
            if (resource!=null && resource.hasSwapClone()) {
                // Each clone keeps the original id but takes the clone's location and name, the
                // FAKEPOWER_SWAP type and no thumb-up. The marker subtitle comes from the type, so
                // the id_subtitle key used in rendering carries the clone's type.
                newResource = resource.copy().apply {
                    id = resource.id
                    deviateLocation = resource.swapClone?.location
                    type = ResourceType.FAKEPOWER_SWAP
                    name = resource.swapClone?.clone_name
                    location = resource.swapClone?.location
                    isNeedThumbUp=false
                }
            }
            newResource?.let {
                result.add(it)
            }
        }
        return result
    }
    /**
     * 处理偏移量点
     */
    fun buildSwapClonepowers(aroundResource: List<RecallInfo.Power>): List<RecallInfo.Power> {
        var result = mutableListOf<RecallInfo.Power>()
        aroundResource.forEach { resource ->
            var newResource: RecallInfo.Power? = null
            // The hasFakeClone flag decides whether a clone is made, but location and name come
            // from swap_clone. The type is set as the string "FakePowerSwap", which becomes the
            // marker subtitle in toPowerMarkerData.
            if (resource.hasFakeClone) {
                newResource = resource.copy().apply {
                    id = resource.id
                    type = "FakePowerSwap"
                    deviateLocation = resource.swap_clone?.location
                    name = resource.swap_clone?.clone_name
                    location = resource.swap_clone?.location
                    isNeedThumbUp=false
                    is_current_useful=resource.is_current_useful
                }
            }
            newResource?.let {
                result.add(it)
            }
        }
        return result
    }

    /**
     * marker类型
     */
    fun getMarkerType(type: ResourceType?, power: RecallInfo.Power): MarkerType {
        return if (power.isRedPackResourceActivity()) {
            MarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity()) {
            MarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNIOPrivateChargeStation()) {
            MarkerType.NIOPRIVATE
        } else if (type == ResourceType.CHARGE_STATION) {
            when (power.operator_id?.uppercase(Locale.ROOT)) {
                OPERATOR_TSL -> { // 特斯拉
                    MarkerType.TSLARCHARGE
                }
                // A PHS operator gets the same NIOPRIVATE marker as a NIO private station.
                OPERATOR_PHS -> {
                    MarkerType.NIOPRIVATE
                }

                OPERATOR_NIO -> { // 蔚来
                    MarkerType.NIOCHARGE
                }

                else -> {
                    MarkerType.OTHERCHARGE
                }
            }
        } else {
            when (type) {
                ResourceType.FAKEPOWER_SWAP -> {
                    MarkerType.FAKE
                }
                 ResourceType.POWER_SWAP -> {
                    MarkerType.POWERSWAP
                }

                ResourceType.MERGED -> {
                    MarkerType.MERGED
                }


                else -> {
                    MarkerType.OTHERCHARGE
                }
            }
        }

    }

    /**
     * marker小窗类型
     */
    fun getWidowMarkerType(type: ResourceType?, power: RecallInfo.Power): WidowMarkerType {
        return if (power.isRedPackResourceActivity()) {
            WidowMarkerType.REDACTIVITYTYPE
        } else if (power.isDisResourceActivity()) {
            WidowMarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNIOPrivateChargeStation()) {
            WidowMarkerType.NIOPRIVATE
        } else if (type == ResourceType.CHARGE_STATION) {
            when (power.operator_id?.uppercase(Locale.ROOT)) {
                OPERATOR_TSL -> { // 特斯拉
                    WidowMarkerType.TSLARCHARGE
                }
                OPERATOR_PHS -> {
                    WidowMarkerType.NIOPRIVATE
                }

                OPERATOR_NIO -> { // 蔚来
                    WidowMarkerType.NIOCHARGE
                }

                else -> {
                    WidowMarkerType.OTHERCHARGE
                }
            }
        } else {
            when (type) {
                ResourceType.FAKEPOWER_SWAP -> {
                    WidowMarkerType.FAKE
                }
                 ResourceType.POWER_SWAP -> {
                    WidowMarkerType.POWERSWAP
                }

                ResourceType.MERGED -> {
                    WidowMarkerType.MERGED
                }


                else -> {
                    WidowMarkerType.OTHERCHARGE
                }
            }
        }

    }

    /**
     * 挂载类型
     * 不需要点赞：NONETYPE
     * 需要点赞：按 isThumbLow 区分 THUMBLOWTYPE / THUMBTYPE
     */
    fun getAttachedPeType(thumbUp: Boolean, isThumbLow: Boolean = false): AttachedType {
        return if (thumbUp) {
            if (isThumbLow) AttachedType.THUMBLOWTYPE else AttachedType.THUMBTYPE
        } else {
            AttachedType.NONETYPE
        }
    }

    /**
     * For example, available 3 and total 10 give "空 3 / 总 10", while a null available gives "总数
     * 10".
     */
    fun formatCount(available: Int?, total: Int?): String {
        return if (available != null) "空 $available / 总 $total" else "总数 $total"
    }

    /**
     * Builds the recommend-channel marker. The RecommendResource itself is stored as tag, and
     * detachMap and revertOffset later read it back through the PeMarkerOptions tag. isThumbLow
     * defaults to true, so only the caller that passes false can produce THUMBTYPE.
     */
    fun initRecommendPeMarkerData(
        power: RecommendResource, isThumbLow: Boolean = true, ): PeMarkerData?  {
        val widowType =  getRecommendWidowType(power.type,power)
        val markerType = getRecommendMarkerType(power.type,power)
        val attachedType =  getAttachedPeType(thumbUp = power.isNeedThumbUp,isThumbLow)
        // 右侧标签
        // 1、灰色描述
        // 2、共享私桩
        // 3、数字
        val label = if (!power.iconGrayDesc.isEmptyObject()) {
            power.iconGrayDesc
        } else if (power.isNioPrivateChargeStation()) {
            "共享私桩"
        }  else {
            formatCount(power.freeNumber, power.chargerTotalNumber)
        }
        // 没有位置时不生成
        return power.getPosition()?.let {
            PeMarkerData(
                markerId = power.id,
                title = power.operatorId,
                subtitle = power.type?.strname,
                latLng = PeLatLng(it.latitude, it.longitude),
                totalCount = power.chargerTotalNumber,
                freeCount = power.freeNumber,
                statusText = label, label = label,
                expanded =power.isCurrentUseful_2(),
                level = null,
                markerType =markerType,
                widowMarkerType = widowType,
                attachedType = attachedType,
                channelType = ChannelType.RECOMMEND,
                tag = power
            )
        }
    }

    /**
     * Builds the around-channel marker for a nearby power. The thumb-up attachment is never the
     * low variant. A merged power with a total of exactly 0 gives null; a null total still
     * produces a marker.
     */
    fun toPowerMarkerData(power: RecallInfo.Power): PeMarkerData? {
        val widowType = getWidowMarkerType(power.getResourceType(), power)
        val markerType = getMarkerType(power.getResourceType(), power)
        val attachedType = getAttachedPeType(power.isNeedThumbUp, false)
        if(markerType==MarkerType.MERGED){
            if(power.charger_total_number==0){
                return null
            }
        }
        val label = if (!power.iconGrayDesc.isEmptyObject()) {
            power.iconGrayDesc
        } else if (power.isNIOPrivateChargeStation()) {
            "共享私桩"
        } else {
            formatCount(power.free_number, power.charger_total_number)
        }

        return PeMarkerData(

            markerId = power.id,
            title = power.operator_id,
            subtitle = power.type,
            latLng = (power.position ?: power.getLatLng()).let { PeLatLng(it.latitude, it.longitude) },
            totalCount = power.charger_total_number,
            freeCount = power.free_number,
            statusText = label, label = label,
            expanded = power.is_current_useful,
            level = null,
            markerType = markerType,
            widowMarkerType = widowType,
            attachedType = attachedType,
            channelType = ChannelType.ARROUNDE,
            tag = power
        )
    }


    /**
     * 推荐资源的marker类型
     */
    fun getRecommendMarkerType(type: ResourceType?, power: RecommendResource): MarkerType {
        return if (power.hasRedPackActivity()) {
            MarkerType.REDACTIVITYTYPE
        } else if (power.hasDiscountActivity()) {
            MarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNioPrivateChargeStation()) {
            MarkerType.NIOPRIVATE
        } else if (type == ResourceType.CHARGE_STATION) {
            when (power.operatorId?.uppercase(Locale.ROOT)) {
                OPERATOR_TSL -> { // 特斯拉
                    MarkerType.TSLARCHARGE
                }
                OPERATOR_PHS -> {
                    MarkerType.NIOPRIVATE
                }

                OPERATOR_NIO -> { // 蔚来
                    MarkerType.NIOCHARGE
                }

                else -> {
                    MarkerType.OTHERCHARGE
                }
            }
        } else {
            when (type) {
                ResourceType.FAKEPOWER_SWAP -> {
                    MarkerType.FAKE
                }
               ResourceType.POWER_SWAP -> {
                    MarkerType.POWERSWAP
                }
                ResourceType.MERGED -> {
                    MarkerType.MERGED
                }
                else -> {
                    MarkerType.OTHERCHARGE
                }
            }
        }


    }
    /**
     *
     * 推荐资源的小窗类型
     */
    fun getRecommendWidowType(type: ResourceType?, power: RecommendResource): WidowMarkerType {
        return if (power.hasRedPackActivity()) {
            WidowMarkerType.REDACTIVITYTYPE
        } else if (power.hasDiscountActivity()) {
            WidowMarkerType.DISRESOURCEACTIVITYTYPE
        } else if (power.isNioPrivateChargeStation()) {
            WidowMarkerType.NIOPRIVATE
        } else if (type == ResourceType.CHARGE_STATION) {
            when (power.operatorId?.uppercase(Locale.ROOT)) {
                OPERATOR_TSL -> { // 特斯拉
                    WidowMarkerType.TSLARCHARGE
                }
                OPERATOR_PHS -> {
                    WidowMarkerType.NIOPRIVATE
                }

                OPERATOR_NIO -> { // 蔚来
                    WidowMarkerType.NIOCHARGE
                }

                else -> {
                    WidowMarkerType.OTHERCHARGE
                }
            }
        } else {
            when (type) {
                ResourceType.FAKEPOWER_SWAP -> {
                    WidowMarkerType.FAKE
                }
                ResourceType.POWER_SWAP -> {
                    WidowMarkerType.POWERSWAP
                }
                ResourceType.MERGED -> {
                    WidowMarkerType.MERGED
                }
                else -> {
                    WidowMarkerType.OTHERCHARGE
                }
            }
        }


    }
    /**
     * 渲染筛选出来的marker
     */
    fun renderHomeMapAroundPeMakers(
        markerDatas:List<PeMarkerData>,
        renderHomeMapAroundType: RenderHomeMapAroundType?=RenderHomeMapAroundType.NORMAL,
    ) {
        // attachMap runs first so that icons already on the map match the current zoom bucket.
        // refreshOffsetIfNeeded then shifts or reverts only the markers already in markerMap;
        // markers added below are not moved by this call.
        attachMap()
        refreshOffsetIfNeeded()
        if(renderHomeMapAroundType==RenderHomeMapAroundType.ZOOMIN
            || renderHomeMapAroundType==RenderHomeMapAroundType.ZOOMOUT
            || renderHomeMapAroundType==RenderHomeMapAroundType.MERGECLICK
        ){
            // Non-merged markers are keyed by "markerId_subtitle", for example id "A1" with
            // subtitle "PowerSwap" gives "A1_PowerSwap". Markers whose subtitle is "Merged" go
            // into a set with no key.
            val pileMap = HashMap<String, Marker>()
            val mergeList=HashSet<Marker>()
            markerDatas.forEach { markerData ->

                val peMarkerData = PeMarkerDataTransformPeMarkerOptions.createIconOptions(
                    markerData, PEContext.getContext()
                )
                // The scaled bitmap stands in for markerBitmap while the marker is built, so the new
                // marker starts at the current bucket's size. The original is then put back.
                val originalBitmap = peMarkerData?.markerBitmap
                // The scaled bitmap stands in only while the Tencent options are built. Restoring
                // the original afterwards keeps the tag bitmap unscaled, because attachMap
                // rescales from it.
                peMarkerData?.markerBitmap=  scaleBitmapForZoom(originalBitmap)
                val tencentappAdpter = tencentAdapterUtil.toMarkerOptionsWithTag(peMarkerData)
                var marker = map.addMarker(tencentappAdpter)
                peMarkerData?.markerBitmap = originalBitmap
                if(marker!=null){
                    if(markerData.subtitle=="Merged"){
                        mergeList.add(marker)
                    }else{
                        pileMap.put("${markerData.markerId}_${markerData.subtitle}", marker)
                    }
                }
            }
            markerManeger.refreshMarkers()
            markerManeger.putReadyMarkers(pileMap,mergeList)
        }else if(renderHomeMapAroundType==RenderHomeMapAroundType.MOVE){
            val pileMap = HashMap<String, Marker>()
            val mergeList = HashSet<Marker>()
            val renderData = mutableListOf<PeMarkerData>()
            val markerCaches=markerManeger.markerMap
            // With an empty cache every item is new. Otherwise an item is added only when its
            // id_subtitle key is missing; merged markers are always added again.
            if (markerCaches.size!= 0) {
                // add new markers 新增加的点
                markerDatas.forEach { markerData ->
                    if (markerCaches.get("${markerData.markerId}_${markerData.subtitle}") == null || markerData.subtitle=="Merged") {
                        renderData.add(markerData)
                        return@forEach
                    }
                }
            } else {
                renderData.addAll(markerDatas)
            }
            renderData.forEach { markerData ->
                val peMarkerData = PeMarkerDataTransformPeMarkerOptions.createIconOptions(
                    markerData, PEContext.getContext()
                )
                val originalBitmap = peMarkerData?.markerBitmap
                peMarkerData?.markerBitmap=  scaleBitmapForZoom(originalBitmap)
                val tencentappAdpter = tencentAdapterUtil.toMarkerOptionsWithTag(peMarkerData)
                var marker = map.addMarker(tencentappAdpter)
                peMarkerData?.markerBitmap = originalBitmap
                if(marker!=null){
                    if(markerData.subtitle=="Merged"){
                        mergeList.add(marker)
                    }else{
                        pileMap.put("${markerData.markerId}_${markerData.subtitle}", marker)
                    }
                }
            }
            // Unlike the other branches, refreshMarkers is not called here, so existing markers
            // stay and only the newly built ones are handed over.
            markerManeger.clearCircles()
            markerManeger.putReadyMarkers(pileMap,mergeList)//添加新的marker
        }else{
            // This branch builds icons at the bitmap's own size, with no zoom scaling. New markers
            // look full size until a later attachMap finds a changed bucket.
            val pileMap = HashMap<String, Marker>()
            val mergeList=HashSet<Marker>()
            markerDatas.forEach { markerData ->
                val peMarkerData = PeMarkerDataTransformPeMarkerOptions.createIconOptions(
                    markerData, PEContext.getContext()
                )
                val tencentappAdpter = tencentAdapterUtil.toMarkerOptionsWithTag(peMarkerData)
               var marker = map.addMarker(tencentappAdpter)
                if(marker!=null){
                    if(markerData.subtitle=="Merged"){
                        mergeList.add(marker)
                    }else{
                        pileMap.put("${markerData.markerId}_${markerData.subtitle}", marker)
                    }
                }
            }
            markerManeger.refreshMarkers()
            markerManeger.putReadyMarkers(pileMap,mergeList)

        }

    }

    /**
     * 刷新偏移量的点
     */
    fun refreshOffsetIfNeeded(){
        // Does nothing without a camera position or when calculateOffsetState reports no need.
        // Otherwise "offset" calls detachMap and "revert" calls revertOffset. Both run over every
        // marker in markerMap.
        map.cameraPosition?.let {
            val scale = it.zoom
            // 根据当前缩放级别计算偏移状态
            val (need, state) = calculateOffsetState(scale)
            Log.d("计算是否需要放大","$scale")
            Log.d("计算是否需要放大", GsonCore.toJson(Pair(need, state)))
            if (need && state == OFFSET_STATE) {
                // 处理偏移逻辑
                detachMap()
            } else if(need && state == REVERT_STATE) {
                revertOffset()
            }
        }
    }


    /**
     * 在地图上添加新的标记
     */
    fun addMarkersOnly(markerDatas:List<PeMarkerData>) {
        val markers = mutableListOf<Marker>()
        markerDatas.forEach { markerData ->
            // 根据类型创建不同的标记选项
            val peMarkerData = PeMarkerDataTransformPeMarkerOptions.createIconOptions(
                markerData, PEContext.getContext()
            )
            // 创建并添加标记
            val tencentappAdpter = tencentAdapterUtil.toMarkerOptionsWithTag(peMarkerData)
            var addMarker = map.addMarker(tencentappAdpter)
            markers.add(addMarker)
        }
        markerManeger.hideMarkers(markers)
    }

    /**
     * Undoes detachMap for non-fake RecommendResource markers. When an offset position exists, the
     * marker animates back to getPosition() over 600 ms and its anchor returns to bottom centre
     * (0.5, 1).
     */
    fun revertOffset() {
        markerManeger.markerMap.values.forEach  { marker ->
            if (marker.tag is PeMarkerOptions) {
                val tag = marker.tag
                if (tag is PeMarkerOptions) {
                    val peMarkerData = tag.peData
                    val resource = peMarkerData?.tag
                    when (resource) {
                        is RecommendResource -> {
                            if (!resource.isFake()) {
                                resource.getOffsetPosition()?.let {
                                    val animation = TranslateAnimation(resource.getPosition())
                                    animation.setDuration(600L)
                                    marker.setAnimation(animation)
                                    marker.startAnimation()
                                    marker.position=resource.getPosition()
                                       marker.setAnchor(0.5f, 1f) // 锚点恢复到底部中心
                                }
                                // Only a true isOffsetCenter resets position and anchor here. A
                                // false or null value leaves whatever anchor detachMap set, such
                                // as (0.8, 1).
                                resource.isOffsetCenter?.let {
                                    if (it) {
                                        marker.position=resource.getPosition()
                                        marker.setAnchor(0.5f, 1f) // 锚点恢复到底部中心
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }

    }
    /**
     * Uses the live camera zoom rather than markerManeger.zoom. Bucket 1 and a missing camera
     * return the bitmap unchanged; a smaller bucket returns a scaled bitmap, for example 0.5 at
     * zoom 3. A null bitmap stays null.
     */
    fun scaleBitmapForZoom(bitmap: Bitmap?): Bitmap? {
        map.cameraPosition?.let {
            var targetZoom = getScaleForZoom(it.zoom)
            if(targetZoom<1.0f){
               return bitmap?.let {  markerManeger.scaleBitmap(it, targetZoom) }
            }else{
                return bitmap
            }
        }
        return bitmap
    }
}
