/*
 * Base holder for one item type in a LgConvenientAdapter: bind and bindWithPayloads first store
 * the item manager and data, then hand off to onBind or onPartialBind in the subclass. The stored
 * manager lets getItemKey resolve the holder's group, by item first and otherwise by the data
 * class found through resolveViewHolderClass, and getGroupPosition counts matching groups up to
 * this position. recycle clears that state, after which key lookups return null and positions -1.
 */
package com.nio.lego.widget.core.adapter.convenient

import android.app.Activity
import android.view.View

import androidx.annotation.CallSuper
import androidx.fragment.app.Fragment
import androidx.fragment.app.findFragment
import androidx.recyclerview.widget.RecyclerView

import com.nio.lego.widget.core.adapter.convenient.internal.LgConvenientItemManager
import com.nio.lego.widget.core.ext.findActivity

import java.lang.reflect.ParameterizedType

/**
 * 对于单类型的 ViewHolder 的封装.
 * 在 Kotlin Based 的项目中,强制要求其[LgConvenientAdapter] 数据持有 [T] 的数据类型.
 */
abstract class LgConvenientViewHolder<T : Any>(itemView: View) :
    RecyclerView.ViewHolder(itemView) {

    /**
     * 数据项.
     */
    var data: T? = null
        private set

    /**
     * Set only by bind or bindWithPayloads and cleared by recycle; while it is null, getItemKey
     * returns null and getGroupPosition returns -1.
     */
    private var itemManager: LgConvenientItemManager? = null

    interface LgConvenientViewHolderCompanion<VH : LgConvenientViewHolder<*>> :
        LgConvenientViewHolderCreator<VH>

    fun bind(itemManager: LgConvenientItemManager, data: T) {
        /**
         * State is stored before onBind runs, so the subclass can already read data and the group
         * lookups inside onBind.
         */
        setBindingState(
            itemManager = itemManager,
            data = data
        )
        onBind(data)
    }

    fun bindWithPayloads(itemManager: LgConvenientItemManager, data: T, payloads: List<Any>) {
        setBindingState(
            itemManager = itemManager,
            data = data
        )
        onPartialBind(data, payloads)
    }

    /**
     * 绑定数据.
     */
    abstract fun onBind(data: T)

    /**
     * 局部刷新, 默认直接调用完整绑定逻辑.
     */
    open fun onPartialBind(data: T, payloads: List<Any>) {
        onBind(data)
    }

    /**
     * 获取当前 Fragment.
     */
    inline fun <reified F : Fragment> getFragment() = itemView.findFragment<F>()

    /**
     * 优先按数据获取分组, 取不到时按数据类型获取.
     */
    fun getItemKey(): String? {
        val manager = itemManager ?: return null
        val item = data
        if (item != null) {
            // A group registered for this exact item wins over the group registered for the
            // holder's data class.
            val group = manager.getGroupByItem(item)
            if (group != null) {
                return group
            }
        }
        return manager.getGroupByClass(resolveViewHolderClass(this.javaClass))
    }

    /**
     * 向上遍历并获取当前 VH 类型, 属于 item 中的 gp 位置是多少.
     */
    fun getGroupPosition(): Int {
        val manager = itemManager ?: return -1
        val adapter = bindingAdapter ?: return -1
        val target = bindingAdapterPosition
        if (target < 0) {
            return -1
        }

        // Counts positions 0 through target whose view type maps to this holder's key, and
        // starting at -1 makes the result zero-based; example: target 3 with groups A, B, A, A and
        // key A gives 2.
        var groupPos = -1
        for (i in 0..target) {
            val itemKey = manager.getGroupByViewType(
                viewType = adapter.getItemViewType(i)
            )
            if (itemKey == getItemKey()) {
                groupPos++
            }
        }
        return groupPos
    }

    @Deprecated(
        "Use bindingGroup instead",
        ReplaceWith("bindingGroup")
    )
    fun getBindingGroup() = getItemKey().orEmpty()

    @Deprecated(
        "Use bindingGroupPosition instead",
        ReplaceWith("bindingGroupPosition")
    )
    fun getBindingGroupPosition() = getGroupPosition()

    @CallSuper
    open fun recycle() {
        // Subclasses overriding recycle must call super so the manager and data are released.
        itemManager = null
        data = null
    }

    /**
     * 在 view attach 时, 可通过此回调感知.
     */
    open fun onAttach() {
    }

    /**
     * 在 view detach 时, 可通过此回调感知.
     */
    open fun onDetach() {
    }

    /**
     * 获取当前 Activity.
     */
    @JvmName("findActivity")
    inline fun <reified A : Activity> getActivity(): A {
        return itemView.context.findActivity() as? A
            ?: throw IllegalStateException("LgConvenientViewHolder $this may not attached to ${A::class.qualifiedName} window.")
    }

    private fun setBindingState(
        itemManager: LgConvenientItemManager,
        data: T
    ) {
        this.itemManager = itemManager
        this.data = data
    }

    companion object {

        /**
         * 向上遍历并获取当前 VH 的泛型数据
         */
        fun <VH : LgConvenientViewHolder<*>> resolveViewHolderClass(vhClz: Class<in VH>): Class<*> {
            // Walks up the superclasses until one has a parameterized generic superclass and takes
            // its first type argument; for FooVH extending LgConvenientViewHolder<Foo> this is
            // Foo, and a plain subclass of FooVH resolves to Foo as well.
            var targetSuperClz: Class<*> = vhClz
            var targetGeneric = targetSuperClz.genericSuperclass
            while (targetGeneric !is ParameterizedType) {
                targetSuperClz = targetSuperClz.superclass
                targetGeneric = targetSuperClz.genericSuperclass
            }
            val parameterizedType = targetGeneric as ParameterizedType
            var type = parameterizedType.actualTypeArguments.first()

            // A generic data type such as List<String> is reduced to its raw class, List.
            if (type is ParameterizedType) {
                type = type.rawType
            }

            return type as Class<*>
        }

    }
}
