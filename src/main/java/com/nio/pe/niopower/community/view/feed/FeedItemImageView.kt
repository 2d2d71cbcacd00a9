/*
 * A frame that inflates a layout holding a single image and loads a URL into it with Glide. The
 * image is center-cropped, and a post placeholder shows while the request is pending.
 */
package com.nio.pe.niopower.community.view.feed

import android.content.Context
import android.util.AttributeSet
import android.widget.FrameLayout
import android.widget.ImageView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.iqiyi.extension.layoutInflater
import com.nio.pe.niopower.community.R

class FeedItemImageView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : FrameLayout(context, attrs) {

    init {
        layoutInflater.inflate(R.layout.view_feed_item_image, this)
        initView()
        initData()
    }

    private fun initData() {

    }

    private fun initView() {

    }

    /**
     * Each call starts a new Glide request on the same ImageView. Glide is tied to the view's
     * context.
     */
    fun setViewData(url: String?){
        Glide.with(context).load(url)
            .transform(CenterCrop())
            .placeholder(R.drawable.niopower_post_placeholder)
            .into(findViewById<ImageView>(R.id.feed_item_image))
    }

}
