/*
 * Holds process-wide tracking state for the home recommendation list. Assigning recallinfo first
 * rebuilds the derived string fields from it, then stores it. The lookup functions read the stored
 * recallinfo to find a resource's index, list position or recommend tag by id. sortmodel and
 * listmode are set on their own.
 */
package com.nio.pe.niopower.chargingmap.trackevent.data

import com.nio.pe.niopower.chargingmap.view.card.HomeMoreRecommendCard
import com.nio.pe.niopower.coremodel.chargingmap.RecallInfo

object HomeTrackInfo {
    var recallinfo: RecallInfo? = null
        //注意！！！！ 设置这个字段同时会根据RecallInfo 中的recallalgorithm sortalgorithm 等字段 设置其他相关字段的值
        set(v: RecallInfo?) {
            // Derived fields are rebuilt before the value is stored. Assigning null sets them to
            // null, and the two score strings to empty text.
            initinfobyrecallinfo(v)
            field = v
        }

    private fun initinfobyrecallinfo(v: RecallInfo?) {
        // Each filter entry becomes key;value, and the entries are joined with commas.
        filter = v?.filterParam?.map { "${it.key};${it.value}" }?.joinToString(",")
        recallgps = v?.recallCenter?.let { "${it.longitude},${it.latitude}" }
        recallalgorithm = v?.recallInfo?.recallAlgorithm
        sortalgorithm = v?.recallInfo?.sortAlgorithm
        request_id = v?.recallInfo?.request_id
        recommend_resort_names = v?.recallInfo?.getRecommendResortNames()
        poi_tag = v?.recallInfo?.poiTag
        sceneInfo = v?.recallInfo?.bizType
        poiname = v?.recallInfo?.poi
        recscene = v?.recallInfo?.scene?.name
        // Each recommended resource becomes id(reason tag), with missing parts left as empty text.
        recresourceslist = v?.recallInfo?.recommendResources?.map { "${it?.id ?: ""}(${it?.getRecommendReasonTag() ?: ""})" }?.joinToString(",")
        // Recommended resources come first, then unrecommended ones, each as id(score). A null id
        // or score prints as "null" here.
        val rrlist=arrayListOf<String>()
        v?.recallInfo?.recommendResources?.let{
            rrlist.addAll(it.map { "${it?.id}(${it?.model_score})" })
        }
        v?.recallInfo?.unRecommendResources?.let {
            rrlist.addAll(it.map { "${it?.id}(${it?.model_score})" })
        }
        val srlist=arrayListOf<String>()

        v?.recallInfo?.recommendResources?.let{
            srlist.addAll(it.map { "${it?.id}(${it?.recommend_score})" })
        }
        v?.recallInfo?.unRecommendResources?.let {
            srlist.addAll(it.map { "${it?.id}(${it?.recommend_score})" })
        }

        modelscore=rrlist.joinToString(",")
        sortscore=srlist.joinToString(",")
    }

    var sortmodel: HomeMoreRecommendCard.Sort = HomeMoreRecommendCard.Sort.RECOMMEND

    var listmode: ListModel = ListModel.HOME

    enum class ListModel(val namestr: String) {
        HOME("home"),
        RECOMMEND("reclist"),
    }

    var filter: String? = null
    var recallgps: String? = null
    var recallalgorithm: String? = null
    var sortalgorithm: String? = null
    var request_id: String? = null
    var recommend_resort_names: String? = null
    var poi_tag: String? = null
    var sceneInfo: String? = null
    var poiname: String? = null
    var recscene:String?=null
    var recresourceslist:String?=null //召回资源列表
    var modelscore:String=""
    var sortscore:String=""
    /**
     * The index is taken from recommendResources if the id is found there, otherwise from
     * unRecommendResources, otherwise null. The result does not say which list matched.
     */
    fun indexofrecomd(id: String?): Int? {
        return recallinfo?.recallInfo?.recommendResources?.indexOfFirst { it?.id == id }.let {
            if (it != null && it >= 0) it
            else recallinfo?.recallInfo?.unRecommendResources?.indexOfFirst { it?.id == id }.let {
                if (it != null && it >= 0) it
                else null
            }
        }
    }

    /**
     * Uses the same search, with prefix 0- for recommended and 1- for unrecommended, e.g. the
     * third unrecommended resource gives "1-2".
     */
    fun positionofrecomd(id: String?): String? {
        return recallinfo?.recallInfo?.recommendResources?.indexOfFirst { it?.id == id }.let {
            if (it != null && it >= 0) "0-$it"
            else recallinfo?.recallInfo?.unRecommendResources?.indexOfFirst { it?.id == id }.let {
                if (it != null && it >= 0) "1-" + it
                else null
            }
        }
    }

    /**
     * Searches only recommended resources and returns the name of the first tag passing
     * isRecommendTag, or null.
     */
    fun recreasonsbyid(id: String?): String? {
        return recallinfo?.recallInfo?.recommendResources?.find { it?.id == id }?.tags?.find { it?.isRecommendTag() == true }?.name
    }
}
