package com.nio.lego.lgrouter.router

/**
 * 一个待注入字段的描述
 */
data class AutowiredItem(
    val fieldType: String,
    val key: String,
    val type: Int,
    val args: String,
    val className: String,
    val fieldName: String,
    val required: Boolean,
    val description: String
)
