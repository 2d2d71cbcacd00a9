/*
 * Runs an SGC charging session from order creation to the result screen, combining REST calls, a
 * JavaScript bridge to an embedded web page and Rx polling. onCreate reads the token and location
 * and wires the web view handlers. It then shows the progress view for a running session, opens
 * prepayment, or starts charging: createSgcOrder → handlerSgcOrder → sgcCharging sends a signed
 * payload into the page and polls the latest order until the view model reports charging, which
 * switches to one-second status polling. Stopping is driven by view model LiveData that escalates
 * through a command-result check, a force close and a timed stop-order poll, each ending in
 * ChargingPileActivity or an error dialog. Three polling Disposables share hideDisposable, so
 * starting any of those polls cancels the others; the delayed stop check is held separately.
 */
package cn.com.evsano.chargingpile.ui.charging.chargingsgc

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Bundle
import android.view.View
import android.webkit.WebSettings
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingmap.chargingpile.PrePayActivityKt
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.statistics.ScanChargingEvent
import cn.com.evsano.chargingpile.ui.common.ChargingPileCommonDialog
import cn.com.evsano.chargingpile.ui.feedback.FeedbackLauncher
import cn.com.evsano.chargingpile.utils.LocationUtils
import cn.com.evsano.chargingpile.viewmodel.ChargingSGCProgressViewModel
import cn.com.evsano.map.R
import cn.com.evsano.map.databinding.SgcActivityLayoutBinding
import com.alibaba.android.arouter.facade.annotation.Route
import com.example.cryptolibrary.JavaScriptMethods
import com.google.gson.Gson
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.webview.CustomerServiceByChargeHelp
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RxSchedulers
import com.nio.pe.niopower.niopowerlibrary.BaseModel
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.CustomDoingContentViewDialog
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.viewmodel.PostersViewModel
import com.tencent.tencentmap.mapsdk.maps.model.LatLng
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import java.util.ArrayList
import java.util.HashMap
import java.util.concurrent.TimeUnit
import timber.log.Timber

/**
 * Reached through an ARouter path. onCreate finishes at once when SgcH5TokenManager has no user
 * token, so callers must obtain one before routing here.
 */
@Route(path = "/chargingmap/charging_pile_sgc")
class ChargingSGCActitity : TransBaseActivity() {
    /**
     * Read from the progressExtraKey extra. True means a session is already running, so
     * initChargingView shows the progress view instead of creating a new order.
     */
    private var inProgress = false
    /**
     * Read from prepaymentExtraKey. When true and no session is in progress, the prepay screen
     * opens first and charging only starts after onActivityResult reports payment.
     */
    private var needPrepay = false
    /**
     * Scanned pile code from qrCodeExtraKey, empty when the extra is absent; sgcCharging sends it
     * to the web page.
     */
    private var qrCode = ""
    /**
     * Copied from SgcH5TokenManager in onCreate and handed to JavaScriptMethods.setConfig, so it
     * must be assigned before initSGCWebView runs.
     */
    private var sgcToken = ""
    var h5Url: String? = null
    /**
     * Set once in onCreate from LocationUtils, before initViews. createSgcOrder and the
     * userLocation handler read it with !!, so it must be assigned before either can run.
     */
    private var location: LatLng? = null
    /**
     * Inflated anew in showStartChargingDialog. The update methods touch it only while
     * startChargingDialog is non-null and showing, which means it has been initialised.
     */
    private lateinit var startDialogContentView: View
    private lateinit var stopDialogContentView: View
    /**
     * Null until the first dialog of each kind is shown; the hide methods do nothing when it is
     * null.
     */
    private var startChargingDialog: CustomDoingContentViewDialog? = null
    private var stopChargingDialog: CustomDoingContentViewDialog? = null
    /**
     * Holds the most recent alert from handlerSgcOrder; each branch replaces it.
     */
    private lateinit var alertDialog: CommonAlertDialog
    private lateinit var errorDialog: ChargingPileCommonDialog
    private lateinit var binding: SgcActivityLayoutBinding
    internal lateinit var viewModel: ChargingSGCProgressViewModel
    /**
     * One-second status poll. With the next two handles it is cancelled by hideDisposable, and
     * every poll starter calls that first, so at most one of the three runs at a time.
     */
    private var orderStatusDisposable: Disposable? = null
    private var orderPollDisposable: Disposable? = null
    private var forceChargingDisposable: Disposable? = null
    /**
     * Delayed stop check. Only hideCheckStopChargingDisposble cancels it; hideDisposable leaves it
     * running.
     */
    private var stopCheckDisposable: Disposable? = null
    private lateinit var persistenceManager: PersistenceManager

