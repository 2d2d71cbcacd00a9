/*
 * Opens the share sheet for a route image once it is ready. The image is taken from the lambda
 * first, so the activity's current capture wins over the bitmap passed in, and with neither,
 * nothing opens. Two items share the image through ShareViewModel. The chat item saves the image
 * to the media store and opens the chat picker for a result.
 */
package com.nio.pe.niopower.chargingmap.routeplan

import android.graphics.Bitmap
import android.provider.MediaStore
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.base.activity.CommonBaseActivity
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment
import com.nio.pe.niopower.niopowerlibrary.share.ShareItem
import com.nio.pe.niopower.viewmodel.ShareViewModel

/**
 * Opens the app's share sheet with a route's share image (the route screen, the user's QR code and the plan):
 * WeChat, the timeline or a chat; on the route planning page [ShareTimResultListener] answers the chat's result.
 */
internal class RoutePlanShareSheet(
    private val activity: CommonBaseActivity,
    private val shareImage: () -> Bitmap?
) : RoutePlanningActivity.OnShareImageGenerated {

    override fun onImageGenerated(bitmap: Bitmap?) {
        // The lambda is read when the sheet opens rather than when it was created, so a newer
        // capture is used.
        val image = shareImage() ?: bitmap ?: return
        ShareDialogBottomFragment.newInstance().showWithItems(listOf(
            ShareItem(R.drawable.niopower_wechat, "微信") { ShareViewModel.obtain(activity).shareToWeixin(activity, image) },
            ShareItem(R.drawable.niopower_wechat_timeline, "朋友圈") { ShareViewModel.obtain(activity).shareToWeixinCircle(activity, image) },
            ShareItem(R.drawable.niopower_pechat, "聊天") { shareToChat(image) }
        ), activity.supportFragmentManager)
    }

    private fun shareToChat(image: Bitmap) {
        (activity as? RoutePlanningActivity)?.let { activity.addonActivityResultLisenter(ShareTimResultListener(CHAT_REQUEST_CODE, it)) }
        ARouter.getInstance().build("/community/ChoiceChatUserActivity")
            .withString("action", "Share")
            .withString("imageurl", MediaStore.Images.Media.insertImage(activity.contentResolver, image, System.currentTimeMillis().toString(), ""))
            .withString("context_str", "[路线规划]")
            .navigation(activity, CHAT_REQUEST_CODE)
    }

    private companion object {
        /**
         * The same code is used for the listener and for navigation, so both must keep matching.
         */
        const val CHAT_REQUEST_CODE = 100
    }
}
