/*
 * Holds city group-chat invite data: the groups plus entry text and visibility for the POI card
 * and the route plan.
 */
package com.nio.pe.niopower.coremodel.im

data class CityChatGroupInvite(
    val group_list: List<Group>?,
    val poi_card_city_group_chat_entry_text: String ,
    val poi_card_city_group_chat_entry_visible: Boolean ,
    val route_plan_city_group_chat_entry_text: String ,
    val route_plan_city_group_chat_entry_visible: Boolean
){
    /**
     * Returns the first group id that is not empty, or "" if there is none.
     */
    fun getgroupid(): String {
        return group_list?.firstOrNull { it.group_id.isNotEmpty() }?.let {
            return it.group_id
        } ?:""
    }
}