    // Wraps the payload as {"code": 0, "data": ...} for the web page
    private fun signMap(data: Any): String? {
        try {
            val gson: Gson = PeContext.gson()
            val map = HashMap<String, Any>()
            map["code"] = defaultCode
            map["data"] = data
            return gson.toJson(map)
        } catch (e: Exception) {
            // A serialization failure is reported under "cat211" and the method returns null,
            // which callers pass to the page unchanged.
            TouchQos.reportThrowable("cat211", e)
        }
        return null
    }

    /**
     * Results come back through the LiveData observed in observebalViewModel, not as a return
     * value.
     */
    fun sendChargingAction(request: ChargingActionRequest) {
        viewModel.executeChargingAction(request)
    }

    @SuppressLint("CheckResult")
    private fun initChargingBanner() {
        try {
            // posterResourceId defaults to "1", so toIntOrNull yields 1; a non-numeric id sends
            // null in the request.
            val orderId = posterResourceId
            val postersData = PostersViewModel.obtain(this).getPostersLiveData(
                PosterRequest(
                    PosterRequest.BUSINESS_MODULE.resource_charging,
                    "SGC",
                    orderId.toIntOrNull()
                )
            )
            // Banner data is copied into a new ArrayList. A null response or a null dataifExit
            // leaves the banner unchanged.
            postersData.observe(this, Observer {
                val value = it?.dataifExit
                value?.run {
                    binding.sgcProgressView.setBannerData(ArrayList(this))
                }
            })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat212", e)
        }
    }

    private fun initViews() {
        binding.navigationBar.setLineVisibility(false)
        // The back arrow goes through onBackPressed, so dialogs and polls are torn down the same
        // way as with the system back key.
        binding.navigationBar.setBackListener { onBackPressed() }
        binding.navigationBar.setTitle("公共充电桩")
        binding.navigationBar.setOptText("帮助")
        binding.navigationBar.setOptTextVisibility(true)
        binding.navigationBar.setOptTextListener {
            openWebPage("PEappPreparPage")
        }
        // Feedback launches only once chargingOrder holds a value, using its mGroupId with the
        // type "group".
        binding.sgcProgressView.setCommentClicklistener {
            viewModel.chargingOrder.value?.let {
                FeedbackLauncher.getInstance(ChargingSGCActitity::class.java).launch(
                    this@ChargingSGCActitity,
                    it.mGroupId, "group", null
                )
            }
        }
        // The stop button asks for confirmation first; the confirm action is delegated to
        // StopDialogConfirmListener with this activity.
        binding.sgcProgressView.setStopChargingClicklistener {
            CommonAlertDialog.Builder(this)
                .setContent("确定结束充电吗？")
                .setLeftButton("取消") { dialog, _ ->
                    dialog.dismiss()
                }
                .setRightButton("确认", StopDialogConfirmListener(this))
                .build()
                .show()
        }
        binding.sgcProgressView.setCheckSgcCodeClicklistener {
            // chargingInfo.value is read with !!, so this needs chargingInfo to already hold a
            // value. The alert appears only when chargVeric is empty and offers a web page as the
            // way to stop.
            if (viewModel.chargingInfo.value!!.chargVeric.isEmpty()) {
                CommonAlertDialog.Builder(this).setContent("可进入国网：使用我的-我的订单-扫码记录中的验证码在桩上操作停止充电")
                    .setLeftButton("返回") { dialog, _ ->
                        dialog.dismiss()
                    }
                    .setRightButton("前往国网页面") { dialog, _ ->
                        dialog.dismiss()
                        openWebPage("PEappChargingFailure")
                    }
                    .build().show()
            }
        }

        // The web view handlers are registered before initChargingView because starting a charge
        // ends in sgcCharging calling into the page.
        initSGCWebView()
        initChargingView()
    }

    private fun showChargingErrorDialog(): ChargingPileCommonDialog? {
        // Both progress dialogs are closed first so the error dialog is not stacked with them. The
        // method returns null if building or showing fails, and callers then leave errorDialog
        // unchanged.
        hideStartChargingDialog()
        hideStopChargingDialog()
        var dialog: ChargingPileCommonDialog?
        try {
            dialog = ChargingPileCommonDialog.Builder(this)
                .setContent("结束充电过程出现异常，请尝试在桩上操作。 ")
                .setSingleButtonDismissRes(R.string.charging_pile_i_know)
                .build()
            dialog.show()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat216", e)
            dialog = null
        }
        return dialog
    }

