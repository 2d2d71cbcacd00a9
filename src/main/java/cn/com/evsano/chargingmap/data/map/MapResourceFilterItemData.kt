/*
 * One filter option: desc fills tagName and value fills tagId. The secondary constructor builds
 * options in code, leaving defaultChecked false, isSelected null and type empty.
 */
package cn.com.evsano.chargingmap.data.map

import com.google.gson.annotations.SerializedName
import java.io.Serializable

/**
 * 地图资源的搜索过滤选项
 */
class MapResourceFilterItemData() : Serializable {

    @SerializedName("desc")
    var tagName: String = ""

    @SerializedName("value")
    var tagId: String = ""

    @SerializedName("default_checked")
    var defaultChecked: Boolean = false

    /**
     * Nullable, so unlike defaultChecked it can stay unset.
     */
    var isSelected: Boolean? = null

    /**
     * With no SerializedName, Gson reads this from the "type" key.
     */
    var type: String = ""

    @SerializedName("isRecord")
    var isRecord: Boolean = false

    @SerializedName("isCustom")
    var isCustom: Boolean = false

    constructor(tagName: String, tagId: String, isRecord: Boolean = false, isCustom: Boolean = false):this() {
        this.tagName = tagName
        this.tagId = tagId
        this.isRecord = isRecord
        this.isCustom = isCustom
    }
}
