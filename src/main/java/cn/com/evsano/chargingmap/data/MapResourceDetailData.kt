/*
 * Holds the data shown on a map resource's detail card: collection state, chart, comments and
 * feedback, connector info, activities, arrival guide with images, swap detail, a simple card
 * payload and contributors. Every field starts empty or null and is filled by callers. Only the
 * first entry of activities is treated as the current activity.
 */
package cn.com.evsano.chargingmap.data

import cn.com.evsano.chargingpile.data.api.ChargeConnectorInfoData
import cn.com.evsano.chargingpile.data.api.SimpleMapCardData
import cn.com.evsano.chargingpile.data.model.ChargerComment
import cn.com.evsano.chargingpile.data.model.ChargingPileEvalutionItemModel
import cn.com.evsano.chargingpile.data.model.ChartInfo
import cn.com.evsano.chargingpile.data.model.Contributor
import cn.com.evsano.chargingpile.data.model.PowerSwapInfoDetail
import com.nio.pe.niopower.coremodel.ChargingPileActivityModel

class MapResourceDetailData : IMapCardData {
    var isCollected: Boolean = false //是否收藏
    var charInfo: ChartInfo? = null
    var resourceCommentData: ResourceCommentData? = null
    var chargeConnectorInfo: ChargeConnectorInfoData? = null
    var activities: ArrayList<ChargingPileActivityModel> = ArrayList()
    //充场详情
    var resourceLocationData: ResourceLocationData? = null

    /**
     * Groups tags, comments and feedback; the two totals are kept as strings, not numbers.
     */
    class ResourceCommentData {
        var tags: List<ChargingPileEvalutionItemModel>? = null
        var commentList: List<ChargerComment>? = null
        var feedbackList: List<ChargerComment>? = null
        var feedbackTotal: String? = null   //反馈合计
        var commentTotal: String? = null //评价合计

    }

    //充场详情数据
    class ResourceLocationData {
        var guide: String? = null //位置指南
        var address: String? = null //目的地地址
        var previewImage: ArrayList<String>? = null //到站图
        var originalImage: ArrayList<String>? = null //到站大图
    }

    //换电详情
    var swapDetail: PowerSwapInfoDetail? = null //换电详情

    var simpleMapCardData: SimpleMapCardData? = null

    /**
     * 贡献者列表
     */
    var contributorList: List<Contributor>? = null

    fun getCurrentActivity(): ChargingPileActivityModel? {
        return if (activities.size > 0) activities[0] else null
    }

    /**
     * True only when a first activity exists and its isValidActivity() check passes; later entries
     * are never consulted.
     */
    fun getHasActivity(): Boolean {
        return if (activities.size > 0) {
            activities[0].isValidActivity()
        } else false
    }
}
