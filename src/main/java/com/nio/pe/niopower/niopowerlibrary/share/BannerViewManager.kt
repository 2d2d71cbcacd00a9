/*
 * Configures an MZBannerView to page through BannerActivityModel items. One shared
 * BannerViewHolder forwards clicks to the listener set with setClickListener. Only the secondary
 * constructor assigns bannerView, so setData and the play methods need that constructor. Otherwise
 * the lateinit access throws.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.app.Application
import android.content.res.AssetManager
import android.view.View
import android.view.ViewParent
import android.widget.RelativeLayout
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.niopowerlibrary.R
import com.zhouwei.mzbanner.MZBannerView

class BannerViewManager(application: Application) {

    private lateinit var bannerView: MZBannerView<BannerActivityModel>
    private var mAssets: AssetManager
    private lateinit var bannerViewHolder: BannerViewHolder
    /**
     * Must be assigned through setClickListener before a banner is tapped.
     */
    private lateinit var bannerPageClick: BannerViewClickListener

    interface BannerViewClickListener{
        fun onBannerViewClick(v: View, data: BannerActivityModel)
    }

    companion object {
        /**
         * Exposes the indicator drawables so other code can use the same selected and unselected
         * shapes.
         */
        fun getSelectedIndicatorRes(): Int = mSelectedIndicatorRes

        fun getUnselectedIndicatorRes(): Int = mUnselectedIndicatorRes

        private val mSelectedIndicatorRes : Int =  R.drawable.common_select_circle_shape

        private val mUnselectedIndicatorRes : Int = R.drawable.common_un_select_circle_shape

    }

    init {
        mAssets = application.assets

        // Built once; every page's creator returns this same holder.
        bannerViewHolder = BannerViewHolder()
        bannerViewHolder.setListener(object : BannerViewHolderListener {
            override fun onBannerClick(v: View, data: BannerActivityModel) {
                bannerPageClick.onBannerViewClick(v, data)
            }
        })
    }

    constructor(banner: MZBannerView<*>, application: Application) : this(application) {
        bannerView = banner as MZBannerView<BannerActivityModel>
        // 5000 and 1000 are passed as the auto-play delay and the page-switch duration.
        banner.setDelayedTime(5000)
        banner.setDuration(1000)
        // The unselected drawable is passed first and the selected one second.
        banner.setIndicatorRes(mUnselectedIndicatorRes, mSelectedIndicatorRes)
        //设置指示器是否可见
        banner.setIndicatorVisible(true)
        //设置指示器的显示对齐方式
        banner.setIndicatorAlign(MZBannerView.IndicatorAlign.CENTER)
        // Zeroes the margins of the indicator container's parent when that parent is a
        // RelativeLayout. The cast assumes the parent itself sits in a RelativeLayout.
        val indicatorLayout : View = banner.findViewById(R.id.banner_indicator_container)
        val parent_indicator : ViewParent? = indicatorLayout.parent
        if (parent_indicator != null && parent_indicator is RelativeLayout) {
            val relativeLayoutParams : RelativeLayout.LayoutParams = parent_indicator.layoutParams as RelativeLayout.LayoutParams
            relativeLayoutParams.setMargins(0, 0, 0, 0)
        }
    }

    fun setData(datas: List<BannerActivityModel>) {
        bannerView.setPages(datas) { bannerViewHolder }
        // Three banners loop, show the indicator and auto-play. A single banner, or none, stays
        // still with the indicator hidden.
        if (datas.size > 1) {
            bannerView!!.setCanLoop(true)
            bannerView!!.setIndicatorVisible(true)
            bannerView!!.start()
        } else {
            bannerView!!.setCanLoop(false)
            bannerView!!.pause()
            bannerView!!.setIndicatorVisible(false)
        }
    }

    fun setClickListener(listener : BannerViewClickListener) {
        bannerPageClick = listener
    }

    fun setIndicatorVisible(visible : Boolean) {
        bannerView!!.setIndicatorVisible(visible)
    }

    fun startPlay() {
        bannerView!!.start()
    }

    fun pausePlay() {
        bannerView!!.pause()
    }
}
