/*
 * Shows a follow, followed or chat button whose text, state and visibility come from the relation
 * property, and sends its clicks to an OnFollowClickListener. A click never changes relation, so
 * the host must set relation again after it handles onFollow or onChat, or the button will not
 * update.
 */
package com.nio.lego.widget.core.follow

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.view.LgStatefulButton
import com.nio.lego.widget.dialog.LgCommonDialog

class LgFollowView constructor(context: Context, attrs: AttributeSet? = null) :
    LgStatefulButton(context, attrs) {

    companion object {
        const val RELATION_HIDDEN = -1
        const val RELATION_FOLLOW = 0
        const val RELATION_FOLLOWED = 1
        const val RELATION_MUTUAL = 2
        const val RELATION_CHAT = 3
        const val RELATION_BLOCKED = 4
    }

    interface OnFollowClickListener {
        fun onFollow(follow: Boolean)
        fun onChat()
    }

    /**
     * Optional. When it is null, a click on a followed relation still opens the unfollow dialog
     * but reports nothing.
     */
    var listener: OnFollowClickListener? = null

    /**
     * Kotlin does not run the custom setter for this initializer. Until relation is first
     * assigned, the view stays visible with whatever text the base button has.
     */
    var relation: Int = RELATION_HIDDEN
        set(value) {
            field = value
            // Visibility is reset to visible first, so moving away from the hidden relation shows
            // the button again.
            visibility = View.VISIBLE
            when (value) {
                RELATION_HIDDEN -> {
                    visibility = View.GONE
                }
                RELATION_FOLLOWED -> {
                    text = context.getString(R.string.lg_widget_core_followed)
                    curState = 2
                }
                RELATION_CHAT -> {
                    text = context.getString(R.string.lg_widget_core_chat)
                    curState = 2
                }
                else -> {
                    text = context.getString(R.string.lg_widget_core_follow)
                    curState = 0
                }
            }
        }

    init {
        normalTextColor = R.color.lg_widget_core_color_text_primary
        afterTextColor = R.color.lg_widget_core_color_text_secondary
        normalBackground = R.drawable.lg_widget_core_btn_secondary_default_xxs
        afterBackground = R.drawable.lg_widget_core_btn_secondary_default_xxs

        // The branch depends on relation at click time: followed asks for confirmation, chat opens
        // chat, and every other relation asks to follow.
        setOnClickListener {
            when (relation) {
                RELATION_FOLLOWED -> {
                    // 已关注时先弹窗确认是否取消关注
                    val dialog = LgCommonDialog(context)
                    // The first callback only dismisses the dialog. The second dismisses it and
                    // then reports onFollow(false).
                    dialog.showStringTwoButtons(
                        context.getString(R.string.lg_widget_core_notice),
                        context.getString(R.string.lg_widget_core_unfollow_notice),
                        context.getString(R.string.lg_widget_core_cancel),
                        context.getString(R.string.lg_widget_core_confirm),
                        { dialog.dismiss() },
                        {
                            dialog.dismiss()
                            listener?.onFollow(false)
                        }
                    )
                }
                RELATION_CHAT -> {
                    listener?.onChat()
                }
                else -> {
                    listener?.onFollow(true)
                }
            }
        }
    }

}
