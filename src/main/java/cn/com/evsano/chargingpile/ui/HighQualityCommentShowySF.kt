/*
 * Builds shareable poster views for a recommended charger comment. The share pictures from list()
 * are handed to createViewByChild, and each String item inflates a layout. That layout is filled
 * from the comment, the location address and the share notes. Its poster image is then loaded from
 * the item and its QR code from the share info. Each load returns a LiveData that replaces the
 * matching ready flag, and takeUntil reads both flags. takeUntil therefore stays false until
 * createViewByChild has run and both loads report true.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.data.model.ChargerComment
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.NiopowerViewShareImageWithQrcodeHightcommentsBinding
import com.nio.pe.niopower.coremodel.share.RecommendedCommentsShare
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCodeFactort
import com.nio.pe.niopower.niopowerlibrary.share.ViewConfig
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil

class HighQualityCommentShowySF(
    data: RecommendedCommentsShare,
    commentInfo: ChargerComment,
    locationaddress: String
) : ShareViewWithQRCodeFactort<Any>() {
    lateinit var shareData: RecommendedCommentsShare
    private var posterReady: MutableLiveData<Boolean> = MutableLiveData(false)
    private var qrcodeReady: MutableLiveData<Boolean> = MutableLiveData(false)
    private var loaded: MutableLiveData<Boolean> = MutableLiveData(false)
    lateinit var commentInfo: ChargerComment
    private var locationAddress = ""

    init {
        shareData = data
        this.commentInfo = commentInfo
        locationAddress = locationaddress
    }

    override fun createViewByChild(context: Context, data: Any, position: Int): View? {
        // Items that are not Strings get no view, and null is returned for them.
        if (data is String) {
            val binding: NiopowerViewShareImageWithQrcodeHightcommentsBinding =
                DataBindingUtil.inflate(
                    LayoutInflater.from(context),
                    R.layout.niopower_view_share_image_with_qrcode_hightcomments,
                    null,
                    false
                )
            binding.userNametitle.text = commentInfo.user.nickName
            binding.userName.text = commentInfo.user.nickName
            binding.tvComment.text = commentInfo.content.text
            // A comment from the same year, as isSameYear judges, shows only month and day at 29f.
            // Other comments include the year and use the smaller 18f size.
            if (commentInfo.isSameYear()) {
                binding.commentDatetime.text =
                    DateTimeUtil.formatDate(commentInfo.postedAt, "MM月dd日")
                binding.commentDatetime.textSize = 29f
            } else {
                binding.commentDatetime.textSize = 18f
                binding.commentDatetime.text =
                    DateTimeUtil.formatDate(commentInfo.postedAt, "yyyy年MM月dd日")
            }
            binding.tvchargelocation.text = locationAddress
            binding.userCar.text = commentInfo.vehicleName
            binding.shareDesc.text = shareData.recommended_comments.share_info.notes
            // This replaces the LiveData object rather than setting its value. Each new view
            // therefore overwrites the flags, and takeUntil reflects only the most recently
            // created view's loads.
            posterReady = GlideLoadImage(
                context,
                data,
                binding.poster
            )
            qrcodeReady = GlideLoadImage(
                context,
                shareData.recommended_comments.share_info.personal_qrcode,
                binding.qrcode
            )
            return binding.root
        }
        return null
    }

    override fun getViewConfig(): ViewConfig {
        // Fixed layout size of 375 by 635 for the generated share view.
        return ViewConfig(375f, 635f)
    }

    // Ready once both the poster and the QR code image have been loaded
    override fun takeUntil(): Boolean {
        return posterReady.value == true && qrcodeReady.value == true
    }

    override fun list(): List<Any> {
        // Supplies the items passed to createViewByChild, one view per share picture.
        return shareData.recommended_comments.share_pic
    }

}
