/*
 * Builds a share poster from PosterShareData and turns it into a bitmap. bindPosterData fills the
 * text views at once and starts three Glide loads, one each for the QR code, the background and
 * the avatar. Each load sets its own ready flag when it ends, whether it succeeded or failed.
 * captureBitmap returns null until isAllLoaded sees all three flags set. Only then does it measure
 * and lay out the view at its own content size and draw it with ViewUtil. Callers must therefore
 * bind the data first and may get null from a capture made too early.
 */
package com.nio.pe.niopower.niopowerlibrary.share

import android.content.Context
import android.graphics.Bitmap
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CircleCrop
import com.bumptech.glide.request.RequestOptions
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.target.SimpleTarget
import com.bumptech.glide.request.transition.Transition
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import net.cyvevan.PosterShareData

class SchemeShareViewWithQRCode : LinearLayout {

    /**
     * Each flag turns true when its image load ends, on success or on failure. Nothing in this
     * class sets them back to false.
     */
    private var backgroundReady: Boolean = false
    private var qrCodeReady: Boolean = false
    private var avatarReady: Boolean = false

    constructor(context: Context) : this(context, null)

    constructor(context: Context, attrs: AttributeSet?) : this(context, attrs, 0)

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(
        context,
        attrs,
        defStyleAttr
    ) {
        LayoutInflater.from(context)
            .inflate(R.layout.niopower_view_scheme_share_image_with_qrcode, this, true)
    }

    fun bindPosterData(inviteInfo: PosterShareData) {
        Glide.with(context).load(inviteInfo.qr_code_img).into(object : CustomTarget<Drawable>() {
            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                findViewById<ImageView>(R.id.qrcode).setImageDrawable(resource)
                qrCodeReady = true
            }
            override fun onLoadCleared(placeholder: Drawable?) {
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                super.onLoadFailed(errorDrawable)
                // A failed QR load still counts as ready, so that isAllLoaded can become true. The
                // QR ImageView keeps whatever it showed before.
                qrCodeReady = true
            }
        })

        Glide.with(context).load(inviteInfo.background_image).into(object : SimpleTarget<Drawable>() {

            override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                // The loaded image becomes the poster view's background, not its image source.
                findViewById<ImageView>(R.id.poster).background = resource
                backgroundReady = true
            }

            override fun onLoadFailed(errorDrawable: Drawable?) {
                // As with the QR code, a failure marks the background as ready so that capture is
                // not held back.
                backgroundReady = true
            }
        })
        // The placeholder and the error image are both the default avatar, and CircleCrop applies
        // to the loaded bitmap.
        Glide.with(context).load(inviteInfo.avatar)
            .placeholder(R.drawable.common_default_avatar)
            .error(R.drawable.common_default_avatar)
            .apply(RequestOptions.bitmapTransform(CircleCrop()))
            .into(object : CustomTarget<Drawable>() {
                override fun onLoadCleared(placeholder: Drawable?) {

                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    super.onLoadFailed(errorDrawable)
                    // errorDrawable here is the error drawable configured above, so the default
                    // avatar is shown.
                    findViewById<ImageView>(R.id.avatar).setImageDrawable(errorDrawable)
                    avatarReady = true
                }

                override fun onResourceReady(
                    resource: Drawable,
                    transition: Transition<in Drawable>?
                ) {
                    findViewById<ImageView>(R.id.avatar).setImageDrawable(resource)
                    avatarReady = true

                }
            })
        // Joins the title lines with a newline between them and none after the last, so ["A", "B"]
        // gives "A\nB". Inside run, size is the list's size. A null list leaves the text empty.
        var titleValue = ""
        inviteInfo.title?.run {
            forEachIndexed { index, s ->
                titleValue += (s + (if (index < size - 1) "\n" else ""))
            }
        }

        findViewById<TextView>(R.id.title).text = titleValue


        // The same join is applied to the subtitle lines.
        var subTitleValue = ""
        inviteInfo.sub_title?.run {
            forEachIndexed { index, s ->
                subTitleValue += (s + (if (index < size - 1) "\n" else ""))
            }
        }

        findViewById<TextView>(R.id.sub_title).text = subTitleValue
        // The invite description lines are joined the same way.
        var value = ""
        inviteInfo.invite_desc?.run {
            forEachIndexed { index, s ->
                value += (s + (if (index < size - 1) "\n" else ""))
            }
        }

        findViewById<TextView>(R.id.share_desc).text = value
        findViewById<TextView>(R.id.user_name).text = inviteInfo.name


    }

    fun isAllLoaded(): Boolean = backgroundReady && qrCodeReady && avatarReady

    fun captureBitmap(): Bitmap? {
        if (!isAllLoaded()) {
            return null
        }
        // UNSPECIFIED specs let the view size itself to its content, since it may never be
        // attached to a window. layout then places it at 0,0 with the measured size so it can be
        // drawn.
        measure(
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
            View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        )
        layout(0, 0, measuredWidth, measuredHeight)
        return ViewUtil.getBitmapFromView(this)
    }

}
