/*
 * Shows an account name, a masked account number and an icon picked by whether a number is
 * present. The binding is inflated once in init and attached to this layout. setTelegraphInfo then
 * fills it from a TelegraphBean, and can be called again to redraw.
 */
package com.nio.paymentv2.ui.view

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import com.nio.paymentsdk.bean.TelegraphBean
import com.nio.paymentv2.R
import com.nio.paymentv2.databinding.NioPayTelegraphV2UserBankInfoViewBinding

class TelegraphV2UserAccountInfoView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attrs, defStyleAttr) {

    private lateinit var bankInfoBinding: NioPayTelegraphV2UserBankInfoViewBinding

    init {
        initView(context)
    }

    private fun initView(context: Context) {
        bankInfoBinding = NioPayTelegraphV2UserBankInfoViewBinding.inflate(
            LayoutInflater.from(context),
            this,
            true
        )
    }

    fun setTelegraphInfo(telegraphBean: TelegraphBean) {
        with(bankInfoBinding) {
            accountNameTv.text = telegraphBean.userName
            // 空字符串检查，账号只显示后四位
            accountNumberTv.text = telegraphBean.userBankNum?.takeIf { it.isNotEmpty() }?.let {
                // Short numbers stay whole: "123" shows as "123", while "12345678" shows as
                // "****5678".
                if (it.length < 4) it else "****${it.substring(it.length - 4)}"
            } ?: ""

            // A null or empty number selects ic_card_telephone_bill.
            val icon = if (telegraphBean.userBankNum.isNullOrEmpty()) {
                R.drawable.ic_card_telephone_bill
            } else {
                R.drawable.nio_pay_icon_telegraph_default
            }
            zdIcon.setImageResource(icon)
        }
    }
}
