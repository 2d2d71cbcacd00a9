/*
 * Describes what to share: target types, titles, link, image as URL or base64, and optional nested
 * mini, stat, extension and account data.
 */
package com.nio.lego.widget.web.bridge.bean.mp

import androidx.annotation.Keep

@Keep
class ShareData {
    /**
     * A list, so one payload can name several share types.
     */
    var type: ArrayList<String>? = null
    var title: String? = null
    var subTitle: String? = null
    var subtitle: String? = null
    var url: String? = null
    var imgUrl: String? = null
    var miniData: MiniData? = null
    var imgBase64: String? = null
    var statData: StatData? = null
    var channel: String? = null
    var style: String? = null
    var topicId: Long? = null
    var topicName: String? = null
    var nioExtension: H5ShareExtension? = null
    val priorityData: List<ShareData>? = null
    var account: AccountInfo? = null

    companion object {
        /**
         * Share channel names kept as plain string constants.
         */
        const val FACEBOOK = "facebook"
        const val MESSENGER = "messenger"
        const val TWITTER = "twitter"
        const val COPY_LINK = "copy_link"
        const val SYSTEM_MORE = "system_more"
    }
}
