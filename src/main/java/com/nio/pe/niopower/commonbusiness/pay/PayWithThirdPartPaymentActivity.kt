/*
 * Runs the third-party payment screen for one of three payment types read from the launching
 * intent: a one-click power order, a charging pre-payment, or a charging order, paid with WeChat
 * or Alipay. onCreate parses the type, and initView and initData set up the view model, the
 * visible channels and the default selection. A tap on the pay button asks the view model for a
 * payment credential, hands its string form to PaymaxSDK.pay, and onPaymaxResult maps the SDK
 * result code either to status polling or to an error dialog. Polling runs in lifecycleScope,
 * inline for pre-pay and through helper classes for the other types. The waitingAliPayYinlian and
 * pendingPayInfo fields are shared between the SDK callback and onResume, so that only one of them
 * starts polling.
 */
package com.nio.pe.niopower.commonbusiness.pay

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.LinearLayout
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.ui.NoDoubleClickListener
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.PayApiVersion
import com.nio.pe.niopower.commonbusiness.R
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityPayWithThirdPartPaymentBinding
import com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.oneclickpower.BusinessType
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.antihijack.AntiHijackingUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.loading.ChargingMapLoadingFragmentDialog
import com.nio.pe.niopower.qos.TouchQos
import com.zaltedex.paymax.PayResult
import com.zaltedex.paymax.PaymaxSDK
import io.reactivex.disposables.Disposable
import kotlinx.coroutines.cancel
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

/**
 * ARouter opens this screen by this path. Callers must supply the
 * "common_business_pay_business_type" extra and the type-specific extras read in initData.
 */
@Route(path = "/commonbusiness/pay_with_third_part_payment")
class PayWithThirdPartPaymentActivity : TransBaseActivity() {

    private lateinit var persistenceManager: PersistenceManager
    /**
     * Internal visibility lets module code that is handed this activity, such as the polling
     * classes that take it as an argument, read viewModel, binding, orderId, sourceOrderId and
     * productId.
     */
    internal lateinit var viewModel: PayWithThirdPartPaymentViewModel
    internal lateinit var binding: CommonbusinessActivityPayWithThirdPartPaymentBinding
    /**
     * Assigned only in the ONE_CLICK_POWER_PAY and CHARGING_ORDER branches of initData, and set to
     * an empty string when the "orderId" extra is missing.
     */
    internal lateinit var orderId: String
    /**
     * Mirrors orderId for the two order types and stays null for pre-pay. It is passed as the last
     * argument of every TouchQos.recordChargeEvent call on this page.
     */
    internal var sourceOrderId: String? = null
    /**
     * Stays null for ONE_CLICK_POWER_PAY, because only the pre-pay and charging-order branches
     * read the extra, with a default of 0. A null value makes getPayCredentialAndPayPrePayWithSDK
     * do nothing.
     */
    private var payAmount: Int? = null
    /**
     * Used only for pre-pay. Together with productId, it decides which error toast appears when no
     * pre-pay info comes back.
     */
    private var productAmount = 0
    internal var productId: String? = null
    private var disposable: Disposable? = null
    /**
     * Parsed with PayType.valueOf, which throws for a name that isn't a PayType constant. It stays
     * null when the extra is absent.
     */
    private var payType: PayType? = null
    /**
     * Set when a credential is handed to the SDK and isAliPayYinlian is true. The next onResume
     * then polls with pendingPayInfo and clears both fields.
     */
    private var waitingAliPayYinlian = false
    /**
     * Holds the parameters that onResume needs to start polling after the user returns from the
     * payment app.
     */
    private var pendingPayInfo: AliPayYinlianInfo? = null

    /**
     * Reset on every onResume and read in onPause, so each pause reports only the time since the
     * most recent resume.
     */
    private var pageStartTime: Long = 0

