/*
 * Binds banner models into the pages of a PeViewPagerNumIndicator pager, and each page shows a
 * Glide-loaded image with a close button. The constructor flags fix the look for the whole
 * adapter: showClose shows or hides the close button, and rounded picks a 5 dp or zero corner
 * radius. Close taps go to onCloseClick and page taps go to onItemClick. Either callback may be
 * null, and then the tap does nothing.
 */
package com.nio.pe.niopower.chargingmap.view.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import com.bumptech.glide.Glide
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.adapter.BaseViewHolder
import com.nio.pe.niopower.niopowerlibrary.databinding.ChargingmapRecyclerItemOperationBannerBinding

class OperationBannerAdapter(
    list: List<BannerActivityModel>,
    private val onCloseClick: ((BannerActivityModel) -> Unit)? = null,
    private val onItemClick: ((BannerActivityModel) -> Unit)? = null,
    private val showClose: Boolean = true,
    private val rounded: Boolean = true
) : PeViewPagerNumIndicator.BaseIndicatorAdapter<BaseViewHolder<ChargingmapRecyclerItemOperationBannerBinding>, BannerActivityModel>(
    list
) {
    private fun onCloseClicked(data: BannerActivityModel, it: View) {
        onCloseClick?.invoke(data)
    }

    override fun onBindItem(
        holder: BaseViewHolder<ChargingmapRecyclerItemOperationBannerBinding>,
        data: BannerActivityModel
    ) {
        val context = holder.bind.imageView.context
        Glide.with(context).load(data.image).into(holder.bind.imageView)
        holder.bind.close.isVisible = showClose
        // All eight radius entries get the same value: 5 dp converted to pixels when rounded,
        // otherwise 0.
        holder.bind.imageView.setRadius(FloatArray(8) { if (rounded) UiUtils.dpToPx(context, 5F).toFloat() else 0F })
        // Listeners are set again on each bind, so a reused holder reports the model it shows now.
        holder.bind.close.setOnClickListener { onCloseClicked(data, it) }
        // Page taps arrive through onViewClick of NoDoubleClickListener, while the close button
        // uses a plain click listener.
        holder.bind.root.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                onItemClick?.invoke(data)
            }
        })
    }

    override fun onCreateViewHolder(
        parent: ViewGroup,
        viewType: Int
    ): BaseViewHolder<ChargingmapRecyclerItemOperationBannerBinding> {
        // Each holder wraps a newly inflated binding that is not attached to parent when it is
        // inflated.
        return BaseViewHolder(
            ChargingmapRecyclerItemOperationBannerBinding.inflate(
                LayoutInflater.from(parent.context),
                parent,
                false
            )
        )
    }
}
