package cn.com.evsano.chargingmap.chargingpile

import android.graphics.Rect
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import base.CommonBaseFragment
import cn.com.evsano.chargingmap.chargingpile.chargingready.FlowCountDownUtil
import cn.com.evsano.chargingmap.chargingpile.chargingready.UiChargingReady
import cn.com.evsano.chargingmap.viewmodel.ChargingPileFragmentViewModel
import cn.com.evsano.chargingpile.data.api.PeChargingBusinessDispatcher
import cn.com.evsano.chargingpile.data.model.ChargingInfo
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo
import cn.com.evsano.chargingpile.data.model.SpotWorkState
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.widget.dialog.LgCustomDialog
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.charging.ui.ACTIONTYPE
import com.nio.pe.lib.charging.ui.ChargingBanner
import com.nio.pe.lib.charging.ui.PeChargingUIData
import com.nio.pe.lib.chargingsdk.databinding.PeOnChargingViewBinding
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.lib.widget.core.dialog.PeChargingDialog
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarAddBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.CarSelectMyCarLIstBottomFragmentDialog
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.chargingmap.ChargingOrderStaticData
import com.nio.pe.niopower.coremodel.ext.replaceColorSpan
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.notice.Notice
import com.nio.pe.niopower.coremodel.order.ChargingVehicleVin
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomBottomSheetDialogFragment
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.niopowerlibrary.widget.CardBottomNoticeAdapter
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import io.reactivex.disposables.Disposable

