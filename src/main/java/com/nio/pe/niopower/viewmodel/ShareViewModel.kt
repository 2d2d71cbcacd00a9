package com.nio.pe.niopower.viewmodel

import android.app.Activity
import android.graphics.Bitmap
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import com.nio.pe.niopower.init.PeShareAction
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage

/**
 * Shares a picture to WeChat, to a chat or to the timeline, through the app's share action.
 */
class ShareViewModel : ViewModel() {

    fun shareToWeixin(activity: Activity, bitmap: Bitmap) = share(activity, SHARE_MEDIA.WEIXIN, bitmap)

    fun shareToWeixinCircle(activity: Activity, bitmap: Bitmap) = share(activity, SHARE_MEDIA.WEIXIN_CIRCLE, bitmap)

    private fun share(activity: Activity, platform: SHARE_MEDIA, bitmap: Bitmap) {
        val image = UMImage(activity, bitmap)
        // The picture doubles as its own thumbnail.
        image.setThumb(image)
        PeShareAction(activity).setPlatform(platform).withMedia(image).share()
    }

    companion object {
        /** The activity's instance. */
        fun obtain(activity: FragmentActivity): ShareViewModel =
            ViewModelProvider(activity).get(ShareViewModel::class.java)
    }
}
