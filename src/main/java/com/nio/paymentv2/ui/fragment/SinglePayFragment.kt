/*
 * A cashier screen for a single order. onActivityCreated reads the inherited orderPayMethod, then
 * fills in the amount, the subject and the channel list held in NioPayV2LinearLayout. The confirm
 * button either starts the remittance flow or calls the inherited startPay with the selected
 * channel. The remittance flow chains two activity-result launchers: the telegraph page returns a
 * receiving company, and the transfer info page then returns a status. Pay results from either
 * path pass through the base class's onPayFinished(result, channel, this), guarded by the
 * inherited payStarted and resultQueried flags.
 */
package com.nio.paymentv2.ui.fragment

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.activity.result.contract.ActivityResultContracts
import androidx.annotation.Keep
import com.nio.paymentsdk.Constant
import com.nio.paymentsdk.IntentKey
import com.nio.paymentsdk.PayModeEnum
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentsdk.bean.TelegraphCompanyBean
import com.nio.paymentsdk.utils.TextFormatUtils
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.databinding.FragmentNioPayV2Binding
import com.nio.paymentv2.ui.activity.TelegraphTransferInfoActivity
import com.nio.paymentv2.ui.activity.TelegraphV2Activity
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout
import com.zaltedex.paymax.PayResult
import shellsuperv.vmppro

/**
 * JvmOverloads adds the no-argument constructor that Fragment recreation needs; a fragment rebuilt
 * that way has a null callback.
 */
