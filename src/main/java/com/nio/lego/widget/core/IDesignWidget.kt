/*
 * Supplies the identity a widget reports for usage statistics. Implementers must give a design
 * token and a component name, and everything else has a default built from those two values.
 * componentKey joins the name and the token with no separator, while containerKey joins container,
 * name and token with '@'. The container name is the class name of the Context that created the
 * widget, found by checking whether the implementer is a View, LgTooltip, Dialog or
 * DialogFragment; any other implementer gets an empty string.
 */
package com.nio.lego.widget.core

import android.app.Dialog
import android.view.ContextThemeWrapper
import android.view.View
import androidx.fragment.app.DialogFragment
import com.nio.lego.widget.core.view.tooltip.LgTooltip

/**
 * 自定义组件统计接口
 * 该接口用于获取自定义组件的各种信息和设计令牌，以及唯一键。
 */
internal interface IDesignWidget {
    /**
     * 获取该组件的全限定名
     */
    fun getFullName(): String = javaClass.name

    /**
     * 获取该组件的设计令牌
     */
    fun getDesignToken(): String

    /**
     * 获取该组件的名称
     */
    fun getComponentName(): String

    /**
     * 获取该组件对应的 component_token
     */
    fun getComponentToken(): String = getDesignToken()

    /**
     * 获取 组件使用的方式
     */
    val usageTag: String get() = ""

    /**
     * 获取 该组件的辅助标识
     */
    val extra: String get() = ""

    /**
     * 获取该组件的唯一键，由设计令牌和组件名称组成
     * 用于唯一标识该组件的信息
     *
     * @return 该组件的唯一键
     */
    val componentKey: String
        get() = "${getComponentName()}${getDesignToken()}"

    /**
     * 获取已经使用的容器的名称
     */
    fun getContainerName(): String = contextClassName

    /**
     * 获取唯一键，由设计令牌、组件名称和使用的容器名称组成。
     * 用于唯一标识该组件的信息和使用它的容器。
     */
    val containerKey: String
        get() = "${getContainerName()}@${getComponentName()}@${getDesignToken()}"

    /**
     * 获取当前生成组件的 Context 的完整类名
     */
    val contextClassName: String
        get() = when (this) {
            is View -> context.javaClass.name
            is LgTooltip -> context.javaClass.name
            is Dialog -> {
                // A Dialog's context may be a ContextThemeWrapper, so the wrapped base context is
                // unwrapped to name the real host. Only one layer is unwrapped.
                if (context is ContextThemeWrapper) (context as ContextThemeWrapper).baseContext.javaClass.name
                else context.javaClass.name
            }
            is DialogFragment -> context?.javaClass?.name ?: ""
            else -> ""
        }
}
