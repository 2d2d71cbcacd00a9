/*
 * Builds the payload for the home-map resource pin exposure event, serialized by Gson under the
 * snake-style keys in the annotations. Both init methods write the same fields from a
 * RecommendResource, the shared HomeTrackInfo state and the view model's current filter. They
 * change this instance in place and return it, so a call can be chained. They differ only in
 * position and the visitor flag. When res is null, every field taken from it becomes null, while
 * isinrecall is still set to true.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.google.gson.annotations.SerializedName
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel
import com.nio.pe.niopower.coremodel.chargingmap.RecommendResource
import com.nio.pe.niopower.coremodel.chargingmap.ResourceType

// 资源点icon展示事件   peapp_homemap_res_pin_expo
data class PeappHomemapResPinExpo(
    @SerializedName("resourcesid")
    var resourceid: String? = null,
    @SerializedName("position")
    var position: String? = null,
    // 资源类型：换电站、充电桩、充电站
    @SerializedName("resourcetype")
    var resourcetype: String? = null,
    // 是否为游客资源点
    @SerializedName("isvisitorpoints")
    var isvisitorpoints: Boolean? = null,
    // recallgps：String， // 召回经度和纬度列表
    @SerializedName("recallgps")
    var recallgps: String? = null,
    // recallpoiname：String， // 召回poi
    @SerializedName("recallpoiname")
    var recallpoiname: String? = null,
    // isinrecall：bool， // 该点是否被召回到
    @SerializedName("isinrecall")
    var isinrecall: Boolean? = null,
    // recscene：String， // 召回场景
    @SerializedName("recscene")
    var recscene: String? = null,
    // sortmodel：String  // 排序模型
    @SerializedName("sortmodel")
    var sortmodel: String? = null,
    // distance：String // 距离
    @SerializedName("distance")
    var distance: String? = null,
    // recreasons：String // 推荐理由
    @SerializedName("recreasons")
    var recreasons: String? = null,
    // totalresources：String， // 总资源数
    @SerializedName("totalresources")
    var totalresource: String? = null,
    // availablesource：String， // 可用资源数
    @SerializedName("availablesource")
    var availablesource: String? = null,
    // waitingnumber：String， // 排队数
    @SerializedName("waitingnumber")
    var waitingnumber: String? = null,
    // ResourceLevel：String // 资源评级
    @SerializedName("resourcelevel")
    var resourcelevel: String? = null,
    // filter：String // 当前选中的筛选项
    @SerializedName("filter")
    var filter: String? = null,
    // price : 价格
    @SerializedName("price")
    var price: String? = null,
    // listmode : 列表模式
    @SerializedName("listmode")
    var listmode: String? = null,
) {

    /**
     * Fills the event without a pin position: position is blanked and isvisitorpoints is forced to
     * false whatever the resource type. The return type is nullable, but the method always returns
     * this.
     */
    fun initbyRes(res: RecommendResource?, viewModel: ChargingMapFragmentViewModel):PeappHomemapResPinExpo?{
        resourceid = res?.id
        position = ""//不需要position
        resourcetype = res?.type?.simplename
        isvisitorpoints = false
        // HomeTrackInfo values are read when this runs, so the event carries whatever recall, sort
        // and list-mode state was last stored there, not the state from when res was fetched.
        recallgps = HomeTrackInfo.recallgps
        recallpoiname = HomeTrackInfo.poiname
        isinrecall = true
        recscene = HomeTrackInfo.recscene
        sortmodel = HomeTrackInfo.sortmodel.sortText
        distance = res?.distance?.toString()
        // Takes the name of the first non-null tag that isRecommendTag accepts. It gives null when
        // there are no tags or none qualify.
        recreasons  = res?.tags?.filterNotNull() ?.firstOrNull { it.isRecommendTag() } ?.name
        // 总资源数：优先取换电站电池总数，否则取充电桩总数
        totalresource = res?.swapTotalBattery?.toString() ?: res?.chargerTotalNumber?.toString()
        // 可用资源数：优先取空闲电池数，否则取电池总数
        availablesource = res?.swapFreeBattery?.toString() ?:  res?.swapTotalBattery?.toString()
        // For example, swapTotalBattery 10 with swapFreeBattery null gives totalresource "10" and
        // availablesource "10". A charger with only chargerTotalNumber 6 gives totalresource "6"
        // and availablesource null.
        waitingnumber = res?.swapWaitCount?.toString()
        resourcelevel = res?.recommendationLevel?.level
        filter = viewModel.filter.value
        price = res?.Price
        listmode = HomeTrackInfo.listmode.namestr
        return  this
    }

    /**
     * Same fill as initbyRes, but the caller supplies the pin position and the visitor flag
     * depends on the resource type.
     */
    fun initbyResExpo(res: RecommendResource?,viewModel: ChargingMapFragmentViewModel,position: String):PeappHomemapResPinExpo?{
        resourceid = res?.id
        this.position = position
        resourcetype = res?.type?.simplename
        // 充电站保持原值，其余类型按是否为游客换电站设置
        if (res?.type != ResourceType.CHARGE_STATION){
            // FAKEPOWER_SWAP gives true, and any other non-station type gives false. A null res
            // also gives false, because null differs from CHARGE_STATION. For a charging station
            // the field is not written, so a fresh instance keeps null and a reused one keeps its
            // earlier value.
            isvisitorpoints = res?.type == ResourceType.FAKEPOWER_SWAP
        }

        recallgps = HomeTrackInfo.recallgps
        recallpoiname = HomeTrackInfo.poiname
        isinrecall = true
        recscene = HomeTrackInfo.recscene
        sortmodel = HomeTrackInfo.sortmodel.sortText
        distance = res?.distance?.toString()
        recreasons  = res?.tags?.filterNotNull() ?.firstOrNull { it.isRecommendTag() } ?.name
        // 总资源数：优先取换电站电池总数，否则取充电桩总数
        totalresource = res?.swapTotalBattery?.toString() ?: res?.chargerTotalNumber?.toString()
        // 可用资源数：优先取空闲电池数，否则取电池总数
        availablesource = res?.swapFreeBattery?.toString() ?:  res?.swapTotalBattery?.toString()
        waitingnumber = res?.swapWaitCount?.toString()
        resourcelevel = res?.recommendationLevel?.level
        filter = viewModel.filter.value
        price = res?.Price
        listmode = HomeTrackInfo.listmode.namestr
        return  this
    }

}
