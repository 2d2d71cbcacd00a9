package com.nio.pe.niopower.niopowerlibrary.base.activity

import android.app.Activity
import android.content.Context
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.MimeType

/**
 * Plays a video url full screen through the gallery's video player.
 */
class VideoPlayActivity {
    companion object {
        /**
         * The player needs an Activity to start from; any other context plays nothing.
         */
        @JvmStatic
        fun start(context: Context?, url: String) {
            val activity = context as? Activity ?: return
            LgGallery.fromActivity(activity).createSelection(MimeType.ofVideo()).playVideoUrl(url, true)
        }
    }
}
