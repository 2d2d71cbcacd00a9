/*
 * Shows a carousel of operation banner images with rounded corners and wires its tracking and
 * click handling. Each constructor inflates the same layout. initList must then be called with the
 * data. It logs a view event for each item, installs click and page-change listeners, sets up the
 * indicators and looping, and binds the pages through BannerViewHolder. Exposure events all pass
 * through sendBannerExpoEvent, which needs fragmentVisibilityCheckCallback to return true and the
 * carousel to have some visible area on screen.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.viewpager.widget.ViewPager
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityOperationBannerImageitemBinding
import com.nio.pe.niopower.community.databinding.CommunityOperationBannerViewBinding
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import com.zhouwei.mzbanner.holder.MZViewHolder

class CommunityOperationBannerView : ConstraintLayout {

    /**
     * Stays null when the layout is inflated in edit mode, so every later use goes through safe
     * calls and does nothing in the layout preview.
     */
    var databind: CommunityOperationBannerViewBinding? = null

    /**
     * The host sets this to report whether its fragment is shown; while it is null or returns
     * false, no exposure event is sent.
     */
    var fragmentVisibilityCheckCallback:(()->Boolean)? =null

    constructor(context: Context) : super(context) {
        if (this.isInEditMode) {
            inflate(context, R.layout.community_operation_banner_view, this)
        } else {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            databind = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.community_operation_banner_view, this, true
            )
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?) : super(context, attributeSet) {

        if (this.isInEditMode) {
            inflate(context, R.layout.community_operation_banner_view, this)
        } else {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            databind = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.community_operation_banner_view, this, true
            )
        }
    }

    constructor(context: Context, attributeSet: AttributeSet?, defstyleAttr: Int) : super(
        context, attributeSet, defstyleAttr
    ) {
        if (this.isInEditMode) {
            inflate(context, R.layout.community_operation_banner_view, this)
        } else {
            val layoutInflater: LayoutInflater =
                context.getSystemService(Context.LAYOUT_INFLATER_SERVICE) as LayoutInflater
            databind = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.community_operation_banner_view, this, true
            )
        }
    }

    /**
     * setPages creates one holder per page; createView must run before onBind because bind is
     * lateinit.
     */
    class BannerViewHolder : MZViewHolder<BannerActivityModel?> {
        private lateinit var bind: CommunityOperationBannerImageitemBinding
        override fun createView(context: Context): View {
            val layoutInflater: LayoutInflater =
                LayoutInflater.from(context)
            val databindContent: ViewDataBinding? = DataBindingUtil.inflate(
                layoutInflater,
                R.layout.community_operation_banner_imageitem, null,
                false
            )
            bind = databindContent as CommunityOperationBannerImageitemBinding

            return bind.root
        }

        override fun onBind(context: Context, position: Int, imageModel: BannerActivityModel?) {
            // A null model loads no image into the page.
            imageModel?.also {
                // The 2 dp corner radius is turned into pixels before it is given to
                // RoundedCorners.
                val radiuSize: Int = DisplayUtil.dpToPx(context, 2.0f)
                val transform = Glide.with(bind.imageView).load(imageModel.image)
                    .centerCrop()
                    .apply(
                        RequestOptions.bitmapTransform(
                            RoundedCorners(
                                radiuSize
                            )
                        )
                    )
                transform.into(bind.imageView)
            }
        }

    }

    /**
     * Binds the given list to the carousel; it should be called after construction, with databind
     * set.
     */
    fun initList(datalist: List<BannerActivityModel>) {
        // Sends one view event per item at setup time, whichever page is on screen; any exception
        // is swallowed so that a tracking failure does not stop the setup.
        for (item in datalist) {
            val map = HashMap<String, String>()
            try {
                map["adid"] = item.id
                this.context?.let {
                    TrackerEvent.communityRecommendBannerView(it, map)
                }
            } catch (e: Exception) {
            }
        }
        // Auto-advance interval is 5000 ms.
        databind?.bannerView?.setDelayedTime(5000)
        databind?.bannerView?.setBannerPageClickListener { view, position ->

            if (position >= 0 && position < datalist.size) {
                datalist[position].also {
                    TrackerEvent.sendEvent(TrackerEventItem("banner_click", "communitypage").apply {
                        set("adtitle", it.title)
                    })
                    val shareData = NIOPowerWebView3Activity.ShareClickEventData("communitybanner", it.id, it.linkUrl, null)
                    BannerActivityModelAction.handleBannerClick(context, it, AppPreSourceEnum.SOURCE_COMMUNITY_BANNER, false, shareData)
                }
            }
        }

        // Sends an exposure event for each page selected after setup.
        databind?.bannerView?.addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
            override fun onPageSelected(position: Int) {
                super.onPageSelected(position)
                sendBannerExpoEvent(datalist, position)
            }
        })

        // If the indicator row sits in a RelativeLayout, its bottom margin is set to 20 dp.
        databind?.bannerView?.indicatorContainer?.parent?.also {
           if(it is RelativeLayout){
               val layoutParams = it.layoutParams as RelativeLayout.LayoutParams
               layoutParams.setMargins(0, 0, 0, DisplayUtil.dpToPx(context, 20.0f))
           }
        }

        databind?.bannerView?.setIndicatorRes(
            R.drawable.common_un_select_circle_gray_bgshape,
            R.drawable.common_select_circle_gray_bgshape
        )
        databind?.bannerView?.setPages(datalist){
            BannerViewHolder()
        }

        // Looping and auto-play are turned on only with two or more items; an empty or one-item
        // list is paused.
        if (datalist.size > 1) {
            (databind?.bannerView?.indicatorContainer?.parent as View).visibility = View.VISIBLE
            databind?.bannerView?.setCanLoop(true)
            databind?.bannerView?.start()
        } else {
            databind?.bannerView?.setCanLoop(false)
            databind?.bannerView?.pause()
            // A single banner is shown square and without indicators
            (databind?.bannerView?.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = "H,1:1"
            (databind?.bannerView?.indicatorContainer?.parent as View).visibility = View.GONE
        }
        // Posted so that currentItem is read after the pager has been set up, giving the exposure
        // event for the page shown first; if the pager is missing, -1 is passed and no event
        // follows.
        databind?.bannerView?.viewPager?.post {
            val currentIndex = databind?.bannerView?.viewPager?.currentItem?:-1
            sendBannerExpoEvent(datalist, currentIndex)
        }
    }

    private fun sendBannerExpoEvent(
        datalist: List<BannerActivityModel>,
        currentIndex: Int
    ) {
        if (datalist.isEmpty()) {
            return
        }
        if (fragmentVisibilityCheckCallback?.invoke() == true) {
            // getGlobalVisibleRect is false when no part of the carousel is on screen, so hidden
            // banners are not reported.
            if (databind?.bannerView?.getGlobalVisibleRect(Rect())?:false){
                // A looping pager can report positions beyond the list, so the index is wrapped:
                // position 7 with 3 banners gives index 1. A negative index stays negative, and
                // getOrNull then returns null.
                val currentIndex = currentIndex % datalist.size
                datalist.getOrNull(currentIndex)?.also {
                    TrackerEvent.sendEvent(TrackerEventItem("banner_expo", "communitypage").apply {
                        set("adtitle", it.title)
                    })
                }
            }
        }
    }
}
