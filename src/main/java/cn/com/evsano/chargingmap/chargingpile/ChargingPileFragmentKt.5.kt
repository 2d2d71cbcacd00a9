package cn.com.evsano.chargingmap.chargingpile

import base.CommonBaseFragment
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeBasicInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyActionProtocol
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.source.AppPreSourceEnum

open class ChargingPileFragmentKt : CommonBaseFragment(), ChargingPileStateListenerKt {

    fun initReadyChargingViewClickListener() {
        viewManager?.setReadyActionProtocol(object : PeChargingReadyActionProtocol {
            override fun onBackClick() {
                ScanChargingEvent.onBackButtonEvent(context)
                // The recommendation quit event is sent only when isChargingFlagStored is set.
                // Back always finishes the activity.
                if (isChargingFlagStored) {
                    MapTrackEvent.sendGunRecommendOperation(
                        context,
                        hashMapOf<String?, Any?>().apply {
                            put("recommend_resourceid", spotId)
                            put(
                                "recommend_quit",
                                "在推荐的资源枪详情页面点击返回"
                            )
                        })
                }
                activity?.finish()
            }

            override fun onFeedbackClick() {
                FeedbackLauncher.with(PeChargingReadyView::class.java)
                    .launch(activity, groupId, "group", null)
            }

            override fun onPrepayClick() {
                startPrepayCharging()
            }

            override fun onStopClick() {
                // Without both the spot id and a connector id there is nothing to check, so the
                // stop action runs directly; otherwise it waits for the status check started
                // below.
                if (chargingPileInfo?.spot?.id == null || isEmptyObject(
                        chargingPileInfo?.spot?.mConnectId
                    )
                ) {
                    handleChargeAction(true, true, false)
                    return
                }
                // The loading indicator is shown only on the path that calls checkChargerStatus.
                showLoading()
                getStateManager()?.checkChargerStatus(
                    chargingPileInfo?.spot?.id!!,
                    chargingPileInfo?.spot?.mConnectId!!
                )
            }

            override fun onStartChargingClick() {
                startChargingPile()
            }

            override fun onUnlockClick() {

                // The property is read once into a local so the login, GPS and tracking steps all
                // use the same context value.
                val context = context
                // Each early return clears the left button's loading state so the button does not
                // stay busy after login or GPS blocks the unlock.
                if (AccountManager.getInstance().goOneKeyLoginIfAbsent(activity, FragmentDialogLoading.getLoginTag())) {
                    chargingReadyView?.setLeftButtonLoading(false)
                    return
                }
                if (!GpsUtil.isGpsEnabled(context)) {
                    GpsUtil.showGpsDisabledDialog(context)
                    chargingReadyView?.setLeftButtonLoading(false)
                    return
                }

                // spotId holds the connector id, spotId1 the group id and spotId2 the spot id, and
                // sendLockChargerCommand receives them in that order.
                val spotId = chargingPileInfo?.spot?.mConnectId


                val spotId1 = this@ChargingPileFragmentKt.chargingPileInfo?.spot?.groupId
                val spotId2 = this@ChargingPileFragmentKt.chargingPileInfo?.spot?.id
                val Tag_type = "unlock"
                if (context != null) {
                    MapTrackEvent.onLockDownDetaiEvent(context, spotId2)
                }

                val position =
                    LocationUtils.parseLatLng(this@ChargingPileFragmentKt.chargingPileInfo?.spot?.location)
                val mspotLatitude: Double? = position?.latitude
                val mspotLongitude: Double? = position?.longitude
                MapTrackEvent.sendEquipmentDropTheLockClick(context, spotId1, null)
                // The lock command is sent inside the observer, so it runs for each location value
                // delivered while the view lifecycle is active, not only once per click.
                LocationUtilV2.getLocationLiveData(context).observe(viewLifecycleOwner) {
                    getStateManager()?.sendLockChargerCommand(spotId1, spotId2, spotId, Tag_type, true, mspotLatitude, mspotLongitude)
                }
            }

            override fun refresh() {
                refreshChargingReady()
            }

            override fun onEmptyClick() {
            }

            override fun onHelpClick() {
                context?.run {
                    WebimBridgeIntent.toWebim(this, activity) { }
                }
            }

            override fun onBasicInfoClick(basicInfo: ChargeBasicInfo) {
                if(basicInfo.linkUrlAlias.startsWith("nio://service/resourcefee")){
                    context?.run {
                        MapTrackEvent.onPriceDetaiEvent(this,chargingPileInfo?.spot?.id)
                    }
                    ResourceFeeActivity.startWithTab(context!!,chargingPileInfo?.spot?.fee?.feeDetailList,
                        chargingPileInfo?.spot?.fee?.feeSpecialDescArr,
                        chargingPileInfo?.spot?.fee?.seatFeeDetail,
                        chargingPileInfo?.spot?.fee?.seatFeeSpecialDescArr,)
                }else if(basicInfo.linkUrlAlias.startsWith("nio://") || basicInfo.linkUrlAlias.startsWith("niopower//")){
                    Router.openUrlOrWebView(context,basicInfo.linkUrlAlias)
                }else if(basicInfo.linkUrlAlias.startsWith("https://") || basicInfo.linkUrlAlias.startsWith("http://")){
                    Router.openUrlOrWebView(context,basicInfo.linkUrlAlias)
                }else{
                    NoticeActivity.start(context!!,"详细信息",basicInfo.linkContentAlias,"")
                }
            }
            override fun onAddCarClick() {
                currentCar = VehicleManager.getSelectedCar(context)
                // With no selected car the user adds one (request code 101); otherwise the car
                // list opens (request code 100). The result handler tells them apart by these
                // codes.
                if (currentCar==null) {
                    EditCarInfoActivity.startForResult(
                        activity!!,
                        101,
                        "ADD",
                        "保存并使用"
                    )
                } else {
                    MyCarListActivity.startMyCarList(
                        activity!!,
                        100
                    )
                }

            }

            override fun onBannerClick(bannerInfo: BannerInfo?) {
                if (bannerInfo?.type == "coupon") {
                    context?.run {
                        MapTrackEvent.onCouponDetaiEvent(this,chargingPileInfo?.spot?.id,bannerInfo?.id)
                    }
                }else{
                    context?.run {
                        MapTrackEvent.onActivityDetaiEvent(this,chargingPileInfo?.spot?.id,bannerInfo?.id)
                    }
                }
                // A missing or empty link falls back to showing the banner text in a notice
                // screen.
                if (bannerInfo?.linkUrl != null && bannerInfo.linkUrl!!.isNotNullOrEmpty() ) {
                    Router.openUrlOrWebView(context,bannerInfo.linkUrl)
                }else{
                    NoticeActivity.start(context!!,"详细信息",bannerInfo?.text)
                }
            }

            override fun onBannerUrlClick(bannerLinkUrl: String?) {
                context?.let { view ->
                    if (!bannerLinkUrl.isNullOrBlank()) {
                        // Append the preSource parameter to the banner link
                        val source = AppPreSourceEnum.SOURCE_SCANE_BANNER
                        val stringBuilder = StringBuilder(bannerLinkUrl)
                        if (!stringBuilder.contains("?")) {
                            stringBuilder.append("?")
                        }
                        if (!stringBuilder.endsWith("&") && !stringBuilder.endsWith("?")) {
                            stringBuilder.append("&")
                        }
                        val newLinkUrl = stringBuilder.append("preSource=${source.sourceStr}").toString()
                        Router.openUrl(newLinkUrl, view)
                    }
                }
            }
            override fun onNoticeClick() {
                context?.run {
                    MapTrackEvent.onAnnuncmentDetaiEvent(this,chargingPileInfo?.spot?.id,chargingReadyUi?.getChargeNotice())
                }
                NoticeActivity.start(context!!,"消息通知",chargingReadyUi?.getChargeNotice(),"")
            }

            override fun onChargeClick() {
                // Same gate as the stop click, but the last handleChargeAction argument is true
                // here and false there.
                if (chargingPileInfo?.spot?.id == null || isEmptyObject(
                        chargingPileInfo?.spot?.mConnectId
                    )
                ) {
                    handleChargeAction(true, true, true)
                    return
                }
                showLoading()
                getStateManager()?.checkChargerStatus(
                    chargingPileInfo?.spot?.id!!,
                    chargingPileInfo?.spot?.mConnectId!!
                )
            }
            // The agreement choice is stored as soon as it changes, not when charging starts.
            override fun onAgreementChanged(isChecked: Boolean) {
                context?.run {
                    SharedPreferencesUtil.recordCheckAgrement(this, isChecked)
                }
            }

            override fun onProtocolClick() {
                // Failures while fetching the license link or starting the screen are reported and
                // not rethrown, so the click has no effect.
                try {
                    val htmlText = H5Link.getMapLicenseLink()
                    ChargingMapLicenseActivityKt.start(context!!,htmlText.first,htmlText.second)
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat142", e)
                }
            }

            override fun onWxChargeClick() {
                TrackerEvent.sendStartWxPrivateChargerStartCharging(context)
                val mConnectId = chargingPileInfo?.spot?.mConnectId
                val resource_id = chargingPileInfo?.spot?.id
                val  url = "pages/appPage/appPage?resource_id=$resource_id&connector_id=$mConnectId"
                Router.openMiniProgram(context!!,url)
            }
        })
    }

}
