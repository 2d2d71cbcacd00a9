/*
 * Drives the coupon-transfer screen and the charging-order pay screen through Robolectric, with
 * network calls routed by the SDKs set up in initNetwork. initNetwork runs before each test. It
 * calls BackendServer.shared(), registers the application with BaseController, AppContext and
 * ARouter, configures PENetSDK, and then initialises AccountManager and NioPowerNetwork for the
 * production environment. Async work is awaited with idleUntil, which pumps the main looper; await
 * and bindingOf build on it to read LiveData results and activity bindings. openCashier starts the
 * pay page for a given order, amount and channels, and the pay tests then click through it.
 */
package com.nio.pe.niopower.commonbusiness

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.PayEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.api.response.WxNsPaySignDataResponse
import com.nio.pe.niopower.commonbusiness.coupon.TransferCouponActivity
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.TransferCouponViewModel
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityPayWithThirdPartPaymentBinding
import com.nio.pe.niopower.commonbusiness.databinding.CommonbusinessActivityTransferCouponBinding
import com.nio.pe.niopower.commonbusiness.pay.PayWithThirdPartPaymentActivity
import com.nio.pe.niopower.commonbusiness.pay.viewmodel.PayWithThirdPartPaymentViewModel
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.payment.PayChannel
import com.nio.pe.niopower.coremodel.payment.PayType
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import okhttp3.Interceptor
import okhttp3.OkHttpClient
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

