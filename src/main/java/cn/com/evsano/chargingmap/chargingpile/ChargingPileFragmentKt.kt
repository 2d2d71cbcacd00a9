/*
 * Runs one charging-pile screen. It is built from either a ChargingOrder or a ChargingPileInfo in
 * its arguments, and onViewCreated passes that to updateChargingState. That method installs the
 * ready view, installs a blank placeholder while an in-progress order loads, or opens the order
 * detail screen. Taps on the ready and charging views go through the protocol objects registered
 * in initReadyChargingViewClickListener and bindActionProtocol, and most of them end in
 * handleChargeAction or a call on stateManager. The state manager answers through the
 * ChargingPileStateListenerKt overrides, which update the cached pile, order and charging fields,
 * swap content views or open dialogs. Those id fields are shared by every path and copied into the
 * state manager by syncStateManager. Dialogs, Rx subscriptions and the countdown are held in
 * fields so that each new one can dismiss or dispose the one before it.
 */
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
import com.nio.pe.niopower.coremodel.ext.replaceFirstColorSpan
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
import android.content.DialogInterface
import android.content.Intent
import cn.com.evsano.chargingmap.chargingpile.chargingready.ChargingUIDataFactory
import cn.com.evsano.chargingmap.data.ChargeStatusData
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.getCurrentLocation
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.chargingmap.Banner
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ActionType
import com.nio.pe.niopower.qos.TouchQos
import android.graphics.Color
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.Observer
import cn.com.evsano.chargingmap.ui.fragment.ChargingMapFullScreenFragmentDialog
import cn.com.evsano.chargingmap.ui.fragment.FullScreenFragmentListener
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.map.R
import com.gyf.immersionbar.BarHide
import com.gyf.immersionbar.ImmersionBar
import com.nio.pe.lib.charging.ui.AddCarInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.RequestParameterInterceptor
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.viewmodel.PostersViewModel
import kotlin.Lazy
import kotlin.Unit
import cn.com.evsano.chargingpile.ui.ChargingPileOrderDetailActivity
import cn.com.evsano.map.databinding.ActivityBottomButtonPopDialogBinding
import com.nio.pe.lib.charging.protocol.PeChargingActionProtocol
import com.nio.pe.lib.charging.ui.ChargingParkingFee
import com.nio.pe.lib.charging.ui.ChargingTipItemInfo
import com.nio.pe.niopower.commonbusiness.vehicle.view.CardOption
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyView
import cn.com.evsano.chargingmap.ui.common.NoticeActivity
import cn.com.evsano.chargingmap.ui.common.ResourceFeeActivity
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import com.nio.lego.lib.core.ext.isNotNullOrEmpty
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.widget.core.charging.BannerInfo
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtilV2
import com.nio.pe.niopower.niopowerlibrary.base.utils.LocationUtils
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.util.GpsUtil
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.ChargeBasicInfo
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyActionProtocol
import com.nio.pe.niopower.utils.Router
import android.net.Uri
import android.widget.TextView
import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.lifecycleScope
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo.ChargeButtonInfo
import cn.com.evsano.chargingpile.data.model.ChargingPileInfo.MarketInfo
import cn.com.evsano.chargingpile.ui.charging.ParkingFeeDeductVehicleConfirmActivity
import cn.com.evsano.map.databinding.ActivityPopDialogBinding
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarOption
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.CODE
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.Content
import com.nio.pe.niopower.coremodel.ChargingPayTypeChoiceData.PayTypes
import kotlinx.coroutines.launch
import kotlin.jvm.internal.Ref
import android.Manifest
import android.annotation.SuppressLint
import cn.com.evsano.chargingpile.data.model.ChargingParkSatus
import cn.com.evsano.chargingpile.data.model.ChargingPileRecommendInfo
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import kotlinx.coroutines.delay
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper
import android.content.Context
import androidx.databinding.DataBindingUtil
import cn.com.evsano.chargingmap.exception.ChargingCheckCommandException
import cn.com.evsano.chargingmap.exception.ChargingPullOrderException
import cn.com.evsano.chargingmap.exception.ChargingStartException
import cn.com.evsano.chargingmap.exception.ChargingStopException
import cn.com.evsano.chargingmap.exception.ChargingStopTimeOutException
import cn.com.evsano.chargingmap.exception.PullChargingStatusException
import cn.com.evsano.map.databinding.AutoPayInfoHitDialogViewBinding
import cn.com.evsano.map.databinding.NiopowerCustomContentErrorViewBinding
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.lib.charging.ui.PeChargingView
import com.nio.pe.lib.charging.ui.TipType
import com.nio.pe.niopower.coremodel.ExceptionObserver
import io.reactivex.Observable
import java.io.IOException
import java.net.ConnectException
import java.net.SocketTimeoutException
import java.net.UnknownHostException
import java.util.concurrent.TimeUnit
import android.app.Activity
import android.os.Bundle
import android.view.LayoutInflater
import com.nio.lego.widget.core.ext.showToast
import com.nio.paymentsdk.paymode.WxScPay
import com.nio.pe.niopower.api.response.WxNsPaySignDataResponse
import com.nio.pe.niopower.commonbusiness.pay.AutoPayManager
import com.nio.pe.niopower.repository.VehicleRepository
import java.io.Serializable
import com.nio.pe.debugs.isEmptyValue
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import io.reactivex.android.schedulers.AndroidSchedulers
import org.greenrobot.eventbus.EventBus

/**
 * Fragment for one charging pile. It receives state callbacks and keeps the current pile, order
 * and button state in fields. The callbacks return early once the fragment is no longer added.
 *
 * Charging pile fragment. Handles charging state updates, the order and banner
 * loading, vehicle selection and the dialogs.
 *
 * Charging pile screen that switches between the ready view, an in-progress placeholder and order
 * detail, depending on what updateChargingState receives.
 */
