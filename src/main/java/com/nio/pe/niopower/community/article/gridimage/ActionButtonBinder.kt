/*
 * Binds ActionButton items into the multitype grid. onCreateViewHolder inflates the same tile
 * layout used for images. onBind turns that tile into a square button: it shows the item's
 * drawable and hides the delete icon and the mask text. A click anywhere on the tile goes to the
 * optional callback passed to the constructor.
 */
package com.nio.pe.niopower.community.article.gridimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView

import cn.com.evsano.common.base.widget.RatioRelativeLayout

import com.nio.pe.niopower.community.R

import me.drakeet.multitype.ItemViewBinder

class ActionButtonBinder(
    val onActionButtonClick: ((data: ActionButton) -> Unit)?
) : ItemViewBinder<ActionButton, ActionButtonBinder.ViewHolder>() {

    override fun onBindViewHolder(holder: ViewHolder, item: ActionButton) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        var view =
            inflater.inflate(R.layout.ugc_grid_image_form_layout, parent, false)
        return ViewHolder(view)
    }

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The layout root must be a RatioRelativeLayout, or this cast throws when the holder is
         * created.
         */
        private val rootLayout: RatioRelativeLayout = itemView as RatioRelativeLayout
        private val placeImageLayout: ImageView = itemView.findViewById(R.id.image)
        private val mask_text: View = itemView.findViewById(R.id.mask_text)
        private val editImageView: ImageView = itemView.findViewById(R.id.video_delete)
        fun onBind(item: ActionButton) {
            placeImageLayout.setImageDrawable(placeImageLayout.context.getDrawable(item.drawableId))
            editImageView.isVisible = false
            mask_text.isVisible = false
            rootLayout.setRatio(1f)
            rootLayout.setOnClickListener {
                onActionButtonClick?.invoke(item)
            }
        }
    }
}
