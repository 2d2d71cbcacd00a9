/*
 * Feeds an MZBannerView with two page lists: a default list set once, and a working list to which
 * converted activity models are appended. Callers build it with the banner constructor, call
 * setDefaultDatas, then call updateBanners. When a page is closed, the shared holder's callback
 * makes refreshDefaults put the view back to the defaults alone. If there are any default pages,
 * looping is off and the banner is paused; with none, it loops and starts. Visibility follows
 * whether the list just shown is empty.
 */
package cn.com.evsano.chargingpile.manager

import android.view.View
import cn.com.evsano.chargingpile.ui.BannerData
import cn.com.evsano.chargingpile.ui.BannerViewHolder
import cn.com.evsano.map.R
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.zhouwei.mzbanner.MZBannerView
import com.zhouwei.mzbanner.holder.MZHolderCreator

class MapBanerViewManager() {

    /**
     * Only the banner constructor assigns this. With the no-argument constructor it stays unset,
     * so any method called on that instance throws.
     */
    private lateinit var bannerView: MZBannerView<BannerData>
    /**
     * This is the same list object the caller passed to setDefaultDatas, so updateBanners grows
     * the caller's list. It must be set before updateBanners runs.
     */
    private lateinit var bannerDatas: MutableList<BannerData>
    /**
     * A separate copy of the defaults that updateBanners leaves alone, which is why
     * refreshDefaults can show them again.
     */
    private val defaultDatas = mutableListOf<BannerData>()

    /**
     * Every creator call below returns this one instance, so the close listener set in init
     * applies to all pages.
     */
    private val bannerViewHolder: BannerViewHolder = BannerViewHolder()

    init {

        // The holder calls this when a page's close button is tapped (not on bind): closing a
        // page shows the default pages again.
        bannerViewHolder.setListener(object : BannerViewHolderListener {
            override fun onViewBound(view: View) {
                refreshDefaults()
            }
        })
    }

    constructor(banner: MZBannerView<BannerData>) : this() {
        bannerView = banner

        bannerView.setDelayedTime(5000)
        bannerView.setDuration(1000)
        bannerView.setIndicatorVisible(false)
    }


    fun updateBanners(list: List<BannerActivityModel>?) {

        val noData = (list == null || list.isEmpty())

        if (!noData) {
            val covertData = convertToBannerData(list!!)

            // With defaults [A] and two models, the pages become A plus two converted pages. A
            // second call appends again rather than replacing them.
            bannerDatas.addAll(covertData)
        }

        bannerView.setPages(bannerDatas, MZHolderCreator<BannerViewHolder> { bannerViewHolder })

        // Any default page turns looping off and pauses, even when activity pages were just added.
        if (defaultDatas.size > 0) {
            bannerView.setCanLoop(false)
            bannerView.pause()
        } else {
            bannerView.setCanLoop(true)
            bannerView.start()
        }
        if (bannerDatas.isEmpty()) {
            bannerView.visibility = View.GONE
        } else {
            bannerView.visibility = View.VISIBLE
        }

    }


    fun convertToBannerData(datas: List<BannerActivityModel>): List<BannerData> {
        val bannerDatas = mutableListOf<BannerData>()

        datas.forEach { activityModel ->
            val bannerData = BannerData()

            bannerData.activityModel = activityModel

            if (activityModel.businessModule != null) {
                bannerData.subtitle = activityModel.businessModule
            } else {
                // Models without a business module get this fixed subtitle.
                bannerData.subtitle = "valet_charge"
            }

            if (activityModel.linkUrl != null) {
                bannerData.linkUrl = activityModel.linkUrl
            } else {
                bannerData.linkUrl = ""
            }

            bannerData.title = activityModel.id
            bannerData.imageUrl = activityModel.image
            bannerData.colorRes = R.color.charging_map_supported_operator
            // A null or empty title falls back to desc: title "" and desc "x" gives "x".
            bannerData.jumpUrl =
                if (activityModel.title != null && activityModel.title!!.isNotEmpty()) activityModel.title else activityModel.desc
            bannerData.bannerId = activityModel.shareTemplateId
            bannerData.isClosable = true
            bannerDatas.add(bannerData)
        }

        return bannerDatas
    }

    fun setDefaultDatas(datas: MutableList<BannerData>) {
        defaultDatas.addAll(datas)
        bannerDatas = datas
    }

    fun setPageClickListener(listener: MZBannerView.BannerPageClickListener) {
        bannerView.setBannerPageClickListener(listener)
    }

    /**
     * Shows only the defaults, so activity pages leave the view. bannerDatas still holds them, so
     * the next updateBanners shows them again.
     */
    fun refreshDefaults() {
        bannerView.setPages(defaultDatas, MZHolderCreator<BannerViewHolder> { bannerViewHolder })
        if (defaultDatas.size > 0) {
            bannerView.pause()
        }

        if (defaultDatas.isEmpty()) {
            bannerView.visibility = View.GONE
        } else {
            bannerView.visibility = View.VISIBLE
        }
    }

    companion object

}
