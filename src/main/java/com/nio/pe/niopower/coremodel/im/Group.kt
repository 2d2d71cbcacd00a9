/*
 * One group entry: its id plus a tag code and value.
 */
package com.nio.pe.niopower.coremodel.im

data class Group(
    val group_id: String ,
    val tag_code: String ,
    val tag_value: String
)
