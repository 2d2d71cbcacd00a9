/*
 * Robolectric tests of a charging order once it ends. They start and stop a charge through PEApi
 * against the BackendServer endpoints, open the order detail activity with the fetched order, and
 * check its rows, the cashier start from the pay button and the paid state after the result
 * returns. finishedOrderId chains startCharge, a pause and stopCharge, and idleUntil turns the
 * main looper while polling a condition. Other tests call settleCoupon in each order state and map
 * parsed orders to coupon row types without any network.
 */
package cn.com.evsano.chargingpile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendServer
import backend.ChargingEndpoints
import cn.com.evsano.PEChargingPayManagerKt
import cn.com.evsano.chargingmap.chargingpile.ChargingPileOrderDetailFragment
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.CouponData
import cn.com.evsano.chargingmap.chargingpile.orderdetail.viewdada.OrderDetailUIIml
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.ChargingOrder
import cn.com.evsano.chargingpile.service.ChargingPileRepository
import cn.com.evsano.chargingpile.ui.ChargingPileOrderDetailActivity
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import java.math.BigDecimal

/**
 * The order detail's job: a finished charge shows its energy and amount unpaid, the pay button
 * opens the cashier for the order, and once paid the page turns to its paid state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class ChargingOrderDetailJobTest {

    /**
     * A getter, so each use reads the application Robolectric created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()
    private lateinit var server: BackendServer

    @Before
    fun initNetwork() {
        // Runs before every test: the account store, the network layer in its production
        // environment and ARouter are set up before any API call or activity start uses them.
        server = BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        ARouter.init(app)
    }

    /**
     * A charge at pile SP1001, started and stopped through the app's own command call (the pile
     * page's start and stop buttons: action in the query, the ids as form fields); while it runs
     * its status shows the energy growing.
     */
    private fun finishedOrderId(): String {
        val orderId = startCharge("SP1001", "C1001")
        // Lets the charge run so the status call below reports energy above zero; without the
        // pause that assert can fail.
        Thread.sleep(1500)
        // blockingFirst waits for the first value the RxJava stream emits, making the call
        // synchronous; data!! fails the test when the body carries none.
        val progress = PEApi.getStatus(orderId).blockingFirst().data!!
        assertTrue(progress.workState.isCharging)
        assertTrue(progress.getmConsumePowershowtxt() > 0f)
        stopCharge("SP1001", orderId)
        return orderId
    }

    private fun startCharge(spotId: String, connectorId: String): String {
        val request = ChargingActionRequest.start().spotId(spotId).connectorId(connectorId).build()
        val started = PEApi.execute(request).blockingFirst().data!!
        assertTrue(started.workState.isStarted)
        return started.orderId
    }

    private fun stopCharge(spotId: String, orderId: String) {
        PEApi.execute(ChargingActionRequest.stop().spotId(spotId).orderId(orderId).build()).blockingFirst()
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of running queued main-looper work and checking done, 50 ms apart, so
        // about ten seconds at most; it returns as soon as done is true.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
        // One last run of pending work when time is up, so the caller's assert sees the final
        // state and reports any failure.
        shadowOf(Looper.getMainLooper()).idle()
    }

    @Test
    fun aFinishedOrderShowsEnergyAndAmountAndIsPaidThroughTheCashier() {
        val orderId = finishedOrderId()
        val order: ChargingOrder = PEApi.getOrder(orderId).blockingFirst().data!!
        // This backend's answer does not ask for the newer page, so the order opens in this one.
        order.need_show_new_order_detal = false
        val intent = Intent(app, ChargingPileOrderDetailActivity::class.java)
            .putExtra(ChargingPileOrderDetailActivity.KEY_ORDER, order)
        // setup takes the activity through create, start and resume, so its fragment is attached
        // before the looper is idled.
        val controller = Robolectric.buildActivity(ChargingPileOrderDetailActivity::class.java, intent).setup()
        val activity = controller.get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChargingPileOrderDetailFragment>().single()
        val root = fragment.requireView()

        // The expected energy text: consumePower through its decimal string, rounded to three
        // places half up; for example 12.3456 gives 12.346 and 5.0 gives 5.000.
        val energy = BigDecimal(order.consumePower.toString()).setScale(3, BigDecimal.ROUND_HALF_UP).toString()
        val energyRow = root.findViewById<cn.com.evsano.chargingpile.ui.charging.KeyValueView>(R.id.consume_power_item)
        assertTrue(energyRow.mValueView.text.toString().contains(energy))
        assertEquals("¥ ${order.mActualPrice}", root.findViewById<android.widget.TextView>(R.id.pay_price).text.toString())
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.unpaid_layout).visibility)

        root.findViewById<View>(R.id.btn_pay).performClick()
        var cashier: Intent? = null
        idleUntil {
            // peekNextStartedActivityForResult leaves the start in place, so the request code can
            // be read from it again below.
            cashier = shadowOf(activity).peekNextStartedActivityForResult()?.intent
            cashier != null
        }
        assertNotNull(cashier)
        assertEquals(PayWithThirdPartPaymentActivity::class.java.name, cashier!!.component!!.className)
        // receiveResult below finds the request code through this same intent, so the result
        // reaches the page under PEChargingPayManagerKt.requestCode.
        assertEquals(PEChargingPayManagerKt.requestCode, shadowOf(activity).peekNextStartedActivityForResult().requestCode)

        // The cashier reports the payment done; the page fetches the order again and shows it paid.
        ChargingEndpoints.markOrderPaid(orderId)
        shadowOf(activity).receiveResult(cashier, Activity.RESULT_OK, null)
        // The paid state shows only after the order is fetched again, so the looper is turned
        // until the paid layout becomes visible.
        idleUntil { root.findViewById<View>(R.id.paid_layout).visibility == View.VISIBLE }
        assertEquals(View.VISIBLE, root.findViewById<View>(R.id.paid_layout).visibility)
        assertEquals(View.GONE, root.findViewById<View>(R.id.unpaid_layout).visibility)
    }

    @Test
    fun onlyAFinishedUnpaidOrderCanBeSettled() {
        val charging = startCharge("SP1002", "C1002")
        val repository = ChargingPileRepository()
        // An empty coupon id; while the order still charges the backend answers
        // order_not_finished, and after the stop the same call succeeds.
        assertEquals("order_not_finished", repository.settleCoupon(charging, "").blockingFirst().resultCode)
        stopCharge("SP1002", charging)

        assertTrue(repository.settleCoupon(charging, "").blockingFirst().isSuccess())
        ChargingEndpoints.markOrderPaid(charging)
        // Once the order is marked paid, a third settle is refused with order_have_paid.
        val paid = repository.settleCoupon(charging, "").blockingFirst()
        assertFalse(paid.isSuccess())
        assertEquals("order_have_paid", paid.resultCode)
    }

    @Test
    fun theCouponRowFollowsThePayStateAndTheOrdersCoupon() {
        val ui = OrderDetailUIIml()
        // Parses a JSON string into a ChargingOrder with Gson; fields missing from the string are
        // not set by the parse.
        fun order(json: String) = Gson().fromJson(json, ChargingOrder::class.java)
        // A JSON member spliced into several orders below, so the cases differ only in pay_status,
        // coupon_available and whether coupon_info is present.
        val coupon = """"coupon_info":{"coupon_uuid":"CP1","coupon_name":"满50减5"}"""
        // Paid orders split on whether coupon_info is present; unpaid ones first on
        // coupon_available, then on coupon_info.
        assertEquals(CouponData.Type.ispaidandiscouponinfo, ui.getcouponData(order("""{"pay_status":"paid",$coupon}""")).type)
        assertEquals(CouponData.Type.ispaidandNocouponinfo, ui.getcouponData(order("""{"pay_status":"paid"}""")).type)
        assertEquals(CouponData.Type.isunpad_couponavailable_iscouponinfo,
            ui.getcouponData(order("""{"pay_status":"unpaid","coupon_available":true,$coupon}""")).type)
        assertEquals(CouponData.Type.isunpad_couponavailable_nocouponinfo,
            ui.getcouponData(order("""{"pay_status":"unpaid","coupon_available":true}""")).type)
        assertEquals(CouponData.Type.isunpad_nocouponavailable, ui.getcouponData(order("""{"pay_status":"unpaid"}""")).type)
        // An order still charging has no pay state yet: the row is hidden.
        assertEquals(CouponData.Type.unknow, ui.getcouponData(order("""{"pay_status":""}""")).type)
    }
}