    private fun openXiaoNengChart() {
        try {
            // A logged-in user gets the IM chat when an IM id exists, and nothing happens when it
            // is null. A logged-out user is sent to the customer service dialer.
            if (PeAccountManager.isLogin2()) {
                val imAccount = TencentIMApplication.getXiaoNengImId()
                if (imAccount != null && viewModel.chargingOrder != null && viewModel.chargingOrder.value != null) {
                    Router.openChat(imAccount, 1)
                    return
                }
                if (imAccount != null) {
                    Router.openChat(imAccount, 1)
                }
            } else {
                CustomerServiceUtil.dialCustomerService(this)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat215", e)
        }
    }

    private fun openWebPage(key: String) {
        Router.openUrl(H5Link.chargeHelpMp().first, this)
    }

    private fun startLastOrderPolling() {
        hideDisposable()
        // Ticks start after 2 s and repeat every 2 s, so tick k arrives at 2 + 2k s. While k ≤
        // startTimeoutSeconds the latest order is reloaded; after that the start dialog switches
        // to its failure state and the poll stops.
        orderPollDisposable = Observable.interval(2, 2, TimeUnit.SECONDS)
            .compose(RxSchedulers.io_main())
            .subscribe {
                if (it > startTimeoutSeconds) {
                    updateErrorStartChargingDialogContent()
                    hideDisposable()
                } else {
                    // The result lands in chargingOrder. Once it reports isCharging, its observer
                    // replaces this poll with status polling.
                    viewModel.loadChargingOrder()
                }
            }
    }

    private fun startOrderStatusPolling(orderId: String) {
        // Called from the chargingOrder observer once the order is charging. Status is queried
        // immediately, because the interval starts at 0, and then every second until
        // hideDisposable cancels it.
        hideDisposable()
        chargingProgressStatusSetting()
        orderStatusDisposable = Observable.interval(0, 1, TimeUnit.SECONDS)
            .compose(RxSchedulers.io_main())
            .subscribe {
                viewModel.queryOrderStatus(orderId)
            }
    }

    /**
     * Also called directly by initChargingView when the activity opens on a session that is
     * already in progress.
     */
    fun chargingProgressStatusSetting() {
        binding.sgcProgressView.showProgressViews()
        initChargingBanner()
    }

    fun checkForceChargingOrderTimer() {
        hideDisposable()
        hideCheckStopChargingDisposble()
        // Triggered by failureResult. Before starting, this cancels every poll including the stop
        // check. The stop order is then reloaded at 0 s and every 2 s; tick 61, at about 122 s,
        // exceeds forceChargingTimeoutSeconds, shows the error dialog and ends the poll.
        forceChargingDisposable = Observable.interval(0, 2, TimeUnit.SECONDS)
            .compose(RxSchedulers.io_main())
            .subscribe {
                if (it > forceChargingTimeoutSeconds) {
                    showChargingErrorDialog()?.let { dialog -> errorDialog = dialog }
                    hideDisposable()
                } else {
                    viewModel.loadStopOrder()
                }
            }
    }

    fun checkStopChargingOrderTimer() {
        hideCheckStopChargingDisposble()
        // One-shot check armed by the chargingInfoEvent observer, which fires 100 s later. If the
        // order is both finished and ended, the result screen opens; otherwise checkCommandResult
        // runs, and the commandResult observer picks the next step. Fetch errors are only logged.
        stopCheckDisposable = Observable.timer(
            100, TimeUnit.SECONDS
        ).observeOn(
            AndroidSchedulers.mainThread()
        ).subscribe({
            PEApi.getSgcOrder()
                .compose(RxSchedulers.io_main())
                .compose(Rx2Helper.extractData())
                .subscribe({
                    if (it.isFinished && it.isEnd) {
                        hideStopChargingDialog()
                        ChargingPileActivity.start(this@ChargingSGCActitity, it)
                        finish()
                    } else {
                        val orderId = it.orderId
                        viewModel.checkCommandResult(orderId)
                    }
                }, { e -> Timber.e(e) })
        }, {
        })
    }

    @SuppressLint("CheckResult")
    fun createSgcOrder() {
        // location must already be set, which onCreate does before any path reaches here. On
        // failure the start dialog closes, a toast is shown and the activity finishes, so this
        // screen offers no retry.
        PEApi.createSgcOrder(location!!.longitude, location!!.latitude)
            .compose(RxSchedulers.io_main())
            .subscribe({
                handlerSgcOrder(it)
            }, {
                startChargingDialog?.run {
                    if (isShowing) dismiss()
                }
                ToastUtil.showToast(this@ChargingSGCActitity, "国网订单创建失败！", 2)
                finish()
            })
    }

    /**
     * Maps the create-order result code to the next step. Only "success" with an order_id
     * continues to sgcCharging. The other codes show an alert whose buttons end the flow, except
     * need_prepayment, which also opens the prepay screen. A null result only closes the start
     * dialog and leaves the activity open.
     */
    fun handlerSgcOrder(result: BaseModel<HashMap<String, String>>?) {
        if (result == null) {
            hideStartChargingDialog()
            return
        }
        val resultCode = result.resultCode
        val message = result.message
        // Both buttons finish the activity. Back and outside touch are disabled, so the user must
        // pick one of them.
        if (resultCode != null && resultCode == "have_unpaid_cs_order") {
            hideStartChargingDialog()
            alertDialog =
                CommonAlertDialog.Builder(this).setContent("上次的订单尚未支付，请完成支付后继续本次充电")
                    .setLeftButton("取消") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .setRightButton("确认") { dialog, _ ->
                        dialog.dismiss()
                        finish()
                    }
                    .build()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
        } else if (resultCode != null && resultCode == "have_charging_order") {
            hideStartChargingDialog()
            alertDialog = CommonAlertDialog.Builder(this).setContent("存在正在进行中的充电订单")
                .setSingleButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.build()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
        } else if (resultCode != null && resultCode == "success") {
            // The start dialog stays open on success because sgcCharging continues the start flow.
            // Later it is closed by the chargingOrder or chargingInfo observers, or switched to
            // its failure content when the start poll times out.
            val sgcId = result.data["order_id"]
            if (sgcId != null) {
                sgcCharging(sgcId)
            } else {
                // A success without order_id ends the flow. This dialog only disables
                // outside-touch cancel.
                CommonAlertDialog.Builder(this).setContent("创建国网订单失败，请重新扫码尝试").setSingleButton(
                    "我知道了"
                ) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.build().apply {
                    setCanceledOnTouchOutside(false)
                    show()
                }
            }

        } else if (resultCode != null && resultCode == "need_prepayment") {
            hideStartChargingDialog()
            // The prepay screen opens immediately and this alert stays behind it. Its right button
            // opens the prepay screen again, and the payment outcome arrives in onActivityResult.
            startPrepayActivity()
            alertDialog = CommonAlertDialog.Builder(this).setContent("需要预付费再使用")
                .setLeftButtonRes(R.string.charging_back) { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }.setRightButton("立即充值") { dialog, _ ->
                    dialog.dismiss()
                    startPrepayActivity()
                }.build()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
        } else {
            // Every other code, including a null one, shows the server message; the single button
            // finishes the activity.
            hideStartChargingDialog()
            alertDialog = CommonAlertDialog.Builder(this)
                .setContent(message)
                .setSingleButton("我知道了") { dialog, _ ->
                    dialog.dismiss()
                    finish()
                }
                .build()
            alertDialog.setCanceledOnTouchOutside(false)
            alertDialog.setCancelable(false)
            alertDialog.show()
        }
    }

    /**
     * hideDisposable does not touch this handle, so teardown paths such as onDestroy call both
     * methods.
     */
    fun hideCheckStopChargingDisposble() {
        if (stopCheckDisposable != null && !stopCheckDisposable!!.isDisposed) {
            stopCheckDisposable!!.dispose()
        }
    }

    /**
     * Null or already-disposed handles are skipped, so this can run at the start of every poll
     * starter and again during teardown.
     */
    fun hideDisposable() {
        if (orderStatusDisposable != null && !orderStatusDisposable!!.isDisposed) {
            orderStatusDisposable!!.dispose()
        }
        if (orderPollDisposable != null && !orderPollDisposable!!.isDisposed) {
            orderPollDisposable!!.dispose()
        }
        if (forceChargingDisposable != null && !forceChargingDisposable!!.isDisposed) {
            forceChargingDisposable!!.dispose()
        }
    }

    fun hideStartChargingDialog() {
        startChargingDialog?.run {
            if (this.isShowing) {
                dismiss()
            }
        }
    }

    fun hideStopChargingDialog() {
        stopChargingDialog?.run {
            if (this.isShowing) {
                dismiss()
            }
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initChargingView() {
        // An existing session goes straight to the progress view. Its status polling starts later,
        // when the chargingOrder observer sees the order charging.
        if (inProgress) {
            chargingProgressStatusSetting()
        } else {
            initSGPrepaymentView()
        }
    }

    @SuppressLint("SetJavaScriptEnabled")
    fun initSGCWebView() {
        // Configures the signing library with the user token and the manager's keys. This must
        // happen before the page calls the handlers below.
        JavaScriptMethods.setConfig(
            sgcToken,
            SgcH5TokenManager.clientKey,
            SgcH5TokenManager.sceneId,
            SgcH5TokenManager.appId
        )
        // The page passes a string and receives the result of JavaScriptMethods.buildSignedData
        // through the bridge callback.
        binding.webView.registerHandler("encryptMethod") { s, callBackFunction ->
            callBackFunction.onCallBack(
                JavaScriptMethods.buildSignedData(
                    s
                )
            )
        }
        binding.webView.registerHandler("decryptMethod") { s, callBackFunction ->
            callBackFunction.onCallBack(
                JavaScriptMethods.decrypt(s)
            )
        }
        // Answers the page with the stored coordinates wrapped by signMap. The !! reads rely on
        // onCreate setting location before initViews.
        binding.webView.registerHandler("userLocation") { s, callBackFunction ->
            val encryptMap = HashMap<String, Any>()
            encryptMap["lng"] = location!!.longitude
            encryptMap["lat"] = location!!.latitude
            callBackFunction.onCallBack(signMap(encryptMap))
        }
        // A null h5Url skips loading the page.
        h5Url?.let { binding.webView.loadUrl(it) }
        binding.webView.settings.setCacheMode(WebSettings.LOAD_DEFAULT)
    }

    fun initSGPrepaymentView() {
        // Reached only when no session is in progress. Prepayment defers the start until
        // onActivityResult.
        if (needPrepay) {
            startPrepayActivity()
        } else {
            startSGCCharging()
        }
    }

    @SuppressLint("CheckResult")
    fun observebalViewModel() {
        // Orders without status or payStatus are ignored. A charging order stops the start poll,
        // closes the start dialog and switches to per-second status polling for its orderId.
        viewModel.chargingOrder.observe(this, Observer {
            if (it == null || it.status == null || it.payStatus == null) {
                return@Observer
            }
            if (it.isCharging) {
                hideDisposable()
                hideStartChargingDialog()
                startOrderStatusPolling(it.orderId)
            }
        })
        // Each status update refreshes the progress view. When workState reports end or finished,
        // all polls stop and the latest order is fetched to open ChargingPileActivity, and then
        // this activity finishes. Fetch errors are only logged and leave the screen open.
        viewModel.chargingInfo.observe(this, Observer {
            if (it != null) {
                hideStartChargingDialog()
                setPowerConsumeStrProgress(
                    it.getmConsumePowershowtxt(),
                    it.feeDisplay,
                    it.consumeTime
                )
                binding.sgcProgressView.updateChargingInfo(it)
                if (it.workState.isEnd || it.workState.isFinished) {
                    hideDisposable()
                    hideCheckStopChargingDisposble()
                    PEApi.getSgcOrder()
                        .compose(RxSchedulers.io_main())
                        .compose(Rx2Helper.extractData())
                        .subscribe({ order -> ChargingPileActivity.start(this@ChargingSGCActitity, order,) ; finish() }, { e -> Timber.e(e) })
                }
            }
        })
        // Only the first unfinished order is checked. Status "except_end" or "finished" tears down
        // the polls and the stop dialog and opens ChargingPileActivity with that orderId.
        viewModel.unfinishedOrder.observe(this, Observer {
            if (it != null) {
                val order = it.chargingOrder?.firstOrNull()
                if (order != null && (order.status == "except_end" || order.status == "finished")) {
                    hideDisposable()
                    hideCheckStopChargingDisposble()
                    hideStopChargingDialog()
                    startActivity(Intent(this@ChargingSGCActitity, ChargingPileActivity::class.java).putExtra("orderId", order.orderId))
                    finish()
                }
            }
        })
        viewModel.message.observe(this, Observer {
            // With an order present and force stop enabled, each message force-closes the order;
            // otherwise the text is shown in the stop dialog's failure state.
            // forceStopEnabled.value is read with !!, so loadForceStopSwitch must have produced a
            // value first.
            if (viewModel.chargingOrder.value != null && viewModel.forceStopEnabled.value!!) {
                viewModel.chargingOrder.value?.run {
                    if (orderId != null) {
                        viewModel.forceCloseOrder(orderId)
                    }
                }
            } else {
                updateErrorStopChargingDialogContent(it)
            }
        })
        viewModel.chargingInfoEvent.observe(this, Observer {
            it?.run {
                val alertMessage = it.alertMessage
                // When the event's workState equals "charging", an order with a non-empty id is
                // force-closed if that is enabled, otherwise only the message is shown; exceptions
                // are reported and toasted. Any other workState shows the message and arms the 100
                // s stop check.
                if (it.workState.equals(workStateCharging) && !it.workState.equals(workStateStopped)) {
                    try {
                        viewModel.chargingOrder.value?.run {
                            if (orderId == null || orderId.isEmpty()) return@run
                            val chargOrderId = this!!.orderId
                            if (viewModel.forceStopEnabled.value!!) {
                                viewModel.forceCloseOrder(chargOrderId)
                            } else {
                                updateSucessStopChargingDialogContent(alertMessage)
                            }
                        }
                    } catch (e: Exception) {
                        TouchQos.reportThrowable("cat213", e)
                        ToastUtil.showToast("操作失败！")
                    }
                    return@Observer
                }
                updateSucessStopChargingDialogContent(alertMessage)
                checkStopChargingOrderTimer()
            }
        })
        // A successResult value shows the same end-charging error dialog used by the failure
        // paths.
        viewModel.successResult.observe(this, Observer {
            it?.run {
                showChargingErrorDialog()?.let { dialog -> errorDialog = dialog }
            }
        })
        // failureResult switches to the 2 s stop-order poll.
        viewModel.failureResult.observe(this, Observer {
            checkForceChargingOrderTimer()
        })
        try {
            // A commandResult value first cancels the pending stop check. True shows the error
            // dialog after another 50 s. False force-closes the current order, or shows the error
            // dialog at once when there is no order id. Nothing happens while chargingOrder has no
            // value.
            viewModel.commandResult.observe(this, Observer {
                it?.run {
                    hideCheckStopChargingDisposble()
                    if (it) {
                        Observable.timer(50, TimeUnit.SECONDS)
                            .observeOn(AndroidSchedulers.mainThread()).subscribe {
                                showChargingErrorDialog()?.let { dialog -> errorDialog = dialog }
                            }
                    } else {
                        viewModel.chargingOrder.value?.run {
                            if (orderId != null) {
                                viewModel.forceCloseOrder(orderId)
                            } else {
                                showChargingErrorDialog()?.let { dialog -> errorDialog = dialog }
                            }
                        }
                    }
                }
            })
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat214", e)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the prepay request code is handled here. A paid result runs the start flow through
        // startSGCCharging; a cancelled or any other result toasts and finishes.
        if (requestCode == PrePayActivityKt.getRequestCodeCharge()) {
            if (resultCode == PrePayActivityKt.getResultCodePaid()) {
                ToastUtil.showToast(this, "充值成功，正在开启充电请耐心等待！", 4)
                startSGCCharging()
            } else if (resultCode == PrePayActivityKt.getResultCodeCancelled()) {
                ToastUtil.showToast(this, "充值失败")
                finish()
            } else {
                ToastUtil.showToast(this, "充值失败")
                finish()
            }
        }
    }

    override fun onBackPressed() {
        super.onBackPressed()
        // Same teardown as onDestroy. The two poll groups have to be cancelled separately.
        hideStartChargingDialog()
        hideStopChargingDialog()
        hideDisposable()
        hideCheckStopChargingDisposble()
        finish()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
            DataBindingUtil.setContentView<SgcActivityLayoutBinding>(this, R.layout.sgc_activity_layout)
        viewModel = ViewModelProvider(this)
            .get(ChargingSGCProgressViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // initSGCWebView needs the token, and sgcToken is assigned with !! below, so a missing
        // token toasts and finishes before anything else is set up.
        if (SgcH5TokenManager.instance.userToken == null) {
            ToastUtil.showToast(this@ChargingSGCActitity, "国网信息获取失败，请重新尝试")
            finish()
            return
        }
        inProgress = intent.getBooleanExtra(progressExtraKey, false)
        needPrepay = intent.getBooleanExtra(prepaymentExtraKey, false)
        qrCode = intent.getStringExtra(qrCodeExtraKey) ?: ""
        h5Url = SgcH5TokenManager.instance.url
        sgcToken = SgcH5TokenManager.instance.userToken!!
        persistenceManager = PersistenceManager(this)
        // Location updates start here, but lastLocation is read at once, so location holds
        // whatever fix LocationUtils already has. This activity never refreshes it later.
        LocationUtils.obtain(this).startLocationUpdates()
        val lat = LocationUtils.obtain(this).lastLocation.latitude
        val lon = LocationUtils.obtain(this).lastLocation.longitude
        location = LatLng(lat, lon)
        // Order matters: initViews reads the view model, token, extras and location, and it may
        // already create an order through initChargingView.
        initViews()
        // Observers are attached before the three loads below so that the results of those loads
        // drive the flow.
        observebalViewModel()
        viewModel.refreshChargingOrder()
        viewModel.loadUnfinishedOrder()
        viewModel.loadForceStopSwitch()

        // Registers a lifecycle observer whose callback opens the customer-service chat or dialer
        // through openXiaoNengChart.
        lifecycle.addObserver(object : CustomerServiceByChargeHelp() {
            override fun customerServiceByChargeHelpIml() {
                openXiaoNengChart()
            }
        })
    }

    override fun onDestroy() {
        super.onDestroy()
        // Repeats the back-press cleanup, which also covers activities that finish from alerts or
        // after opening the result screen.
        hideStartChargingDialog()
        hideStopChargingDialog()
        hideDisposable()
        hideCheckStopChargingDisposble()
    }

    @SuppressLint("SetTextI18n")
    fun setPowerConsumeStrProgress(
        consumePower: Float,
        chargingFee: String?,
        chargingTime: Long
    ) {
        binding.sgcProgressView.setChargingDuration(consumePower)
        binding.sgcProgressView.setChargingTime(chargingTime)
        binding.sgcProgressView.setChargingFee(chargingFee)
    }

    @SuppressLint("CheckResult")
    fun sgcCharging(orderId: String) {
        // Builds the start payload: qrCode, the scene id as orderChannel, the created order id as
        // additionalInfo and the channel id as ouCode. It is signed through signMap and passed to
        // the page's "resultCode" handler, whose reply is only logged. The latest-order poll then
        // waits for the pile to report charging.
        val encryptMap = HashMap<String, Any>()
        encryptMap["qrCode"] = qrCode
        encryptMap["orderChannel"] = SgcH5TokenManager.sceneId
        encryptMap["additionalInfo"] = orderId
        encryptMap["ouCode"] = SgcH5TokenManager.channelId
        val requstStr = signMap(encryptMap)
        binding.webView.callHandler("resultCode", requstStr) { s -> Timber.d("=== Sgc: resultCode === resultCode: + $s") }
        startLastOrderPolling()
    }

    @SuppressWarnings("ResourceType")
    @SuppressLint("CheckResult")
    fun showStartChargingDialog() {
        // Any previous start dialog is dismissed and a fresh content view inflated, replacing the
        // startDialogContentView that the update methods modify.
        hideStartChargingDialog()
        startDialogContentView = layoutInflater.inflate(R.layout.niopower_custom_content_view, null)
        startDialogContentView.findViewById<TextView>(R.id.tv_status).text = "设备连接中…"
        startDialogContentView.findViewById<TextView>(R.id.tv_status_dec).visibility = View.VISIBLE
        startDialogContentView.findViewById<TextView>(R.id.tv_status_dec).text = "启动过程可能会需要30～90秒，请耐心等待"
        // The dialog cannot be cancelled by back or outside touch. The left button only dismisses
        // it and the right button opens the help page; the error update later switches the visible
        // buttons.
        startChargingDialog = CustomDoingContentViewDialog.Builder(this)
            .setContent(startDialogContentView)
            .setFirstListener { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setSingleButton("我知道了", null)
            .setLeftButton("返回") { dialog, _ ->
                dialog.dismiss()
            }
            .setRightButton("查看帮助") { _, _ ->
                openWebPage("PEappChargingFailure")
            }
            .setCancelable(false)
            .setSingleMode(false)
            .build()
        startChargingDialog?.setCanceledOnTouchOutside(false)
        startChargingDialog?.setCancelable(false)
        startChargingDialog?.show()
    }

    @SuppressLint("CheckResult")
    fun showStopChargingDialog() {
        if (null != stopChargingDialog && stopChargingDialog!!.isShowing) stopChargingDialog!!.dismiss()
        // A fresh view is inflated each time. The description line is hidden, so only the status
        // text and spinner show until an update method changes them.
        stopDialogContentView = layoutInflater.inflate(R.layout.niopower_custom_content_view, null)
        stopDialogContentView.findViewById<TextView>(R.id.tv_status).text = "充电结束中"
        stopDialogContentView.findViewById<TextView>(R.id.tv_status_dec).visibility = View.GONE
        stopDialogContentView.findViewById<TextView>(R.id.tv_status_dec).visibility = View.GONE
        stopChargingDialog = CustomDoingContentViewDialog.Builder(this)
            .setContent(stopDialogContentView)
            .setFirstListener { dialog, _ ->
                dialog.dismiss()
                finish()
            }
            .setSingleButton("我知道了", null)
            .setLeftButton("返回") { dialog, _ ->
                dialog.dismiss()
            }
            .setRightButton("查看帮助") { _, _ ->
                openWebPage("PEappStopFailure")
            }
            .setCancelable(false)
            .setSingleMode(false)
            .build()
        stopChargingDialog?.setCanceledOnTouchOutside(false)
        stopChargingDialog?.setCancelable(false)
        stopChargingDialog?.show()
    }

    fun startPrepayActivity() {
        // Requests the prepay screen for a result with the SGC type, resource id "SGC" and
        // resource type "2", and records a precharge click. The outcome is handled in
        // onActivityResult.
        val intent = Intent(this, PrePayActivityKt::class.java)
        intent.putExtra(PrePayActivityKt.getTypeKey(), PrePayActivityKt.getSgcValue())
        intent.putExtra(PrePayActivityKt.getResourceIdKey(), "SGC")
        intent.putExtra(PrePayActivityKt.getResourceTypeKey(), "2")
        startActivityForResult(intent, PrePayActivityKt.getRequestCodeCharge())
        ScanChargingEvent.trackPrechargeClick()
    }

    @SuppressLint("CheckResult")
    fun startSGCCharging() {
        showStartChargingDialog()
        // After 10 s the status text changes if the start dialog still exists. The order request
        // below goes out immediately, not after the timer.
        Observable.timer(10, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread())
            .subscribe {
                //timer to decide to show doing dialog
                startChargingDialog?.run {
                    updateStartChargingDoingAlart()
                }
            }
        createSgcOrder()
    }

    /**
     * Acts only while the start dialog is showing. It turns the dialog into a failure state: error
     * background, spinner hidden, the payment and help lines shown, the status description hidden,
     * and the buttons switched. Reached when the start poll times out.
     */
    fun updateErrorStartChargingDialogContent() {
        startChargingDialog?.run {
            if (isShowing) {
                startDialogContentView.findViewById<LinearLayout>(R.id.charging_bg).setBackgroundResource(
                    R.drawable.charging_pile_charging_error_bg
                )
                startDialogContentView.findViewById<ProgressBar>(R.id.btn_loadding).visibility =
                    View.GONE
                startDialogContentView.findViewById<TextView>(R.id.tv_status).text = "启动充电失败"
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).text =
                    "已发起退款，预计1个工作日内返回原支付帐户"
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).text =
                    "如需帮助，请联系客服"
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).compoundDrawablePadding =
                    10
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).compoundDrawablePadding =
                    10
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).visibility =
                    View.VISIBLE
                startDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).visibility =
                    View.VISIBLE
                startDialogContentView.findViewById<TextView>(R.id.tv_status_dec).visibility =
                    View.GONE
                startChargingDialog?.setSingleButton(true)
                startChargingDialog?.setCustomView(startDialogContentView)
                startChargingDialog?.setSecondButtonsVisible(true)
                startChargingDialog?.setNButtonVisible(false)
            }
        }
    }

