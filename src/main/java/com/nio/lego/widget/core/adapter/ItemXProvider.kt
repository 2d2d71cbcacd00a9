/*
 * Keeps two maps: data class to view type id, and view type id to holder factory. A class lookup
 * walks the superclass chain, so the nearest registered ancestor answers for a subclass that has
 * no entry of its own.
 */
package com.nio.lego.widget.core.adapter

import android.view.ViewGroup
import androidx.collection.ArrayMap

@Deprecated("Please use LgConvenientItemManager instead")
class ItemXProvider private constructor() {
    private val classTypeIds = ArrayMap<Class<*>, Int>()
    private val viewHolderCreators = ArrayMap<Int, (ViewGroup) -> BaseViewHolder<Any>>()

    // 沿继承链向上查找已注册的类型
    private fun findTypeId(clz: Class<*>?): Int? {
        if (clz == null) return null

        // If only Base is registered, Derived misses and Base hits. If no class up to Object
        // matches, the null superclass ends the search with null. Interfaces are not searched.
        return classTypeIds[clz] ?: findTypeId(clz.superclass)
    }

    fun getViewHolderCreator(typeId: Int) = viewHolderCreators[typeId]

    fun getTypeId(clz: Class<*>): Int? = findTypeId(clz)
    /**
     * @param[item] item 为具体的数据类型，如 Model
     * @return [Int] viewType 用于提供 viewHolderCreators 使用
     */
    fun getItemType(item: Any): Int? {
        return getTypeId(item.javaClass)
    }

    fun registerCreator(typeId: Int, vhCreator: (ViewGroup) -> BaseViewHolder<Any>) {
        // A later registration for the same id replaces the earlier one.
        viewHolderCreators[typeId] = vhCreator
    }

    fun registerType(clz: Class<*>, typeId: Int) {
        classTypeIds[clz] = typeId
    }

    companion object {
        fun create(): ItemXProvider {
            return ItemXProvider()
        }
    }
}
