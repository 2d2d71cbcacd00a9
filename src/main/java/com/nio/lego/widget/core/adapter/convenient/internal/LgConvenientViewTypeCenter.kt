/*
 * Maps item data classes to Int view types for the whole process. New types are handed out in
 * order from 1, and LgLoadMoreState is fixed at Int.MIN_VALUE.
 */
package com.nio.lego.widget.core.adapter.convenient.internal

import com.nio.lego.widget.core.loadmore.LgLoadMoreState
import java.util.concurrent.atomic.AtomicInteger

/**
 *
 * ViewType 管理中心，管理 `Class` <---> `ViewType` 的映射关系，
 *
 * - 该类为单例
 * - 使用了同步机制，但是不同进程仍会不同步
 *
 */
internal object LgConvenientViewTypeCenter {
    private val nextViewType = AtomicInteger(1)
    private val viewTypeByClass = HashMap<Class<*>, Int>()

    init {
        viewTypeByClass[LgLoadMoreState::class.java] = Int.MIN_VALUE
    }

    /**
     * Checks the class itself, then walks its superclass chain up to Object; interfaces are not
     * searched. If only Base is registered, Sub extends Base resolves to Base's type. The result
     * is null when nothing matches.
     */
    private fun findViewTypeInHierarchy(clz: Class<*>?): Int? {
        if (clz == null) return null
        val result = viewTypeByClass[clz]
        if (result != null) return result
        return findViewTypeInHierarchy(clz.superclass)
    }

    /**
     * 从外界获取 ViewType (如果存在继承，则会按继承关系获取)
     */
    fun getViewType(itemDataClz: Class<*>): Int? {
        return findViewTypeInHierarchy(itemDataClz)
    }

    fun getViewTypeByItem(itemData: Any): Int? {
        return getViewType(itemData.javaClass)
    }

    /**
     * 从内部注册
     **/
    @Synchronized
    fun registerViewType(itemDataClz: Class<*>): Int {
        return viewTypeByClass[itemDataClz] ?: run {
            var result = nextViewType.getAndIncrement()
            // Int.MIN_VALUE is reserved by the init block, so if the counter ever wraps round to
            // it, the next number is taken instead.
            if (result == Int.MIN_VALUE) result = nextViewType.getAndIncrement()
            viewTypeByClass[itemDataClz] = result
            result
        }
    }

}
