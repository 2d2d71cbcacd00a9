/*
 * Holds a member's avatar, nickname and id, each defaulting to empty.
 */
package com.nio.pe.niopower.coremodel.im

data class Member(
    var avatar: String = "",
    var nickname: String = "",
    var member_id: String = ""
)
