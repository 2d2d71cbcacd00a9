/*
 * Adapts BannerView to the MZBanner holder contract. createView builds the view and onBind fills
 * it with a page's model. A click then reports the view and that model to the listener given
 * through setListener.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.view.View
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.zhouwei.mzbanner.holder.MZViewHolder

open class BannerViewHolder : MZViewHolder<BannerActivityModel> {

    /**
     * Must be set through setListener before any banner click, or the lateinit access throws.
     */
    private lateinit var listener: BannerViewHolderListener
    private var mBannerView: BannerView? = null

    override fun onBind(context: Context, position: Int, data: BannerActivityModel) {
        mBannerView?.setData(data)
        // A new listener is attached on each bind so that it captures this page's model.
        mBannerView?.setBannerViewListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                listener.onBannerClick(v!!, data)
            }
        })

    }

    open fun setListener(click: BannerViewHolderListener) {
        listener = click
    }

    override fun createView(context: Context): View {
        mBannerView = BannerView(context)
        return mBannerView!!
    }
}
