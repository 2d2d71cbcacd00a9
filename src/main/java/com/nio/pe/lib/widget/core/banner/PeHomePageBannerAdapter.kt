/*
 * Feeds a looping carousel whose pages are either order cards with styled text or banner cards
 * with a remote image and a close button. Pages come from the Data factories. With more than one
 * page, the count becomes Int.MAX_VALUE and getItem folds each position back onto the real list,
 * so the pager can keep moving forward. bindItem picks the card layout from the page type and
 * sends taps to the page's itemClick and itemCloseClick callbacks, which stay mutable so a host
 * can wrap them.
 */
package com.nio.pe.lib.widget.core.banner

import android.text.SpannableString
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.Target
import com.nio.pe.lib.widget.core.charging.NoDoubleClickListener
import com.nio.pe.lib.widget.core.databinding.PeBannerHomepageBannerItemBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseAdapter
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.lib.widget.core.utils.PeViewUtil

class PeHomePageBannerAdapter :
    BaseAdapter<PeHomePageBannerAdapter.Data, PeBannerHomepageBannerItemBinding>() {

    companion object {}

    override fun getItem(position: Int): Data? {
        // Maps the virtual position onto the real list; with three pages, position 7 gives 7 % 3 =
        // 1. The divisor falls back to 1 on an empty list so the modulo never divides by zero.
        return super.getItem(position % if (items.isEmpty()) 1 else items.size)
    }

    override fun createBinding(
        inflater: LayoutInflater, parent: ViewGroup,
        viewType: Int,
    ): PeBannerHomepageBannerItemBinding {
        return PeBannerHomepageBannerItemBinding.inflate(
            inflater,
            parent,
            false
        ).also {
            // 消费该View上的全部触摸事件
            it.touchInterceptor.setOnTouchListener { view, motionEvent -> consumeTouch(view, motionEvent) }
        }
    }

    override fun bindItem(
        holder: BaseViewHolder<PeBannerHomepageBannerItemBinding>,
        position: Int, data: Data?,
    ) {
        // Both sections are toggled on every bind so a recycled holder that last showed the other
        // type does not keep it visible; a null page hides both.
        holder.bind.order.visibility = if (data?.isOrder == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        holder.bind.banner.visibility = if (data?.isBanner == true) {
            View.VISIBLE
        } else {
            View.GONE
        }
        data?.let {
            holder.bind.roundLayout.radius = it.radius
        }
        when {
            // A true comparison here also proves data is non-null, so the branch reads its fields
            // directly.
            data?.isOrder == true -> {
                holder.bind.orderText.text = data.mainText

                holder.itemView.setOnClickListener(
                    object : NoDoubleClickListener() {
                        override fun onSingleClick(v: View?) {
                            data.itemClick?.invoke()
                        }
                    }
                )

            }

            data?.isBanner == true -> {
                // SIZE_ORIGINAL in both dimensions makes Glide load the image at its source size
                // instead of scaling it to the view.
                Glide.with(holder.bind.bannerImage.context)
                    .load(data.bannerImage)
                    .override(
                        Target.SIZE_ORIGINAL,
                        Target.SIZE_ORIGINAL
                    )
                    .into(holder.bind.bannerImage)
                holder.itemView.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onSingleClick(v: View?) {
                        data.itemClick?.invoke()
                    }
                })
                // A clickable image keeps taps from reaching the item view, so it needs its own
                // listener to run itemClick.
                holder.bind.bannerImage.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onSingleClick(v: View?) {
                        data.itemClick?.invoke()
                    }
                })
                holder.bind.bannerClose.setOnClickListener(object : NoDoubleClickListener() {
                    override fun onSingleClick(v: View?) {
                        data.itemCloseClick?.invoke()
                    }
                })
            }
        }
    }

    override fun getItemCount(): Int {
        // Only two or more pages turn on endless looping; zero or one page reports the real size,
        // so a lone page does not scroll.
        return if (items.size > 1) {
            Int.MAX_VALUE
        } else {
            items.size
        }
    }

    /**
     * Returning true for every event marks it handled, so the interceptor's own onTouchEvent is
     * skipped.
     */
    private fun consumeTouch(view: View, event: MotionEvent): Boolean = true

    /**
     * 使用Data来做一下包装，方便不同样式的Item进行展示
     */
    data class Data (
        private val type: Type,
        var mainText: SpannableString? = null,
        val bannerImage: String? = null,
        var itemClick: (() -> Unit)? = null,
        var itemCloseClick: (() -> Unit)? = null,
        val radius:Int
    ) {
        enum class Type {
            ORDER,// 订单子卡片
            BANNER// Banner子卡片
        }

        val isOrder: Boolean
            get() = type == Type.ORDER

        val isBanner: Boolean
            get() = type == Type.BANNER

        companion object {

            fun createBanner(
                bannerUrl: String?,
                itemClick: (() -> Unit)? = null,
                itemCloseAction: (() -> Unit)? = null,
                radius: Int? = null,
            ): Data? {
                // A null or empty URL gives null instead of a page without an image.
                if (bannerUrl.isNullOrEmpty()) {
                    return null
                }
                // Without an explicit radius, the corner defaults to 2dp converted to pixels.
                return Data(
                    type = Type.BANNER,
                    bannerImage = bannerUrl,
                    itemClick = itemClick,
                    mainText = null,
                    itemCloseClick = itemCloseAction,
                    radius = radius ?: PeViewUtil.dpToPxSystem(2f)
                )
            }

            fun createOrder(
                mainText: SpannableString?,
                itemClick: (() -> Unit)? = null,
                radius: Int? = null,
            ): Data {
                // Always returns a page, even for null text. itemCloseClick stays unset because
                // order cards bind no close button.
                return Data(
                    type = Type.ORDER,
                    mainText=mainText,
                    itemClick = itemClick,
                    itemCloseClick =null,
                    radius = radius ?: PeViewUtil.dpToPxSystem(2f)
                )
            }
        }
    }
}
