/*
 * Pairs a group id and member id with an integer member type.
 */
package com.nio.pe.niopower.coremodel.im

data class MemberType (
    var group_id:String,
    var member_id:String,
    var member_type:Int
    )
