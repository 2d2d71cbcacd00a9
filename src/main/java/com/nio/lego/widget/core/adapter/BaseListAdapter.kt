/*
 * A ListAdapter that holds items of any type. Each item's data class maps to a view type and a
 * holder factory through its own ItemXProvider. Every data class must be registered with
 * registerViewHolder before its items are submitted; otherwise getItemViewType throws for that
 * item. Binding passes the item to the holder, which keeps it and calls onBind.
 */
package com.nio.lego.widget.core.adapter

import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.ListAdapter
import java.lang.reflect.ParameterizedType

/**
 * 通用adapter的base类
 * 以Any为基类，只要继承了BaseViewHolder，所有的数据类均可以放入
 */
@Deprecated("Please use LgConvenientAdapter instead")
open class BaseListAdapter(diffCallback: DiffUtil.ItemCallback<Any> = BaseDiffCallback()) :
    ListAdapter<Any, BaseViewHolder<Any>>(diffCallback) {

    private val provider: ItemXProvider by lazy {
        ItemXProvider.create()
    }

    val itemProvider: ItemXProvider get() = provider

    override fun onBindViewHolder(holder: BaseViewHolder<Any>, position: Int) {
        val item = getItem(position)
        holder.bind(position, item)
    }


    override fun onBindViewHolder(
        holder: BaseViewHolder<Any>,
        position: Int,
        payloads: MutableList<Any>
    ) {
        val item = getItem(position)
        // Unless a holder overrides onBindPayloads, a partial update falls back to a full onBind.
        holder.bindWithPayloads(position, item, payloads)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): BaseViewHolder<Any> {
        // Throws when no creator was registered for this viewType.
        return itemProvider.getViewHolderCreator(viewType)?.invoke(parent)
            ?: throw IllegalStateException("不支持的viewType：$viewType")
    }

    /**
     * 因为HOLDER与数据类一一对应，所以这里所有注册的数据类均是唯一值，故使用[hashCode]来作为viewType呈现
     */
    @Suppress("UNCHECKED_CAST")
    inline fun <reified T, reified VH : BaseViewHolder<T>> registerViewHolder(noinline creator: (parent: ViewGroup) -> VH) {
        // The data class comes from VH's direct generic superclass. VH must therefore extend a
        // parameterized type whose first argument is T, such as FooHolder : BaseViewHolder<Foo>;
        // otherwise the cast throws.
        val clz = (VH::class.java.genericSuperclass as ParameterizedType).actualTypeArguments.first() as Class<T>
        // The class hash code becomes the viewType, and registering the same class again replaces
        // its creator.
        val typeId = clz.hashCode()
        itemProvider.registerType(clz, typeId)
        itemProvider.registerCreator(typeId, creator as (ViewGroup) -> BaseViewHolder<Any>)
    }

    override fun getItemViewType(position: Int): Int {
        val item = getItem(position)
        // The lookup walks superclasses, so an unregistered subclass item uses its nearest
        // registered ancestor's holder.
        return itemProvider.getItemType(item) ?: throw IllegalStateException("不支持的数据类型——$item，请先注册相应的BaseViewHolder")
    }

}
