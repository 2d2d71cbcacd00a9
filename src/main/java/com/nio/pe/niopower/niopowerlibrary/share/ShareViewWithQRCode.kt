/*
 * Provides a LinearLayout that assembles an invite card from an inflated layout: QR code, optional
 * background, poster, nickname and description text. bindInviteInfo starts three independent Glide
 * loads whose callbacks can finish in any order. Each callback sets its own flag, and isAllLoaded
 * combines the three flags. captureBitmap renders the view only once every flag is true and
 * otherwise returns null, so callers must check or retry until the images have arrived. Within
 * this class the flags only ever change from false to true.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.pe.niopower.coremodel.share.MyInviteInfo
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil

class ShareViewWithQRCode: LinearLayout {

    /**
     * Each of these flags becomes true once its image is in place; the background flag also
     * becomes true when there is no background or its load fails.
     */
    private var posterLoaded = false
    private var qrcodeLoaded = false
    private var backgroundLoaded = false

    constructor(context: Context):this(context, null)
    constructor(context: Context, attrs: AttributeSet?):this(context, attrs, 0)
    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) {
        // Attaching to this view makes the layout's children its own, which the findViewById
        // lookups elsewhere rely on.
        LayoutInflater.from(context).inflate(R.layout.niopower_view_share_image_with_qrcode, this, true)
    }
    /**
     * The three loads run asynchronously, but the nickname is set right away, before any image
     * arrives.
     */
    fun bindInviteInfo(inviteInfo: MyInviteInfo, posterUrl:String?, extra: String? = null) {
        // The QR flag is set only on success; a failed QR load leaves it false, so captureBitmap
        // keeps returning null.
        Glide.with(context).load(inviteInfo.personalQrcode).into(
            object: CustomTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<ImageView>(R.id.qrcode).setImageDrawable(resource)
                    qrcodeLoaded = true
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }
        )

        // The background is optional. An empty or null URL counts as already loaded, so it never
        // blocks capture.
        if (!TextUtils.isEmpty(inviteInfo.backgroundPicture)) {
            Glide.with(context).load(inviteInfo.backgroundPicture).into(
                object : SimpleTarget<Drawable>() {

                    override fun onResourceReady(
                        resource: Drawable,
                        transition: Transition<in Drawable>?
                    ) {
                        findViewById<View>(R.id.qrcode_container).background = resource
                        backgroundLoaded = true
                    }

                    // A failed background load still counts as done, so capture can go ahead; the
                    // container keeps whatever background the layout gave it.
                    override fun onLoadFailed(errorDrawable: Drawable?) {
                        backgroundLoaded = true
                    }
                }
            )
        } else {
            backgroundLoaded = true
        }

        // Like the QR code, the poster flag is set only in onResourceReady, so the poster must
        // actually load before the view can be captured.
        Glide.with(context).load(posterUrl).into(
            object: CustomTarget<Drawable>(){
                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<ImageView>(R.id.poster).setImageDrawable(resource)
                    posterLoaded = true
                }

                override fun onLoadCleared(placeholder: Drawable?) {

                }
            }
        )
        findViewById<TextView>(R.id.user_name).text = inviteInfo.nickname
    }

    fun isAllLoaded() = posterLoaded && qrcodeLoaded && backgroundLoaded

    /**
     * Measuring with UNSPECIFIED lets the view take its natural content size, and laying it out at
     * the origin makes it drawable even when it has not been laid out by a window.
     */
    fun captureBitmap(): Bitmap? {
        if (!isAllLoaded()) {
            return null
        }
        measure(
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
        return ViewUtil.viewToBitmap(this)
    }

    /**
     * The type is compared with the enum constants' toString values. Any other string, including
     * an unknown scene, falls through to the default text.
     */
    fun setQRCodeType(type:String){
        if (type == MyInviteInfo.Scene.PROFILE.toString()){
            findViewById<TextView>(R.id.share_desc).setText("邀你即刻扫码，了解超好用的充电App")
        }else if (type == MyInviteInfo.Scene.CARPURCHASE.toString()){
            findViewById<TextView>(R.id.share_desc).setText("邀你即刻扫码，了解高端智能电动SUV")
        }else{
            findViewById<TextView>(R.id.share_desc).setText("推荐了一个超好用的充电App给你")
        }
    }

    /**
     * A null description leaves the current text unchanged, while an empty string clears it.
     */
    fun setShareDesc(desc: String?) {
        desc?.let {
            findViewById<TextView>(R.id.share_desc).text = it
        }
    }
}