open class ChargingPileFragmentKt : CommonBaseFragment(),
    ChargingPileStateListenerKt {

    /**
     * Scoped to this fragment, so the view model lasts as long as the fragment does rather than
     * its view.
     */
    private val viewModel: ChargingPileFragmentViewModel by viewModels()

    /**
     * The var fields here are shared by every instance of this fragment. Their setters change the
     * value seen by all of them.
     */
    companion object {
        private const val REQUEST_CODE_ADD_CAR = 10173
        private const val secondRequestCode = 10174
        private const val CHARGING_PILE_INFO_ARG_KEY = "spot"
        private const val CHARGING_ORDER_ARG_KEY = "order"
        private var orderArgKey: String = "PEappChargingFailure"
        private var defaultPayTip: String = "PEappStopFailure"
        private var autoPayWarningTip: String = "none"

        private val TAG_PREFIX: String = "charging"
        fun getTagPrefix() = TAG_PREFIX

        private var STATUS_FINISHED: String = "auto"
        fun getStatusFinished() = STATUS_FINISHED
        fun setStatusFinished(status: String) {
            STATUS_FINISHED = status
        }

        private val bannerPageName: String = "order"
        fun getBannerPageName() = bannerPageName

        private const val SERVICE_HOTLINE = "000-00000000"

        fun getAutoPayWarningTip() = autoPayWarningTip
        fun setAutoPayWarningTip(tip: String) {
            autoPayWarningTip = tip
        }

        fun getDefaultPayTip() = defaultPayTip
        fun setDefaultPayTip(tip: String) {
            defaultPayTip = tip
        }

        fun getOrderArgKey() = orderArgKey
        fun setOrderArgKey(tip: String) {
            orderArgKey = tip
        }

    }

    private var orderId = ""
    private var groupId: String? = ""
    private var operatorId: String? = ""
    private var spotId: String = ""
    private var spotName: String = ""
    private var chargingSubTag = ""

    private var workState = SpotWorkState.STATE_UNKNOWN
    private var vehicleId: String = ""
    private var plateNumber: String? = ""

    private var isAgreementChecked = false

    private var businessDispatcher: PeChargingBusinessDispatcher? = null

    /**
     * Created once per fragment instance when the fragment is constructed.
     */
    private val vehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
    private var selectedCarInfo: UserCarInfo? = null
    private var carAddDialog: CarAddBottomFragmentDialog? = null
    private var carSelectDialog: CarSelectMyCarLIstBottomFragmentDialog? = null
    private var chargingDialog: PeChargingDialog? = null
    private var loadingDialog: CustomDoingContentViewDialog? = null
    private var commonDialog: ChargingPileCommonDialog? = null
    private var commonDialog2: ChargingPileCommonDialog? = null
    private var commonDialog3: ChargingPileCommonDialog? = null
    private var lgCustomDialog: LgCustomDialog? = null
    private var loadingDialog2: ChargingMapLoadingFragmentDialog? = null
    private var customDialog: LgCustomDialog? = null
    private var disposable: Disposable? = null
    private var payTypeChoiceDialog: ChargingPayTypeChoiceDialog<ChargingPayTypeChoiceData.PayTypes>? =
        null
    private var countDownDisposable: FlowCountDownUtil.Disposable? = null


    private var chargingPileInfo: ChargingPileInfo? = null

    private var bottomSheetClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onViewClick(v: View?) {
            // The sheet is dismissed before routing to the auto-pay settings page.
            dismissBottomSheetDialog()
            val routePath = "/myinfo/autopaysetting"
            ARouter.getInstance().build(routePath).navigation()

        }
    }
    private var bottomSheetFragment: CustomBottomSheetDialogFragment? = null

    private fun getBottomNotice() {
        viewModel.getNotice().observeResponse(viewLifecycleOwner, object : LiveDataListener<PEResponse<Notice>> {
            override fun success(data: PEResponse<Notice>) {
                // A null notice list is passed through as null to updateNotices.
                val noticeList = data.data?.noticeItemList?.map { value ->
                    var newText: CharSequence? = value.detail
                    // Each non-blank value is applied in order to the text built so far, with its
                    // own colour. Blank values are skipped and leave the text unchanged.
                    value.detailValueList?.forEach {
                        val detailValue = it.value
                        if (!detailValue.isNullOrBlank()) {
                            newText = newText?.toString()?.replaceColorSpan("%s", listOf(detailValue), it.color)
                        }
                    }
                    // The button is shown only when its description is non-blank.
                    CardBottomNoticeAdapter.Data(
                            newText,
                            value.buttonDesc?.isNotBlank() == true,
                            value.buttonDesc
                    ) {
                        noticeRightClick(value)
                    }
                }
                this@ChargingPileFragmentKt.getViewManager()?.updateNotices(noticeList)
            }

            // Failures and loading are ignored, so whatever notices were shown before stay on
            // screen.
            override fun fail(data: PEResponse<Notice>) {
            }

            override fun loading() {
            }
        })
    }

    private fun onBannerClick(banner: ChargingBanner) {
        // Nothing happens, not even tracking, when no loaded banner model matches the clicked
        // position.
        val bannerModel =
            bannerActivityModels?.find { it.activityId == banner.positionId } ?: return
        bannerActivityModels?.find { it.activityId == banner.positionId }?.let {
            TrackerEvent.sendEvent(TrackerEventItem("banner_click", "chargingpage").apply {
                set("adtitle",it.title)
            })
        }
        val extra = NIOPowerWebView3Activity.ShareClickEventData(
            "chargingbanner",
            bannerModel.id,
            bannerModel.linkUrl,
            groupId
        )
        BannerActivityModelAction.handleBannerClick(
            context,
            bannerModel,
            AppPreSourceEnum.SOURCE_CHARGER_BANNER,
            false,
            extra
        )
    }

    private fun handleActionType(actionType: ACTIONTYPE) {
        // Only STOP is handled, and it asks for confirmation before stopping the charge. The
        // dialog is kept in commonDialog.
        when (actionType) {
            ACTIONTYPE.STOP -> commonDialog = showTwoButtonDialog(
                "取消",
                "确定",
                "确定结束充电吗？"
            ) {
                onStopChargeClicked()
            }
            else -> Unit
        }
    }

    private var chargingInfo: ChargingInfo? = null
    private var uiChargingReady: UiChargingReady? = null
    private var chargingUiData: PeChargingUIData? = null

    private var chargingOrderStaticData: ChargingOrderStaticData? = null

    private var bannerActivityModels: List<BannerActivityModel>? = null //banner活动

    private var vehicleVin: ChargingVehicleVin? = null

    private var isAutoCharging = false

    private var cachedFlag: Boolean? = null

    private var containerView: ViewGroup? = null

    private var contentView: View? = null

    private var viewManager: ChargingPileViewManagerKt? = null

    private var stateManager: ChargingPileStateManagerKt? = null

    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null

    private var isParkLock = false

    private var chargingOrder: ChargingOrder? = null

    private var isChargingFlagStored = false

    private var autoPayEnabled = false



    /**
     * Maps an adapter position to its visibility at the last scroll check. onBannerScroll compares
     * against it so each exposure is sent once per appearance.
     */
    private val visibleRectMap: MutableMap<Int,Boolean> = mutableMapOf()

    // Sends an exposure event for each banner that has just become visible.
    private fun onBannerScroll(poc: PeOnChargingViewBinding) {
        val containerView = poc.bannerInfoView

        val childCount = containerView.childCount
        // An empty banner list leaves visibleRectMap as it was.
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val child = containerView.getChildAt(i)
            val holder = poc.bannerInfoView.getChildViewHolder(child)
            // The layout position is negative before the holder has been laid out, so the adapter
            // position stands in then. The result must line up with the bannerActivityModels
            // index.
            val position = if (holder.layoutPosition < 0) holder.bindingAdapterPosition else holder.layoutPosition

            // getGlobalVisibleRect returns false when no part of the child is on screen. A missing
            // child counts as not visible.
            val visible = child?.getGlobalVisibleRect(Rect()) ?: false
            // Positions not seen before count as previously hidden, so a banner visible on the
            // first pass is reported at once.
            val preVisible = visibleRectMap.getOrDefault(position, false)

            if (visible != preVisible) {
                visibleRectMap[position] = visible
                if (visible) {
                    // A position past the end of the model list sends nothing, but its visibility
                    // is still recorded.
                    bannerActivityModels?.getOrNull(position)?.let {
                        it.let {
                            TrackerEvent.sendEvent(TrackerEventItem("banner_expo", "chargingpage").apply {
                                set("adtitle",it.title)
                            })
                        }
                    }
                }
            }
        }
    }



}
