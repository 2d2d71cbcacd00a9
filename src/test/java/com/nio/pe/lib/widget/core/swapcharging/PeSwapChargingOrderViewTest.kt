/*
 * Renders PeSwapChargingOrderView under Robolectric with a fixed order and reads back what it
 * bound. SwapOrder implements the UI data interface with constant fee, paid, order-info and
 * invoice lists, and a status chosen per test. show attaches a new view to a new activity, hands
 * it the order, lets the main looper run, and lays the view out at 1080x1920 so its RecyclerViews
 * create view holders. It then returns the data binding of the view's first child. row reads one
 * holder's binding by adapter position, so each test can check texts and visibilities row by row.
 */
package com.nio.pe.lib.widget.core.swapcharging

import android.app.Activity
import android.app.Application
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.MutableLiveData
import androidx.recyclerview.widget.RecyclerView
import com.nio.pe.lib.widget.core.charging.CharingKVInfo
import com.nio.pe.lib.widget.core.charging.Coupon
import com.nio.pe.lib.widget.core.charging.ICTYPE
import com.nio.pe.lib.widget.core.charging.Invoice
import com.nio.pe.lib.widget.core.charging.ParkInfo
import com.nio.pe.lib.widget.core.databinding.InvoiceItemViewBinding
import com.nio.pe.lib.widget.core.databinding.PeOrderKeyvaluetextviewLayoutBinding
import com.nio.pe.lib.widget.core.databinding.PeSwapChargingOrderViewBinding
import com.nio.pe.lib.widget.core.databinding.PowerchargingSwapOrderInfoItemViewBinding
import com.nio.pe.lib.widget.core.recyclerview.adapter.BaseViewHolder
import com.nio.pe.lib.widget.core.view.PeOrderBannerView
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.time.Duration

