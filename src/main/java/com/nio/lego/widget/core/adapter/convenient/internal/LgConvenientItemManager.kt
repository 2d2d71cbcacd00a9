/*
 * Keeps, per instance, each registered item class's group name, span count and view holder
 * creator, all keyed by the view type that the process-wide LgConvenientViewTypeCenter assigns to
 * that class. Call register first. Each getter then resolves a view type, a class or an item
 * object to the stored value. Class and item lookups also match a registered superclass, and a
 * type with nothing registered gives null.
 */
package com.nio.lego.widget.core.adapter.convenient.internal

import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolder
import com.nio.lego.widget.core.adapter.convenient.LgConvenientViewHolderCreator

/**
 *
 * 数据项管理器
 *
 */
class LgConvenientItemManager {

    /**
     * The three maps belong to this manager alone, but view types come from the shared center, so
     * two managers that register the same class get the same view type.
     */
    private val groups = LgConvenientProvider.ItemGroup()
    private val vhCreators = LgConvenientProvider.ItemVHCreator()
    private val spanCounts = LgConvenientProvider.ItemSpanCount()

    // region Group
    fun getGroupByViewType(viewType: Int): String? {
        return groups.getValue(viewType)
    }

    fun getGroupByClass(itemDataClz: Class<*>): String? {
        return groups.getValueByClass(itemDataClz)
    }

    fun getGroupByItem(itemData: Any): String? {
        return groups.getValueByItem(itemData)
    }
    // endregion

    // region SpanCount
    fun getSpanCountByViewType(viewType: Int): Int? {
        return spanCounts.getValue(viewType)
    }

    fun getSpanCountByClass(itemDataClz: Class<*>): Int? {
        return spanCounts.getValueByClass(itemDataClz)
    }

    fun getSpanCountByItem(itemData: Any): Int? {
        return spanCounts.getValueByItem(itemData)
    }
    // endregion

    // region VHCreator
    fun getVHCreatorByViewType(viewType: Int): LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>? {
        return vhCreators.getValue(viewType)
    }

    fun getVHCreatorByClass(itemDataClz: Class<*>): LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>? {
        return vhCreators.getValueByClass(itemDataClz)
    }

    fun getVHCreatorByItem(itemData: Any): LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>? {
        return vhCreators.getValueByItem(itemData)
    }
    // endregion

    // region ViewType
    fun getViewTypeByClass(itemDataClz: Class<*>): Int? {
        return LgConvenientViewTypeCenter.getViewType(itemDataClz)
    }

    /**
     * Uses itemData.javaClass, so an instance of an unregistered subclass gets the type of its
     * nearest registered superclass.
     */
    fun getViewTypeByItem(itemData: Any): Int? {
        return LgConvenientViewTypeCenter.getViewType(itemData.javaClass)
    }
    // endregion

    fun register(
        itemDataClz: Class<*>,
        group: String,
        spanCount: Int,
        vhCreator: LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>,
    ) {
        // If this exact class was registered before, the existing view type is returned.
        // Re-registering therefore overwrites the three values instead of adding a type:
        // registering a class with span count 2 and then 3 leaves 3.
        val viewType = LgConvenientViewTypeCenter.registerViewType(itemDataClz)
        groups.putValue(viewType, group)
        vhCreators.putValue(viewType, vhCreator)
        spanCounts.putValue(viewType, spanCount)
    }

}
