/*
 * Gson-mapped group tip payload. The raw tip type string is private and is converted to
 * GroupTipMessage.GroupTipType through customValueOf on every read of groupTipeType.
 */
package com.nio.pe.niopower.community.im.input

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class GroupTipData(
    @SerializedName("group_name")
    val groupName: String?,
    @SerializedName("group_tips_type")
    private val _groupTipTypeStr: String?,
    @SerializedName("op_im_ids")
    val opIMIdList: List<String>?,
    @SerializedName("member_ids")
    val memberIdList: List<String>?,
    @SerializedName("nick_map")
    val nickMap: Map<String, String>?
) {
    val groupTipeType: GroupTipMessage.GroupTipType?
        get() {
            return GroupTipMessage.GroupTipType.customValueOf(_groupTipTypeStr)
        }
}
