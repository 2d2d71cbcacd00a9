/*
 * Plain record of an id, version, index, description and date.
 */
package com.nio.lego.lib.web.offline.bean

data class ConfigBean(
    val id: String,
    val version: String,
    val index: String,
    val desc: String,
    val date: String
)
