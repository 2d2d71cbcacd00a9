/*
 * Plain mutable option: id, display name, selected flag defaulting to false.
 */
package com.nio.pe.niopower.commonbusiness.vehicle.view

class CardOption(
    /**
     * 选项的ID
     */
    var modelId: String,

    /**
     * 选项名称
     */
    var name: String,

    /**
     * 是否选中
     */
    var selected: Boolean = false
)