/**
 * Coupon gift (pick a coupon, give it to a chat partner) and the third-party pay page of a charging
 * order, each from its screen against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class GiftAndThirdPartyPayJobsTest {

    /**
     * This is a getter rather than a stored value, so every use reads the application Robolectric
     * created for the current test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        BaseController.setAppContext(app)
        AppContext.setApp(app)
        ARouter.init(app)
        // PENetSDK gets empty key, secret, user id and channel, no auth token and a plain
        // OkHttpClient; only the base URL, taken from the production environment, carries a value.
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            override fun getAuthToken(): String? = null
            override fun getInterceptors(): List<Interceptor>? = null
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
        // AccountManager is initialised before NioPowerNetwork, and both use the same production
        // environment as PENetSDK's base URL.
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /**
     * Polls the condition for up to 10 seconds. Each round drains the main looper so posted
     * callbacks run, then sleeps 10 ms so background threads can progress. On timeout it returns
     * silently, so the caller's assertion reports the failure.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * An empty observer makes the LiveData active, and it is never removed. The method then waits
     * for a non-null value and returns null if none arrives within the 10 seconds.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        idleUntil { liveData.value != null }
        return liveData.value
    }

    /**
     * setContentView places the layout as the first child of the content frame, so the binding is
     * looked up there; the non-null assertion throws if the activity has no data binding.
     */
    private fun <B : androidx.databinding.ViewDataBinding> bindingOf(activity: Activity): B =
        DataBindingUtil.getBinding<B>((activity.findViewById<ViewGroup>(android.R.id.content)).getChildAt(0))!!

    @Test
    fun aCouponGivenToAChatPartnerLeavesTheGiftList() {
        // Redeeming a code first gives the account a coupon to transfer; the first element of the
        // result pair is the success flag that is asserted true.
        val redeem = GetCouponViewModel(app)
        redeem.couponCodeLiveData.value = "GIFTFRIEND1"
        assertEquals(true, await(redeem.redeemCoupon())!!.first)

        val intent = Intent(app, TransferCouponActivity::class.java)
            .putExtra("targetId", "friend-1").putExtra("conversation_type", 1)
        val controller = Robolectric.buildActivity(TransferCouponActivity::class.java, intent).setup()
        val activity = controller.get()
        val binding = bindingOf<CommonbusinessActivityTransferCouponBinding>(activity)
        val list = binding.secondCouponList
        idleUntil { (list.adapter?.itemCount ?: 0) > 0 }
        // RecyclerView creates view holders only during layout, so the list is measured 1080 px
        // wide and at most 4000 px tall and laid out by hand. Without this,
        // findViewHolderForAdapterPosition returns null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST))
        list.layout(0, 0, 1080, 4000)
        // Picks the first row whose check box is visible; first throws if no row has one.
        val row = (0 until list.adapter!!.itemCount).first {
            val holder = list.findViewHolderForAdapterPosition(it)!!
            holder.itemView.findViewById<CheckBox>(R.id.check_box).visibility == View.VISIBLE
        }
        // Tick the coupon, then the send button gives it away.
        list.findViewHolderForAdapterPosition(row)!!.itemView.findViewById<CheckBox>(R.id.check_box).performClick()
        // The provider is scoped to the activity, so this is the same ViewModel the screen uses,
        // and its coupon LiveData holds the row just ticked.
        val vm = ViewModelProvider(activity)[TransferCouponViewModel::class.java]
        val chosen = vm.couponInfoLiveData.value!!
        // The click goes to tvTitle, and the wait ends once the activity has called finish after
        // the transfer.
        binding.tvTitle.performClick()
        idleUntil { activity.isFinishing }

        assertTrue(activity.isFinishing)
        val result = shadowOf(activity).resultIntent
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
        // The result intent carries the transferred CouponInfo as a Serializable extra, which must
        // match the ticked coupon's uuid and carry a transfer id.
        val given = result.getSerializableExtra("coupon") as CouponInfo
        assertEquals(chosen.couponUuid, given.couponUuid)
        assertNotNull(given.transferId)

        // Given away, the coupon is no longer offered for a gift.
        val again = await(TransferCouponViewModel(app).fetchTransferCoupons())!!
        assertFalse(again.data!!.suitableCouponList.orEmpty().any { it.couponUuid == chosen.couponUuid })
        // Nor can it be given twice.
        val twice = await(TransferCouponViewModel(app).apply { receiver = "friend-2" }.transferCoupon(0, chosen.couponUuid))!!
        assertEquals("该券不可转赠", twice.error!!.message)
    }

    @Test
    fun theChargingOrderPayPageOffersTheOrdersChannelsAndItsAmount() {
        // The amount goes in as 1234, so the expected text "12.34" is that number divided by 100.
        val (_, binding) = openCashier("order-pay-1", 1234, PayChannel.ALIPAY)

        // Only Alipay is offered, so it is ticked; the amount shows in yuan.
        assertTrue(binding.radioButtonAliPay.isChecked)
        assertEquals("12.34", binding.tvPayAmount.text.toString())
    }

    /** The charging order's cashier, created and started, its amount shown. */
    private fun openCashier(orderId: String, amount: Int, vararg channels: PayChannel):
            Pair<PayWithThirdPartPaymentActivity, CommonbusinessActivityPayWithThirdPartPaymentBinding> {
        // The business type travels as the enum's name, and the channels as a Parcelable list
        // built from the vararg in the order given.
        val intent = Intent(app, PayWithThirdPartPaymentActivity::class.java)
            .putExtra("common_business_pay_business_type", PayType.CHARGING_ORDER.name)
            .putExtra("orderId", orderId)
            .putExtra("common_business_pay_amount", amount)
            .putParcelableArrayListExtra("common_pay_channel", arrayListOf(*channels))
        // Created and started only: CommonBaseActivity.onResume reports to Umeng, whose served
        // classes fail bytecode verification on this host.
        val activity = Robolectric.buildActivity(PayWithThirdPartPaymentActivity::class.java, intent).create().start().get()
        val binding = bindingOf<CommonbusinessActivityPayWithThirdPartPaymentBinding>(activity)
        val vm = ViewModelProvider(activity)[PayWithThirdPartPaymentViewModel::class.java]
        // The page counts as loaded once its ViewModel holds an api version and the amount text is
        // filled in.
        idleUntil { vm.apiVersion.value != null && binding.tvPayAmount.text.isNotEmpty() }
        return activity to binding
    }

    @Test
    fun alipayPickedOnTheCashierIsTheChannelPaidWith() {
        // WeChat is listed before Alipay, and the amount is 500.
        val (activity, binding) = openCashier("order-pay-ali", 500, PayChannel.WECHAT, PayChannel.ALIPAY)

        // WeChat comes ticked first; picking Alipay clears it, and the pay request carries Alipay.
        binding.radioButtonAliPay.performClick()
        assertFalse(binding.radioButtonWeChatPay.isChecked)
        binding.tvPay.performClick()
        // The private static trades map of PayEndpoints is read by reflection. Each value is
        // itself a map with payOrderNo and channel keys, which lets the test see what the pay
        // request sent.
        val trades = PayEndpoints::class.java.getDeclaredField("trades").apply { isAccessible = true }.get(null) as Map<*, *>
        idleUntil { trades.values.any { (it as Map<*, *>)["payOrderNo"] == "order-pay-ali" } }
        // Exactly one trade exists for this order, and its channel is alipay_app.
        assertEquals(listOf("alipay_app"), trades.values.map { it as Map<*, *> }
            .filter { it["payOrderNo"] == "order-pay-ali" }.map { it["channel"] })
    }

    @Test
    fun aNoSignPayParsedAsPaidCountsAsPaid() {
        // Parsed as the network does, the no-sign pay sign data reads paid from its status.
        val paid = Gson().fromJson("{\"appId\":\"wx1\",\"status\":\"PAID\"}", WxNsPaySignDataResponse::class.java)
        assertTrue(paid.isPaid)
    }
}
