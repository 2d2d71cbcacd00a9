/*
 * Draws the body of a chat message that shares a charging-map resource or a post, and opens its
 * link on tap. inflateContentView caches the views from the content frame, and bindContentView
 * fills them. bindContentView acts only on a RichContentMessage with non-null content and sends
 * post shares to showCustomPostInfo and all other shares to showCustomResourceInfo. Every path
 * loads an image into the blur view, which also serves as the visible thumbnail. Only video posts
 * show the sharp image and the play overlay. Each view field is null until inflateContentView
 * runs, and each load skips a view that is still null.
 */
package com.nio.pe.niopower.community.im

import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.bumptech.glide.Glide
import com.bumptech.glide.load.MultiTransformation
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.bumptech.glide.load.resource.bitmap.RoundedCorners
import com.bumptech.glide.request.RequestOptions
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.input.RichContentMessage
import com.nio.pe.niopower.coremodel.chargingmap.ChargingResourceShareInfo
import com.nio.pe.niopower.utils.Router
import jp.wasabeef.glide.transformations.BlurTransformation

class ChargingMapResourceCustomHolder(adapter: BaseMultiItemFetchLoadAdapter<*, *>?) :
    BaseMessageHolder(adapter) {
    var shareImageView: ImageView? = null
    /**
     * Gets an image on every path; it is blurred only for video posts, and on other paths it is
     * the rounded thumbnail.
     */
    var shareImageViewBlurView: ImageView? = null
    /**
     * Play overlay, made visible only for video posts.
     */
    var shareImageVideoView: ImageView? = null
    var shareTitleView: TextView? = null
    var shareDetailView: TextView? = null
    var container: View? = null
    var root: View? = null
    override fun getContentResId(): Int {
        return R.layout.chargingmapresourcecustomholder_layout
    }

    override fun inflateContentView(view: FrameLayout) {
        container = view.findViewById(R.id.share_container)
        shareDetailView = view.findViewById(R.id.share_detail)
        shareImageView = view.findViewById(R.id.share_image)
        shareImageViewBlurView = view.findViewById(R.id.share_image_blur)
        shareImageVideoView = view.findViewById(R.id.share_video_image_play)
        shareTitleView = view.findViewById(R.id.share_title)
        // Kept as the content frame itself, not a child view.
        root = view
    }

    /**
     * Leaves every view untouched when the content is not a RichContentMessage or its content is
     * null.
     */
    override fun bindContentView() {
        val message = mMessage.content
        if (message is RichContentMessage) {
            val customResourceInfo = message.content
            if (customResourceInfo != null) {

                // Title and description are set before the branch, so both display paths share
                // them.
                shareTitleView?.text = customResourceInfo.title
                shareDetailView?.text = customResourceInfo.description
                if (customResourceInfo.isPostSharInfoType()) {
                    //帖子的处理
                    showCustomPostInfo(customResourceInfo)
                } else {
                    showCustomResourceInfo(customResourceInfo)
                }
            }
        }
    }

    fun showCustomPostInfo(customResourceInfo: ChargingResourceShareInfo) {

        // Center-crops, then rounds the corners by 2dp converted to pixels for this context; used
        // by the non-video branches.
        val imageRecOptions = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        DisplayUtil.dpToPx(
                            context,
                            2f
                        )
                    )
                )
            )
        val imageResource = R.drawable.share_info_default
        // Video posts stack a blurred copy of the image behind the sharp image and show the play
        // overlay.
        if (customResourceInfo.isVideoMediaType()) {

            shareImageVideoView?.visibility = View.VISIBLE
            shareImageView?.visibility = View.VISIBLE
            shareImageViewBlurView?.let {
                Glide.with(context)
                    .load(customResourceInfo.image)
                    .apply(RequestOptions.bitmapTransform(MultiTransformation(BlurTransformation(14, 3))))
                    .into(it)
            }
            // The sharp copy falls back to the default share drawable while loading and on error.
            shareImageView?.let {
                Glide.with(context)
                    .load(customResourceInfo.image)
                    .placeholder(imageResource)
                    .error(imageResource)
                    .into(it)
            }

        } else if (customResourceInfo.isImageMediaType()) {

            // Image posts hide the sharp view and overlay, so the blur view shows the image
            // unblurred with rounded corners.
            shareImageVideoView?.visibility = View.GONE
            shareImageView?.visibility = View.GONE
            shareImageViewBlurView?.let {

                Glide.with(context)
                    .load(customResourceInfo.image)
                    .placeholder(imageResource)
                    .error(imageResource)
                    .apply(
                        imageRecOptions
                    ).into(it)
            }
        } else {
            // Posts that are neither video nor image are drawn the same way as image posts.
            shareImageVideoView?.visibility = View.GONE
            shareImageView?.visibility = View.GONE
            shareImageViewBlurView?.let {
                Glide.with(context)
                    .load(customResourceInfo.image)
                    .placeholder(imageResource)
                    .error(imageResource)
                    .apply(
                        imageRecOptions
                    ).into(it)
            }

        }
    }

    /**
     * Non-post shares load a local icon drawable chosen by getIconResource instead of a remote
     * image, with the default share drawable as placeholder and error image.
     */
    fun showCustomResourceInfo(customResourceInfo: ChargingResourceShareInfo) {
        val imageResource = getIconResource(customResourceInfo)
        val imageRecOptions = RequestOptions()
            .transform(
                MultiTransformation(
                    CenterCrop(),
                    RoundedCorners(
                        DisplayUtil.dpToPx(
                            context,
                            2f
                        )
                    )
                )
            )
        shareImageVideoView?.visibility = View.GONE
        shareImageView?.visibility = View.GONE
        shareImageViewBlurView?.let {

            val imageResource1 = R.drawable.share_info_default
            Glide.with(context)
                .load(imageResource)
                .placeholder(imageResource1)
                .error(imageResource1)
                .apply(
                    imageRecOptions
                ).into(it)
        }
    }

    /**
     * Checks run in order and the first match wins. For example, info where both iscs() and isps()
     * are true gets the charge icon. Null info, or info that matches no check, gets the default
     * share drawable.
     */
    fun getIconResource(customResourceInfo: ChargingResourceShareInfo?): Int {
        return when {
            customResourceInfo?.iscs() == true -> {
                R.drawable.im_charge
            }
            customResourceInfo?.isps() == true -> {
                R.drawable.im_swap
            }
            customResourceInfo?.isps_clone() == true -> {
                R.drawable.im_fake
            }
            customResourceInfo?.isPoi() == true -> {
                R.drawable.common_im_poi
            }
            else -> {
                R.drawable.share_info_default
            }
        }
    }

    /**
     * Passes link_value to Router even when it is null. Taps on content that is not a
     * RichContentMessage do nothing.
     */
    override fun onItemClick() {
        val message = mMessage.content
        if (message is RichContentMessage) {

            Router.openUrlWithContext(context, message.content?.link_value)
        }
    }

    override fun onItemLongClick(contentContainer: View): Boolean {
        // Returning true marks the long press as handled after the popup is set up.
        initPopWindow(contentContainer, 6)
        return true
    }

    override fun isMiddleItem(): Boolean {
        return false
    }

    override fun isShowHeadImage(): Boolean {
        return true
    }

    /**
     * Keeps the base class's left bubble background.
     */
    override fun leftBackground(): Int {
        return super.leftBackground()
    }

    /**
     * Right-side bubbles use their own background drawable.
     */
    override fun rightBackground(): Int {
        return R.drawable.bg_chat_item_selfcopy
    }
}
