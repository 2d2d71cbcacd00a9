/*
 * Group profile with members; property names match the snake_case JSON keys as written, and each
 * field defaults to empty or zero.
 */
package com.nio.pe.niopower.coremodel.im

data class GroupHomeInfo(
        var group_cover: String = "",
        var group_id: String = "",
        var group_intro: String = "",
        var group_name: String = "",
        var member_list: List<Member> = emptyList(),
        var member_size: Int = 0,
        var inviter_id_encrypt: String = "")
