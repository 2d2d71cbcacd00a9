package com.nio.lego.widget.core.adapter.convenient

import android.view.ViewGroup
import androidx.recyclerview.widget.ListAdapter
import com.nio.lego.widget.core.adapter.convenient.internal.LgConvenientItemManager

/**
 * 通用 adapter：数据类与 [LgConvenientViewHolder] 一一注册，按数据类型创建并绑定 ViewHolder.
 */
open class LgConvenientAdapter : ListAdapter<Any, LgConvenientViewHolder<Any>>(LgConvenientDiffCallback()) {

    private val itemManager: LgConvenientItemManager = LgConvenientItemManager()

    fun typePool(): LgConvenientItemManager = itemManager

    @Suppress("UNCHECKED_CAST")
    @JvmOverloads
    fun <T : Any> register(
        itemDataClz: Class<T>,
        creator: LgConvenientViewHolderCreator<LgConvenientViewHolder<T>>,
        group: String = itemDataClz.name,
        spanCount: Int = 1
    ) {
        itemManager.register(itemDataClz, group, spanCount, creator as LgConvenientViewHolderCreator<LgConvenientViewHolder<Any>>)
    }

    /**
     * 数据类（或其父类）是否已在本 adapter 注册.
     */
    fun isRegisteredClass(itemDataClz: Class<*>): Boolean = itemManager.getVHCreatorByClass(itemDataClz) != null

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        return itemManager.getViewTypeByItem(item)
            ?: throw IllegalStateException("不支持的数据类型——$item，请先注册相应的ViewHolder")
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): LgConvenientViewHolder<Any> {
        return itemManager.getVHCreatorByViewType(viewType)?.create(parent)
            ?: throw IllegalStateException("不支持的viewType：$viewType")
    }

    override fun onBindViewHolder(holder: LgConvenientViewHolder<Any>, position: Int) {
        holder.bind(itemManager, getItem(position))
    }

    override fun onBindViewHolder(holder: LgConvenientViewHolder<Any>, position: Int, payloads: MutableList<Any>) {
        if (payloads.isEmpty()) {
            onBindViewHolder(holder, position)
        } else {
            holder.bindWithPayloads(itemManager, getItem(position), payloads)
        }
    }

    override fun onViewRecycled(holder: LgConvenientViewHolder<Any>) {
        holder.recycle()
    }

    override fun onViewAttachedToWindow(holder: LgConvenientViewHolder<Any>) {
        holder.onAttach()
    }

    override fun onViewDetachedFromWindow(holder: LgConvenientViewHolder<Any>) {
        holder.onDetach()
    }
}
