/*
 * Holds a group type, fellow-group description and popular cities, each defaulting to empty.
 */
package com.nio.pe.niopower.coremodel.im

data class GroupTypeWithHotCity(
    val group_type: String = "",
    val fellow_group_desc: String = "",
    val popular_cities: List<PopularCity> = listOf()
)
