package com.nio.pe.niopower.kts.bean

/**
 * 包装为单选列表，初始都未选中
 */
fun <T> List<T>.wrapToSingleSelectedListBean(): MutableList<SingleSelectedListBeanWrapper<T>> =
    mapTo(mutableListOf()) { SingleSelectedListBeanWrapper(it) }

/**
 * 被选中的position，没有选中时为 -1；赋值时只选中该position
 */
var <T> List<SingleSelectedListBeanWrapper<T>>.selectedPosition: Int
    get() = indexOfFirst { it.isSelected }
    @JvmName("assignSelectedPosition")
    set(value) = setSelectedPosition(value)

/**
 * 只选中指定的position，超出范围时全部不选中
 */
fun <T> List<SingleSelectedListBeanWrapper<T>>.setSelectedPosition(pos: Int) {
    forEachIndexed { index, bean -> bean.`setSelected$CoreModel_release`(index == pos) }
}