    /**
     * Sets up binding and the view model before anything reads them. payType must be parsed before
     * initView, because showOpenNspayInfoHint depends on it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AntiHijackingUtil.setSecureFlag(window)
        binding = DataBindingUtil.setContentView(
            this,
            R.layout.commonbusiness_activity_pay_with_third_part_payment
        )
        viewModel = ViewModelProvider(this)[PayWithThirdPartPaymentViewModel::class.java]
        binding.viewModel = viewModel
        // Without a lifecycle owner, the layout's LiveData bindings to the view model would not
        // update.
        binding.lifecycleOwner = this
        persistenceManager = PersistenceManager(this)

        val businessTypeName = intent.getStringExtra("common_business_pay_business_type")
        if (businessTypeName != null) {
            payType = PayType.valueOf(businessTypeName)
        } else {
            // finish() only schedules the close. initView and initData still run with payType
            // null, so none of the type branches in initData match.
            finish()
        }

        initView()
        initData()
        TrackerEvent.PayPageView(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        disposable?.dispose()
    }

    override fun onPause() {
        super.onPause()
        // Reports how long the page was in the foreground since pageStartTime was set in onResume.
        TrackerEventChangeScanPayPageDuration()
    }

    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        // Whichever runs first, this resume or the SDK callback, does the polling. The callback
        // polls only if waitingAliPayYinlian is still true, and this block clears it. Polling here
        // always starts with a count of 15 and is chosen by payType. Other types drop the pending
        // info without polling.
        if (waitingAliPayYinlian) {
            AutoPayManager.initAutoPaySettingToSharedPreferences()

            pendingPayInfo?.let {
                if (payType == PayType.ONE_CLICK_POWER_PAY) {
                    pollOneClickPowerPayStatusWithPollingCount(15, it)
                } else if (payType == PayType.CHARGING_PRE_PAY) {
                    pollPrePayStatusWithPollingCount(15, it)
                } else if (payType == PayType.CHARGING_ORDER) {
                    pollChargingOrderPayStatusWithPollingCount(15, it)
                }
            }
            // Clearing both fields after dispatch means a later SDK callback sees the flag false
            // and does not start a second poll. A second resume also does nothing.
            waitingAliPayYinlian = false
            pendingPayInfo = null
        }
    }

    /**
     * Runs before initData, so initShowPayChanel, which initData calls, can later override the
     * default radio chosen here.
     */
    fun initView() {
        showOpenNspayInfoHint()
        initDefalutPayChanelChecked()
        initViewClickListener()
    }

    /**
     * Each branch sets selectedPayType and an (orderId, amount) pair on the view model.
     * ONE_CLICK_POWER_PAY fixes apiVersion to V3, while the other two fetch it, and the pay button
     * does nothing until apiVersion is non-null. Any exception is reported under a tag, and the
     * screen stays open.
     */
    fun initData() {
        try {
            if (payType == PayType.ONE_CLICK_POWER_PAY) {
                viewModel.selectedPayType.value = PayType.ONE_CLICK_POWER_PAY
                orderId = intent.getStringExtra("orderId") ?: ""
                sourceOrderId = orderId
                // One-click pay sends no amount. The pair carries only the order id.
                viewModel.orderInfo.value = Pair(orderId, null)
                viewModel.apiVersion.value = PayApiVersion.Version.V3
            } else if (payType == PayType.CHARGING_PRE_PAY) {
                viewModel.promoCode.value =
                    intent.getStringExtra("common_business_pay_prepay_group_id")
                viewModel.selectedPayType.value = PayType.CHARGING_PRE_PAY
                payAmount = intent.getIntExtra("common_business_pay_amount", 0)
                productAmount =
                    intent.getIntExtra("common_business_pay_product_amount", 0)
                productId = intent.getStringExtra("common_business_pay_product_id")
                val payChannel =
                    intent.getParcelableArrayListExtra<PayChannel>("common_pay_channel")
                // An amount of 0, whether missing or explicit, closes the screen. finish() does
                // not return, so the channel setup and version fetch below still run.
                if (payAmount == 0) {
                    finish()
                }
                initShowPayChanel(payChannel)
                viewModel.fetchPayApiVersion()
                // Pre-pay has no order yet, so the pair carries only the amount.
                viewModel.orderInfo.value = Pair(null, payAmount)
            } else if (payType == PayType.CHARGING_ORDER) {
                viewModel.selectedPayType.value = PayType.CHARGING_ORDER
                orderId = intent.getStringExtra("orderId") ?: ""
                sourceOrderId = orderId
                payAmount = intent.getIntExtra("common_business_pay_amount", 0)
                val payChannel =
                    intent.getParcelableArrayListExtra<PayChannel>("common_pay_channel")
                // An empty order id or a zero amount closes the screen. For example, orderId "A1"
                // with amount 0 finishes, and orderId "" finishes whatever the amount is.
                if (!TextUtils.isEmpty(orderId)) {
                    if (payAmount == 0) finish()
                } else {
                    finish()
                }
                // 初始化支付渠道按钮
                initShowPayChanel(payChannel)

                viewModel.fetchPayApiVersion()
                viewModel.orderInfo.value = Pair(orderId, payAmount)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat125", e)
        }
    }

    // 默认勾选第一个支付渠道
    fun initDefalutPayChanelChecked() {
        // Looks only at the first entry of the channel list. For [WECHAT, ALIPAY], WeChat is
        // checked. For an empty or missing list, nothing is checked.
        try {
            if (intent.getParcelableArrayListExtra<PayChannel>("common_pay_channel") != null) {
                val list =
                    intent.getParcelableArrayListExtra<PayChannel>("common_pay_channel")
                if (list != null) {
                    if (list.size > 0 && list[0] == PayChannel.ALIPAY) {
                        binding.radioButtonAliPay.isChecked = true;
                    } else if (list.size > 0 && list[0] == PayChannel.WECHAT) {
                        binding.radioButtonWeChatPay.isChecked = true
                    }
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat126", e)
        }
    }

    fun initViewClickListener() {
        // The navigation bar's back arrow goes through the same confirm dialog as the system back
        // key.
        binding.navigationBar.setBackListener { onBackClick(this, it) }
        binding.tvPay.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                // Drops any pending state left from an earlier attempt, so a later onResume cannot
                // poll for an attempt the user abandoned.
                waitingAliPayYinlian = false
                pendingPayInfo = null

                val payChannel = getUserCurrentSelectPayChannel()
                // With no radio checked, a toast asks the user to choose a payment method, and
                // nothing is requested.
                if (payChannel == null) {
                    ToastUtil.showToast(this@PayWithThirdPartPaymentActivity, "请选择支付方式")
                    return
                }

                trackerEventPrechargePay()

                // Each branch needs apiVersion to be non-null. Before fetchPayApiVersion delivers
                // it for pre-pay or a charging order, a tap does nothing after the tracking event.
                // For CHARGING_ORDER, the loading state is set inside
                // getPayCredentialAndPayOrderWithSDK.
                if (payType == PayType.CHARGING_ORDER && viewModel.apiVersion.value != null) {
                    getPayCredentialAndPayOrderWithSDK(payChannel, BusinessType.SCAN_CHARGING)
                } else if (payType == PayType.ONE_CLICK_POWER_PAY && viewModel.apiVersion.value != null) {
                    binding.loadingView.setStatus(0)
                    getPayCredentialAndPayOrderWithSDK(payChannel, BusinessType.ONECLICKPOWER)
                } else if (payType == PayType.CHARGING_PRE_PAY && viewModel.apiVersion.value != null) {
                    binding.loadingView.setStatus(0)
                    getPayCredentialAndPayPrePayWithSDK(payChannel)
                }
            }
        })
    }