class SinglePayFragment @JvmOverloads constructor(
    back: INioPayCallBack? = null
) : CommPayFragment(back), View.OnClickListener {
    private val logTag = "SinglePayFragment-->"
    private var payStatus: Int = 0
    private var orderNo: String = ""
    private lateinit var binding: FragmentNioPayV2Binding
    private var autoPay = true
    /**
     * Set only in initData; it stays 0.0 when orderPayMethod is null, and it is copied onto
     * transfer results.
     */
    private var amount: Double = 0.0
    private var payChannel2: String? = null
    /**
     * Called on every channel change, including a null channel; as initialized it ignores its
     * argument.
     */
    private val statusChangeListener: (String?) -> Unit = { }

    external fun k0(): Double

    external fun o0(amount: Double)

    /**
     * Fragment requires the body to call super, or it throws SuperNotCalledException; the same
     * holds for onActivityCreated and onResume.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        // attachToRoot is false because the fragment returns the root and the container attaches
        // it.
        binding = FragmentNioPayV2Binding.inflate(inflater, container, false)
        return binding.getRoot()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        // initData must run before initView, because the amount text is formatted from the amount
        // field.
        initData()
        initView()
    }

    private fun initData() {
        // With no bean, orderNo stays "" and amount stays 0.0.
        val bean = orderPayMethod ?: return
        orderNo = bean.payOrderNo ?: ""
        // A positive unpaid cash value wins (50.0 gives 50.0). Otherwise cashAmount is parsed:
        // "128.50" gives 128.5, and a null or unparsable value such as "abc" gives 0.0.
        amount = bean.getUnpaidCash().takeIf { it > 0 } ?: (bean.cashAmount?.toDoubleOrNull() ?: 0.0)
    }

    /**
     * 金额、订单说明与可用支付渠道
     */
    private fun initView() {
        binding.titleBar.setTitle(com.nio.paymentv2.R.string.nio_pay_cashier_title)
        binding.amountText.text = getString(com.nio.paymentv2.R.string.nio_pay_amount, TextFormatUtils.moneyFormat(amount))
        binding.hintText.text = orderPayMethod?.paySubject
        binding.confirmButton.setText(com.nio.paymentv2.R.string.nio_pay_confirm)
        binding.confirmButton.setOnClickListener(this)
        // Taps on a channel reach this fragment's onChannelChanged.
        binding.payLayout.setOnChannelChange(this)
        // Modes run in list order. A mode for which PayModeEnum.of returns null is dropped inside
        // e, and the first mode that is actually added becomes the selected one.
        orderPayMethod?.payModeList?.forEach { mode ->
            binding.payLayout.e(PayModeEnum.of(mode.payMode), mode.copyWriter)
        }
        // This is read after every mode is added, so it holds the first added channel; with none
        // added it is the layout's default "wechat_app".
        payChannel = binding.payLayout.getChannel()
    }

    private external fun n0()

    private external fun q0(orderNumber: String)

    private external fun l0()

    /**
     * 对公转账走电汇页面，其他渠道创建支付交易
     */
    override fun onClick(view: View) {
        // Clicks from any other view are ignored.
        if (view !== binding.confirmButton) return
        if (payChannel == Constant.CHANNEL_REMITTANCE) {
            // TelegraphV2Activity receives the whole order bean, and its result comes back through
            // telegraphLauncher.
            telegraphLauncher.launch(
                Intent(requireContext(), TelegraphV2Activity::class.java).putExtra(Constant.TRANSFER_PAY_INFO_KEY, orderPayMethod)
            )
        } else {
            // Every non-remittance channel goes through the inherited startPay.
            startPay(payChannel, "0")
        }
    }

    /**
     * Set by telegraphLauncher before the transfer page opens, so transferLauncher can attach it
     * to the result.
     */
    private var telegraphCompany: TelegraphCompanyBean? = null

    /**
     * 转账成功后按处理中查询支付结果
     */
    private val transferLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val status = result.data?.getStringExtra(IntentKey.TransferResultPage.TRANSFER_RESULT_STATUS_CODE)
        // Any status other than SUCCESS is ignored, and payStarted makes sure a success is handled
        // at most once.
        if (status != IntentKey.TransferResultPage.SUCCESS || payStarted) return@registerForActivityResult
        payStarted = true
        val payResult = PayResult.makeResult(Constant.CODE_ERROR_ALI_DEAL, Constant.CODE_CHANNEL_TELEGRAM, -1, Constant.DESCRIPTION_ERROR_DEAL)
        payResult.telegraphCompanyBean = telegraphCompany
        payResult.amount = amount
        // The Boolean from the base overload is discarded here, unlike in
        // onPayFinished(PayResult).
        onPayFinished(payResult, payChannel, this)
    }

    /**
     * 电汇页返回收款账户后展示转账信息
     */
    private val telegraphLauncher = registerForActivityResult(ActivityResultContracts.StartActivityForResult()) { result ->
        val company = result.data?.getParcelableExtra<TelegraphCompanyBean>(Constant.TELEGRAPH_COMPANY_INFO)
            ?: return@registerForActivityResult
        // Must be stored before the launch below, because the transfer result handler reads it.
        telegraphCompany = company
        // The result of this page arrives in transferLauncher.
        TelegraphTransferInfoActivity.launch(transferLauncher, requireContext(), null, null, true, null)
    }

    override fun onChannelChanged(channel: String?) {
        // A null channel leaves payChannel unchanged.
        channel?.let { payChannel = it }
        statusChangeListener(channel)
    }

    private external fun m0(channel: String)

    private external fun r0(channel: String, orderNumber: String)

    private external fun p0(bankLayout: NioPayV2LinearLayout?)

    /**
     * 支付SDK的结果先经查询确认；查询得出的结论交给收银台
     */
    override fun onPayFinished(payResult: PayResult?) {
        // Null results are dropped without any message.
        payResult ?: return
        // Once the inherited resultQueried flag is set, results go straight to the caller's
        // callback with no second round through the base handler.
        if (resultQueried) {
            payCallback?.onPayFinished(payResult)
            return
        }
        // When the base handler returns false, the result's description is shown, or an empty
        // string if desc is null.
        if (!onPayFinished(payResult, payChannel, this)) {
            showMessage(payResult.desc ?: "")
        }
    }

    private external fun j0()

    override fun onResume() {
        super.onResume()
    }

    @Keep
    companion object {
        init {
            // 注册本类的 native 方法实现
            vmppro.init(835)
            vmppro.init(834)
            vmppro.init(833)
            vmppro.init(832)
            vmppro.init(831)
            vmppro.init(830)
            vmppro.init(829)
            vmppro.init(828)
            vmppro.init(827)
            vmppro.init(826)
            vmppro.init(825)
            vmppro.init(824)
            vmppro.init(823)
            vmppro.init(822)
            vmppro.init(821)
            vmppro.init(820)
            vmppro.init(819)
            vmppro.init(818)
            vmppro.init(817)
            vmppro.init(816)
            vmppro.init(815)
            vmppro.init(814)
            vmppro.init(813)
            vmppro.init(812)
            vmppro.init(811)
            vmppro.init(810)
            vmppro.init(809)
            vmppro.init(808)
            vmppro.init(807)
            vmppro.init(978)
        }

        @JvmStatic
        external fun a0(fragment: SinglePayFragment, text: String, value: Int)

        @JvmStatic
        external fun b0(fragment: SinglePayFragment): String

        @JvmStatic
        external fun c0(fragment: SinglePayFragment): Boolean

        @JvmStatic
        external fun d0(fragment: SinglePayFragment)

        @JvmStatic
        external fun e0(fragment: SinglePayFragment, text: String)

        @JvmStatic
        external fun f0(fragment: SinglePayFragment)

        @JvmStatic
        external fun g0(fragment: SinglePayFragment, enabled: Boolean)

        @JvmStatic
        external fun h0(fragment: SinglePayFragment, text: String)

        @JvmStatic
        external fun i0(fragment: SinglePayFragment, text: String)

        @JvmStatic
        private external fun s0(fragment: SinglePayFragment, text: String, value: Int)

        @JvmStatic
        @Keep
        fun newInstance(payMethod: QueryOrderPayMethodBean, back: INioPayCallBack?): SinglePayFragment =
            SinglePayFragment(back).apply {
                arguments = Bundle().apply { putParcelable(CommPayFragment.KEY_PAY_METHOD, payMethod) }
            }
    }
}
