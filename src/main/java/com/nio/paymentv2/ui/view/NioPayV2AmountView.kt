/*
 * A custom quick top-up amount input. It inflates NioPayCustomAmountViewBinding into itself, then
 * calls the external f during construction. Its state is kept in private fields: the listener, the
 * BigDecimal amount, the watcher, the pay tag and the disable text. Every public property accessor
 * and every operation on those fields is external. Clicks on this view go to the external onClick,
 * and amount changes are reported to callers through OnAmountChange as an Int.
 */
package com.nio.paymentv2.ui.view

import android.content.Context
import android.text.TextWatcher
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import com.nio.paymentv2.databinding.NioPayCustomAmountViewBinding
import java.math.BigDecimal
import shellsuperv.vmppro

/**
 * 自定义快捷充值金额输入组件
 */
class NioPayV2AmountView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr),
    View.OnClickListener {
    private var changeListener: OnAmountChange? = null
    /**
     * This property stores nothing itself; both accessors are external, and changeListener is the
     * only stored field of the same type.
     */
    var amountChange: OnAmountChange?
        external get
        external set

    private var customSelected = false

    external fun g(): Boolean

    //金额
    private var amountValue: BigDecimal? = null
    val amount: BigDecimal?
        external get
    private var textWatcher: TextWatcher? = null
    var amountWatcher: TextWatcher?
        external get
        external set
    private var payTag = ""
    val customPayTag: String
        external get

    /**
     * Starts as "disable" until customPayDiseble is set.
     */
    private var payDisable = "disable"
    var customPayDiseble: String
        external get
        external set

    /**
     * Non-null and assigned in init before f runs.
     */
    private var binding : NioPayCustomAmountViewBinding

    val amountMoney: BigDecimal?
        external get

    init {
        // attachToRoot is true, so the inflated views become children of this LinearLayout.
        binding = NioPayCustomAmountViewBinding.inflate(LayoutInflater.from(context), this, true)
        // f runs during construction, after binding exists and before any caller can configure the
        // view.
        f()
    }

    external fun enableCustomPay()

    external fun setAmount(amount: BigDecimal?)

    external fun resetAmount()

    external fun setDefaultAmountValue(value: Double)

    private external fun f()

    private external fun parseAmount(amount: String): Double

    private external fun formatAmount(amount: String): String

    external fun hideCustomPay()

    external fun selectPreset()

    external fun setOnAmountChange(amountChange: OnAmountChange)

    private external fun setDisplayText(text: String)

    private external fun clearAmount()


    external override fun onClick(v: View?)


    external fun setDefauleAmount(amount: Double)

    /**
     * Reports the new amount as an Int, while the view exposes amounts as BigDecimal.
     */
    interface OnAmountChange {
        /**
         * 金额改变
         */
        fun onChange(newAmount: Int)
    }

    external fun clearInputFocus()

    companion object {
        // As const vals, these 0, 1 and 2 are copied into calling code at compile time.
        const val MODE_NONE = 0
        const val MODE_SINGLE = 1
        const val MODE_MULTI = 2

        init {
            // 注册本类的 native 方法实现
            vmppro.init(771)
            vmppro.init(770)
            vmppro.init(769)
            vmppro.init(768)
            vmppro.init(767)
            vmppro.init(766)
            vmppro.init(765)
            vmppro.init(764)
            vmppro.init(763)
            vmppro.init(762)
            vmppro.init(761)
            vmppro.init(760)
            vmppro.init(759)
            vmppro.init(758)
            vmppro.init(757)
            vmppro.init(756)
            vmppro.init(755)
            vmppro.init(754)
            vmppro.init(753)
            vmppro.init(752)
            vmppro.init(751)
            vmppro.init(750)
            vmppro.init(749)
            vmppro.init(748)
            vmppro.init(747)
            vmppro.init(746)
            vmppro.init(745)
            vmppro.init(744)
            vmppro.init(743)
        }

        @JvmStatic
        external fun a(view: NioPayV2AmountView): NioPayCustomAmountViewBinding

        @JvmStatic
        external fun b(view: NioPayV2AmountView, text: String): Double

        @JvmStatic
        external fun c(view: NioPayV2AmountView, text: String): String

        @JvmStatic
        external fun d(view: NioPayV2AmountView, text: String)
    }
}
