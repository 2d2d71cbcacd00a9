/*
 * Builds share images that combine a station card with online-share data. For each String entry,
 * createViewByChild inflates a data-bound layout and fills in the station name, share notes and
 * nickname. It then starts two Glide loads: the entry itself into the poster, and the personal QR
 * code into its view. Each load reports back through a Boolean LiveData flag, and takeUntil
 * returns true once both flags are true.
 */
package cn.com.evsano.chargingmap.ui

import android.content.Context
import android.view.LayoutInflater
import android.view.View
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import cn.com.evsano.chargingpile.data.model.ChargerStationCardData
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.NiopowerViewShareImageWithQrcodeVpconlineBinding
import com.nio.pe.niopower.coremodel.share.VpcOnlineShare
import com.nio.pe.niopower.niopowerlibrary.share.ShareViewWithQRCodeFactort
import com.nio.pe.niopower.niopowerlibrary.share.ViewConfig

class VpcOnlineShowySF2(data: VpcOnlineShare, commentInfo: ChargerStationCardData) : ShareViewWithQRCodeFactort<Any>() {
    var vpcOnlineShare = data
    var cardData = commentInfo
    /**
     * Both flags start false and are replaced on every createViewByChild call, so takeUntil
     * follows only the most recently created view's poster and QR code.
     */
    private var posterLoaded = MutableLiveData<Boolean>(false)
    private var qrcodeLoaded = MutableLiveData<Boolean>(false)
    override fun createViewByChild(
        context: Context,
        data: Any,
        index: Int
    ): View? {
        return when (data) {
            is String -> {
                val view = DataBindingUtil.inflate<NiopowerViewShareImageWithQrcodeVpconlineBinding>(
                    LayoutInflater.from(context),
                    R.layout.niopower_view_share_image_with_qrcode_vpconline,
                    null,
                    false
                )
                view.tvlocation.text=cardData.name?:""
                view.shareDesc.text=vpcOnlineShare.vpc_online.share_info.notes
                view.userName.text=vpcOnlineShare.vpc_online.share_info.nickname
                posterLoaded = GlideLoadImage(context, data, view.poster)
                qrcodeLoaded = GlideLoadImage(
                    context,
                    vpcOnlineShare.vpc_online.share_info.personal_qrcode,
                    view.qrcode
                )
                return view.root
            }
            else -> {
                // Any entry that is not a String yields no view.
                null
            }
        }
    }

    override fun getViewConfig(): ViewConfig {
        return ViewConfig(375f, 635f)
    }

    override fun list(): List<Any> {
        // share_pic is returned as the entry list; its String entries become poster sources in
        // createViewByChild.
        return vpcOnlineShare.vpc_online.share_pic as List<Any>
    }

    override fun takeUntil(): Boolean {
        return posterLoaded.value == true && qrcodeLoaded.value==true
    }
}