open class ChargingPileFragmentKt : CommonBaseFragment(),
    ChargingPileStateListenerKt {
    /**
     * Fragment-scoped view model. getBottomNotice reads notices from it and loadBanners reads
     * operation banners from it, and both observe with viewLifecycleOwner so their callbacks stop
     * when the view is destroyed.
     */
    private val viewModel: ChargingPileFragmentViewModel by viewModels()

    companion object {
        // Request code for ParkingFeeDeductVehicleConfirmActivity. onActivityResult continues
        // charging when this code returns RESULT_OK or 668. getPayTypeKey also exposes it.
        private const val REQUEST_CODE_ADD_CAR = 10173
        // Returned by getResultCodeKey; no activity is started with it in this class.
        private const val secondRequestCode = 10174
        // Bundle key for a ChargingPileInfo argument. onViewCreated reads it only when
        // CHARGING_ORDER_ARG_KEY holds nothing.
        private const val CHARGING_PILE_INFO_ARG_KEY = "spot"
        // Bundle key for a ChargingOrder argument. onViewCreated checks it first, so an order wins
        // if both keys are somehow present.
        private const val CHARGING_ORDER_ARG_KEY = "order"
        // Tag key passed to showFlaggedDialog for failed stop requests. Because it is non-null,
        // createChargingDialog builds the two-button variant for those failures. The setter
        // changes it for every instance, since it lives in the companion.
        private var orderArgKey: String = "PEappChargingFailure"

        // Value resolvePayTip returns whenever no auto-pay warning is due. showAutoPayHint shows
        // its sheet only when the result equals autoPayWarningTip, so setting both tips to the
        // same string would make the sheet show on every eligible call.
        private var defaultPayTip: String = "PEappStopFailure"

        // Value resolvePayTip returns when auto-pay is not fully enabled and no record exists for
        // the user and status. showAutoPayHint compares against this exact string.
        private var autoPayWarningTip: String = "none"
        // Status passed to showAutoPayHint while charging. It becomes the suffix of the per-user
        // record key, so the charging hint is recorded separately from the finished-order hint.
        private val TAG_PREFIX: String = "charging"

        fun getTagPrefix() = TAG_PREFIX

        // Status used for finished orders by handleOrderStatus and showOrderStatus. It is
        // companion state, so setStatusFinished affects all instances.
        private var STATUS_FINISHED: String = "auto"

        fun getStatusFinished() = STATUS_FINISHED

        fun setStatusFinished(status: String) {
            STATUS_FINISHED = status
        }

        // Returned by both getBannerPageName and getSpotIdKey, so those two accessors yield the
        // same string.
        private val bannerPageName: String = "order"

        fun getBannerPageName() = bannerPageName

        // Number dialled by dialPhoneWithPermission once CALL_PHONE is granted.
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

        // Tag key for failed start requests in onActionFailed and onError. It is lateinit, so it
        // must be assigned before either path reaches a start failure; reading it unassigned
        // throws UninitializedPropertyAccessException.
        lateinit var lastPayMode: String

        // The key accessors below only forward to fixed strings or request codes. The value
        // returned is fixed by the code, whatever the accessor's name suggests.
        fun getSpotIdKey(): String {
            return getBannerPageName()
        }

        fun getPayTypeKey(): Int {
            return REQUEST_CODE_ADD_CAR
        }

        fun getResultCodeKey(): Int {
            return secondRequestCode
        }

        fun getPayAmountKey(): String {
            return getPayAmountValue()
        }

        fun getRequestCode(): String {
            return getRequestCodeValue()
        }

        fun getTipKey(): String {
            return getTipKeyValue()
        }

        fun getTypeKey(): String {
            return getTypeKeyValue()
        }

        fun getOtherKey(): String {
            return getOtherKeyValue()
        }

        fun getActivityKey(): String {
            return getActivityKeyValue()
        }

        /**
         * newInstances 传入order
         * */
        fun newInstances(chargingOrder: ChargingOrder): ChargingPileFragmentKt {
            val cpf = ChargingPileFragmentKt()
            val args = Bundle()
            // Only the order key is written, so onViewCreated takes the ChargingOrder branch and
            // never looks at pile info for this instance.
            args.putSerializable(
                CHARGING_ORDER_ARG_KEY, chargingOrder
            )
            cpf.arguments = args
            return cpf
        }

        /**
         * newInstances 传入pileInfo
         * */
        fun newInstances(model: ChargingPileInfo): ChargingPileFragmentKt {
            val cpf = ChargingPileFragmentKt()
            val args = Bundle()
            // Only the pile key is written, so onViewCreated derives the start state from the
            // pile's stateInfo string.
            args.putSerializable(CHARGING_PILE_INFO_ARG_KEY, model)
            cpf.arguments = args
            return cpf
        }

        // Stores into the companion, so the last caller's key is seen by all instances.
        fun setTrackingKey(trackingKey: String) {
            updateTrackingKey(trackingKey)
        }

        private var trackingKey: String = ""

        private fun updateTrackingKey(key: String) {
            trackingKey = key
        }

        private fun getPayAmountValue() = "pay_amount"

        private fun getRequestCodeValue() = "request_code"

        private fun getTipKeyValue() = "tip"

        private fun getTypeKeyValue() = "type"

        private fun getOtherKeyValue() = "other"

        private fun getActivityKeyValue() = "activity"
    }

    /**
     * Empty string means no order is known. It is set from pile info, from charging updates (only
     * when they carry a non-empty id) and from orders. Stop requests, VIN lookup, command and
     * status polling read it.
     */
    private var orderId = ""

    /**
     * Nullable, unlike spotId. updateChargingState can leave it null, loadChargingOrderStaticData
     * skips the request when it is null or empty, and goToPrePay adds its extras only when it is
     * non-null.
     */
    var groupId: String? = ""

    private var operatorId: String? = ""

    // 当前stationId
    var spotId: String = ""

    /**
     * Copied into the state manager by syncStateManager as mSpotName.
     */
    private var spotName: String = ""

    /**
     * Connector id of the current pile or order. It is sent to stateManager.start and exposed as
     * connectId.
     */
    private var chargingSubTag = ""

    /**
     * Starts as STATE_UNKNOWN and is replaced on each charging update. onResume and the
     * charging-only auto-pay hint test it.
     */
    private var workState = SpotWorkState.STATE_UNKNOWN

    /**
     * Refreshed from the selected car before each public startCharging call. It becomes empty when
     * no car is selected.
     */
    private var vehicleId: String = ""

    /**
     * 车牌号
     */
    private var plateNumber: String? = ""

    // new_charge_load_switch 的值，缺省为 true
    private var isAgreementChecked = false

    /**
     * Created in onCreateView; here it is only used to request the unfinished order from the
     * failure dialog.
     */
    private var businessDispatcher: PeChargingBusinessDispatcher? = null

    /**
     * Created once with the fragment from the shared network instance. addUserCar and
     * updateCarInfo use it.
     */
    private val vehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)

    // 选择的车辆信息
    private var selectedCarInfo: UserCarInfo? = null

    /**
     * Kept so that dismissLoadingDialog, createCommonDialog and onUserCarAdded can close the
     * add-car sheet.
     */
    private var carAddDialog: CarAddBottomFragmentDialog? = null

    private var carSelectDialog: CarSelectMyCarLIstBottomFragmentDialog? = null

    /**
     * Bottom-sheet progress dialog created by showBootomSheetDialogLoading. It is set back to null
     * only when it is dismissed while visible.
     */
    private var chargingDialog: PeChargingDialog? = null

    private var loadingDialog: CustomDoingContentViewDialog? = null

    /**
     * Main confirmation dialog; the stop confirmations and the prepay prompt store their dialog
     * here. A failed build in showCommonDialog stores null.
     */
    private var commonDialog: ChargingPileCommonDialog? = null

    private var commonDialog2: ChargingPileCommonDialog? = null

    /**
     * Holds the result of showFlaggedDialog; showCommonDialog closes it before opening a new
     * dialog.
     */
    private var commonDialog3: ChargingPileCommonDialog? = null

    /**
     * Charge-status popup; showPopDialog dismisses the previous one before building another.
     */
    private var lgCustomDialog: LgCustomDialog? = null

    // 加载中
    private var loadingDialog2: ChargingMapLoadingFragmentDialog? = null

    private var customDialog: LgCustomDialog? = null

    /**
     * Subscription of the auto-pay order poll, stored in onSubscribe. showAutoPayError, a paid
     * order, clearAutoPayState and onDestroy dispose it.
     */
    private var disposable: Disposable? = null

    /**
     * 支付方式选择弹窗
     */
    private var payTypeChoiceDialog: ChargingPayTypeChoiceDialog<ChargingPayTypeChoiceData.PayTypes>? =
        null

    /**
     * Non-null while a countdown started by checkWxNsOpenResult is running. That method returns
     * early while it is set, and cancelCountdown disposes it and clears it.
     */
    var countDownDisposable: FlowCountDownUtil.Disposable? = null

    /**
     * 充电桩信息
     */
    private var chargingPileInfo: ChargingPileInfo? = null

    /**
     * Closes the bottom sheet and routes to the auto-pay settings page. showBottomSheetDialog
     * reads this field each time it shows a sheet, so a listener set through
     * setNoDoubleClickListener applies to sheets shown afterwards.
     */
    private var bottomSheetClickListener: NoDoubleClickListener = object : NoDoubleClickListener() {
        override fun onViewClick(v: View?) {
            dismissBottomSheet()
            val routePath = "/myinfo/autopaysetting"
            ARouter.getInstance().build(routePath).navigation()

        }
    }

    // 底部Sheet对话框
    private var bottomSheetFragment: CustomBottomSheetDialogFragment? = null

    /**
     * Observes the notice request and turns each notice item into a row for the bottom notice
     * list. A response without data passes null to updateNotices. Failures and loading are
     * ignored, so the previous notices stay on screen.
     */
    private fun getBottomNotice() {
        viewModel.getNotice().observeResponse(viewLifecycleOwner, object : LiveDataListener<PEResponse<Notice>> {
            override fun success(data: PEResponse<Notice>) {
                val noticeList = data.data?.noticeItemList?.map { value ->
                    var newText: CharSequence? = value.detail
                    // Each non-blank value is applied in order to the text built so far, with its
                    // own colour, keeping the colours of earlier values. Blank values are skipped
                    // and leave the text unchanged.
                    value.detailValueList?.forEach {
                        val detailValue = it.value
                        if (!detailValue.isNullOrBlank()) {
                            newText = newText?.replaceFirstColorSpan(detailValue, it.color)
                        }
                    }
                    // Arguments are the coloured text, whether to show a button (only for a
                    // non-blank buttonDesc), the button label and the click action that opens the
                    // item's link.
                    CardBottomNoticeAdapter.Data(
                            newText,
                            value.buttonDesc?.isNotBlank() == true,
                            value.buttonDesc
                    ) {
                        noticeRightClick(value)
                    }
                }
                // Called through the fragment because the anonymous listener has no viewManager of
                // its own.
                this@ChargingPileFragmentKt.viewManager?.updateNotices(noticeList)
            }

            override fun fail(data: PEResponse<Notice>) {
            }

            override fun loading() {
            }
        })
    }

    /**
     * Matches the clicked banner to a cached model by positionId against activityId. An unmatched
     * banner returns at once, so nothing is tracked or opened. The share extra carries the
     * fragment's groupId.
     */
    private fun onBannerClick(banner: ChargingBanner) {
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

    /**
     * Only STOP acts: it asks for confirmation and stores the dialog in commonDialog so that the
     * confirm path can dismiss it. Every other action type is ignored.
     */
    private fun handleActionType(actionType: ACTIONTYPE) {
        when (actionType) {
            ACTIONTYPE.STOP -> commonDialog = showCommonDialog(
                "取消",
                "确定",
                "确定结束充电吗？",
                Runnable { onStopChargingConfirmed(this) },
                null,
                null
            )
            else -> Unit
        }
    }

    // 充电信息
    private var chargingInfo: ChargingInfo? = null

    private var uiChargingReady: UiChargingReady? = null

    private var chargingUiData: PeChargingUIData? = null

    private var chargingOrderStaticData: ChargingOrderStaticData? = null

    /**
     * The list order must match the banner adapter positions, because onBannerScroll looks models
     * up by position with getOrNull.
     */
    private var bannerActivityModels: List<BannerActivityModel>? = null //banner活动

    // 车辆信息
    private var vehicleVin: ChargingVehicleVin? = null

    /* 是否是自动充电*/
    private var isAutoCharging = false

    /**
     * 缓存值，用于区分预充电与普通充电
     */
    private var cachedFlag: Boolean? = null

    /**
     * Frame found in onCreateView. replaceContentView always swaps its child at index 0.
     */
    private var containerView: ViewGroup? = null

    /**
     * Current page. Type checks on it decide whether the ready view or the charging state is
     * showing and whether recommendations load.
     */
    private var contentView: View? = null

    // 视图管理器
    private var viewManager: ChargingPileViewManagerKt? = null

    // 状态管理器
    var stateManager: ChargingPileStateManagerKt? = null

    /** The countdown page the view manager shows while the gun is being plugged in. */
    fun getChargingReadyView() = viewManager?.getReadyView()

    /** The page the view manager shows while charging. */
    fun getChargingView() = viewManager?.getChargingView()

    // 充电桩市场信息
    private var marketInfos: List<ChargingPileInfo.MarketInfo>? = null

    /**
     * Copied from the pile's isParkLockCharger on each pile update.
     */
    private var isParkLock = false

    private var chargingOrder: ChargingOrder? = null

    /**
     * When true, the back and prepay paths also send recommend-operation tracking events for
     * spotId.
     */
    private var isChargingFlagStored = false

    /**
     * Copied from new_charge_load_switch (missing means false) and passed as the last argument to
     * stateManager.start.
     */
    private var autoPayEnabled = false

    /**
     * Maps an adapter position to the visibility seen on the last scroll. Exposure is sent only on
     * a change from hidden to visible. For example, position 1 scrolls in and sends an event,
     * stays visible and sends none, then leaves and returns and sends a second event.
     */
    private val visibleRectMap: MutableMap<Int,Boolean> = mutableMapOf()

    // Sends an exposure event for each banner that has just become visible.
    private fun onBannerScroll(poc: PeOnChargingViewBinding) {
        val containerView = poc.bannerInfoView

        val childCount = containerView.childCount
        if (childCount <= 0) return
        for (i in 0 until childCount) {
            val child = containerView.getChildAt(i)
            val holder = poc.bannerInfoView.getChildViewHolder(child)
            // layoutPosition is negative while a layout pass is pending, so the bound adapter
            // position is used in its place.
            val position = if (holder.layoutPosition < 0) holder.bindingAdapterPosition else holder.layoutPosition

            // getGlobalVisibleRect is true when any part of the child is on screen, so a partly
            // shown banner counts as visible.
            val visible = child?.getGlobalVisibleRect(Rect()) ?: false
            val preVisible = visibleRectMap.getOrDefault(position, false)

            if (visible != preVisible) {
                visibleRectMap[position] = visible
                if (visible) {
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

    private var isStartButtonShown = false

    /**
     * Cancels the countdown and shows loading before closing the dialog and sending the stop
     * request. The stop takes isAgreementChecked as its third argument.
     */
    private fun onStopChargingConfirmed(kt: ChargingPileFragmentKt) {
        kt.prepareStopCharging()
        kt.commonDialog?.dismiss()
        kt.stateManager?.stop(kt.spotId, kt.orderId, kt.isAgreementChecked)
        ScanChargingEvent.onStopChargeEvent(kt.context)
    }

    private fun requestUnfinishedOrder(kt: ChargingPileFragmentKt) {
        kt.businessDispatcher?.getUnfinishedOrder()
    }

    /**
     * Opens the prepay screen without extras but with the charge request code, so onActivityResult
     * handles its result like goToPrePay.
     */
    private fun goPrepay(kt: ChargingPileFragmentKt) {
        TouchQos.recordChargeEvent("prepay", "go", null, null, kt.spotId, kt.operatorId, kt.orderId)
        kt.startActivityForResult(
            Intent(kt.activity, PrePayActivityKt::class.java),
            PrePayActivityKt.getRequestCodeCharge()
        )
        kt.commonDialog?.dismiss()
    }

    /**
     * Unlike the public startCharging(), this overload sends no parking-fee deduction, an empty
     * plate and false for auto charging. It also skips the tracking event and the saved plate.
     */
    private fun startCharging(kt: ChargingPileFragmentKt) {
        kt.stateManager?.start(
            kt.spotId,
            kt.chargingSubTag,
            kt.vehicleId,
            false,
            "",
            "",
            false,
            kt.autoPayEnabled
        )
    }

    /**
     * Both timer callbacks only hide loading, so startDelayedRefresh clears the indicator after
     * its delay whether the timer fires or fails.
     */
    private fun onTimerTick(kt: ChargingPileFragmentKt, value: Long?) {
        kt.hideLoading()
    }

    private fun onTimerError(kt: ChargingPileFragmentKt, e: Throwable?) {
        kt.hideLoading()
    }

    /**
     * Removes the add-car VIN hint from the charging view once the server accepts the binding.
     */
    private fun onBindSuccess(kt: ChargingPileFragmentKt, response: BaseResponse<*>?) {
        kt.getChargingView()?.updateAddCarVinHint(false, null)
        ToastUtil.showToast("绑定成功")
    }

    private fun onBindFailed(kt: ChargingPileFragmentKt, e: Throwable?) {
        kt.hideLoading()
        ToastUtil.showToast("绑定失败")
    }

    private fun dismissDialog(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
    }

    /**
     * Reads the current location twice; without a location both coordinates go out as null. A
     * successful response replaces the banner list, and failures leave it as it was.
     */
    private fun loadBanners() {
        val liveData = viewModel.getOperationBanner(
            getCurrentLocation()?.latitude,
            getCurrentLocation()?.longitude
        )
        liveData.observeResponse(viewLifecycleOwner, object : LiveDataListener<PEResponse<List<Banner>>> {
            override fun success(data: PEResponse<List<Banner>>) {
                viewManager?.updateBanners(data.data)
            }

            override fun fail(data: PEResponse<List<Banner>>) {
            }

            override fun loading() {
            }
        })
    }

    fun setChargingInfo(info: ChargingInfo?) {
        chargingInfo = info
    }

    /**
     * A null message falls back to a fixed label. The left button is disabled in the cached data
     * first, so bindAll and updateLeftButton both show it disabled without a spinner.
     */
    override fun onOperationFinished(message: String?) {
        if (!isAdded) {
            return
        }
        uiChargingReady?.setLeftBtnText(message ?: "已操作完成")
        uiChargingReady?.setLeftBtnEnabled(false)
        getChargingReadyView()?.let { view ->
            uiChargingReady?.let { view.bindAll(it) }
            view.setLeftButtonLoading(false)
            view.updateLeftButton(false, message ?: "已操作完成", true)
        }
    }

    fun setChargingOrderStaticData(data: ChargingOrderStaticData?) {
        chargingOrderStaticData = data
    }

    /**
     * A prepay start goes on to the pay mode check, whose answer comes back through
     * showPayTypeChoice. Every other action goes straight to handleChargeAction with all three
     * checks enabled.
     */
    override fun onActionSuccess(type: ActionType?) {
        if (!isAdded) {
            return
        }
        if (type == ActionType.PREPAYSTARTCHARGING) {
            hideLoading()
            stateManager?.checkPayModeChoiceType()
        } else {
            hideLoading()
            handleChargeAction(true, true, true)
        }
    }

    fun setUiChargingReady(ready: UiChargingReady?) {
        uiChargingReady = ready
    }

    override fun onLoadingEnd() {
        hideLoading()
    }

    fun dismissCarAddDialog() {
        carAddDialog?.dismiss()
    }

    fun setChargingUiData(data: PeChargingUIData?) {
        chargingUiData = data
    }

    /**
     * Shows the status popup. Its custom button refreshes the pile when a popSummary exists, and
     * need_refresh also triggers an immediate refresh, so both can run for one popup.
     */
    override fun checkChargeStatuAndPopSummary(data: ChargeStatusData?) {
        if (!isAdded) {
            return
        }
        hideLoading()
        showPopDialog(data, data?.btnInfo) {
            commonDialog?.dismiss()
            if (data?.popSummary != null) {
                refreshPileInfo()
            }
        }
        if (data?.popSummary?.need_refresh == true) {
            refreshPileInfo()
        }
        context?.let {
            MapTrackEvent.onPluginJumpoutDetaiEvent(
                it,
                chargingPileInfo?.spot?.id,
                data?.popSummary?.desc
            )
        }
    }

    fun dismissCarSelectDialog() {
        carSelectDialog?.dismiss()
    }

    /**
     * Zero cars clears the saved car; one or more saves the first in the list. For example, [A, B]
     * saves A. Exceptions are reported and swallowed.
     */
    fun saveDefaultCar(cards: List<UserCarInfo>) {
        try {
            val context = context
            if (context != null) {
                if (cards.size == 0) {
                    VehicleManager.removeCar(context)
                } else if (cards.size == 1) {
                    VehicleManager.saveSelectedCar(context, cards[0])
                } else if (cards.size > 1) {
                    VehicleManager.saveSelectedCar(context, cards[0])
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat187", e)
        }
    }

    /**
     * Unlike updateChargingState, missing group and operator ids become empty strings here, and
     * the selected car is not reloaded.
     */
    override fun onChargingPileInfo(info: ChargingPileInfo) {
        if (!isAdded) {
            return
        }
        chargingPileInfo = info
        spotId = info.spot?.id ?: ""
        isParkLock = info.isParkLockCharger
        chargingSubTag = info.spot?.mConnectId ?: ""
        orderId = info.orderId ?: ""
        spotName = info.spot?.name ?: ""
        operatorId = info.spot?.operatorId ?: ""
        groupId = info.spot?.groupId ?: ""
        marketInfos = info.marketInfos
        // A missing switch counts as off for both fields.
        autoPayEnabled = info.new_charge_load_switch ?: false
        isAgreementChecked = info.new_charge_load_switch ?: false
        // keep the recommendation of the previous ready data when it is rebuilt
        val recommendInfo = uiChargingReady?.recommendChargerInfo
        // Passes the previous recommendation so that a later pile refresh does not drop what
        // onRecommendInfo stored.
        uiChargingReady = ChargingUIDataFactory.buildUiChargingReady(
            info,
            selectedCarInfo,
            SharedPreferencesUtil.getCheckAgrement(context),
            recommendInfo
        )
        getChargingReadyView()?.let { view ->
            uiChargingReady?.let { view.bindAll(it) }
            view.updateRecommendInfo(uiChargingReady?.recommendChargerInfo)
        }
        // refreshViews redraws the car and notices, then afterPileInfoUpdated recomputes the
        // prepay flag and pushes the new ids to the state manager; both need the fields set above.
        refreshViews()
        afterPileInfoUpdated()
    }

    fun resetChargingView() {
        getChargingView()?.hideBottomButtonLoading()
    }

    /**
     * Switches the ready view's right button to the start-charging action and pushes the enabled
     * flag, text and visibility from the rebuilt ready data.
     */
    fun showStartChargingButton() {
        try {
            chargingPileInfo?.chargeButtonInfo?.buttonType == "start"
            isStartButtonShown = true
            getChargingReadyView()?.let { view ->
                uiChargingReady?.setRightBtnActionType(ActionType.STARTCHARGING)
                uiChargingReady?.setRightBtnText("开始充电")
                view.updateRightButton(
                    uiChargingReady?.isRightBtnEnabled(),
                    uiChargingReady?.getRightBtnText(),
                    uiChargingReady?.isRightBtnVisible()
                )
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat188", e)
        }
    }

    /**
     * Dismisses only while the dialog is showing, and keeps the reference.
     */
    fun dismissCommonDialog() {
        if (commonDialog != null && commonDialog!!.isShowing) {
            commonDialog!!.dismiss()
        }
    }

    /**
     * True only when the pile's button type is exactly "prepay_start". Without a pile or button
     * info the comparison is false, so the flag becomes false, not null.
     */
    fun updatePrepayFlag() {
        cachedFlag = chargingPileInfo?.chargeButtonInfo?.buttonType == "prepay_start"
    }

    private val lazyDelegate = kotlin.lazy { null }

    /**
     * Ignores updates once the fragment is detached. Each update clears loading and records the
     * work state; a charging update either refreshes the existing charging view or builds it once.
     */
    override fun onChargingInfoUpdated(chargingInfo: ChargingInfo) {
        if (!isAdded) return

        hideLoading()

        // Here a missing switch counts as on, unlike the pile paths.
        isAgreementChecked = chargingInfo.new_charge_load_switch ?: true
        workState = chargingInfo.workState


        // Each charging update stops any lock polling the state manager still holds.
        stateManager?.cleanLockDisposables()

        // 充电结束或完成时关闭弹框
        if (workState.isEnd || workState.isFinished) {
            dismissLoadingDialog()
        }
        // An update without an order id keeps the id already known.
        if (!TextUtils.isEmpty(chargingInfo.orderId)) {
            this@ChargingPileFragmentKt.orderId = chargingInfo.orderId
        }

        // The hint is guarded by a per-user record that showAutoPayHint writes, so it shows at
        // most once per user and status while that preference is kept.
        if (workState.isCharging) showAutoPayHint(TAG_PREFIX)

        // Posts the shortcut event on every charging update that carries an order id, not only on
        // the first.
        if (chargingInfo.workState == SpotWorkState.STATE_CHARGING) {
            chargingInfo.orderId?.let {
                postShortCutEvent(it)
            }
        }
        // 充电中状态
        if (chargingInfo.workState == SpotWorkState.STATE_CHARGING) {
            val newUiData = ChargingUIDataFactory.getOnChargingData(chargingInfo)
            this.chargingInfo = chargingInfo
            this.chargingUiData = newUiData

            // An existing charging view gets incremental updates. Otherwise the view is created,
            // installed and filled by the three asynchronous loads below.
            val chargingView = getChargingView()
            if (chargingView != null) {
                // 视图已存在，增量更新
                chargingView.updateChargingInfo(newUiData)
                chargingView.updateRecommendSoc(newUiData.recommendSoc)
            } else {
                // 视图不存在，创建新视图
                initImmersionBar()
                dismissChargingDialog()
                val view = viewManager?.createChargingView(newUiData)
                if (view != null) {
                    contentView = view
                    replaceContentView(view)
                    onChargeCancelled()
                    // Each loader writes its result both into the cached UI data and into the new
                    // view, so a view rebuilt later from chargingUiData keeps the tips and
                    // banners.
                    loadVehicleVin {
                        Log.d("VehicleHint", "${it.showHint}")
                        updateVehicleVin(it)
                    }
                    loadChargingOrderStaticData {
                        setChargingOrderStaticData(it)
                        val activityTips = ChargingUIDataFactory.getTipItems(it)
                        getChargingUiData()?.setTipItems(activityTips)
                        view.updateActivityTips(activityTips)
                    }
                    initChargingBanner {
                        this@ChargingPileFragmentKt.setBannerActivityModels(it)
                        val activityBanners = ChargingUIDataFactory.getActivityBanners(
                            this@ChargingPileFragmentKt.getBannerModels())
                        getChargingUiData()?.setBanners(activityBanners)
                        view.updateBannerList(activityBanners)
                    }
                }
            }
        }
    }

    /**
     * 关闭底部弹框
     */
    fun dismissBottomSheet() {
        bottomSheetFragment?.dismiss()
    }

    /**
     * 显示自动支付错误信息
     */
    fun showAutoPayError() {
        try {
            loadingDialog2?.hideLoading()
            disposable?.dispose()
            context?.let {
                CommonAlertDialog.Builder(it)
                    .setContent("自动支付超时， 请手动完成支付")
                    .setSingleButton("我知道了", AutoPayErrorDismissListener())
                    .build()
                    .show()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat189", e)
        }
    }

    /**
     * 关闭通用对话框
     */
    fun dismissCommonDialog3() {
        val isShow = commonDialog3?.isShowing ?: false
        if (commonDialog3 != null && isShow) {
            commonDialog3?.dismiss()
        }
    }

    /**
     * 显示自动支付提示
     */
    fun showAutoPayNotice() {
        try {
            SharedPreferencesUtil.storeSShPayFragmentDialog(context, true)
            val dialog = ChargingMapFullScreenFragmentDialog.newInstance(
                    R.drawable.auto_pay_info_background, "知晓并开始充电"
            )
            dialog.setListener(object : FullScreenFragmentListener {
                override fun onEnterFullScreen() {
                    this@ChargingPileFragmentKt.handleChargeAction(false, true, true)
                }

                override fun onExitFullScreen() {
                    dialog.dismiss()
                }
            })
            dialog.show(parentFragmentManager, "notice")
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat190", e)
        }
    }

    /**
     * 初始化沉浸式状态栏
     */
    fun initImmersionBar() {
        // Full-screen, transparent white status bar with dark icons, drawing behind the system
        // bars.
        ImmersionBar.with(this)
            .statusBarColorInt(Color.WHITE)
            .statusBarDarkFont(true)
            .fullScreen(true)
            .fitsSystemWindows(false)
            .hideBar(BarHide.FLAG_SHOW_BAR)
            .transparentStatusBar()
            .init()
    }

    /**
     * 显示自动支付提示信息
     */
    fun showAutoPayHint(status: String) {
        if (!SharedPreferencesUtil.getAutoPaySwitch(context)) {
            return
        }

        if (resolvePayTip(status) == autoPayWarningTip) {
            val mobile = AccountManager.getInstance().userInfo.mobile
            SharedPreferencesUtil.storeRecordedOpenAutoPay(
                context, true, "${mobile}_$status"
            )
            val dialog = inflateAutoPayHitDialog(
                    "开通先充电后支付功能，即可无需预充值，直接开启充电"
            )
            showBottomSheetDialog(dialog.root)
        }
    }

    /**
     * 页面布局，同时上报扫码页浏览事件
     */
    override fun layoutId(): Int {
        context?.let {
            TrackerEvent.ChargeScanView(it)
        }
        return R.layout.fragment_charging_pile_info
    }

    /**
     * 关闭充电对话框
     */
    fun dismissChargingDialog() {
        // Only a visible dialog is closed and forgotten; a dialog that is not visible stays
        // referenced.
        chargingDialog?.let {
            if (it.isVisible) {
                it.dismissAllowingStateLoss()
                chargingDialog = null
            }
        }
    }

    /**
     * 显示支付加载中
     */
    fun showPaymentLoading() {
        // Closes any earlier payment loading before replacing it, so only one is tracked.
        try {
            loadingDialog2?.hideLoading()
            loadingDialog2 = ChargingMapLoadingFragmentDialog.newInstance("支付中")
            loadingDialog2?.show(parentFragmentManager, "ChargingMapLoadingFragmentDialog")
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat191", e)
        }
    }

    /**
     * 关闭加载中
     */
    fun dismissLoadingDialog() {
        // Also closes the add-car and car-select sheets, so every path that ends loading closes
        // them too.
        loadingDialog?.run {
            if (isShowing) {
                dismiss()
            }
        }
        dismissCarAddDialog()
        dismissCarSelectDialog()
    }

    /**
     * 隐藏底部按钮loading
     */
    fun hideBottomLoading() {
        getChargingView()?.hideBottomButtonLoading()
    }

    /**
     * 初始化充电轮播
     */
    fun initChargingBanner(call: (List<BannerActivityModel>?) -> Unit) {
        // Requests charging posters for the current groupId. The result goes to the callback
        // through ChargingBannerCallback for as long as the view lifecycle lasts.
        val request = PosterRequest(
            PosterRequest.BUSINESS_MODULE.resource_charging, groupId, 2, null,
            null
        )
        PostersViewModel.obtain(this)
            .getPosters(request).observe(
                viewLifecycleOwner,
                ChargingBannerCallback(call)
            )

    }

    /**
     * Nested observer that only adapts a LiveData change to the given function.
     */
    class ChargingBannerCallback(
        private val invoke: (List<BannerActivityModel>?) -> Unit
    ) : Observer<List<BannerActivityModel>> {
        override fun onChanged(items: List<BannerActivityModel>) {
            invoke(items)
        }
    }

    /**
     * 显示车辆选择弹框
     */
    fun showCarTypeSelectDialog(chargingVehicleVin: ChargingVehicleVin) {
        // Builds the header option plus one option per model. Selecting one binds the model to the
        // VIN through CarTypeSelectConfirmAction. Failures while showing are swallowed.
        val options = buildVehicleModelOptions(chargingVehicleVin)?:return
        try {
            val fragmentManager = parentFragmentManager
            carAddDialog = CarAddBottomFragmentDialog.newInstance()
                .withOptions(options).withOnOptionSelected(
                CarTypeSelectConfirmAction(chargingVehicleVin, this)
            )
            carAddDialog?.show(fragmentManager, CarAddBottomFragmentDialog.getTag())
        } catch (e: Exception) {
        }
    }

    /**
     * 同步状态管理器
     */
    fun syncStateManager() {
        // Copies the current ids into the state manager, with null group and operator ids as empty
        // strings. It must run after the fields change and before calls that rely on the manager's
        // copies; the device id is set only while attached.
        val element = stateManager as? ChargingPileStateManagerKt
        if (element == null) {
            return
        }
        element.mConnectId = chargingSubTag
        element.mGroupId = groupId?:""
        element.mOperatorId = operatorId?:""
        element.mSpotName = spotName
        element.mOrderId = orderId
        element.mSpotId = spotId
        context?.let {
            val deviceID = RequestParameterInterceptor.getDeviceID(it)
            element.mDeviceId = deviceID
        }
    }

    /**
     * 更新车辆视图
     */
    fun updateVehicleVin(chargingVehicleVin: ChargingVehicleVin) {
        // Stores the VIN data for the stop action and shows or hides the add-car hint with its
        // text and tag.
        vehicleVin = chargingVehicleVin
        getChargingView()?.updateAddCarVinHint(
            chargingVehicleVin.showHint,
            AddCarInfo(chargingVehicleVin.hintText,
                chargingVehicleVin.getTagText())
        )
    }

    /**
     * 加载车辆信息
     */
    fun loadVehicleVin(call: (ChargingVehicleVin) -> Unit) {
        // orderId is a non-null String, so the request runs even when it is empty. Results arrive
        // on the main thread; a null result is stored but skips the callback, and errors are
        // dropped.
        orderId?.let {
            PEApi.getChargingPileVehicleVin(it).compose(RxSchedulers.io_main()).compose(
                RxSchedulers.handleResult()
            ).subscribe({ notifyVehicleVin(call, it) }, { ignoreSubscribeError(it) })
        }
    }

    /**
     * 显示通用对话框
     */
    fun showCommonDialog(
        left: CharSequence,
        right: CharSequence,
        content: CharSequence,
        runnable: Runnable?,
        request: ChargingActionRequest?,
        s: String?
    ): ChargingPileCommonDialog? {
        // Closes the progress, loading and flagged dialogs first. The left button only closes the
        // dialog, and the right button closes it and then runs the runnable. A QoS error event is
        // recorded only when an error code is given and the request is a start or a stop. Returns
        // null if building or showing fails.
        var dialog:ChargingPileCommonDialog? = null
        try {
            dismissChargingDialog()
            dismissLoadingDialog()
            dismissCommonDialog3()

            dialog = ChargingPileCommonDialog.Builder(context)
                .setLeftButton(left) { di, i ->
                    dismissDialog(di, i)
                }
                .setRightButton(right) { di, i ->
                    onRightButtonClick(runnable, di, i)
                }
                .setContent(content)
                .build()
            dialog.show()

            if (s != null) {
                if (request != null && request.isStartRequest) {
                    TouchQos.recordChargeEvent(
                        "start",
                        "err",
                        content.toString(),
                        s,
                        spotId,
                        operatorId,
                        orderId
                    )
                } else if (request != null && request.isStopRequest) {
                    TouchQos.recordChargeEvent(
                        "stop",
                        "err",
                        content.toString(),
                        s,
                        spotId,
                        operatorId,
                        orderId
                    )
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat193", e)
            dialog = null
        }
        return dialog
    }

    /**
     * The first matching branch wins. Pile info resets order state and builds the ready view. A
     * charging order shows a placeholder and loading until onChargingInfoUpdated installs the
     * charging view. A finished order opens the detail screen. With neither, an existing page
     * closes the activity.
     */
    fun updateChargingState(chargingPileInfo: ChargingPileInfo?, chargingOrder: ChargingOrder?) {
        when {
            chargingPileInfo != null -> {
                resetChargingState()
                this.chargingPileInfo = chargingPileInfo
                selectedCarInfo = VehicleManager.getSelectedCar(context)
                plateNumber = selectedCarInfo?.plateNumber
                vehicleId = selectedCarInfo?.vehicleId.orEmpty()
                spotId = chargingPileInfo.spot?.id.orEmpty()
                isParkLock = chargingPileInfo.isParkLockCharger
                chargingSubTag = chargingPileInfo.spot?.mConnectId.orEmpty()
                orderId = chargingPileInfo.orderId.orEmpty()
                spotName = chargingPileInfo.spot?.name.orEmpty()
                // Group and operator ids stay nullable here, while onChargingPileInfo turns them
                // into empty strings.
                operatorId = chargingPileInfo.spot?.operatorId
                groupId = chargingPileInfo.spot?.groupId
                marketInfos = chargingPileInfo.marketInfos
                autoPayEnabled = chargingPileInfo.new_charge_load_switch ?: false
                isAgreementChecked = chargingPileInfo.new_charge_load_switch ?: false
                // Starts the state manager's scan monitoring from the pile's raw state string.
                stateManager?.monitorScan(chargingPileInfo.stateInfo?.state)
                context?.let { ensureContext ->
                    MapTrackEvent.onStartStatusDetaiEvent(ensureContext, chargingPileInfo.spot?.id, chargingPileInfo.stateInfo?.type.toString(), chargingPileInfo.chargeButtonInfo?.enabled.toString())
                }
                val uiData = ChargingUIDataFactory.buildUiChargingReady(
                    chargingPileInfo,
                    selectedCarInfo,
                    SharedPreferencesUtil.getCheckAgrement(context),
                    null
                )
                uiChargingReady = uiData
                contentView = viewManager?.createReadyView(
                    uiData!!,
                    chargingPileInfo.spot?.name.orEmpty(),
                    chargingPileInfo.spot?.mOperatorName.orEmpty()
                )
                contentView?.let {
                    replaceContentView(it)
                }
                // updateChargingUi syncs the ids into the state manager and redraws the car and
                // notices after the view is installed.
                loadBanners()
                updateChargingUi()
            }
            chargingOrder != null && chargingOrder.isCharging() -> {
                this.chargingOrder = chargingOrder
                chargingSubTag = chargingOrder.mConnectorId
                spotId = chargingOrder.spotId
                orderId = chargingOrder.orderId
                groupId = chargingOrder.mGroupId
                spotName = chargingOrder.mGroupName
                operatorId = chargingOrder.mOperatorId
                // An in-progress order has no agreement flag, so it is forced off.
                isAgreementChecked = false
                showLoading()
                // Plain empty view that holds the slot until charging data arrives;
                // isChargingReadyShowing is false while it is shown.
                contentView = View(context)
                replaceContentView(contentView!!)
            }
            chargingOrder != null && chargingOrder.isOrderStatus() -> {
                ChargingPileOrderDetailActivity.openChargingPileOrderDetailActivity(requireActivity(), chargingOrder, false)
            }
            contentView != null -> {
                activity?.finish()
            }
        }
        // Recommendations load only when a ready view is the current page, which happens only in
        // the pile branch.
        if (contentView is PeChargingReadyView) {
            loadChargingReadyRecommend()
        }
    }

    fun bindActionProtocol() {
        // Wires the charging page. onAttach closes the activity, onDetach opens feedback,
        // onRefresh opens the help chat, onStop runs VIN handling, and parking-fee clicks are
        // ignored.
        viewManager?.setChargingActionProtocol(object: PeChargingActionProtocol {
            override fun onAttach() {
                activity?.finish()
            }

            override fun onDetach() {
                onDeleteClicked()
            }

            override fun onRefresh() {
                context?.let { startGoToHelpPager() }
            }

            override fun onTipItemClick(item: ChargingTipItemInfo) {
                handleTipClick(item)
            }

            override fun onBannerClick(banner: ChargingBanner) {
                this@ChargingPileFragmentKt.onBannerClick(banner)
            }

            override fun onActionClick(type: ACTIONTYPE) {
                handleActionType(type)
            }

            override fun onStop() {
                handleVehicleVin(getVehicleVin())
            }

            override fun onParkingFeeClick(parkingFee: ChargingParkingFee) {
            }
        })
    }

    fun showBottomSheetDialog(view: View) {
        // Dismisses the previous sheet and builds a new one each time. The inner and outer catches
        // report under different tags.
        try {
            dismissBottomSheet()
            bottomSheetFragment = CustomBottomSheetDialogFragment.newInstance()
            parentFragmentManager.let { fragmentManager ->
                try {
                    bottomSheetFragment?.setCustomView(view)
                    bottomSheetFragment?.setNullableTitle("先充电后支付")
                    bottomSheetFragment?.setClickListener(bottomSheetClickListener)
                    bottomSheetFragment?.show(fragmentManager, "showCustomBottomSheetDialogFragment")
                } catch (ex: Exception) {
                    TouchQos.reportThrowable("cat194", ex)
                }
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat195", ex)
        }
    }

    fun addUserCar(vin: String, cardOption: CardOption) {
        // Adds the car for the option's model with this VIN. onUserCarAdded then saves it as the
        // selected car.
        vehicleApi.addUserCar(cardOption.modelId, null, vin)
            .compose(RxSchedulers.io_main())
            .compose(RxSchedulers.handleResult())
            .subscribe(::onUserCarAdded, ::onAddCarError)
    }

    fun loadChargingOrderStaticData(call: (ChargingOrderStaticData) -> Unit) {
        try {
            // No request is made while groupId is null or empty, so the callback never runs in
            // that case.
            if (!TextUtils.isEmpty(groupId)) {
                PEApi.getChargingOrderStaticData(groupId!!)
                    .compose(RxSchedulers.io_main())
                    .compose(RxSchedulers.handleResult())
                    .subscribe({
                        call.invoke(it)
                    }, ::ignoreRequestError)
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat150", ex)
        }
    }

    fun showFlaggedDialog(title: String?, content: String?, flag: Boolean?, positiveText: String?, tagKey: String?) {
        // Every branch opens the same dialog with positiveText as its second line. Only a non-null
        // flag forwards tagKey, and a null tagKey makes createChargingDialog build the
        // single-button dialog. For example, flag null with tagKey "x" still gives one button.
        commonDialog3 = when {
            flag != null && flag -> createCommonDialog(title, content, positiveText, null, tagKey)
            flag != null && flag.not() -> createCommonDialog(title, content, positiveText, null, tagKey)
            flag == null -> createCommonDialog(title, content, positiveText, null, null)
            else -> createCommonDialog(title, content, positiveText, null, null)
        }
    }

    fun createCommonDialog(title: CharSequence?, content: CharSequence?, leftText: CharSequence?, rightText: CharSequence?, tagKey: String?): ChargingPileCommonDialog? {
        // Closes the other sheets and dialogs before building, so at most one of them stays open.
        dismissCarAddDialog()
        dismissCustomDialog()
        dismissCommonDialog()
        return try {
            val errorView = inflateErrorView(title, content, leftText, rightText)
            // The dialog is shown before its custom content is set.
            createChargingDialog(tagKey).apply {
                show()
                setCustomContent(errorView.root)
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat196", ex)
            null
        }
    }

    fun showBottomButtonDialog(titleText: String, message: String, buttonDesc: String) {
        customDialog?.dismiss()
        val binding = ActivityBottomButtonPopDialogBinding.inflate(layoutInflater)
        // Title and a single right button that only closes the dialog. The built-in confirm button
        // is hidden before and after show.
        customDialog = LgCustomDialog(requireContext()).apply {
            setTitle(titleText)
            contentView = binding.root
            confirmButton?.visibility = View.GONE
        }
        binding.let {
            it.textContainer.text = message
            it.leftBtn.visibility = View.GONE
            it.tipIcon.visibility = View.VISIBLE
            it.rightBtn.text = buttonDesc
            it.rightBtn.isEnabled = true
            it.rightBtn.setOnClickListener { view -> onRightButtonClick(view) }
        }
        customDialog?.show()
        customDialog?.confirmButton?.visibility = View.GONE
    }

    /**
     * isAdd takes precedence over isBind, and a null VIN does nothing.
     */
    fun handleVehicleVin(vin: ChargingVehicleVin?) {
        if (vin != null) {
            if (vin.isAdd()) {
                addVinCar(vin)
            } else if (vin.isBind()) {
                showMyCarSelectDialog(vin)
            }
        }
    }

    fun initReadyChargingViewClickListener() {
        // Wires the ready page. Charge and stop run a server status check first, unlock checks
        // login and GPS, and the other callbacks open links, screens or tracking.
        viewManager?.setReadyActionProtocol(object : PeChargingReadyActionProtocol {
            override fun onBackClick() {
                ScanChargingEvent.onBackButtonEvent(context)
                // Tracks a back press from a recommended gun's page only while
                // isChargingFlagStored is set.
                if (isChargingFlagStored) {
                    MapTrackEvent.sendGunRecommendOperation(
                        context,
                        hashMapOf<String, String>().apply {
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
                FeedbackLauncher.getInstance(PeChargingReadyView::class.java)
                    .launch(activity, groupId, "group", null)
            }

            override fun onPrepayClick() {
                startPrepayCharging()
            }

            override fun onStopClick() {
                // Without spot or connector ids the status check is skipped and the flow goes
                // straight to handleChargeAction without the prepay branch.
                if (chargingPileInfo?.spot?.id == null || chargingPileInfo?.spot?.mConnectId.isEmptyObject()
                ) {
                    handleChargeAction(true, true, false)
                    return
                }
                showLoading()
                stateManager?.checkChargerStatus(
                    chargingPileInfo?.spot?.id!!,
                    chargingPileInfo?.spot?.mConnectId!!
                )
            }

            override fun onStartChargingClick() {
                startChargingPileActivity()
            }

            override fun onUnlockClick() {

                val context = context
                // Stops here if a login is needed, and again below if GPS is off; each case clears
                // the unlock button's spinner.
                if (AccountManager.getInstance().goOneKeyLoginIfAbsent(activity, FragmentDialogLoading.instance)) {
                    getChargingReadyView()?.setLeftButtonLoading(false)
                    return
                }
                if (!GpsUtil.isGpsEnabled(context)) {
                    GpsUtil.showGpsDisabledDialog(context)
                    getChargingReadyView()?.setLeftButtonLoading(false)
                    return
                }

                // connectorId, groupId and resourceId all come from the pile's spot, and
                // parkLockControlunlock receives them as group, resource, connector.
                val connectorId = chargingPileInfo?.spot?.mConnectId


                val groupId = this@ChargingPileFragmentKt.chargingPileInfo?.spot?.groupId
                val resourceId = this@ChargingPileFragmentKt.chargingPileInfo?.spot?.id
                val Tag_type = "unlock"
                if (context != null) {
                    MapTrackEvent.onLockDownDetaiEvent(context, resourceId)
                }

                val position =
                    LocationUtils.parseLatLng(this@ChargingPileFragmentKt.chargingPileInfo?.spot?.location)
                val mspotLatitude: Double? = position?.latitude
                val mspotLongitude: Double? = position?.longitude
                MapTrackEvent.sendEquipmentDropTheLockClick(context, groupId, null)
                // The unlock request is sent once for every location value the LiveData delivers
                // while the view lives, with both the user's and the pile's coordinates.
                LocationUtilV2.getLocationLiveData(context).observe(viewLifecycleOwner) {
                    stateManager?.parkLockControlunlock(groupId, resourceId, connectorId, Tag_type, it?.latLng?.latitude, it?.latLng?.longitude, mspotLatitude, mspotLongitude)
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
                // The resource-fee link is tested before the generic app-scheme branch, because it
                // also starts with that scheme. Links with no known prefix show linkContent as a
                // notice.
                if(basicInfo.linkUrl.startsWith("nio://service/resourcefee")){
                    context?.run {
                        MapTrackEvent.onPriceDetaiEvent(this,chargingPileInfo?.spot?.id)
                    }
                    ResourceFeeActivity.startActivity(context!!,chargingPileInfo?.spot?.fee?.detailList,
                        chargingPileInfo?.spot?.fee?.feeSpecialDescArr,
                        chargingPileInfo?.spot?.fee?.seatFeeDetail,
                        chargingPileInfo?.spot?.fee?.seatFeeSpecialDescArr,)
                }else if(basicInfo.linkUrl.startsWith("nio://") || basicInfo.linkUrl.startsWith("niopower://")){
                    Router.openUrlOrWebView(context,basicInfo.linkUrl)
                }else if(basicInfo.linkUrl.startsWith("https://") || basicInfo.linkUrl.startsWith("http://")){
                    Router.openUrlOrWebView(context,basicInfo.linkUrl)
                }else{
                    NoticeActivity.start(context!!,"详细信息",basicInfo.linkContent,"")
                }
            }
            override fun onAddCarClick() {
                // No saved car opens the add screen with request code 101; otherwise the car list
                // opens with 100. onActivityResult reads both.
                currentCar = VehicleManager.getSelectedCar(context)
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
                // Coupon banners and other banners use different tracking events. A banner with no
                // link shows its text as a notice.
                if (bannerInfo?.type == "coupon") {
                    context?.run {
                        MapTrackEvent.onCouponDetaiEvent(this,chargingPileInfo?.spot?.id,bannerInfo?.id)
                    }
                }else{
                    context?.run {
                        MapTrackEvent.onActivityDetaiEvent(this,chargingPileInfo?.spot?.id,bannerInfo?.id)
                    }
                }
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
                        // Appends preSource. For example "page" becomes "page?preSource=<source>",
                        // "page?x=1" becomes "page?x=1&preSource=<source>", and "page?" gets no
                        // extra separator.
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
                    MapTrackEvent.onAnnuncmentDetaiEvent(this,chargingPileInfo?.spot?.id,uiChargingReady?.getChargeNotice())
                }
                NoticeActivity.start(context!!,"消息通知",uiChargingReady?.getChargeNotice(),"")
            }

            override fun onChargeClick() {
                // Same gate as stop, but the fallback keeps the prepay branch enabled.
                if (chargingPileInfo?.spot?.id == null || chargingPileInfo?.spot?.mConnectId.isEmptyObject()
                ) {
                    handleChargeAction(true, true, true)
                    return
                }
                showLoading()
                stateManager?.checkChargerStatus(
                    chargingPileInfo?.spot?.id!!,
                    chargingPileInfo?.spot?.mConnectId!!
                )
            }
            override fun onAgreementChanged(isChecked: Boolean) {
                context?.run {
                    // Stores the agreement checkbox, which buildUiChargingReady reads back through
                    // getCheckAgrement on the next rebuild.
                    SharedPreferencesUtil.recordCheckAgrement(this, isChecked)
                }
            }

            override fun onProtocolClick() {
                try {
                    val htmlText = H5Link.chargingServicesProtocol()
                    ChargingMapLicenseActivityKt.start(context!!,htmlText.first,htmlText.second)
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat142", e)
                }
            }

            override fun onWxChargeClick() {
                TrackerEvent.sendStartWxPrivateChargerStartCharging(context)
                val mConnectId = chargingPileInfo?.spot?.mConnectId
                val resource_id = chargingPileInfo?.spot?.id
                // Mini-program path carrying the pile's resource and connector ids as query
                // values.
                val  url = "pages/appPage/appPage?resource_id=$resource_id&connector_id=$mConnectId"
                Router.openMiniProgram(context!!,url)
            }
        })
    }

    fun onViewReady(view: View) {
        // Replaces the managers made in onCreateView and rebinds only the back and stop listeners.
        // The ready and charging protocols are not registered again on the new view manager.
        initManager(view)
        bindViewListeners()
    }

    private fun initManager(view: View) {
        viewManager = ChargingPileViewManagerKt(requireContext())
        stateManager = ChargingPileStateManagerKt().apply { mStateListener = this@ChargingPileFragmentKt }
    }

    fun updateCurrentCar() {
        // Reloads the selected car and redraws its label on the ready view.
        selectedCarInfo = VehicleManager.getSelectedCar(context)
        plateNumber = selectedCarInfo?.plateNumber
        updateVehicleInfo(selectedCarInfo)
    }

    /**
     * Checks run in a fixed order and the first match wins: pending auto-pay notice, parking-fee
     * deduction, prepay required by the pile, prepay chosen or flagged, and otherwise start. For
     * example, (false, true, true) on a pile without deduction whose button type is "prepay_start"
     * reaches goToPrePay.
     */
    fun handleChargeAction(isAutoPay: Boolean, isParkingFee: Boolean, isPrecharge: Boolean) {
        if (isAutoPay && isAutoPayPending()) {
            showAutoPayDialog()
        } else if (isParkingFee && isParkingFeeDeductAvailable()) {
            ParkingFeeDeductVehicleConfirmActivity.start(activity, REQUEST_CODE_ADD_CAR, chargingPileInfo)
        } else if (isPrecharge && chargingPileInfo?.isNeedPrepay == true) {
            TrackerEvent.Precharge(context)
            goToPrePay()
        } else if ((isPrecharge && cachedFlag == true)) {
            TrackerEvent.Precharge(context)
            goToPrePay()
        } else {
            startCharging()
        }
    }

    fun showMyCarSelectDialog(chargingVehicleVin: ChargingVehicleVin) {
        // No dialog appears when the user has no cars. The first car is preselected; confirming
        // binds the VIN to it, and the action row switches to adding a car.
        val options = buildMyCarOptions(chargingVehicleVin)
        if (options.size > 0) {
            try {
                // Takes the fragment manager from the hosting activity through a cast of context.
                val supportFragmentManager = (context as AppCompatActivity).supportFragmentManager
                carSelectDialog = CarSelectMyCarLIstBottomFragmentDialog.newInstance()
                        .withOptions(options).withSelectedOption(options[0])
                        .withOnConfirmListener { option ->
                            TrackerEvent.chargingVinCarAddConfirmEvent(context)
                            option?.let {
                                updateCarInfo(chargingVehicleVin.vin, it)
                            }
                        }.withOnActionListener { addVinCar(chargingVehicleVin) }
                carSelectDialog?.show(supportFragmentManager, CarSelectMyCarLIstBottomFragmentDialog.TAG)
            } catch (e: Exception) {
            }
        }
    }

    fun addVinCar(vehicle: ChargingVehicleVin) {
        TrackerEvent.chargingVinCarAddClickEvent(context, vehicle.getCarTypeName)
        // The sheet lists the VIN's car models (picking one adds the car with this VIN) and the
        // VIN's own ways in: entering it, or scanning its code.
        carAddDialog = CarAddBottomFragmentDialog.newInstance()
                .withOptions(buildVehicleModelOptions(vehicle) ?: emptyList())
                .withOnOptionSelected(CarTypeSelectConfirmAction(vehicle, this))
                .withOnCancel { }
                .withOnActionListener { id: String, action: Boolean ->
                    if (id == CarAddBottomFragmentDialog.Action.CHARGING_CAR_ADD_CAR) {
                    } else if (id == CarAddBottomFragmentDialog.Action.CHARGING_CAR_ADD_VIN) {
                        // A true action opens the VIN confirmation screen, but only when the VIN
                        // is non-empty and the host is an AppCompatActivity. A false action opens
                        // the QR scanner with the order and pile ids.
                        TrackerEvent.chargingVinCarAddNumberEvent(context, action)
                        if (action) {
                            if (vehicle != null && vehicle.vin?.isNotEmpty()!!) {
                                if (action) {
                                    val activity = activity
                                    if (activity != null && activity is AppCompatActivity) {
                                        ARouter.getInstance().build("/pebase/vinconfirm")
                                                .withString("carId", "")
                                                .withString("carVin", vehicle?.vin)
                                                .withString("plateNumber", selectedCarInfo?.plateNumber)
                                                .withBoolean("needResult", false)
                                                .navigation(activity, VehicleManager.REQUEST_CODE_VIN)
                                    }
                                }
                            }
                        } else {
                            TrackerEvent.chargingVinCarAddQrcodeEvent(context)
                            ARouter.getInstance().build(RouterConstant.ROUTE_CAR_QRSCANNING)
                                    .withInt(RouterConstant.QR_PAGE_TYPE, action.let { RouterConstant.Companion.TIQrCodePageType.ADD })
                                    .withInt(RouterConstant.QR_CODE_SCAN_TYPE, action.let { RouterConstant.Companion.TIQrCodePageType.ADD })
                                    .withString(RouterConstant.QR_ORDER_ID, orderId)
                                    .withString(RouterConstant.QR_CHARGE_POINT_ID, spotId)
                                    .navigation(activity, VehicleManager.REQUEST_CODE_QRCODE)
                        }
                    }
                }
        // The sheet is shown on the hosting activity's fragment manager.
        carAddDialog?.show((context as AppCompatActivity).supportFragmentManager, CarAddBottomFragmentDialog.getTag())
    }

    fun updateCarInfo(vin: String, option: MyCarOption) {
        // The option's subtitle holds the car's plate. This path is taken only for a proxy option
        // whose plate differs from the selected car's plate. If no car is selected, the comparison
        // yields null rather than false, so the else branch runs.
        if (option.subtitle != null && selectedCarInfo?.plateNumber?.equals(option.subtitle) == false && option.proxy) {
            // The VIN is bound to the new plate only when it belongs to the currently selected
            // car. Otherwise nothing changes locally.
            if (selectedCarInfo?.vin?.equals(vin) == true) {
                if (vin?.isNotEmpty()!!) {
                    val newInfo = VehicleManager.bindVin(vin, option.subtitle, false)
                    updateVehicleInfo(newInfo)
                }
            }
        } else if (option.subtitle?.isNotEmpty() == true) {
            // The car with that plate becomes the selected car.
            selectedCarInfo = option.subtitle?.let {
                VehicleManager.selectCar(it)
            }
            updateVehicleInfo(selectedCarInfo)
        }
        // Either way the server binds the VIN to the option's car.
        vehicleApi.updateUserCar(
            option.vehicleId,
            option.modelId,
            option.nonEmptySubtitle,
            vin
        ).compose(RxSchedulers.io_main())
            .subscribe({
                onBindSuccess(this, it)
            }, {
                onBindFailed(this, it)
            })
    }

    public fun dialPhone(num: String) {
        // ACTION_DIAL only opens the dialer with the number filled in; it places no call itself.
        startActivity(Intent(Intent.ACTION_DIAL, Uri.parse("tel:$num")))
    }

    fun bindViewListeners() {
        // The back button closes the activity after tracking.
        viewManager?.setMBackClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                ScanChargingEvent.onBackButtonEvent(context)
                activity?.finish()
            }
        })
        viewManager?.setMStopClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                TrackerEvent.Endcharge(view!!.context)
                commonDialog = showCommonDialog("取消", "确定", "确定结束充电吗？", Runnable {
                    commonDialog?.dismiss()
                    // This stop passes isAutoCharging as its third argument, whereas the STOP
                    // action path passes isAgreementChecked.
                    stateManager?.stop(spotId, orderId, isAutoCharging)
                    ScanChargingEvent.onStopChargeEvent(context)
                }, null, null)
            }
        })
    }

    /*显示支付方式选择弹窗*/
    fun showPayTypeChoiceDialog(payTypes: List<PayTypes>, content: Content?) {
        // Each pay type becomes a row; missing name, description or icon becomes an empty string.
        val items = payTypes.map {
            PayMentAdapter.Data(it, it.checked == true, it.name
                    ?: "", it.desc ?: "", true, it.icon ?: "")
        }.toMutableList()
        payTypeChoiceDialog?.dismiss()
        payTypeChoiceDialog = ChargingPayTypeChoiceDialog(
            context!!,
            dialogTitle = content?.title
                ?: "支付方式",
            items,
            selectClick = {
                when (it?.code) {
                    // Alipay opens auto-pay settings and Wx starts the sign request in a
                    // coroutine. PRE_PAY forces cachedFlag so handleChargeAction reaches
                    // goToPrePay unless a parking deduction comes first. LATER_PAY skips prepay,
                    // and any other code uses the prepay path.
                    CODE.ALI_NS_PAY -> {
                        ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                    }
                    CODE.WX_NS_PAY -> {
                        lifecycleScope.launch { handleWxNsPay(context) }
                    }
                    CODE.PRE_PAY -> {
                        cachedFlag = true
                        handleChargeAction(false, true, true)
                    }
                    CODE.LATER_PAY -> {
                        handleChargeAction(false, true, false)
                    }
                    else -> {
                        //  未选择支付方式时预充电
                        handleChargeAction(false, true, true)
                    }
                }
            },
            helpClick = {
                showBottomButtonDialog(content?.title
                        ?: "支付说明",
                        content?.tip_desc
                                ?: "自动支付时系统会使用临近过期卡券，如有多种卡券可在24小时内手动结算", "我知道了")
            }
        )
        payTypeChoiceDialog?.showFromContext()
    }

    fun handleAutoNsFailed(order: ChargingOrder?) {
        try {
            // Acts only on orders whose auto payment failed: it clears loading, drops the earlier
            // poll and countdown, then starts a fresh order poll.
            if (order?.isAutoNsFailed == true) {
                hideLoading()
                clearAutoPayState()
                startAutoPayTimer()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat175", e)
        }

    }

    fun handleSpotWorkState(spotWorkState: SpotWorkState?) {
        // START_OCCUPY and CMD_ALARM check the pending command; every other state, including null,
        // pulls charging status. Both use the current orderId, even when it is empty.
        when (spotWorkState) {
            SpotWorkState.START_OCCUPY, SpotWorkState.CMD_ALARM -> {
                stateManager?.checkCommandStatus(orderId)
            }
            else -> {
                stateManager?.pullChargingStatus(orderId)
            }
        }

    }

    fun showPopDialog(data: ChargeStatusData?, chargeButtonInfo: ChargeButtonInfo?,
                               call: () -> Unit) {
        // Builds one row per desc_array entry, or a single text when there is none. A custom
        // button text wins over the pile's button. The help button shows only without custom text
        // and with help text. The pile's enabled flag (default enabled) gates the right button.
        lgCustomDialog?.dismiss()
        val warningTitle = data?.popSummary?.title ?: ""
        val popDesc = data?.popSummary?.desc ?: ""
        val buttonDesc: String? = data?.popSummary?.customButtonText
        val isShowConfirmBtn = !(buttonDesc == null || buttonDesc.isBlank())
        val stringList = data?.popSummary?.desc_array?.run {
            map {
                (layoutInflater.inflate(R.layout.chargingmap_message_text_view, null)).apply {
                    findViewById<TextView>(R.id.tv_explain_item).apply {
                        minHeight = 50
                        text = it.toString()
                    }
                }
            } as ArrayList
        }

        val textViewContent = TextView(context).apply {
            setTextColor(Color.parseColor("#040B29"))
            minHeight = 50
            text = popDesc
        }
        val helpButtonText = data?.popSummary?.help_button_desc
        lgCustomDialog = LgCustomDialog(this@ChargingPileFragmentKt.requireContext()).apply {
            setTitle(warningTitle)
            // xml 布局
            // 设置内容区
            val binding = ActivityPopDialogBinding.inflate(this@ChargingPileFragmentKt.layoutInflater)
            binding.chargerInfoPanel.removeAllViews()
            if (stringList.isEmptyObject()) {
                binding.chargerInfoPanel.addView(textViewContent)
            } else {
                stringList?.forEachIndexed { index, it ->
                    binding.chargerInfoPanel.addView(it, index)
                }
            }
            contentView = binding.root
            confirmButton?.visibility = View.GONE
            onCloseListener = {
                dismiss()
            }
            lgCustomDialog = this
            // 设置按钮
            binding.let {
                it.leftButton.apply {
                    // For example, a custom text "OK" hides help and labels the right button "OK",
                    // which then runs call. With no custom text the right button starts charging
                    // with all checks on.
                    visibility = if (isShowConfirmBtn || !helpButtonText.isNotNullOrEmpty()) View.GONE else View.VISIBLE
                    text = helpButtonText
                    setOnClickListener { v ->
                        onHelpClicked(this@ChargingPileFragmentKt,v)
                    }
                }
                it.rightButton.apply {
                    text = if (isShowConfirmBtn) buttonDesc else chargeButtonInfo?.buttonDesc
                    isEnabled = chargeButtonInfo?.enabled ?: true
                    setOnClickListener { v ->
                        onPopConfirmClicked(this@ChargingPileFragmentKt,isShowConfirmBtn,call,v)
                    }
                }
            }
        }
        lgCustomDialog?.show()
        lgCustomDialog?.confirmButton?.visibility = View.GONE
    }

    private var chargingVehicleVin: ChargingVehicleVin? = null

    private var stationId: String? = null

    fun updateChargingOrder(chargingOrder: ChargingOrder) {
        try {
            // The order is stored every time, but only a paid order is bound to the view and ends
            // the payment loading and the poll.
            this.chargingOrder = chargingOrder
            if (chargingOrder.isPaid()) {
                viewManager?.bindChargingOrder(chargingOrder)
                loadingDialog2?.hideLoading()
                disposable?.dispose()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat176", e)
        }
    }

    fun isInChargingState(): Boolean {
        val view = contentView
        // True only when the current page is a ChargingStateView that reports charging.
        return view is ChargingStateView && view.isCharging()
    }

    fun checkWxNsOpenResult(interval: Int?, duration: Int?) {
        val count: Int
        val intervalMillis: Long
        // For example, interval 3 and duration 10 give 3 ticks 3000 ms apart. Interval 5 and
        // duration 5 fail the duration > interval test and use 5 ticks of 2000 ms.
        if (interval != null && interval > 0 && interval != 0 && duration != null
            && duration > 0 && duration > interval
        ) {
            count = duration / interval
            intervalMillis = interval * 1000L
        } else {
            // Defaults when the server gives no usable polling window
            count = 5
            intervalMillis = 2000L
        }
        // A running countdown makes later calls return without restarting, so the new interval and
        // duration are ignored.
        if (countDownDisposable != null) {
            return
        }
        var wxNsChecked = false
        countDownDisposable = FlowCountDownUtil.countDown(count, intervalMillis, object : FlowCountDownUtil.CountDownCallback {
            override fun onCompletion() {
                hideLoading()
                // The toast shows only if the countdown is still referenced when it runs out; a
                // countdown cleared earlier ends silently.
                if (countDownDisposable != null) {
                    countDownDisposable?.dispose()
                    countDownDisposable = null
                    ToastUtil.showToast("\u672a\u6388\u6743\u5fae\u4fe1\u652f\u4ed8\u5206, \u8bf7\u9009\u62e9\u5176\u5b83\u65b9\u5f0f\u652f\u4ed8")
                }
            }

            override fun onNext(tick: Int) {
                lifecycleScope.launch {
                    if (!wxNsChecked) {
                        // Until a tick reports success, each tick calls the BooleanRef overload
                        // and keeps the element it leaves behind. After success, later ticks do
                        // nothing.
                        wxNsChecked = Ref.BooleanRef().also { checkWxNsOpenResult(it) }.element
                    }
                }
            }

            override fun onStart() {
                showLoading()
            }
        })
    }

    fun isAutoPayWithoutDialog(): Boolean {
        val context = context
        var result = false
        if (context != null) {
            val sShPayFragmentDialog = SharedPreferencesUtil.getSShPayFragmentDialog(context)
            val autoPaySetting = SharedPreferencesUtil.getAutoPaySetting(context)
            // True only when the auto-pay notice has not been shown and the auto-pay setting is
            // on; false without a context.
            if (!sShPayFragmentDialog && autoPaySetting) {
                result = true
            }
        }
        return result
    }

    override fun onActionFailed(
        action: String?,
        error: String?,
        response: BaseResponse<*>?,
        request: ChargingActionRequest?,
        errorCode: String?
    ) {
        // Before any message is chosen, loading, the progress sheet and the button spinner are
        // cleared.
        hideLoading()


        clearDialogs()
        dismissDialogs()


        onChargeCancelled()

        resetChargingView()


        // These three actions have their own dialogs and return before the generic messages:
        // prepay, retry start, or open the unfinished order.
        when (action) {
            "user_no_prepayment" -> {
                try {
                    commonDialog =
                        showCommonDialog(
                            "\u53d6\u6d88",
                            "\u786e\u5b9a",
                            "\u8bf7\u5148\u9884\u5b58\u8d39\u7528\u518d\u5145\u7535",
                            Runnable { goToPrePay() },
                            request,
                            errorCode
                        )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat183", e)
                }
                return
            }

            "data_fetch_failed" -> {

                try {
                    showCommonDialog(
                        "\u53d6\u6d88",
                        "\u91cd\u8bd5",
                        if (error.isNullOrEmpty()) {
                            "\u5927\u5ba2\u6237\u72b6\u6001\u83b7\u53d6\u5931\u8d25\uff0c\u8bf7\u91cd\u8bd5"
                        } else {
                            error
                        },
                        Runnable { startCharging() },
                        request,
                        errorCode
                    )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat184", e)
                }
                return
            }

            "have_unpaid_cs_order", "have_charging_order", "have_unpaid_ps_order" -> {
                try {
                    var tipMsg = "\u60a8\u6709\u672a\u7ed3\u675f\u7684\u8ba2\u5355\uff0c \u662f\u5426\u7acb\u5373\u67e5\u770b"
                    if (!error.isNullOrEmpty()) {
                        tipMsg = error
                    }
                    showCommonDialog(
                        "\u53d6\u6d88",
                        "\u7acb\u5373\u67e5\u770b",
                        tipMsg,
                        Runnable { requestUnfinishedOrder(this) },
                        request,
                        errorCode
                    )
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat182", e)
                }
                return
            }
        }
        // A start failure uses the false flag, lastPayMode and a refund line only during auto
        // charging, then clears auto charging. A stop failure uses the true flag and orderArgKey.
        // With no request, a null flag gives the single-button dialog.
        try {
            if (request != null) {
                var reason = ""
                if (request.isStartRequest()) {
                    if (isAutoCharging) {
                        reason = "\u5df2\u53d1\u8d77\u9000\u6b3e\uff0c\u9884\u8ba11\u4e2a\u5de5\u4f5c\u65e5\u5185\u8fd4\u56de\u5230\u539f\u652f\u4ed8\u5e10\u6237"
                    }
                    showFlaggedDialog(
                        "\u5f00\u542f\u5145\u7535\u5931\u8d25",
                        error,
                        false,
                        reason,
                        lastPayMode
                    )

                    isAutoCharging = false
                } else {
                    showFlaggedDialog(
                        "\u7ed3\u675f\u5145\u7535\u5931\u8d25",
                        error,
                        true,
                        null,
                        orderArgKey
                    )
                }
            } else {
                showFlaggedDialog(
                    "\u64cd\u4f5c\u5931\u8d25 \u8bf7\u91cd\u65b0\u5c1d\u8bd5",
                    error, null, null, null
                )
            }


            // The QoS error event is recorded only when an error code exists and the request is a
            // start or a stop.
            if (errorCode != null) {
                if (request != null && request.isStartRequest()) {

                    TouchQos.recordChargeEvent(
                        "start",
                        "err",
                        error,
                        errorCode,
                        spotId,
                        operatorId,
                        orderId
                    )
                } else if (request != null && request.isStopRequest()) {
                    TouchQos.recordChargeEvent(
                        "stop",
                        "err",
                        error,
                        errorCode,
                        spotId,
                        operatorId,
                        orderId
                    )
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat185", e)
        }
    }

    @SuppressLint("RestrictedApi")
    fun dialPhoneWithPermission() {
        val context = context!!
        // With permission it dials and closes commonDialog2. Without it, a rationale is shown and
        // then a request with code 1; a grant returns through onRequestPermissionsResult and calls
        // this again.
        if (EasyPermissions.hasPermissions(context, Manifest.permission.CALL_PHONE)) {
            dialPhone(SERVICE_HOTLINE)
            if (commonDialog2?.isShowing == true) {
                commonDialog2?.dismiss()
            }
        } else {
            PermissionUtil.showRational(
                context,
                "需要先允许加电拨打电话权限",
                object : PermissionUtil.IRationalCallback {
                    override fun callback() {
                        PermissionHelper.newInstance(this@ChargingPileFragmentKt)
                            .directRequestPermissions(1, Manifest.permission.CALL_PHONE)
                    }
                })
        }
    }

    fun isParkingFeeDeductAvailable(): Boolean {
        // False when the pile or its deduction info is missing.
        val deductInfo = chargingPileInfo?.parkingFeeDeductInfo
        if (deductInfo != null) {
            return deductInfo.deductAvailable
        }
        return false
    }

    fun showTipDialog(content: CharSequence?): ChargingPileCommonDialog? {
        // Every tracked dialog is closed first, even when a null content then returns null without
        // showing anything.
        dismissDialogs()
        clearDialogs()
        var dialog: ChargingPileCommonDialog? = null
        if (content == null) {
            return null
        }
        try {
            val tipDialog = ChargingPileCommonDialog.Builder(context)
                .setContent(content)
                .setSingleButtonDismissRes(R.string.charging_pile_i_know)
                .build()
            tipDialog.show()
            dialog = tipDialog
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat197", e)
        }
        return dialog
    }

    override fun onPrepayStatusFailed() {
        dismissDialogs()
        clearDialogs()
        // The status endpoint path is recorded as the error code.
        showTipDialog("\u83b7\u53d6\u652f\u4ed8\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8")
        TouchQos.recordChargeEvent(
            "prepay",
            "err",
            "\u83b7\u53d6\u652f\u4ed8\u7ed3\u679c\u5931\u8d25\uff0c\u8bf7\u91cd\u65b0\u652f\u4ed8",
            "/pe/app/charging/v1/prepayment/status",
            spotId,
            operatorId,
            orderId
        )
    }

    fun checkOrderPaidOrTimeout(chargingOrder: ChargingOrder, startTime: Long, timeout: Long): Boolean {
        try {
            // Returning true ends the poll. Paid is checked first. For example, with a 15000 ms
            // timeout, the first response more than 15 s after startTime calls onPaymentTimeout.
            // An exception returns false, so the poll continues.
            if (chargingOrder.isPaid()) {
                return true
            }
            if (System.currentTimeMillis() - startTime > timeout) {
                onPaymentTimeout()
                return true
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat178", e)
        }
        return false
    }

    fun showConfirmDialog(
        lSequence: CharSequence,
        rSequence: CharSequence,
        content: CharSequence,
        runnable: Runnable
    ): ChargingPileCommonDialog? {
        try {
            // Closes and forgets the tracked dialogs, then builds a two-button dialog whose right
            // button closes it and runs the runnable.
            dismissDialogs()
            clearDialogs()
            val dialog = ChargingPileCommonDialog.Builder(context)
                .setContent(content)
                .setLeftButton(lSequence) { di, which -> dismissDialog(di, which) }
                .setRightButton(rSequence) { di, which -> onRightButtonClick(runnable, di, which) }
                .build()
            dialog.show()
            return dialog
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat200", e)
            return null
        }
    }

    /**
     * The 2 s wait runs in lifecycleScope, so it is cancelled if the fragment is destroyed.
     * Missing ids clear the unlock spinner in place of a lock status check.
     */
    override fun openChargerLockSucess(mChargingParkSatus: ChargingParkSatus) {
        if (!isAdded) {
            return
        }
        mChargingParkSatus.status?.let {
            MapTrackEvent.sendLockIdentify(requireContext(), it)
        }
        ToastUtil.showToast(
            mChargingParkSatus.message
                ?: "\u64cd\u4f5c\u6210\u529f\uff0c\u8bf7\u7b49\u5f85\u5730\u9501\u5b8c\u5168\u964d\u4e0b"
        )
        lifecycleScope.launch {
            // Give the lock time to lower before querying its state
            delay(2000L)
            if (getChargingPileInfo() != null) {
                val info = getChargingPileInfo()
                if (info != null) {
                    val lockSpotId = info.spot?.id
                    val connectId = info.spot?.mConnectId
                    val groupId = info.spot?.groupId
                    if (lockSpotId != null && connectId != null && groupId != null) {
                        stateManager?.checkLockStatus(groupId, lockSpotId, connectId)
                    } else {
                        getChargingReadyView()?.setLeftButtonLoading(false)
                    }
                }
            } else {
                getChargingReadyView()?.setLeftButtonLoading(false)
            }
        }
    }

    fun buildVehicleModelOptions(vin: ChargingVehicleVin?): List<CardOption>? {
        // Never returns null. For example, two models give three options: a header with an empty
        // model id and the car type name, then one per model. Missing or empty models give an
        // empty list.
        val list = ArrayList<CardOption>()
        if (vin != null && vin.getModles() != null) {
            val modles = vin.getModles()!!
            if (modles.size > 0) {
                list.add(CardOption("", vin.getCarTypeName, false))
                val models = vin.getModles()!!
                for (model in models) {
                    list.add(CardOption(model.modelId, model.model, false))
                }
            }
        }
        return list
    }

    fun isChargingReadyShowing(): Boolean {
        // True only while the ready view is the current page.
        return contentView is PeChargingReadyView
    }

    override fun onRecommendInfo(info: ChargingPileRecommendInfo) {
        val needRecommend = info.needRecommend == true
        if (needRecommend) {
            MapTrackEvent.sendGunDetailAccess(context, info.recommendInfo?.connectId ?: "", "true")
        } else {
            MapTrackEvent.sendGunDetailAccess(context, info.recommendInfo?.connectId ?: "", "false")
        }
        MapTrackEvent.sendGunRecommendInfo(
            context,
            stationId ?: "",
            info.recommendInfo?.groupId ?: "",
            info.recommendInfo?.recommendReason ?: ""
        )
        val chargerInfo = ChargingUIDataFactory.getRecommendChargerInfo(info)
        // Kept in the ready data so that onChargingPileInfo can carry it into rebuilt data and
        // startChargingPileActivity can read its ids.
        uiChargingReady?.recommendChargerInfo = chargerInfo
        getChargingReadyView()?.updateRecommendInfo(chargerInfo)
    }

    fun loadChargingReadyRecommend() {
        // No request without both the spot and connector ids.
        chargingPileInfo?.let {
            val spotId = it.spot?.id
            val connectId = it.spot?.mConnectId
            if (spotId == null || connectId == null) {
                return
            }
            stateManager?.getChargingReadyRecommendInfo(spotId, connectId)
        }
    }

    override fun showChargingDialog(
        data: PeChargingDialog.PeChargingDialogUIData,
        source: String?
    ) {
        resetChargingView()
        // Only an existing dialog not in error state is updated. A null dialog yields null, which
        // is not false, so nothing happens and nothing is recorded.
        if (chargingDialog?.isErrorState() == false) {
            chargingDialog?.updateData(data)
            source?.let {
                when (data.dialogStatus) {
                    PeChargingDialog.PeChargingDialogUIDataStatus.STARTERROR -> {
                        TouchQos.recordChargeEvent(
                            "start", "err",
                            data.errorData?.errorSolution,
                            source, spotId, operatorId, orderId
                        )
                    }
                    PeChargingDialog.PeChargingDialogUIDataStatus.STOPERROR -> {
                        TouchQos.recordChargeEvent(
                            "stop", "err",
                            data.errorData?.errorSolution,
                            source, spotId, operatorId, orderId
                        )
                    }
                    else -> {}
                }
            }
        }
    }

    fun replaceContentView(newView: View) {
        // Replaces the single page at index 0, then attaches the banner exposure scroll listener
        // to each child of the charging view that has a PeOnChargingViewBinding. Children without
        // a binding return null and are skipped.
        containerView?.let { container ->
            if (container.childCount > 0) {
                container.removeViewAt(0)
            }
            container.addView(newView, 0)
        }
        getChargingView()?.let {
            if (it.childCount > 0) {
                for (i in 0 until it.childCount) {
                    val childAt = it.getChildAt(i)
                    try {
                        val binding = DataBindingUtil.getBinding<PeOnChargingViewBinding>(childAt)
                        if (binding != null) {
                            binding.scrollContent.setOnScrollChangeListener(
                                View.OnScrollChangeListener { scrollView, scrollX, scrollY, oldScrollX, oldScrollY ->
                                    onBannerScroll(binding)
                                }
                            )
                        }
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        }
    }

    override fun onError(e: Throwable?) {
        // Matches exact classes, so a subclass of a listed exception matches no branch, and
        // unlisted types show no dialog. Start failures use the false flag with lastPayMode and
        // stop failures the true flag with orderArgKey; a null error shows the generic message.
        cancelCountdown()
        dismissLoadingState()
        if (null != e) {
            var forceStop = false
            if (e.javaClass == ChargingStartException::class.java) {
                showFlaggedDialog(
                    "开启充电失败，请重新尝试", null,
                    forceStop, null, lastPayMode
                )
            } else if (e.javaClass == ChargingStopException::class.java) {
                forceStop = true
                showFlaggedDialog(
                    "结束充电失败，稍后重试", null,
                    forceStop, null, orderArgKey
                )
            } else if (e.javaClass == ChargingStopTimeOutException::class.java) {
                forceStop = true
                showFlaggedDialog(
                    "结束充电失败", "结束充电超时，请尝试重新插抢",
                    forceStop, null, orderArgKey
                )
            } else if (e.javaClass == ChargingCheckCommandException::class.java) {
                showFlaggedDialog(
                    "操作失败，请稍后重试操作", null, null, null, null
                )
            } else if (e.javaClass == ChargingPullOrderException::class.java) {
                showFlaggedDialog(
                    "订单信息请求失败，请重新尝试", null, null, null, null
                )
            } else if (e.javaClass == PullChargingStatusException::class.java) {
                showFlaggedDialog(
                    "操作失败，请重新尝试", null, null, null, null
                )
            } else if (e.javaClass == UnknownHostException::class.java) {
                showFlaggedDialog(
                    ResUtils.getString(
                        R.string.charging_map_network_unavailable
                    ), null, null, null, null
                )
            } else if (e.javaClass == ConnectException::class.java || e.javaClass == SocketTimeoutException::class.java) {
                showFlaggedDialog(
                    ResUtils.getString(
                        R.string.charging_map_network_exception
                    ), null, null, null, null
                )
            }
        } else {
            showFlaggedDialog(
                "操作失败，请重新尝试", null, null, null, null
            )
        }
    }

    fun inflateAutoPayHitDialog(hint: CharSequence?): AutoPayInfoHitDialogViewBinding {
        val payHintView = DataBindingUtil.inflate<AutoPayInfoHitDialogViewBinding>(
            layoutInflater,
            R.layout.auto_pay_info_hit_dialog_view, null, false
        )
        // The layout's own text stays when the hint is null or empty.
        if (!hint.isEmptyObject()) {
            payHintView.text = hint
        }
        return payHintView
    }

    // Polls the order until checkOrderPaidOrExpired holds or an error ends the polling.
    fun startAutoPayTimer() {
        try {
            // Polls only with a known order id. startTime is taken before the first request.
            if (chargingOrder?.mOrderId == null) {
                return
            }
            val startTime = System.currentTimeMillis()

            // I/O errors retry after 3 s and other errors reach the observer. Each completed
            // request repeats after 5 s, and takeUntil stops at a paid order or after 15000 ms.
            // Requests thus run at about 0, 5, 10 and 15 s, and the first response past 15 s
            // triggers the timeout.
            PEApi.getOrder(chargingOrder!!.mOrderId)
                .retryWhen { t ->
                    return@retryWhen t.flatMap { throwable ->
                        if (throwable is IOException) {
                            return@flatMap Observable.timer(3, TimeUnit.SECONDS)
                        }
                        return@flatMap Observable.error<Long>(throwable)
                    }
                }
                .repeatWhen { t ->
                    return@repeatWhen t.flatMap(object :
                        io.reactivex.functions.Function<Any, Observable<Long>> {
                        override fun apply(t: Any): Observable<Long> {
                            return Observable.timer(5, TimeUnit.SECONDS)
                        }
                    })
                }
                .compose(RxSchedulers.io_main())
                .compose(RxSchedulers.handleResult())
                .takeUntil { chargingOrder ->
                    return@takeUntil checkOrderPaidOrTimeout(
                        chargingOrder,
                        startTime,
                        3 * 5L * 1000
                    )
                }
                .subscribe(object : ExceptionObserver<ChargingOrder>() {
                    override fun onServiceError(
                        code: Int,
                        message: String?,
                        detail: String?,
                        baseResponse: BaseResponse<*>?
                    ) {
                        showAutoPayError()
                    }

                    override fun onNext(data: ChargingOrder) {
                        updateChargingOrder(data)
                    }

                    override fun onOtherError(e: Throwable?) {
                        showAutoPayError()
                    }

                    // Storing the subscription lets showAutoPayError, a paid order,
                    // clearAutoPayState and onDestroy stop the poll.
                    override fun onSubscribe(d: Disposable) {
                        disposable = d
                    }

                })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat201", e)

        }
    }

    fun inflateErrorView(
        title: CharSequence?,
        body: CharSequence?,
        subText: CharSequence?,
        buttonText: CharSequence?
    ): NiopowerCustomContentErrorViewBinding {
        // Each text is set only when non-empty. createCommonDialog passes its left text as subText
        // and its right text as buttonText.
        val errorView = DataBindingUtil.inflate<NiopowerCustomContentErrorViewBinding>(
            layoutInflater,
            R.layout.niopower_custom_content_error_view, null, false
        )
        if (!title.isEmptyObject()) {
            errorView.title = title
        }
        if (!body.isEmptyObject()) {
            errorView.message = body
        }
        if (!subText.isEmptyObject()) {
            errorView.subTitle = subText
        }
        if (!buttonText.isEmptyObject()) {
            errorView.buttonText = buttonText
        }
        return errorView
    }

    fun showChargingOrder(chargingOrder: ChargingOrder) {
        // Takes the order's ids, drops the charging state and shows loading. A finished order that
        // opens its detail screen returns at once. If it cannot, the finished-status hint runs and
        // the flow continues to the auto-pay check and the 3 s delayed hide.
        orderId = chargingOrder.orderId
        groupId = chargingOrder.mGroupId
        cancelCountdown()
        clearChargingState()
        dismissCommonDialog()
        showLoading()
        if (chargingOrder.isOrderStatus) {
            if (ChargingPileOrderDetailActivity.openChargingPileOrderDetailActivity(requireActivity(), chargingOrder, true)) {
                dismissLoadingState()
                return
            } else {
                dismissLoadingState()
                showOrderStatus(STATUS_FINISHED)
            }
        }
        handleAutoNsFailed(chargingOrder)
        startDelayedRefresh()
    }

    override fun updateCheckLockStatusPollError(errorMessage: String?) {
        if (!isAdded) {
            return
        }
        // Clears the unlock spinner, then shows the server message or a fallback in a dismissable
        // alert.
        getChargingReadyView()?.setLeftButtonLoading(false)
        context?.let {
            val dialog = CommonAlertDialog.Builder(it)
                .setContent(
                    errorMessage?.let { it } ?: "操作失败请重新尝试"
                )
                .setSingleButton(
                    "我知道了"
                ) { dialog, _ -> dialog.dismiss() }
                .build()
            dialog.show()
        }
    }

    override fun onChargeFinished() {
        hideLoading()
        resetChargingView()
    }

    fun startCharging() {
        TrackerEvent.ChargescanBeginChargeClick(context)
        // Reloads the car so the start uses the current vehicle id and the pile's parking
        // deduction fields. The plate is saved asynchronously to "charging_pile_selected_vid_2"
        // after the request is issued.
        selectedCarInfo = VehicleManager.getSelectedCar(context)
        vehicleId = selectedCarInfo?.vehicleId ?: ""
        stateManager?.start(
            spotId,
            chargingSubTag,
            vehicleId,
            chargingPileInfo?.parkingFeeDeductInfo?.deductAvailable ?: false,
            plateNumber,
            chargingPileInfo?.parkingFeeDeductInfo?.deductType ?: "",
            isAutoCharging,
            autoPayEnabled
        )

        context?.let {
            val sharedPref =
                it.getSharedPreferences("charging_pile_selected_vid_2", Context.MODE_PRIVATE)
                    .edit()
            sharedPref.putString("vid", selectedCarInfo?.plateNumber).apply()
        }
    }

    override fun onChargeCancelled() {
        // Closes the progress sheet only while it is visible and then forgets it.
        chargingDialog?.let {
            if (it.isVisible) {
                it.dismissAllowingStateLoss()
                chargingDialog = null
            }
        }
    }

    fun handleTipClick(itemInfo: ChargingTipItemInfo) {
        val linkUrl = itemInfo.linkUrl
        // The explanation is preferred over the item text as the rule.
        val rule = itemInfo.explanation ?: itemInfo.text
        val tag = itemInfo.type

        when (tag) {
            // Hot and discount tips open their link first and fall back to showing the rule.
            // Seat-fee tips open the fee screen on its seat-fee tab, and only once the order's
            // static data has loaded.
            TipType.HOT_ACTIVITY -> {
                if (linkUrl.isNotNullOrEmpty()) {
                    Router.openUrlOrWebView(context, linkUrl)
                } else if (rule.isNotNullOrEmpty()) {
                    context?.let {
                        NoticeActivity.start(it, "活动规则", rule, null)
                    }
                }
            }
            TipType.DISCOUNT_ACTIVITY -> {
                if (linkUrl.isNotNullOrEmpty()) {
                    Router.openUrlOrWebView(context, linkUrl)
                } else if (rule.isNotNullOrEmpty()) {
                    context?.let {
                        NoticeActivity.start(it, "活动规则", rule, null)
                    }
                }
            }
            TipType.SEAT_FEE -> {
                val resourceFee = chargingOrderStaticData?.fee
                if (resourceFee != null) {
                    context?.let {
                        ResourceFeeActivity.startActivity(
                            it,
                            resourceFee.detailList,
                            resourceFee.feeSpecialDescArr,
                            resourceFee.seatFeeDetail,
                            resourceFee.seatFeeSpecialDescArr,
                            ResourceFeeActivity.getSeatFeeTab()
                        )
                    }
                }
            }

            else -> {}
        }
    }

    private var doingContentViewDialog: CustomDoingContentViewDialog? = null

    fun startChargingPileActivity() {
        val gunSubId = uiChargingReady?.recommendChargerInfo?.resorceSubId
        val gunId = uiChargingReady?.recommendChargerInfo?.resorceId
        val chargingPileToast = uiChargingReady?.recommendChargerInfo?.recommendToast
        // The recommended gun must have both ids. The callback's pair opens the recommended pile
        // with its first value, or toasts the second value when the first is null.
        if (gunId.isEmptyObject() || gunSubId.isEmptyObject()) {
            ToastUtil.showToast("暂不支持查看")
            return
        }
        showLoading()
        stateManager?.getChargingCommondReadyInfo(gunId!!, gunSubId!!) { it ->
            hideLoading()
            if (it.first != null) {
                ToastUtil.showToast(chargingPileToast.toString())
                MapTrackEvent.sendGunRecommendAccess(context, gunId ?: "")
                context?.also { ctx -> ChargingPileActivity.startNotSingleTaskActivity(ctx, it.first) }
            } else {
                ToastUtil.showToast(it.second.toString())
            }
        }
    }

    override fun onOrderCancelled() {
        // Records a prepay success, clears loading and the dialog, then starts charging directly,
        // because handleChargeAction with three false flags reaches startCharging. The plate goes
        // to the "charging_pile_selected_vid" preferences.
        TouchQos.recordChargeEvent("prepay", "success", null, null, spotId, this.operatorId, orderId)
        this@ChargingPileFragmentKt.handleStartCharging()
        this@ChargingPileFragmentKt.handleChargeAction(false, false, false)
        context?.getSharedPreferences("charging_pile_selected_vid", Context.MODE_PRIVATE)?.edit()?.putString("vid", selectedCarInfo?.plateNumber)?.apply()
    }

    fun getVehicleVin(): ChargingVehicleVin? {
        return vehicleVin
    }

    fun onDeleteClicked() {
        TouchQos.logMessage("canDelete", "l108")
        val feedbackLauncher = FeedbackLauncher.getInstance(ChargingStateView::class.java)
        // Group id fallback order is charging info, then the fragment's groupId, then the order.
        // An empty groupId is non-null, so it wins over the order.
        val fbGroupId = this.chargingInfo?.group_id ?: this.groupId ?: this.chargingOrder?.mGroupId
        feedbackLauncher.launch(activity, fbGroupId, "group", null)
    }

    fun startGoToHelpPager() {
        context?.also { WebimBridgeIntent.toWebim(it, activity) { } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // A paid result checks the prepayment status for groupId. Cancelled and retry are both
        // recorded as errors and close the prompt.
        if (requestCode == PrePayActivityKt.getRequestCodeCharge()) {
            if (resultCode == PrePayActivityKt.getResultCodePaid()) {
                // 支付成功
                stateManager?.checkPrepaymentStatus(groupId)
            } else if (resultCode == PrePayActivityKt.getResultCodeCancelled()) {
                TouchQos.recordChargeEvent("prepay", "err", "[支付取消或SDK失败]", null, spotId, this.operatorId, orderId)
                onPrepayFailed()
            } else if (resultCode == PrePayActivityKt.getResultCodeRetry()) {
                TouchQos.recordChargeEvent("prepay", "err", "[支付取消或SDK失败]", null, spotId, this.operatorId, orderId)
                onPrepayFailed()
            }
        }

        // 886 and 101 reload the car list and save its first car as default. Code 101 is also
        // handled further down, where the parsed vehicle replaces the car read here.
        if (requestCode == 886 || requestCode == 101) {
            try {
                VehicleRepository().getUserCarInfoList().observe(this, Observer { userCarInfos: List<UserCarInfo?>? -> onVehicleListLoaded(userCarInfos) })
                selectedCarInfo = VehicleManager.getSelectedCar(context)
                plateNumber = selectedCarInfo?.plateNumber
                vehicleId = selectedCarInfo?.vehicleId ?: ""
            } catch (e: Exception) {
                TouchQos.reportThrowable("cat179", e)
            }
        }

        // After the deduction screen, both RESULT_OK and 668 continue charging without the
        // auto-pay and parking checks; 668 clears the plate first.
        if (requestCode == REQUEST_CODE_ADD_CAR && resultCode == Activity.RESULT_OK) {
            updateCurrentCar()
            handleChargeAction(false, false, true)
        }

        if (requestCode == REQUEST_CODE_ADD_CAR && resultCode == 668) {
            plateNumber = ""
            handleChargeAction(false, false, true)
        }
        if (requestCode == 100) {
            // A car picked from the list updates the cached car, its plate and the ready data's
            // vehicle number.
            val userCarInfo = MyCarListActivity.parseUserCarInfo(data)
            if (userCarInfo != null) {
                selectedCarInfo = userCarInfo
                plateNumber = userCarInfo.plateNumber
                uiChargingReady?.vehicleNumber=userCarInfo.plateNumber
                updateVehicleInfo(selectedCarInfo)
            }
        }
        if (requestCode == 101) {
            // The parsed result replaces the selected car even when it is null, and the label then
            // reads as the add-car prompt.
            selectedCarInfo = EditCarInfoActivity.parseVehicle(data)
            plateNumber = selectedCarInfo?.plateNumber
            updateVehicleInfo(selectedCarInfo)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // The view manager exists before the base class builds the view. The container,
        // dispatcher, state manager and all three listener sets are ready before onViewCreated
        // runs.
        this.viewManager = ChargingPileViewManagerKt(activity as Context)
        val rootView = super.onCreateView(inflater, container, savedInstanceState)

        businessDispatcher = PeChargingBusinessDispatcher(activity)
        stateManager = ChargingPileStateManagerKt().apply { this.mStateListener = this@ChargingPileFragmentKt }
        containerView = rootView?.findViewById(R.id.charging_pile_view_container)
        initReadyChargingViewClickListener()
        bindActionProtocol()
        bindViewListeners()
        return rootView
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // The request code is not checked; any grant retries the dial, and denials are ignored.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, object : EasyPermissions.PermissionCallbacks {
            override fun onPermissionsGranted(requestCode: Int, perms: List<String>) {
                this@ChargingPileFragmentKt.dialPhoneWithPermission()
            }

            override fun onPermissionsDenied(requestCode: Int, perms: List<String>) {
            }

            override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {

            }
        })
    }

    override fun onResume() {
        super.onResume()
        // A charging spot with a progress sheet still showing start data closes that sheet when
        // the screen resumes.
        if (workState.isCharging && chargingDialog?.currentData != null) {
            val data = chargingDialog!!.currentData
            if (data!!.isStarting()) {
                onChargeCancelled()
            }
        }

    }

    override fun onDestroy() {
        try {
            // The state manager is cleaned and the poll disposed before super.onDestroy; the Wx
            // pay instance is released after it.
            stateManager?.clean()
            disposable?.dispose()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat181", e)
        }

        super.onDestroy()
        WxScPay.sInstance.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A missing or unreadable argument closes the activity. If no activity is attached, a
        // missing argument falls through and updateChargingState receives two nulls.
        var argument: Serializable? = null
        try {
            argument = arguments?.getSerializable(CHARGING_ORDER_ARG_KEY)
            if (argument == null)
                argument = arguments?.getSerializable(CHARGING_PILE_INFO_ARG_KEY)
            if (argument == null && activity != null) {
                activity!!.finish()
                return
            }

        } catch (e: Exception) {
            if (activity != null) {
                activity!!.finish()
                return
            }
        }

        try {
            var pile: ChargingPileInfo? = null
            var state: SpotWorkState? = null
            var order: ChargingOrder? = null
            if (argument is ChargingOrder) {
                order = argument
                state = argument.workState
                // A finished or ended order runs the finished-status auto-pay hint before any view
                // is built.
                if (argument.workState.isFinished || argument.workState.isEnd) {
                    this.handleOrderStatus(STATUS_FINISHED)
                }

            } else if (argument is ChargingPileInfo) {
                pile = argument
                val stateInfo = pile.stateInfo
                val stateStr = stateInfo?.state ?: ""
                // The pile's raw state string is mapped to a work state; a missing state maps from
                // the empty string.
                state = SpotWorkState.from(stateStr)
            } else if (activity != null) {
                activity!!.finish()
                return
            }

            AutoPayManager.initAutoPaySettingToSharedPreferences()

            // Order matters: updateChargingState sets the ids and the page, then initViews, then
            // handleSpotWorkState polls with the orderId just set.
            updateChargingState(pile, order)
            initViews()
            handleSpotWorkState(state)

        } catch (e: Exception) {
            TouchQos.reportThrowable("cat186", e)
        }

    }

    override fun showBootomSheetDialogLoading(data: PeChargingDialog.PeChargingDialogUIData) {
        if (activity == null) {
            return
        }
        // Any visible progress sheet is closed before a new one is created. The new one closes
        // itself, and its help action tracks the state and opens the help chat.
        this.onChargeCancelled()

        try {

            chargingDialog = PeChargingDialog.newInstance()?.withData(data)
            chargingDialog?.let { dialog ->
                dialog.onCloseListener = { dialog.dismissAllowingStateLoss() }
                dialog.onHelpListener = {
                    trackHelpClick(data)
                    startGoToHelpPager()
                }
            }

            // commitAllowingStateLoss lets the sheet be added even after the activity saved its
            // state.
            parentFragmentManager.beginTransaction().apply {
                add(chargingDialog!!, PeChargingDialog::class.java.name)
                commitAllowingStateLoss()
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat192", e)
        }

    }

    fun getBannerModels(): List<BannerActivityModel>? {
        return bannerActivityModels
    }

    fun confirmWxOrder(payData: WxNsPaySignDataResponse?) {
        val queryParam = payData?.getQueryParam()
        // Without a query param only a toast appears. The order is confirmed only inside
        // ChargingPileActivity; result code 2000 starts checkWxNsOpenResult with the server's
        // interval and duration, and any other code shows its message.
        if (queryParam.isEmptyObject()) {
            ToastUtil.showToast("获取凭证失败，请重新尝试")
        } else if (activity is ChargingPileActivity) {
            WxScPay.sInstance.confirmOrder(requireContext(), payData?.appid
                    ?: "YOUR_WX_APP_ID", queryParam!!, object : WxScPay.WxScPayCallback {
                override fun onWxScPayResp(errCode: Int, errMsg: String) {
                    if (errCode == 2000) {
                        checkWxNsOpenResult(payData?.loop_interval, payData?.loop_duration)
                    } else {
                        ToastUtil.showToast(errMsg)
                    }
                }

            })
        }
    }

    fun trackHelpClick(data: PeChargingDialog.PeChargingDialogUIData) {
        // The start-help event is sent only for an errored start; every other state counts as end
        // help.
        val trackMethodName = if (data.isErrorState() && data.isStarting())
            TrackerEvent.STARTCHARGINGPAGE_HELP
        else
            TrackerEvent.ENDCHARGINGPAGE_HELP
        TrackerEvent.helpTrackEvent(trackMethodName)


    }

    override fun onOrderLoaded(chargingOrder: ChargingOrder) {
        hideLoading()
    // Clears loading and keeps the order for the auto-pay poll and feedback.
    this.chargingOrder=chargingOrder
    }

    fun getMarketInfos(): List<ChargingPileInfo.MarketInfo>? {
        return marketInfos
    }

    fun startPrepayCharging() {
        // Recomputes cachedFlag first. Without ids it goes straight to handleChargeAction.
        // Otherwise the status check carries PREPAYSTARTCHARGING, so onActionSuccess routes to the
        // pay mode choice.
        updatePrepayFlag()
        if(chargingPileInfo?.spot?.id == null||
            chargingPileInfo?.spot?.mConnectId.isEmptyObject()){
            handleChargeAction(true,true,true)
            return
        }
        showLoading()
        stateManager?.checkChargerStatus(chargingPileInfo?.spot?.id!!, chargingPileInfo?.spot?.mConnectId!!, ActionType.PREPAYSTARTCHARGING)
    }

    fun goToPrePay() {
        if (isChargingFlagStored) {
            val params = hashMapOf(
                "recommend_resourceid" to spotId,
                "recommend_start_chrging" to "在推荐的资源枪详情页面点击启动充电"
            )
            MapTrackEvent.sendGunRecommendOperation(
                context,
                params
            )
        }
        TrackerEvent.ChangeScanPrePayPagePrechargePay(context)
        ScanChargingEvent.trackPrechargeClick()
        TouchQos.recordChargeEvent(
            "prepay",
            "go",
            null,
            null,
            spotId,
            operatorId,
            orderId
        )
        val prePayAmount = chargingPileInfo?.preFrozenAmount
        val currentGroupId = chargingPileInfo?.spot?.groupId ?: ""
        val currentSpotId = chargingPileInfo?.spot?.id ?: ""
        // With a frozen amount, the pile's own group and spot ids are sent with it. Without one,
        // the ids are added only when the fragment's groupId is non-null. Both routes return
        // through onActivityResult.
        if (prePayAmount != null) {
            val intent = Intent(
                activity,
                PrePayActivityKt::class.java
            ).apply {
                putExtra(PrePayActivityKt.getGroupIdKey(), currentGroupId)
                putExtra(PrePayActivityKt.getResourceIdKey(), currentSpotId)
                putExtra(PrePayActivityKt.getResourceTypeKey(), "1")
                putExtra(PrePayActivityKt.getAmountKey(), prePayAmount)
            }
            startActivityForResult(intent, PrePayActivityKt.getRequestCodeCharge())
        } else {
            val intent = Intent(
                activity,
                PrePayActivityKt::class.java
            )
            groupId?.let {
                intent.putExtra(PrePayActivityKt.getGroupIdKey(), it)
                intent.putExtra(PrePayActivityKt.getResourceIdKey(), currentSpotId)
                intent.putExtra(PrePayActivityKt.getResourceTypeKey(), "1")
            }
            startActivityForResult(intent, PrePayActivityKt.getRequestCodeCharge())
        }
    }

    override fun onErrorCode(errorCode: Int, callTAG: String?, errorMsg: String?) {
        // Shows the server message, or a refresh-failed fallback.
        ToastUtil.showToast(errorMsg ?: "刷新失败请重新尝试")
    }

    fun getChargingInfo(): ChargingInfo? {
        return chargingInfo
    }

    /**
     * 刷新充电桩状态
     */
    fun refreshChargingReady() {
        // Without both ids no refresh is sent and the ready view's refresh spinner stops.
        // Coordinates come from the spot's location string and may be null.
        val spotId = chargingPileInfo?.spot?.id
        val connectId = chargingPileInfo?.spot?.mConnectId
        val finalLocation = chargingPileInfo?.spot?.location
        val latLng = LocationUtils.parseLatLng(finalLocation)
        val latitude = latLng?.latitude
        val longitude = latLng?.longitude
        if (spotId != null && connectId != null) {
            stateManager?.refreshScanChargingReady(spotId, connectId, latitude, longitude)
        } else {
            val chargingLayout = getChargingReadyView()
            chargingLayout?.setRefreshing(false)
        }
    }

    fun startDelayedRefresh() {
        try {
            // A one-off 3 s timer on the main thread that only hides loading. Its subscription is
            // not kept, so nothing cancels it.
            Observable.timer(3, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe({ onTimerTick(this, it) }, { onTimerError(this, it) })
        } catch (exception: Exception) {
            TouchQos.reportThrowable("cat202", exception)
        }
    }

    fun getChargingOrderStaticData(): ChargingOrderStaticData? {
        return chargingOrderStaticData
    }

    fun postShortCutEvent(orderId: String) {
        // Posts the order id under the shortcut event id to the default EventBus.
        EventBus.getDefault()
            .post(
                EventObject(
                    EventID.ShortCut.INSTANCE.shortCutId,
                    orderId
                )
            )
    }

    override fun showPayTypeChoice(data: ChargingPayTypeChoiceData?) {
        hideLoading()
        // No data, an immediate start or an empty pay type list all proceed with prepay allowed;
        // only a real list opens the choice dialog.
        if (data == null) {
            handleChargeAction(false, true, true)
            return
        }
        if (data.can_start_immediately == true) {
            handleChargeAction(false, true, true)
            return
        }
        val payTypes = data.pay_types
        if (payTypes.isNullOrEmpty()) {
            handleChargeAction(false, true, true)
            return
        }
        showPayTypeChoiceDialog(payTypes, data.content)
    }

    fun getChargingReadyUi(): UiChargingReady? {
        return uiChargingReady
    }

    fun setNoDoubleClickListener(listener: NoDoubleClickListener) {
        // Takes effect the next time showBottomSheetDialog runs.
        this.bottomSheetClickListener = listener
    }

    override fun hideChargingDialog() {
        // Shows the loading indicator.
        showLoading()
    }

    fun getChargingUiData(): PeChargingUIData? {
        return chargingUiData
    }

    open fun buildMyCarOptions(vehicles: ChargingVehicleVin?): List<MyCarOption> {
        // One option per vehicle. The title joins brand and series with no space, so "A" and "B"
        // give "AB". It is open so subclasses can build other options.
        val options = mutableListOf<MyCarOption>()
        if (vehicles != null && vehicles.myVehicleList.isNotEmpty()) {
            for (vehicle in vehicles.myVehicleList) {
                val option = MyCarOption(
                    vehicle.modelId,
                    vehicle.plateNumber,
                    vehicle.brand + vehicle.modelSeries,
                    false,
                    vehicle.vehicleId
                )
                options.add(option)
            }
        }
        return options
    }

    fun setViewManager(viewManager: ChargingPileViewManagerKt?) {
        this.viewManager = viewManager
    }

    override fun openChargerLockError(errorCode: String?, tag: String?) {
        if (!isAdded) {
            return
        }
        // Clears the unlock spinner. no_binding_ev_car opens a two-button alert whose handlers are
        // empty; the lock conflict tag counts as success; any other tag shows the message or a
        // fallback.
        context?.let { MapTrackEvent.sendLockIdentify(it, tag) }
        val chargingLayout = getChargingReadyView()
        chargingLayout?.setLeftButtonLoading(false)
        if ("no_binding_ev_car" == tag) {
            val dialog = CommonAlertDialog.Builder(requireContext())
                .setContent(errorCode ?: "操作失败请重新尝试")
                .setLeftButton("取消") { _, _ ->
                }.setRightButton("添加爱车") { _, _ ->
                }.build()
            dialog.show()
        } else if ("command_lock_state_confilct" == tag) {
            ToastUtil.showToast("操作成功，请等待地锁完全降下")
        } else {
            context?.let {
                CommonAlertDialog.Builder(it)
                    .setContent(errorCode ?: "操作失败请重新尝试")
                    .setSingleButton("我知道了") { _, _ ->
                    }.build().show()
            }
        }
    }

    fun setChargingPileInfo(chargingPileInfo: ChargingPileInfo?) {
        // Replaces only the cached pile; ids and views are left as they are.
        this.chargingPileInfo = chargingPileInfo
    }

    fun resolvePayTip(status: String): String {
        // Without a context, or once this user and status is recorded, it returns the default tip.
        // The warning is returned when both settings were read and they are not both on. For
        // example, auto-pay on with NS pay off and no record gives the warning. Exceptions also
        // give the default tip.
        try {
            if (context == null) {
                return defaultPayTip
            }
            val mobile = AccountManager.getInstance().userInfo.mobile
            // 是否自动开通 && 是否已认证
            val isEnabledAutoPay =
                context?.let { SharedPreferencesUtil.getAutoPaySetting(it) }
            val isAuthPay =
                context?.let { SharedPreferencesUtil.getNsPaySetting(it) }
            // 是否已开启自动开通并记录下来
            val isRecordEnabledAutoPay =
                context?.let {
                    SharedPreferencesUtil.getRecordedOpenAutoPay(
                        it,
                        "${mobile}_$status"
                    )
                }
            if (isRecordEnabledAutoPay!!) {
                return defaultPayTip
            } else if (isEnabledAutoPay != null
                && isAuthPay != null
                && !(isEnabledAutoPay && isAuthPay)
                && !isRecordEnabledAutoPay
            ) {
                return autoPayWarningTip
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat177", e)
        }
        return defaultPayTip
    }

    fun setChargingVehicleVin(chargingVehicleVin: ChargingVehicleVin?) {
        this.vehicleVin = chargingVehicleVin
    }

    fun updateVehicleInfo(userCar: UserCarInfo?) {
        // Does nothing without a ready view. The label is the add-car prompt for no car, the plate
        // when there is one, or otherwise "brand series"; for example, no plate, brand "A" and
        // series "B" gives "A B".
        getChargingReadyView()?.apply {
            val brand = userCar?.brand ?: ""
            val series = userCar?.modelSeries ?: ""
            val finalName = if (userCar == null) {
                "添加爱车"
            } else if (!userCar.plateNumber.isEmptyValue()) {
                userCar.plateNumber
            } else {
                "${brand} ${series}"
            }
            uiChargingReady?.vehicleNumber = finalName ?: ""
            updateVehicleNumber(finalName)
        }
    }

    fun createChargingDialog(errorText: String?): ChargingPileCommonDialog {
        // Only the null check matters: any tag gives back and help buttons, null gives a single
        // button, and both buttons close the dialog.
        return if (errorText != null) {
            ChargingPileCommonDialog.Builder(context)
                .setLeftButton("返回") { di, i ->
                    dismissDialog(di, i)
                }
                .setRightButton("加电客服") { di, i ->
                    onHelpPagerClick(this, di, i)
                }.build()
        } else {
            ChargingPileCommonDialog.Builder(context)
                .setSingleButton("我知道了") { di, i ->
                    dismissDialog(di, i)
                }.build()
        }
    }

    fun setBannerActivityModels(models: List<BannerActivityModel>?) {
        this.bannerActivityModels = models
    }

    override fun onChargingOrderStatusChanged(
        chargingOrder: ChargingOrder,
        hasCacheDate: Boolean,
        isManualRefresh: Boolean
    ) {
        // Copies the order ids, which showChargingOrder sets again, and hands all display
        // decisions to it.
        try {
            hideLoading()
            this.chargingOrder = chargingOrder
            orderId = chargingOrder.orderId
            groupId = chargingOrder.mGroupId
            showChargingOrder(chargingOrder)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat180", e)
        }
    }

    fun setMarketInfos(marketInfos: List<ChargingPileInfo.MarketInfo>?) {
        this.marketInfos = marketInfos
    }

    override fun updateCouponCount(desc: String, id: String) {
    }

    /**
     * Returns the cached pile, which openChargerLockSucess reads after its delay.
     */
    fun getChargingPileInfo(): ChargingPileInfo? = chargingPileInfo

    /** The connector of the current pile. */
    internal val connectId: String
        get() = chargingSubTag

    /**
     * Set by the add-car tap to choose between the add screen and the car list.
     */
    private var currentCar: UserCarInfo? = null

    private fun noticeRightClick(item: com.nio.pe.niopower.coremodel.notice.NoticeItem) {
        // Opens the notice item's link in the router or a web view.
        Router.openUrlOrWebView(context, item.linkAddress)
    }

    private fun refreshPileInfo() {
        refreshChargingReady()
    }

    private fun refreshViews() {
        // Redraws the car label and reloads notices; unlike updateChargingUi it does not sync the
        // state manager.
        updateVehicleInfo(selectedCarInfo)
        getBottomNotice()
    }

    private fun afterPileInfoUpdated() {
        // The prepay flag and the state manager copies both depend on the pile fields set just
        // before.
        updatePrepayFlag()
        syncStateManager()
    }

    /** Clears what belongs to the previous pile or order before a new one is shown. */
    private fun resetChargingState() {
        chargingOrder = null
        chargingInfo = null
        orderId = ""
        workState = SpotWorkState.STATE_UNKNOWN
        // Also stops any countdown still running for the previous pile or order.
        cancelCountdown()
    }

    private fun updateChargingUi() {
        // The sync comes first so the state manager holds the new ids before anything else reads
        // them.
        syncStateManager()
        updateVehicleInfo(selectedCarInfo)
        getBottomNotice()
    }

    private fun onRightButtonClick(runnable: Runnable?, dialog: DialogInterface, which: Int) {
        // The dialog closes before the runnable runs, so the runnable can open a new dialog
        // safely.
        dialog.dismiss()
        runnable?.run()
    }

    private fun onRightButtonClick(view: View?) {
        // Closes the bottom-button dialog whatever view was clicked.
        customDialog?.dismiss()
    }

    private fun onUserCarAdded(car: UserCarInfo?) {
        // Closes loading and the add sheet. A returned car becomes the selected car and is
        // redrawn.
        hideLoading()
        dismissCarAddDialog()
        val ctx = context
        if (car != null && ctx != null) {
            VehicleManager.saveSelectedCar(ctx, car)
            updateCurrentCar()
        }
    }

    private fun onAddCarError(e: Throwable?) {
        hideLoading()
        ToastUtil.showToast("添加失败")
    }

    private fun ignoreRequestError(e: Throwable?) {
        // A null error is not reported.
        TouchQos.reportThrowable("cat150", e ?: return)
    }

    private fun ignoreSubscribeError(e: Throwable?) {
    }

    private fun notifyVehicleVin(call: (ChargingVehicleVin) -> Unit, vin: ChargingVehicleVin?) {
        // The VIN is stored even when null; the callback runs only with a value.
        vehicleVin = vin
        vin?.let(call)
    }

    private fun dismissCustomDialog() {
        customDialog?.dismiss()
    }

    /** A pending auto-pay asks the user first, once: the notice is stored as shown. */
    private fun isAutoPayPending(): Boolean {
        val ctx = context ?: return false
        // For example, switch on and notice not yet shown gives true; once showAutoPayNotice
        // stores the flag it gives false.
        return SharedPreferencesUtil.getAutoPaySwitch(ctx) && !SharedPreferencesUtil.getSShPayFragmentDialog(ctx)
    }

    private fun showAutoPayDialog() {
        showAutoPayNotice()
    }

    private suspend fun handleWxNsPay(context: Context?) {
        // Does nothing without a context. A successful sign response goes to confirmWxOrder;
        // failure shows the server message or a fallback.
        context ?: return
        val response = com.nio.pe.lib.net.request(false) { requestWxPaySign() }
        if (response.success) {
            confirmWxOrder(response.data)
        } else {
            ToastUtil.showToast(response.message ?: "获取凭证失败，请重新尝试")
        }
    }

    private fun clearAutoPayState() {
        // Stops the countdown and the order poll and forgets the subscription.
        cancelCountdown()
        disposable?.dispose()
        disposable = null
    }

    private fun onHelpClicked(fragment: ChargingPileFragmentKt, view: View?) {
        // Closes the popup before opening the help chat.
        fragment.lgCustomDialog?.dismiss()
        fragment.startGoToHelpPager()
    }

    private fun onPopConfirmClicked(fragment: ChargingPileFragmentKt, isShowConfirmBtn: Boolean, call: () -> Unit, view: View?) {
        fragment.lgCustomDialog?.dismiss()
        // The popup closes first. A custom button runs the caller's action; otherwise charging
        // starts with all checks on.
        if (isShowConfirmBtn) call() else fragment.handleChargeAction(true, true, true)
    }

    private fun clearDialogs() {
        // Forgets the references without dismissing; dismissDialogs closes through these same
        // fields.
        commonDialog = null
        commonDialog2 = null
        commonDialog3 = null
    }

    private fun dismissDialogs() {
        // Closes every tracked dialog, and through dismissLoadingDialog the car sheets as well.
        dismissCommonDialog()
        commonDialog2?.dismiss()
        dismissCommonDialog3()
        dismissChargingDialog()
        dismissLoadingDialog()
    }

    private fun onPaymentTimeout() {
        // A payment timeout is shown like a poll error.
        showAutoPayError()
    }

    private fun cancelCountdown() {
        countDownDisposable?.dispose()
        countDownDisposable = null
    }

    private fun dismissLoadingState() {
        // Hides the loading indicator and closes the loading dialog and car sheets.
        hideLoading()
        dismissLoadingDialog()
    }

    private fun clearChargingState() {
        // Drops the cached charging data so a later charging update rebuilds from scratch.
        chargingInfo = null
        chargingUiData = null
    }

    private fun showOrderStatus(status: String) {
        // Both status helpers only run the auto-pay hint for the given status.
        showAutoPayHint(status)
    }

    private fun handleOrderStatus(status: String) {
        showAutoPayHint(status)
    }

    private fun onPrepayFailed() {
        // Ends loading and closes the prepay prompt after a cancelled or retried payment.
        hideLoading()
        dismissCommonDialog()
    }

    private fun onVehicleListLoaded(cars: List<UserCarInfo?>?) {
        // A null list becomes empty, which removes the saved car.
        saveDefaultCar(cars?.filterNotNull() ?: emptyList())
    }

    private fun initViews() {
        initImmersionBar()
        getBottomNotice()
        // The banner result is only stored; the views show banners only when the charging view
        // loads them itself.
        initChargingBanner { bannerActivityModels = it }
    }

    private fun onHelpPagerClick(fragment: ChargingPileFragmentKt, dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        fragment.startGoToHelpPager()
    }

    private fun handleStartCharging() {
        // Clears loading and the prepay prompt before charging starts.
        hideLoading()
        dismissCommonDialog()
    }

    private fun prepareStopCharging() {
        // Stops any countdown and shows loading before the stop request is sent.
        cancelCountdown()
        showLoading()
    }
}