    /**
     * Calls getPrePayInfo with the amount, channel and product, and observes the result with this
     * activity as owner. Each tap therefore adds a new observer. Any emission, including null,
     * stops the loading view first. A null payAmount skips the whole request.
     */
    fun getPayCredentialAndPayPrePayWithSDK(payChannel: PayChannel) {
        try {
            payAmount?.let { item ->
                viewModel.getPrePayInfo(
                    item,
                    payChannel,
                    productId,
                    productAmount
                ).observe(this) {
                    binding.loadingView.setStatus(2)
                    // With payMode "alipay_ns" the SDK is never launched. The status is polled
                    // directly, and only if isAliPayYinlian is true. Otherwise nothing further
                    // happens.
                    if (it != null && it.payMode != null && it.payMode == "alipay_ns") {
                        if (it.isAliPayYinlian) {
                            pollPrePayStatus(
                                AliPayYinlianInfo(PayChannel.ALIPAY, viewModel.apiVersion.value!!, BusinessType.SCAN_CHARGING, true)
                            )
                        }
                    } else if (it != null) {
                        // Records whether this credential needs the resume-driven polling before
                        // the SDK is launched, so that onResume can see it.
                        waitingAliPayYinlian = it.isAliPayYinlian;
                        if (waitingAliPayYinlian) {
                            pendingPayInfo = AliPayYinlianInfo(PayChannel.ALIPAY, viewModel.apiVersion.value!!, BusinessType.SCAN_CHARGING, true)
                        }
                        // The credential's toString() form is what the SDK receives. The prePay
                        // flag is true, so SDK failures report through reportPrepayResult.
                        payWithSdk(
                            it.toString(),
                            payChannel,
                            viewModel.apiVersion.value!!,
                            BusinessType.SCAN_CHARGING,
                            true
                        ) { aliPayYinlianInfo ->
                            if (!it.isAliPayYinlian || waitingAliPayYinlian) {
                                waitingAliPayYinlian = false
                                pendingPayInfo = null
                                pollPrePayStatus(aliPayYinlianInfo)
                            }
                        }
                    } else {
                        // Chooses a message from productId and productAmount. Null productId with
                        // amount 5 gives the retry toast. "p1" gives the product-missing toast and
                        // closes. An empty productId with amount 5, or null with amount 0, falls
                        // through to the final retry toast.
                        if (productId == null && productAmount > 0) {
                            ToastUtil.showToast(
                                this@PayWithThirdPartPaymentActivity,
                                "获取支付信息失败,请重试"
                            )
                            TouchQos.recordChargeEvent(
                                "prepay",
                                "err",
                                "获取支付信息失败,请重试",
                                viewModel.requestPath,
                                productId,
                                productId,
                                sourceOrderId
                            )
                        } else if (!productId.isNullOrEmpty()) {
                            ToastUtil.showToast(
                                this@PayWithThirdPartPaymentActivity,
                                "商品不存在，请取消勾选"
                            )
                            TouchQos.recordChargeEvent(
                                "prepay",
                                "err",
                                "商品不存在，请取消勾选",
                                viewModel.requestPath,
                                productId,
                                productId,
                                sourceOrderId
                            )
                            finish()
                        } else {
                            ToastUtil.showToast(
                                this@PayWithThirdPartPaymentActivity,
                                "获取支付信息失败,请重试"
                            )
                            TouchQos.recordChargeEvent(
                                "prepay",
                                "err",
                                "获取支付信息失败,请重试",
                                viewModel.requestPath,
                                productId,
                                productId,
                                sourceOrderId
                            )
                        }
                    }
                }
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat124", ex)
        }
    }

    /**
     * Observes a Pair from requestPayCredential: the credential first, the error second. Each tap
     * adds a new observer to this activity's lifecycle. The loading view is set to status 0 here
     * for every order type.
     */
    fun getPayCredentialAndPayOrderWithSDK(payChannel: PayChannel, businessType: BusinessType) {
        try {
            binding.loadingView.setStatus(0)
            viewModel.requestPayCredential(payChannel, businessType).observe(this) {
                val payCredential = it?.first
                val error = it?.second
                // 支付请求失败或者支付信息为空
                if (error != null || payCredential == null) {
                    // A null error with a null credential still shows the dialog, using the
                    // fallback message and code "fail".
                    val message = (it?.second?.message ?: "获取支付信息失败,请重试")
                    val code = (it?.second?.errorCode ?: "fail")
                    showErrorDialog(message, code)
                    TouchQos.recordChargeEvent(
                        "pay",
                        "err",
                        message,
                        viewModel.payPath,
                        productId,
                        productId,
                        sourceOrderId
                    )
                    // Ends handling of this emission only. The observer stays registered.
                    return@observe
                }
                //支付业务的类型
                if (payCredential.payMode != null && payCredential.payMode == "alipay_ns") {
                    binding.loadingView.setStatus(2)
                    if (payCredential.isAliPayYinlian) {
                        pollChargingOrderNsPayStatus(AliPayYinlianInfo(PayChannel.ALIPAY, viewModel.apiVersion.value!!, BusinessType.SCAN_CHARGING, false))
                    }
                }else{
                    // The flag is set for any payType. Only ONE_CLICK_POWER_PAY and CHARGING_ORDER
                    // go on to launch the SDK.
                    waitingAliPayYinlian = payCredential.isAliPayYinlian;
                    if (payType == PayType.ONE_CLICK_POWER_PAY) {
                        if (waitingAliPayYinlian) {
                            pendingPayInfo = AliPayYinlianInfo(PayChannel.ALIPAY, viewModel.apiVersion.value!!, BusinessType.ONECLICKPOWER, false)
                        }

                        /**
                         * 下发支付信息,SDK拉起支付
                         */
                        payWithSdk(
                            payCredential.toString(),
                            payChannel,
                            viewModel.apiVersion.value!!,
                            BusinessType.ONECLICKPOWER,
                            false) { aliPayYinlianInfo ->
                                if (!payCredential.isAliPayYinlian || waitingAliPayYinlian) {
                                    waitingAliPayYinlian = false
                                    pendingPayInfo = null
                                    pollOneClickPowerPayStatus(aliPayYinlianInfo)
                                }
                            }
                        return@observe
                    } else if (payType == PayType.CHARGING_ORDER) { // 充电订单
                        if (waitingAliPayYinlian) {
                            pendingPayInfo = AliPayYinlianInfo(PayChannel.ALIPAY, viewModel.apiVersion.value!!, BusinessType.SCAN_CHARGING, false)
                        }

                        payWithSdk(
                            payCredential.toString(),
                            payChannel,
                            viewModel.apiVersion.value!!,
                            BusinessType.SCAN_CHARGING,
                            false) { aliPayYinlianInfo ->
                                if (!payCredential.isAliPayYinlian || waitingAliPayYinlian) {
                                    waitingAliPayYinlian = false
                                    pendingPayInfo = null
                                    pollChargingOrderPayStatus(aliPayYinlianInfo)
                                }
                            }
                        return@observe
                    }
                }
            }
        } catch (ex: Exception) {
            TouchQos.reportThrowable("cat123", ex)
        }
    }

    /**
     * Stops the loading view and shows a one-button dialog. A null message falls back to the
     * default retry text.
     */
    fun showErrorDialog(message:String?,errorCode:String ="fail"){
        binding.loadingView.setStatus(2)
        CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
            .setContent(message ?: "获取支付信息失败,请重试")
            .setSingleButton("我知道了", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            .build().show()
    }

    /**
     * The radios share a RadioGroup, so at most one is checked. Null means nothing is selected.
     */
    fun getUserCurrentSelectPayChannel(): PayChannel? {
        // WeChat is checked first. If both radios somehow report checked, WeChat wins.
        if (binding.radioButtonWeChatPay.isChecked) {
            return PayChannel.WECHAT;
        } else if (binding.radioButtonAliPay.isChecked) {
            return PayChannel.ALIPAY;
        }
        return null
    }

    // initShowPayChanel 判断需要展示显示的支付渠道
    fun initShowPayChanel(payChannel: ArrayList<PayChannel>?) {
        // true 微信
        viewModel.enabled.value = false
        // true 支付宝
        viewModel.loading.value = false
        // The view model's enabled and loading LiveData act as channel-visibility flags here. Both
        // are reset to false, then set by whichever channels appear in the list.
        payChannel?.forEach { item ->
            if (item == PayChannel.WECHAT) {
                viewModel.enabled.value = true
            } else if (item == PayChannel.ALIPAY) {
                viewModel.loading.value = true
            }
        }

        // 如果只显示 支付宝渠道那就把上边距变成零
        if (viewModel.enabled.value == false) {
            if (viewModel.loading.value == true) {
                binding.radioButtonAliPay.isChecked = true
                (binding.layoutAliPay.layoutParams as LinearLayout.LayoutParams).topMargin = 0
                (binding.radioButtonAliPay.layoutParams as LinearLayout.LayoutParams).topMargin = 0
            }

        }

    }

    /**
     * Launches the Paymax SDK with the credential string. The result is forwarded to
     * onPaymaxResult along with this activity and the parameters needed to report or poll. The
     * function parameter receives the info only on result codes 2000, 4201 and 4202.
     */
    private fun payWithSdk(
        credential: String,
        payChannel: PayChannel,
        apiVersion: PayApiVersion.Version,
        businessType: BusinessType,
        prePay: Boolean,
        function: ((AliPayYinlianInfo) -> Unit)?
    ) {
        PaymaxSDK.pay(this, credential) { result ->
            onPaymaxResult(payChannel, apiVersion, businessType, prePay, function, this, result)
        }
    }

    fun isAliPayInstalled(context: Context): Boolean {
        var installed = false
        try {
            val uri = Uri.parse("alipays://platformapi/startApp")
            if (Intent(Intent.ACTION_VIEW, uri).resolveActivity(context.packageManager) != null) {
                installed = true
            }
        } catch (e: Exception) {
        }
        return installed
    }

    /**
     * Shows the Alipay password-free description only when the ns-pay setting is off, the type is
     * pre-pay or a charging order, and the auto-pay switch is on. For example, setting off,
     * CHARGING_ORDER and switch on gives VISIBLE, while ONE_CLICK_POWER_PAY always gives GONE.
     */
    fun showOpenNspayInfoHint() {
        try {
            val isChargingOrCharingPre = payType == PayType.CHARGING_PRE_PAY || payType == PayType.CHARGING_ORDER
            val isOpenNspay = SharedPreferencesUtil.getNsPaySetting(this@PayWithThirdPartPaymentActivity).run {
                if (!this && isChargingOrCharingPre && SharedPreferencesUtil.getAutoPaySwitch(this@PayWithThirdPartPaymentActivity)) {
                    true
                } else {
                    false
                }
            }

            if (isOpenNspay) {
                binding.aliNsPayDes.visibility = View.VISIBLE
            } else {
                binding.aliNsPayDes.visibility = View.GONE
            }


        } catch (e: Exception) {
            TouchQos.reportThrowable("cat127", e)
        }
    }

    /**
     * Reports FAIL through the pre-pay or pay-order path first. The dialog then depends on
     * isAliPayInstalled: without Alipay, a single-button install prompt. With it, a choice to
     * leave (finish) or retry. Retry re-runs the pay button's click handler with the current radio
     * selection.
     */
    fun shwoPaymaxSDKCode4005Error(isprePay: Boolean, businessType: BusinessType, payChannel: PayChannel, apiVersion: PayApiVersion.Version?) {
        try {
            if (isprePay) {
                viewModel.reportPrepayResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
            } else {
                viewModel.reportPayOrderResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
            }
            if (!isAliPayInstalled(this@PayWithThirdPartPaymentActivity)) {
                binding.loadingView.setStatus(2)
                CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
                    .setSingleButton("我知道了", object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                        }
                    })
                    .setContent("请先安装支付宝")
                    .build().show()
                if (isprePay) {
                    // "[SDK]" stands in the request-path slot, so these events can be told apart
                    // from server-side failures, which pass viewModel paths.
                    TouchQos.recordChargeEvent("prepay", "err", "请先安装支付宝", "[SDK]", productId, productId, sourceOrderId)
                } else {
                    TouchQos.recordChargeEvent("pay", "err", "请先安装支付宝", "[SDK]", productId, productId, sourceOrderId)
                }
            } else {
                binding.loadingView.setStatus(2)
                CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
                    .setLeftButton("稍后再说", object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            finish()
                        }
                    })
                    .setRightButton("重新支付", object : OnClickListener {
                        override fun onClick(dialog: DialogInterface, which: Int) {
                            dialog.dismiss()
                            binding.tvPay.performClick()
                        }
                    })
                    .setContent("支付失败")
                    .build().show()
                if (isprePay) {
                    TouchQos.recordChargeEvent("prepay", "err", "支付失败", "[SDK]", productId, productId, sourceOrderId)
                } else {
                    TouchQos.recordChargeEvent("pay", "err", "支付失败", "[SDK]", productId, productId, sourceOrderId)
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat128", e)
        }
    }

