/*
 * Parcelable share request. It lists the channels the dialog shows, in order, defaulting to all
 * three, and an optional callback that runs with the tapped channel and the custom view.
 */
package com.nio.pe.niopower.niopowerlibrary.widget.share

import android.os.Parcelable
import android.view.View
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize

@Keep
@Parcelize
class NpShareRequest @JvmOverloads constructor(
    val channelList: List<Channel> =
        listOf(
            Channel.WX_FRIEND,
            Channel.WX_CIRCLE,
            Channel.DOWNLOAD,
        ),
    val shareAction: ((channel: Channel, customView: View?) -> Unit)? = null,
) : Parcelable {

    enum class Channel {
        WX_FRIEND,
        WX_CIRCLE,
        DOWNLOAD,
    }
}
