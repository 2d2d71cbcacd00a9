/*
 * Plain Gson-style model pairing a group id with one tag code and value.
 */
package com.nio.pe.niopower.coremodel.im

data class PopularCity(
    val group_id: String = "",
    val tag_code: String = "",
    val tag_value: String = ""
)
