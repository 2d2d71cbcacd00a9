/*
 * Binds PeChargingOrderView to a hand-built PeChargingOrderUIData, then checks the rows, pay bar,
 * title and parking section it renders, plus its duration formatter. The show helper places the
 * view in an activity and binds the data. It then measures and lays the view out at a fixed
 * 1080×1920 and idles the main looper so the RecyclerViews create their rows. The row helper then
 * reads a row's binding from its view holder.
 */
package com.nio.pe.lib.widget.core.charging

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.text.SpannableStringBuilder
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.lib.widget.core.databinding.ChargingorderviewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.util.ArrayList

/** The charging order's detail: energy and amount rows, the pay price and the parking fee deduction. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeChargingOrderViewTest {

    /**
     * Every property is a var defaulting to null except the title, so each test fills only the
     * sections it checks, using apply.
     */
    private class Order : PeChargingOrderUIData {
        override var orderTips: List<ChargingOrderTips>? = null
        override var title: String? = "充电已完成"
        override var subtitle: String? = null
        override var coupon: Coupon? = null
        override var buttonInfo: ButtonInfo? = null
        override var invoices: List<Invoice>? = null
        override var parkInfo: ParkInfo? = null
        override var seatRuntimeInfo: SeatRuntimeInfo? = null
        override var commentInfo: CommentInfo? = null
        override var noticePair: Pair<String, String>? = null
        override var kvInfoA: List<CharingKVInfo>? = null
        override var kvInfoB: List<CharingKVInfo>? = null
        override var kvInfoC: List<CharingKVInfo>? = null
        override var kvInfoD: List<CharingKVInfo>? = null
        override var spannableText: SpannableStringBuilder? = null
        override var remark: String? = null
        override var vehicle: Vehicle? = null
        override var actionNotify: ActionNotifyInfo? = null
    }

    private fun show(order: Order): ChargingorderviewBinding {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PeChargingOrderView(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.bindUiData(order)
        // Without an explicit measure and layout, the RecyclerViews lay out no children and
        // findViewHolderForAdapterPosition returns null.
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        // The view's first child holds the inflated layout, and its binding reaches every section.
        return DataBindingUtil.getBinding(view.getChildAt(0))!!
    }

    /**
     * Unchecked cast: the caller's type argument must match the row layout's binding class, or a
     * ClassCastException is thrown where the result is used.
     */
    private fun <T> row(list: RecyclerView, position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (list.findViewHolderForAdapterPosition(position) as BaseViewHolder<*>).bind as T
    }

    @Test
    fun showsEnergyAndAmountOfItsUiData() {
        val order = Order().apply {
            // kvInfoC feeds serviceList. kvInfoD feeds feeList, and its fourth value is the
            // original price.
            kvInfoC = listOf(CharingKVInfo("充电电量", null, "32.50度", null))
            kvInfoD = listOf(CharingKVInfo("订单金额", null, "¥45.60", "¥50.00"), CharingKVInfo("服务费", null, null, null))
            buttonInfo = ButtonInfo("待支付", "¥45.60", "去支付", isShow = true)
        }
        val binding = show(order)

        val energy = row<com.nio.pe.lib.widget.core.databinding.PowerchargingKeyvaluetextviewLayoutBinding>(binding.serviceList, 0)
        // In this row layout the key text lands in valueText and the value in subtitleText.
        assertEquals("充电电量", energy.valueText.text.toString())
        assertEquals("32.50度", energy.subtitleText.text.toString())

        val amount = row<com.nio.pe.lib.widget.core.databinding.PowerchargingSubKeyvaluetextviewLayoutBinding>(binding.feeList, 0)
        // In the fee layout the key goes to keyText and the amount to valueText.
        assertEquals("订单金额", amount.keyText.text.toString())
        assertEquals("¥45.60", amount.valueText.text.toString())
        // the original price shows struck through beside the amount
        assertEquals("¥50.00", amount.valueTextinLine.text.toString())
        assertEquals(View.VISIBLE, amount.valueTextinLine.visibility)
        // a fee row without a value shows "--" and no struck-through price
        val fee = row<com.nio.pe.lib.widget.core.databinding.PowerchargingSubKeyvaluetextviewLayoutBinding>(binding.feeList, 1)
        assertEquals("--", fee.valueText.text.toString())
        assertEquals(View.GONE, fee.valueTextinLine.visibility)

        // buttonInfo makes the pay bar visible, with its price in refundText and its action in
        // payButton; the title shows in labelText.
        assertEquals(View.VISIBLE, binding.btnPayLt.visibility)
        assertEquals("¥45.60", binding.refundText.text.toString())
        assertEquals("去支付", binding.payButton.text.toString())
        assertEquals("充电已完成", binding.labelText.text.toString())
    }

    @Test
    fun parkingFeeDeductionShowsItsResult() {
        // Condition met, a successful automatic deduction and a plate; the copies below change one
        // field at a time.
        val park = ParkInfo("O1", true, DeductResult.SUCCESS, "停车减免2小时", DeductType.AUTO, ArrayList(), "沪A12345")
        val binding = show(Order().apply { parkInfo = park })
        assertEquals(View.VISIBLE, binding.park.visibility)
        val status = binding.park.findViewById<TextView>(com.nio.pe.lib.widget.core.R.id.park_fee_status_desc)
        // Success shows the plate followed by the success text and hides the action button.
        assertEquals("沪A12345 减免成功", status.text.toString())
        assertEquals(View.GONE, binding.park.findViewById<View>(com.nio.pe.lib.widget.core.R.id.park_fee_btn).visibility)

        // a failed automatic deduction offers a retry; not meeting the condition shows a failure without one
        val failed = show(Order().apply { parkInfo = park.copy(deductResult = DeductResult.FAIL) })
        val retry = failed.park.findViewById<TextView>(com.nio.pe.lib.widget.core.R.id.park_fee_btn)
        // A failed automatic deduction shows an enabled button with the retry text.
        assertEquals(View.VISIBLE, retry.visibility)
        assertEquals("重新减免", retry.text.toString())
        assertTrue(retry.isEnabled)
        val notMet = show(Order().apply { parkInfo = park.copy(isMeetCondition = false) })
        // A condition not met shows the failure text and no button, even though the result is
        // still SUCCESS.
        assertEquals("沪A12345 减免失败", notMet.park.findViewById<TextView>(com.nio.pe.lib.widget.core.R.id.park_fee_status_desc).text.toString())
        assertEquals(View.GONE, notMet.park.findViewById<View>(com.nio.pe.lib.widget.core.R.id.park_fee_btn).visibility)

        // no park info hides the section
        assertEquals(View.GONE, show(Order()).park.visibility)
    }

    @Test
    fun formatDurationPadsEachPart() {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PeChargingOrderView(activity, null)
        // 3725 seconds is 1 h 2 min 5 s, with each part padded to two digits.
        assertEquals("01:02:05", view.formatDuration(3725))
        // 360000 seconds is 100 hours; the hours are not capped at two digits.
        assertEquals("100:00:00", view.formatDuration(360000))
    }
}
