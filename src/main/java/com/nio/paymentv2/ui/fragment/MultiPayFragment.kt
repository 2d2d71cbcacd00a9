/*
 * Fragment for combined payment, built on the credential, Paymax and polling flow of
 * CommPayFragment. It keeps BigDecimal total, remaining and paid amounts plus min and max bounds,
 * the typed input, a payment count, a discount and an autoSplit flag. Its lifecycle, view setup,
 * click, amount-change and pay-result handling are all external methods. Helper objects such as
 * KeyboardListener, MultiPayDesignWidget, PayAction and the confirm-pay classes each hold a
 * reference to this fragment.
 */
package com.nio.paymentv2.ui.fragment

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.Keep
import com.nio.paymentsdk.base.INioPayCallBack
import com.nio.paymentv2.data.bean.QueryOrderPayMethodBean
import com.nio.paymentv2.databinding.FragmentMultipartNioPayV2Binding
import com.nio.paymentv2.ui.view.MultiPayV2GuideView
import com.nio.paymentv2.ui.view.NioPayV2AmountView
import com.nio.paymentv2.ui.view.NioPayV2LinearLayout
import com.zaltedex.paymax.PayResult
import java.math.BigDecimal
import kotlin.jvm.JvmStatic
import shellsuperv.vmppro

/**
 * 合并支付
 */
class MultiPayFragment(payCallBack: INioPayCallBack? = null) : CommPayFragment(payCallBack), View.OnClickListener,
    NioPayV2AmountView.OnAmountChange {
    private val TAG = "MultiPayFragment"

    private val reserveHeight = 80

    var discount: Double = 0.0
    private var minAmount: BigDecimal? = null
    private var maxAmount: BigDecimal? = null
    private var inputAmount: String = ""
    private var remainAmount: BigDecimal? = null
    private var paidAmount: BigDecimal? = null
    private var pendingOrderNo: String? = null
    private var autoSplit = true

    private lateinit var binding: FragmentMultipartNioPayV2Binding
    private var guideView: MultiPayV2GuideView? = null
    private var tipView: TextView? = null

    private var payCount: Int = 0

    private var totalAmount: BigDecimal? = null

    /**
     * The showTip flag lets the same check run silently or with a visible tip.
     */
    private external fun isAmountValid(showTip: Boolean): Boolean

    private external fun resetAmounts()

    private external fun setPayCount(currentCount: Int)

    override external fun onCountChanged(currentCount: Int)

    private external fun initData()

    @SuppressLint("ClickableViewAccessibility")
    private external fun initView()

    private external fun initGuide()

    private external fun initPayLayout(layout: NioPayV2LinearLayout)

    override external fun onActivityCreated(savedInstanceState: Bundle?)

    /**
     * Replaces CommPayFragment.onCreate, so orderPayMethod is read from arguments only if this
     * implementation calls super.
     */
    override external fun onCreate(savedInstanceState: Bundle?)

    override external fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View

    private external fun updateOrderNo(transactionNo: String)

    private external fun updateTotal()

    override external fun onAmountChange(amount: String?)

    private external fun calculateRemain()

    override external fun onResume()

    override external fun onClick(view: View?)

    external fun updateAutoSplit(value: Boolean)

    private external fun parseAmount(amount: String): Pair<String, String>

    /**
     * This is the PaymaxCallback override; it is distinct from the base three-argument
     * onPayFinished, which returns true once polling has started.
     */
    override external fun onPayFinished(payResult: PayResult?)

    /**
     * The handler has the same () -> Unit shape as ConfirmPaySuccessAction and PayAction.
     */
    private external fun confirmPay(channel: String, amount: String, handler: () -> Unit)

    private external fun pay()

    @Keep
    companion object {
        private const val unionLimitErrorCode = "UNION_LARGE_PAY_USAGE_LIMIT_ERROR"

        // Loads the native implementations of this class's methods
        init {
            vmppro.init(134)
            vmppro.init(133)
            vmppro.init(132)
            vmppro.init(131)
            vmppro.init(130)
            vmppro.init(129)
            vmppro.init(128)
            vmppro.init(127)
            vmppro.init(126)
            vmppro.init(125)
            vmppro.init(124)
            vmppro.init(123)
            vmppro.init(122)
            vmppro.init(121)
            vmppro.init(120)
            vmppro.init(119)
            vmppro.init(118)
            vmppro.init(117)
            vmppro.init(116)
            vmppro.init(115)
            vmppro.init(114)
            vmppro.init(113)
            vmppro.init(112)
            vmppro.init(111)
            vmppro.init(110)
            vmppro.init(109)
            vmppro.init(108)
            vmppro.init(107)
            vmppro.init(106)
            vmppro.init(105)
            vmppro.init(104)
            vmppro.init(103)
            vmppro.init(102)
            vmppro.init(101)
            vmppro.init(100)
            vmppro.init(99)
            vmppro.init(98)
            vmppro.init(97)
            vmppro.init(96)
            vmppro.init(531)
        }

        // Factory with a required pay-method bean and an optional callback; @JvmStatic and @Keep
        // keep it callable by this name from Java after shrinking.
        @JvmStatic
        @Keep
        external fun newInstance(
            orderPayMethod: QueryOrderPayMethodBean,
            payCallBack: INioPayCallBack?
        ): MultiPayFragment
    }

}