    /**
     * Reports FAIL, stops loading and shows the WeChat install prompt. Unlike the 4005 handler, it
     * never offers a retry.
     */
    fun shwoPaymaxSDKCode4101Error(isPrepay:Boolean, businessType: BusinessType, payChannel: PayChannel, apiVersion: PayApiVersion.Version?){
        if (isPrepay) {
            viewModel.reportPrepayResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
        } else {
            viewModel.reportPayOrderResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
        }
        binding.loadingView.setStatus(2)
        CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
            .setSingleButton("我知道了", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            .setContent("请先安装微信")
            .build().show()
        if (isPrepay) {
            TouchQos.recordChargeEvent("prepay", "err", "请先安装微信", "[SDK]", productId, productId, sourceOrderId)
        } else {
            TouchQos.recordChargeEvent("pay", "err", "请先安装微信", "[SDK]", productId, productId, sourceOrderId)
        }
    }

    /**
     * Catch-all for SDK codes not matched in onPaymaxResult. It reports FAIL, and its dialog
     * offers leaving or retrying through tvPay.performClick().
     */
    fun shwoPaymaxSDKCodeOtherError(isPrepay:Boolean, businessType: BusinessType, payChannel: PayChannel, apiVersion: PayApiVersion.Version?){
        if (isPrepay) {
            viewModel.reportPrepayResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
        } else {
            viewModel.reportPayOrderResult(businessType, payChannel, apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.FAIL)
        }
        binding.loadingView.setStatus(2)
        CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
            .setLeftButton("稍后再说", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    finish()
                }
            })
            .setRightButton("重新支付", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    binding.tvPay.performClick()
                }
            })
            .setContent("支付失败")
            .build().show()
        if (isPrepay) {
            TouchQos.recordChargeEvent("prepay", "err", "支付失败", "[SDK]", productId, productId, sourceOrderId)
        } else {
            TouchQos.recordChargeEvent("pay", "err", "支付失败", "[SDK]", productId, productId, sourceOrderId)
        }
    }

    /**
     * Holds the most recently shown password-free loading dialog. Each show replaces the
     * reference, so hide only reaches the latest one.
     */
    var mNsPayLoading: ChargingMapLoadingFragmentDialog? = null
    fun showPayFragmentLoading() {
        try {
            // Any exception from creating or showing the dialog is swallowed, and polling goes on
            // without it.
            mNsPayLoading = ChargingMapLoadingFragmentDialog.newInstance("免密支付中...")
            mNsPayLoading?.setCancelable(false)
            mNsPayLoading?.show(supportFragmentManager, "NsPayLoadingFragmentDialog")
        }catch (ex:java.lang.Exception) {

        }
    }

    fun hidePayFragmentLoading() {
        try {
            // Does nothing when no dialog was ever shown, and it swallows exceptions.
            mNsPayLoading?.hideLoading()
        }catch (ex:java.lang.Exception) {
        }
    }

    private fun showPaySuccessToast() {
        ToastUtil.showToast("支付成功")
    }

    /**
     * Converts the stay time to whole seconds by integer division. For example, 12,900 ms gives
     * 12. The value is serialized to JSON and stored under OTHER_PARA_KEY.
     */
    fun TrackerEventChangeScanPayPageDuration(){
        val startTime = pageStartTime
        val endTime = System.currentTimeMillis()
        val diff: Long = endTime - startTime
        val stayTime: Long = diff / 1000
        val paraMape = java.util.HashMap<String, String>()
        val otherParaMap: MutableMap<String, Long> = java.util.HashMap<String, Long>()
        otherParaMap[TrackerEvent.STAY_TIME_KEY] = stayTime
        paraMape[TrackerEvent.OTHER_PARA_KEY] = PeContext.gson().toJson(otherParaMap)
     TrackerEvent.PayPageDuration(this, paraMape)
    }

    /**
     * The activity and view parameters are not read. The method only tracks the tap and delegates
     * to onBackPressed.
     */
    private fun onBackClick(activity: PayWithThirdPartPaymentActivity, it: View) {
        TrackerEvent.PrechaegeBack(this@PayWithThirdPartPaymentActivity)
        onBackPressed()
    }

    /**
     * Does not call super, so back never closes the page directly. Every back press shows a
     * confirm dialog.
     */
    override fun onBackPressed() {
        if (payType == PayType.ONE_CLICK_POWER_PAY) {
            TrackerEvent.trackCustomKVEvent(
                this@PayWithThirdPartPaymentActivity,
                "PowerupPayPage_Back_Click",
                NioPowerCollectDataModel(
                    this,
                    NioPowerCollectDataModel.PowerupPayPage,
                    NioPowerCollectDataModel.TPYE_Action,
                    NioPowerCollectDataModel.PowerupPayPage_Back_Click
                ).property
            )
        }
        CommonAlertDialog.Builder(this@PayWithThirdPartPaymentActivity)
            .setLeftButton("确定离开", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    finish()
                    TrackerEvent.PrechargeBackConfirm(this@PayWithThirdPartPaymentActivity)
                    // After finish(), a one-click order routes to the one-click order page with
                    // the same orderId. Other types just close.
                    if (payType == PayType.ONE_CLICK_POWER_PAY) {
                        ARouter.getInstance().build("/oneclickpower/pay_order")
                            .withString("orderId",orderId)
                            .navigation()
                    }
                }
            })
            .setRightButton("继续支付", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    TrackerEvent.PrechaegeBackReturn(this@PayWithThirdPartPaymentActivity)
                    dialog.dismiss()
                }
            })
            .setContent("确定要放弃付款？")
            .setSecondaryContent("订单会保留一段时间，请尽快支付")
            .build().show()
    }

    /**
     * A null info starts nothing. Otherwise only the count of 15 and this activity reach the
     * polling class, not the info itself.
     */
    private fun pollChargingOrderNsPayStatus(aliPayYinlianInfo: AliPayYinlianInfo?) {
        if (aliPayYinlianInfo != null) {
            pollChargingOrderNsPayStatusWithPollingCount(15, aliPayYinlianInfo)
        }
    }

    private fun pollChargingOrderNsPayStatusWithPollingCount(remainTimes: Int, aliPayYinlianInfo: AliPayYinlianInfo) {
        // Swaps the inline loading view for the blocking password-free loading dialog before
        // polling starts.
        showPayFragmentLoading()
        binding.loadingView.setStatus(2)
        lifecycleScope.launch {
            PollChargingOrderNsPayStatusWithPollingCount(remainTimes, this@PayWithThirdPartPaymentActivity).run()
        }
    }

    private fun pollChargingOrderPayStatus(aliPayYinlianInfo: AliPayYinlianInfo) {
        pollChargingOrderPayStatusWithPollingCount(15, aliPayYinlianInfo)
    }

    private fun pollChargingOrderPayStatusWithPollingCount(remainTimes: Int, aliPayYinlianInfo: AliPayYinlianInfo) {
        // Launched in lifecycleScope, so the poll is cancelled when the activity is destroyed.
        lifecycleScope.launch {
            PollChargingOrderPayStatusWithPollingCount(remainTimes, this@PayWithThirdPartPaymentActivity, aliPayYinlianInfo).run()
        }
    }

    private fun pollOneClickPowerPayStatus(aliPayYinlianInfo: AliPayYinlianInfo) {
        pollOneClickPowerPayStatusWithPollingCount(15, aliPayYinlianInfo)
    }

    private fun pollOneClickPowerPayStatusWithPollingCount(remainTimes: Int, aliPayYinlianInfo: AliPayYinlianInfo) {
        lifecycleScope.launch {
            // Passes the launched coroutine's scope to run, along with the activity and the
            // reporting info.
            PollOneClickPowerPayStatusWithPollingCount(remainTimes, this@PayWithThirdPartPaymentActivity, aliPayYinlianInfo).run(this)
        }
    }

    private fun pollPrePayStatus(aliPayYinlianInfo: AliPayYinlianInfo) {
        pollPrePayStatusWithPollingCount(15, aliPayYinlianInfo)
    }

    /**
     * Runs in lifecycleScope with the loading view shown. Its result is reported through
     * reportPrepayResult, using the info's own parameters.
     */
    private fun pollPrePayStatusWithPollingCount(pollingTimes: Int, aliPayYinlianInfo: AliPayYinlianInfo?) {
        lifecycleScope.launch {
            binding.loadingView.setStatus(0)
            var isPaySuccess = false
            // The range 0..pollingTimes is inclusive, so 15 gives up to 16 validatePromoCode
            // checks. A 4000 ms delay follows each miss, which makes about 64 s before the timeout
            // branch.
            for (i in 0..pollingTimes) {
                if (viewModel.validatePromoCode()) {
                    isPaySuccess = true
                    break
                }
                delay(4000)
            }
            if (isPaySuccess) {
                aliPayYinlianInfo?.let { viewModel.reportPrepayResult(it.businessType, it.payChannel, it.apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.SUCCESS) }
                // cancel() only marks this job as cancelled. The following lines don't suspend, so
                // they still run and close the page with RESULT_OK.
                this.cancel()
                binding.loadingView.setStatus(2)
                showPaySuccessToast()
                setResult(Activity.RESULT_OK)
                finish()
            } else {
                binding.loadingView.setStatus(2)
                // Timeout leaves the page open. It records an event against the pre-payment status
                // path and reports TIMEOUT, but only when info was given.
                TouchQos.recordChargeEvent("prepay", "err", "[]", "/pe/app/charging/v1/prepayment/status", productId, productId, sourceOrderId)
                aliPayYinlianInfo?.let { viewModel.reportPrepayResult(it.businessType, it.payChannel, it.apiVersion, com.nio.pe.niopower.coremodel.payment.PayResult.TIMEOUT) }
            }
        }
    }

    /**
     * Carries what a poll or failure report needs after the SDK returns: the channel, API version,
     * business type, and whether the result goes to the pre-pay or the pay-order report.
     */
    class AliPayYinlianInfo(val payChannel: PayChannel, val apiVersion: PayApiVersion.Version?, val businessType: BusinessType, val prePay: Boolean)


    fun trackerEventPrechargePay(){
        try {
            val paraMape = HashMap<String, String>()
            val otherParaMap: MutableMap<String, String> = HashMap<String, String>()
            // payAmount is boxed, so String.valueOf gives "null" for one-click pay, where it is
            // never set. A pre-pay of 3000 gives "3000".
            otherParaMap[TrackerEvent.PRECHARGE_PAY_KEY] = java.lang.String.valueOf(
                payAmount
            )
            paraMape[TrackerEvent.OTHER_PARA_KEY] = PeContext.gson().toJson(otherParaMap)
            TrackerEvent.PrechargePay(this, paraMape)
        }catch (e: Exception){
            TouchQos.reportThrowable("cat129", e)
        }
    }

    /**
     * onPaymaxResult takes the activity as an explicit argument instead of capturing it.
     */
    companion object {

        private fun onPaymaxResult(payChannel:PayChannel,apiVersion:PayApiVersion.Version,businessType: BusinessType,prePay:Boolean,function: ((AliPayYinlianInfo) -> Unit)?, activity: PayWithThirdPartPaymentActivity, payResult: PayResult) {
            // Codes 2000, 4201 and 4202 hand a fresh info object to the caller's function, which
            // may start polling. 4104 leaves the screen as it is, 4004 only stops the loading
            // view, 4005 and 4101 have dedicated handlers, and every other code gets the generic
            // failure dialog.
            when (payResult.code) {
                2000, 4201, 4202 -> {
                    function?.invoke(AliPayYinlianInfo(payChannel, apiVersion, businessType, prePay))
                }
                4104 -> {
                    // 不做处理
                }
                4004 -> {
                    activity.binding.loadingView.setStatus(2)
                }
                4005 -> {
                    activity.shwoPaymaxSDKCode4005Error(prePay, businessType, payChannel, apiVersion)
                }
                4101 -> {
                    activity.shwoPaymaxSDKCode4101Error(prePay, businessType, payChannel, apiVersion)
                }
                else -> {
                    activity.shwoPaymaxSDKCodeOtherError(prePay, businessType, payChannel, apiVersion)
                }
            }
        }

    }
}
