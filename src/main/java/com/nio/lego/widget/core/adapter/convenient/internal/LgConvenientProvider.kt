/*
 * Stores one kind of per-view-type value, with one subclass for each kind: group names, view
 * holder creators and span counts. Class and item lookups first ask LgConvenientViewTypeCenter for
 * the view type. They return null when no class in the superclass chain is registered.
 */
package com.nio.lego.widget.core.adapter.convenient.internal

import androidx.collection.ArrayMap
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolderCreator

/**
 *
 * DataClz提供者
 *
 */
sealed class LgConvenientProvider<T> {

    class ItemGroup : LgConvenientProvider<String>()
    class ItemVHCreator : LgConvenientProvider<LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>>()
    class ItemSpanCount : LgConvenientProvider<Int>()

    /**
     * Keyed by view type. putValue replaces any earlier value stored under the same key.
     */
    private val values = ArrayMap<Int, T>()

    /**
     * 根据 ViewType 取值.
     */
    fun getValue(viewType: Int): T? {
        return values[viewType]
    }

    /**
     * 根据数据的 Class 类型取值.
     */
    fun getValueByClass(itemDataClz: Class<*>): T? {
        return LgConvenientViewTypeCenter.getViewType(itemDataClz)?.let { viewType ->
            getValue(viewType)
        }
    }

    /**
     * 根据数据取值.
     */
    fun getValueByItem(itemData: Any): T? {
        return LgConvenientViewTypeCenter.getViewTypeByItem(itemData)?.let { viewType ->
            getValue(viewType)
        }
    }

    /**
     * 存 value.
     */
    fun putValue(viewType: Int, value: T) {
        values.put(viewType, value)
    }

}
