/*
 * Turns reviewed grid images into square, tappable tiles in a multitype RecyclerView list.
 * onCreateViewHolder inflates the tile layout. onBindViewHolder passes each ReviewedGridImage to
 * the holder, which loads its path with Glide and shows a mask when the image is flagged as
 * violated. Taps on the tile and on the delete icon go to the optional callbacks given to the
 * constructor.
 */
package com.nio.pe.niopower.community.article.gridimage

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import cn.com.evsano.common.base.widget.RatioRelativeLayout
import com.bumptech.glide.Glide
import com.nio.pe.niopower.community.R
import me.drakeet.multitype.ItemViewBinder

/**
 * 带着审核状态和红罩的imageBinder
 */
class UGCGridImageBinder(
    val onImageClick: ((IGridImage) -> Unit)?,
    val onDeleteImageClick: ((IGridImage) -> Unit)?
) : ItemViewBinder<ReviewedGridImage, UGCGridImageBinder.ViewHolder>() {

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The cast needs the root of the inflated layout to be a RatioRelativeLayout; any other
         * root throws ClassCastException when the holder is created.
         */
        private val rootLayout: RatioRelativeLayout = itemView as RatioRelativeLayout
        private val placeImageLayout: ImageView = itemView.findViewById(R.id.image)
        private val editImageView: ImageView = itemView.findViewById(R.id.video_delete)
        private val mask: TextView = itemView.findViewById(R.id.mask_text)

        fun onBind(item: ReviewedGridImage) {
            // The mask is set both ways because holders are recycled, so a mask left visible for a
            // flagged image would otherwise show on a later clean one.
            if (item.violated) {
                mask.visibility = View.VISIBLE
            } else {
                mask.visibility = View.GONE
            }
            Glide.with(placeImageLayout.context).load(item.path).into(placeImageLayout)
            editImageView.visibility = View.VISIBLE
            // A ratio of 1.0 keeps every tile square.
            rootLayout.setRatio(1.0f)
            // Listeners are reset on each bind so that they capture the current item rather than
            // one from an earlier binding; a null callback makes the tap do nothing.
            rootLayout.setOnClickListener {
                onImageClick?.invoke(item)
            }
            editImageView.setOnClickListener {
                onDeleteImageClick?.invoke(item)
            }

        }
    }

    override fun onBindViewHolder(holder: ViewHolder, item: ReviewedGridImage) {
        holder.onBind(item)
    }

    override fun onCreateViewHolder(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        val view = inflater.inflate(R.layout.ugc_grid_image_form_layout, parent, false)
        return ViewHolder(view)
    }
}
