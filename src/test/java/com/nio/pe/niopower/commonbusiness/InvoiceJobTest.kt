/*
 * Walks one invoice flow across several activities under Robolectric. Network setup matches the
 * gift tests, except that requests read the signed-in user's access token through
 * PEAuthInterceptor. finishedOrder creates orders through PEApi start and stop calls.
 * electronicOrders and offered find the electronic-invoice list fragment and read the order ids it
 * shows. The single test signs in by SMS, creates orders, marks most of them paid, submits all of
 * them for an invoice and fills in the form. It then checks the invoice detail and the order list
 * again, and finally signs in as a second user to check that user's history.
 */
package com.nio.pe.niopower.commonbusiness

import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import backend.BackendServer
import backend.ChargingEndpoints
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import com.nio.pe.niopower.commonbusiness.pay.invoice.ApplyInvoiceFragment
import com.nio.pe.niopower.commonbusiness.pay.invoice.ElectronicAndPaperInvoiceOrderListFragment
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceDetailFragment
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceEnableOrderActivity
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceHistoryListActivity
import com.nio.pe.niopower.commonbusiness.pay.invoice.NioInvoiceActivity
import com.nio.pe.niopower.commonbusiness.pay.invoice.beans.InvoiceOrderInfo
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceEnableOrderActivityViewModel
import com.nio.pe.niopower.commonbusiness.pay.invoice.viewmodel.InvoiceViewModel
import com.nio.pe.niopower.community.smsSignIn
import com.nio.pe.niopower.coremodel.invoice.InvoiceType
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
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
 * The invoice job from its screens against the backend stand-in: the signed-in user's paid
 * charging orders can be invoiced, an electronic invoice issued for them, its detail, the orders
 * no longer offered, and another user's history without it.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class InvoiceJobTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        BaseController.setAppContext(app)
        AppContext.setApp(app)
        ARouter.init(app)
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            // The token is read from AccountManager when the SDK asks, so once smsSignIn switches
            // users, later calls carry the new user's token.
            override fun getAuthToken(): String? = AccountManager.getInstance().getAccessToken()
            override fun getInterceptors(): List<Interceptor>? = null
            // PEAuthInterceptor on the client is what attaches that token; the gift tests use a
            // plain client instead.
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient.Builder().addInterceptor(PEAuthInterceptor()).build()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /**
     * Same polling as in the gift tests: drain the main looper, sleep 10 ms, and give up silently
     * after 10 seconds.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A charge at the pile, started and stopped through the pile page's command call: a finished order. */
    private fun finishedOrder(spotId: String, connectorId: String): String {
        // The start response supplies the order id that the stop call needs; data!! throws if
        // start returns no data.
        val orderId = PEApi.execute(ChargingActionRequest.start().spotId(spotId).connectorId(connectorId).build())
            .blockingFirst().data!!.orderId
        Thread.sleep(1000)
        PEApi.execute(ChargingActionRequest.stop().spotId(spotId).orderId(orderId).build()).blockingFirst()
        return orderId
    }

    private fun electronicOrders(activity: InvoiceEnableOrderActivity): ElectronicAndPaperInvoiceOrderListFragment {
        // The list fragments attach and receive their orderListModel asynchronously, so the lookup
        // waits until one is ready. first then throws if no fragment has the ELECTRONIC type.
        idleUntil {
            activity.supportFragmentManager.fragments.any { it is ElectronicAndPaperInvoiceOrderListFragment && it.orderListModel != null }
        }
        return activity.supportFragmentManager.fragments.filterIsInstance<ElectronicAndPaperInvoiceOrderListFragment>()
            .first { it.invoiceType == InvoiceType.ELECTRONIC }
    }

    /**
     * Rows map to order ids in display order; a row whose data is not an InvoiceOrderInfo makes
     * the cast throw.
     */
    private fun offered(list: ElectronicAndPaperInvoiceOrderListFragment) =
        list.binding.pagerview.adapter.data.map { (it.data as InvoiceOrderInfo).orderid }

    @Test
    fun anElectronicInvoiceIssuedForTheOrdersShowsItsDetailAndTheOrdersAreNoLongerOffered() {
        smsSignIn("13800138131")
        // The first connector is used twice, giving two separate orders on it and three orders in
        // all.
        val charged = listOf(finishedOrder("SP1001", "C1001"), finishedOrder("SP1002", "C1002"), finishedOrder("SP1001", "C1001"))
        // The cashier reports them paid; unpaid, an order is not offered.
        charged.forEach(ChargingEndpoints::markOrderPaid)
        // This order is created last and never marked paid, so it must be missing from the list.
        val unpaid = finishedOrder("SP1003", "C1003")
        val orders = Robolectric.buildActivity(InvoiceEnableOrderActivity::class.java).setup().get()
        val list = electronicOrders(orders)
        idleUntil { list.binding.pagerview.adapter.data.isNotEmpty() }
        val ids = offered(list)
        // The list shows the newest order first, so it equals the charged ids reversed.
        assertEquals(charged.reversed(), ids)
        assertTrue(unpaid !in ids)

        // Select all: the summary adds the orders' prices up; submit asks for the estimate and opens the form.
        val total = charged.map { BigDecimal(PEApi.getOrder(it).blockingFirst().data!!.mActualPrice) }
            .fold(BigDecimal.ZERO, BigDecimal::add).setScale(2)
        assertTrue(total.signum() > 0)
        orders.bind.checkAllBox.performClick()
        assertEquals("3 个订单，共 ¥$total", orders.bind.bottomText.text.toString())
        orders.bind.submitButton.performClick()
        idleUntil { shadowOf(orders).peekNextStartedActivityForResult() != null }
        val form = shadowOf(orders).nextStartedActivityForResult
        // The form is started for a result with request code 100.
        assertEquals(100, form.requestCode)

        // The form intent is reused to build NioInvoiceActivity, whose fragment for that intent is
        // ApplyInvoiceFragment.
        val invoicePage = Robolectric.buildActivity(NioInvoiceActivity::class.java, form.intent).setup().get()
        val apply = invoicePage.fragment as ApplyInvoiceFragment
        // The title types must have loaded before the individual option is checked.
        idleUntil { apply.binding.viewModel?.titleTypeId?.value != null }
        // A personal title with the mail address the invoice goes to.
        apply.binding.typeRadioGroup.check(R.id.individual)
        // Idling lets work posted by the radio group's change handling run before the fields are
        // filled in.
        shadowOf(Looper.getMainLooper()).idle()
        apply.binding.remarkEdit.setText("张三")
        apply.binding.emailEdit.setText("zhangsan@example.com")
        // This confirms that the binding pushed the edit text into the shared InvoiceViewModel.
        assertEquals("zhangsan@example.com", InvoiceViewModel.obtain(apply).email.value)
        apply.binding.subtitleText.performClick()
        // Success is recorded as a boolean in the fragment's arguments, after which the view stub
        // is inflated with the success layout.
        idleUntil { apply.arguments!!.getBoolean(ApplyInvoiceFragment.ACTION_SUBMIT_SUCCESS) }
        assertTrue(apply.binding.viewStub.isInflated)
        val success = apply.binding.viewStub.binding as com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessRequestInvoiceSuccessBinding
        assertEquals("电子发票预计5个工作日内开具", success.tvText.text.toString())

        // The order's invoice, opened from the order as the charging order page does.
        val detailIntent = Intent(app, NioInvoiceActivity::class.java).putExtra("orderId", charged[1])
        val detailPage = Robolectric.buildActivity(NioInvoiceActivity::class.java, detailIntent).setup().get()
        val detail = detailPage.fragment as InvoiceDetailFragment
        // The detail root gains a parent only once its content is attached, which is what the wait
        // and the assertion check.
        idleUntil { detail.bind.root.parent != null }
        assertNotNull(detail.bind.root.parent)
        assertEquals("电子发票申请记录", detail.bind.emailValue.text.toString())
        assertEquals("个人", detail.bind.invoiceTypeValue.text.toString())
        assertEquals(View.GONE, detail.bind.moreInfoRow.visibility)
        // The three orders are expected to go onto one invoice.
        assertEquals("共3笔订单，预计分1张发票开具", detail.bind.invoiceAmountView.binding.amountView.text.toString())

        // Issued, the orders are no longer offered.
        val ordersAgain = Robolectric.buildActivity(InvoiceEnableOrderActivity::class.java).setup().get()
        val again = electronicOrders(ordersAgain)
        val enabled = InvoiceEnableOrderActivityViewModel.obtain(ordersAgain)!!.electronicEnabled
        // After issuing, the electronic option is expected to settle to false, and none of the
        // earlier ids may be offered again.
        idleUntil { enabled.value != null }
        assertEquals(false, enabled.value)
        assertTrue(offered(again).none { it in ids })

        // Another user's invoice history doesn't hold it.
        smsSignIn("13800138132")
        val history = Robolectric.buildActivity(InvoiceHistoryListActivity::class.java).setup().get()
        // The wait ends when paging reports its last page, so a size of 0 means the full history
        // is empty and not still loading.
        idleUntil { history.viewModel!!.loadMoreEnd.value == true }
        assertEquals(0, history.binding.pagerview.adapter.data.size)
    }
}
