/*
 * A banner that shows one remotely loaded image inside a clickable container. It inflates
 * banner_view into itself, loads the image through Glide, and takes clicks only on the inner
 * container.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import com.bumptech.glide.Glide
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.utils.UIUtil
import com.nio.pe.niopower.niopowerlibrary.drawable.DrawableUtil

/**
 * Banner view showing a single image inside a clickable container.
 */
class BannerView @JvmOverloads constructor(
        context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {
    private val mBannerImage: ImageView
    private val mContainer: RelativeLayout

    private var mMargin: Int = 0
    private var mWidth: Int = 0
    private var mHeight: Int = 0

    private var mAspectRatio: Float = 6.9f
    private var mMarginDp: Float = 15f

    init {
        LayoutInflater.from(getContext()).inflate(R.layout.banner_view, this, true)

        mBannerImage = this.findViewById(R.id.iv_banner_view)
        mContainer = this.findViewById(R.id.cl_banner_container)

        // Clips the image to the container's outline so it follows the container's shape.
        mContainer.clipToOutline = true

        mMargin = (UIUtil.dp2px(getContext(), mMarginDp) * 2).toInt()
        mWidth = UIUtil.getScreenWidth(getContext()) - mMargin
        mHeight = (mWidth / mAspectRatio).toInt()
    }

    private fun setContainerBackground() {
        mContainer.background = DrawableUtil.createDrawable(getContext(), cornerRadius = 5)
    }

    /**
     * The image view is shown and loaded only when the model has an image; otherwise its
     * visibility is left unchanged.
     */
    fun setData(data: BannerActivityModel) {
        if (data.image != null) {
            findViewById<View>(R.id.iv_banner_view).visibility = View.VISIBLE
            setBannerImageUrl(data.image)
        }
    }

    fun setBannerImageUrl(url: String?) {
        // A null URL is ignored, so whatever image is already shown stays.
        url?.let {
            // Glide.with(this) ties the request to this view's host, so the load stops when that
            // host is destroyed.
            Glide.with(this).load(url).into(mBannerImage)
        }
    }

    /**
     * Left empty, so listeners set on the banner itself are dropped; clicks must go through
     * setBannerViewListener.
     */
    override fun setOnClickListener(listener: OnClickListener?) {
    }

    fun setBannerViewListener(clickListener: OnClickListener) {
        // The listener goes on the inner container, so only taps on the container reach it.
        mContainer.setOnClickListener(clickListener)
    }

}
