/*
 * Binds one option row: the holder looks up its icon, text, optional check-mark and optional
 * description views once, and each setter returns the holder so an adapter can configure a row in
 * one chain. Selection state is kept on the text view itself and read back through
 * isContentSelected. setTextColor and setGravity store values that setItemSelected reuses, so they
 * must run before it to affect that pass.
 */
package com.nio.lego.widget.dialog.adapter

import android.view.Gravity
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.DrawableRes
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.lego.widget.core.R
import com.nio.lego.widget.core.ext.gone
import com.nio.lego.widget.core.ext.visible

class OptionItemHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    /**
     * Null until setGravity runs; only the vertical-centre value changes how setItemSelected pads
     * the text.
     */
    private var gravity: Int? = null
    var iconView = itemView.findViewById<ImageView>(R.id.ivIcon)
    var contentView = itemView.findViewById<TextView>(R.id.tvContent)
    var selectedView: ImageView? = itemView.findViewById(R.id.ivSelected)
    var descView: TextView? = itemView.findViewById(R.id.tvDesc)
    /**
     * Colour resource for unselected text; setTextColor replaces it so deselecting restores the
     * caller's colour rather than the default.
     */
    private var textColor: Int = R.color.lg_widget_core_color_action_sheet_item_text

    val isContentEnabled: Boolean
        get() = contentView.isEnabled

    val isContentSelected: Boolean
        get() = contentView.isSelected

    fun setEndIcon(@DrawableRes icon: Int): OptionItemHolder {
        contentView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, icon, 0)
        return this
    }

    fun setContentEnabled(enabled: Boolean): OptionItemHolder {
        contentView.isEnabled = enabled
        return this
    }

    /**
     * Selected rows get the highlight colour on the text and on the tinted, now visible
     * check-mark; deselected rows return to textColor and hide the check-mark, which some layouts
     * lack, hence the null-safe calls.
     */
    fun setItemSelected(selected: Boolean): OptionItemHolder {
        contentView.isSelected = selected
        if (selected) {
            contentView.setTextColor(
                ContextCompat.getColor(itemView.context, R.color.lg_widget_core_color_custom_sheet_highlight)
            )
            selectedView?.apply {
                drawable.setTint(
                    ContextCompat.getColor(itemView.context, R.color.lg_widget_core_color_custom_sheet_highlight)
                )
                this.visible()
            }
        } else {
            contentView.setTextColor(ContextCompat.getColor(itemView.context, textColor))
            selectedView?.let { it.gone() }
        }
        // Reserves 20 dp on the right of the text, converted to pixels by UiUtils, on every call
        // while gravity is vertical centre, whatever the selection.
        if (gravity == Gravity.CENTER_VERTICAL) {
            contentView.setPadding(0, 0, UiUtils.dp2px(itemView.context, 20f), 0)
        }
        return this
    }

    fun setDesc(desc: String?): OptionItemHolder {
        this.descView?.let {
            it.text = desc
            // Null or "" hides the description so it takes no space.
            it.visibility = if (desc.isNullOrEmpty()) View.GONE else View.VISIBLE
        }
        return this
    }

    fun setContent(value: String): OptionItemHolder {
        contentView.text = value
        return this
    }

    fun setTextColor(color: Int): OptionItemHolder {
        this.textColor = color
        contentView.setTextColor(itemView.context.resources.getColor(color, null))
        return this
    }

    /**
     * A state list lets the colour follow enabled or selected state; textColor is not updated, so
     * a later deselect still uses the stored colour.
     */
    fun setTextColorStateList(color: Int): OptionItemHolder {
        contentView.setTextColor(itemView.context.resources.getColorStateList(color, null))
        return this
    }

    fun setGravity(value: Int): OptionItemHolder {
        contentView.gravity = value
        this.gravity = value
        return this
    }
}