    /**
     * Applies the same failure layout to the stop dialog, with the given message in the payment
     * line. It does nothing when the stop dialog is not showing.
     */
    fun updateErrorStopChargingDialogContent(message: String) {
        stopChargingDialog?.run {
            if (isShowing) {
                stopDialogContentView.findViewById<LinearLayout>(R.id.charging_bg).setBackgroundResource(
                    R.drawable.charging_pile_charging_error_bg
                )
                stopDialogContentView.findViewById<ProgressBar>(R.id.btn_loadding).visibility =
                    View.GONE
                stopDialogContentView.findViewById<TextView>(R.id.tv_status).text = "结束充电失败"
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).text =
                    message
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).text =
                    "如需帮助，请联系客服"
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).compoundDrawablePadding =
                    10
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).compoundDrawablePadding =
                    10
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_help).visibility =
                    View.VISIBLE
                stopDialogContentView.findViewById<TextView>(R.id.tv_error_status_pay_des).visibility =
                    View.VISIBLE
                stopChargingDialog?.setSingleButton(true)
                stopChargingDialog?.setCustomView(stopDialogContentView)
                stopChargingDialog?.setNButtonVisible(false)
                stopChargingDialog?.setSecondButtonsVisible(true)
            }
        }
    }

    /**
     * Changes only the status text and keeps the spinner, so the dialog still reads as in
     * progress.
     */
    fun updateStartChargingDoingAlart() {
        startChargingDialog?.run {
            if (isShowing) {
                startDialogContentView.findViewById<TextView>(R.id.tv_status)
                    .text = "启动充电中…"
                startChargingDialog?.setCustomView(startDialogContentView)
            }
        }
    }

    /**
     * Puts the event message into the stop dialog's status line and keeps the spinner. It is
     * ignored while that dialog is hidden.
     */
    fun updateSucessStopChargingDialogContent(message: String) {
        stopChargingDialog?.run {
            if (isShowing) {
                stopDialogContentView.findViewById<TextView>(R.id.tv_status).text = message
                stopChargingDialog?.setCustomView(stopDialogContentView)
            }
        }
    }

    companion object {
        val progressExtraKey = "isProgress"
        val prepaymentExtraKey = "isPrepayment"
        val qrCodeExtraKey = "qrcode"
        /**
         * Used only in the chargingInfoEvent observer, next to workStateCharging.
         */
        val workStateStopped = "stopped"
        val workStateCharging = "charging"
        val defaultCode = 0
        /**
         * Compared with the start-poll tick index, not seconds. With 2 s ticks and a 2 s initial
         * delay, the start fails at tick 101, about 204 s.
         */
        val startTimeoutSeconds = 100L
        /**
         * Also a tick count. With 2 s ticks starting at 0 s, tick 61 ends the force check at about
         * 122 s.
         */
        val forceChargingTimeoutSeconds = 60L
        /**
         * Mutable and shared by every instance. initChargingBanner parses it as an integer for the
         * poster request.
         */
        var posterResourceId = "1"
    }

}
