/*
 * Describes a floating view keyed by a tag and controlled through a service. show and hide only
 * start the service with an intent that carries the tag and a command code. The Builder applies
 * settings to a fresh view, and build registers that view under its tag.
 */
package com.nio.lego.widget.suspension

import android.content.Context
import android.content.Intent
import android.view.View
import com.nio.lego.widget.suspension.internal.Command
import com.nio.lego.widget.suspension.internal.LgSuspensionMap
import com.nio.lego.widget.suspension.internal.LgSuspensionService
import kotlin.jvm.JvmStatic

/**
 * 悬浮球实现原理：
 * 1. 每次调用 show() 和 hide() 都会启动 [LgSuspensionService].
 * 2. 通过 Intent 传值来控制当前的 [Command.SHOW] 或 [Command.HIDE].
 * 3. 一个 tag 对应一个 [LgSuspensionView], 保存在 [LgSuspensionMap] 中.
 */
class LgSuspensionView private constructor(
    private val context: Context,
    private val tag: String
) {
    // 悬浮视图
    var contentView: View? = null

    var positionX: Int = 0

    var positionY: Int = 0

    // 是否可拖动
    var draggable: Boolean = false

    // 贴边回调
    var adsorbListener: AdsorbListener? = null

    /**
     * Reports the view's current laid-out size, which is 0 before layout and when no contentView
     * is set.
     */
    val contentHeight get() = contentView?.height ?: 0

    val contentWidth get() = contentView?.width ?: 0

    companion object {
        @JvmStatic
        fun findByTag(tag: String): LgSuspensionView? = LgSuspensionMap.find(tag)
    }

    /**
     * Each call starts the service again with a new intent. Android delivers this intent to a
     * running service instead of creating a second instance.
     */
    fun show() {
        context.startService(Intent(context, LgSuspensionService::class.java).apply {
            putExtra("tag", tag)
            putExtra("command", Command.SHOW.cmd)
        })
    }

    fun hide() {
        context.startService(Intent(context, LgSuspensionService::class.java).apply {
            putExtra("tag", tag)
            putExtra("command", Command.HIDE.cmd)
        })
    }

    class Builder(val context: Context, private val tag: String) {

        /**
         * Created together with the Builder, so each setter changes this instance before build
         * registers it.
         */
        private val view = LgSuspensionView(context, tag)

        fun build(): LgSuspensionView {
            // For a duplicate tag the existing registration wins, so settings made on this Builder
            // are not applied to the returned view.
            return if (LgSuspensionMap.contains(tag)) {
                LgSuspensionMap.find(tag)!!
            } else {
                LgSuspensionMap.register(tag, view)
                view
            }
        }

        fun adsorbListener(adsorbListener: AdsorbListener): Builder {
            view.adsorbListener = adsorbListener
            return this
        }

        fun draggable(draggable: Boolean): Builder {
            view.draggable = draggable
            return this
        }

        fun contentView(content: View): Builder {
            view.contentView = content
            return this
        }

        fun position(x: Int, y: Int): Builder {
            view.positionX = x
            view.positionY = y
            return this
        }
    }
}