/** The battery-swap order view: its fee, order-info and invoice rows and the status-driven sections. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PeSwapChargingOrderViewTest {

    /**
     * Fixed order data where only the status varies; status is a var so setOrderStatus can change
     * it after construction. Park info, coupon, tips and used coupon are null.
     */
    private class SwapOrder(private var status: PeSwapChargingOrderUIData.SwapOrderStatus) : PeSwapChargingOrderUIData {
        /**
         * A LiveData that is never given a value here, so the view observes banners but receives
         * none.
         */
        private val banners = MutableLiveData<MutableList<PeOrderBannerView.Data>>()
        override fun getBanners() = banners
        override fun getParkInfo(): ParkInfo? = null
        override fun setOrderStatus(status: PeSwapChargingOrderUIData.SwapOrderStatus) { this.status = status }
        override fun getOrderStatus() = status
        override fun isCrossLevel() = false
        override val title: String? = "换电已完成"
        override val plateNumber: String? = "沪A12345"
        override val orderTip: String? = null
        override val paidTip: String? = null
        /**
         * One paid row whose fourth argument is set; the test expects that value in
         * valueTextinLine and expects it to be visible.
         */
        override val paidInfos: List<CharingKVInfo>? = listOf(CharingKVInfo("实付金额", null, "¥120.00", "¥150.00", isValueBold = true))
        /**
         * Two fee rows, both with a null fourth argument; row 1 is the one checked, and its inline
         * text is expected to be GONE.
         */
        override val detailInfos: List<CharingKVInfo>? = listOf(CharingKVInfo("电费", null, "¥100.00", null), CharingKVInfo("服务费", null, "¥20.00", null))
        override val keyValueInfos: List<CharingKVInfo>? = listOf(CharingKVInfo("订单编号", null, "PS20261216001", null))
        override val invoices: List<Invoice>? = listOf(Invoice("换电发票", "已开具", ICTYPE.ELECTRONIC, "INV1"))
        override val coupon: Coupon? = null
        override val usedCoupon: Coupon? = null
        override val plateNum: String? = "沪A12345"
        override var paidInfo = PeSwapChargingOrderUIData.SwapOrderPaidedInfo()
        override var needPaidInfo = PeSwapChargingOrderUIData.SwapOrderNeedPaidInfo()
        override var cancelInfo = PeSwapChargingOrderUIData.SwapOrderCancelInfo()
        override var basicInfo = PeSwapChargingOrderUIData.SwapOrderBasicInfo()
        override fun isNeedPayFree() = false
    }

    /**
     * setup takes the activity through create, start and resume before the view is attached. The
     * 100 ms idle runs work posted after updatePowerSwapOrder. The explicit measure and layout are
     * what make the RecyclerViews bind holders; without them, findViewHolderForAdapterPosition
     * returns null. The last idle drains work posted during layout. The binding comes from child
     * 0, so the view's inflated layout must be its first child, or the !! throws.
     */
    private fun show(order: SwapOrder): PeSwapChargingOrderViewBinding {
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()
        val view = PeSwapChargingOrderView(activity, null)
        activity.setContentView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT))
        view.updatePowerSwapOrder(order)
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100))
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
        shadowOf(Looper.getMainLooper()).idle()
        return DataBindingUtil.getBinding(view.getChildAt(0))!!
    }

    /**
     * The holder at that position is cast to BaseViewHolder and its bind is returned as the
     * caller's type. A position that was not laid out gives null and fails at the cast. The
     * unchecked cast means a wrong binding class is not caught inside this method.
     */
    private fun <T> row(list: RecyclerView, position: Int): T {
        @Suppress("UNCHECKED_CAST")
        return (list.findViewHolderForAdapterPosition(position) as BaseViewHolder<*>).bind as T
    }

    @Test
    fun showsTheRowsOfItsUiData() {
        // FINISHPAID is the status under which the invoice section is expected to show.
        val binding = show(SwapOrder(PeSwapChargingOrderUIData.SwapOrderStatus.FINISHPAID))

        // The first list holds the two detailInfos rows, so position 1 is the service-fee row,
        // whose fourth argument is null.
        assertEquals(2, binding.firstRecyclerView.adapter!!.itemCount)
        val fee = row<PeOrderKeyvaluetextviewLayoutBinding>(binding.firstRecyclerView, 1)
        assertEquals("服务费", fee.keyText.text.toString())
        assertEquals("¥20.00", fee.valueText.text.toString())
        assertEquals(View.GONE, fee.valueTextinLine.visibility)

        // The second list holds paidInfos; its single row carries both values.
        val paid = row<PeOrderKeyvaluetextviewLayoutBinding>(binding.secondRecyclerView, 0)
        assertEquals("¥120.00", paid.valueText.text.toString())
        assertEquals("¥150.00", paid.valueTextinLine.text.toString())
        assertEquals(View.VISIBLE, paid.valueTextinLine.visibility)

        // The third list uses a different item binding for keyValueInfos; its first row is the
        // order-number pair.
        val info = row<PowerchargingSwapOrderInfoItemViewBinding>(binding.thirdRecyclerView, 0)
        assertEquals("订单编号", info.keyText.text.toString())
        assertEquals("PS20261216001", info.valueText.text.toString())

        // itemList shows invoices, with the invoice title and its status text.
        val invoice = row<InvoiceItemViewBinding>(binding.itemList, 0)
        assertEquals("换电发票", invoice.title.text.toString())
        assertEquals("已开具", invoice.value.text.toString())

        // the bound expressions: the title, and the invoice section shown for a paid order with invoices
        assertEquals("换电已完成", binding.bannerText.text.toString())
        assertEquals(View.VISIBLE, binding.fifthContainer.visibility)
    }

    @Test
    fun unpaidOrderShowsThePayButtonAndHidesInvoices() {
        // With NEEDPAID, relativeLayout is expected visible and the invoice container gone. The
        // FINISHPAID case is built on a fresh view and activity rather than by calling
        // setOrderStatus on the first one.
        val binding = show(SwapOrder(PeSwapChargingOrderUIData.SwapOrderStatus.NEEDPAID))
        assertEquals(View.VISIBLE, binding.relativeLayout.visibility)
        assertEquals(View.GONE, binding.fifthContainer.visibility)
        val paid = show(SwapOrder(PeSwapChargingOrderUIData.SwapOrderStatus.FINISHPAID))
        assertEquals(View.GONE, paid.relativeLayout.visibility)
    }
}
