/*
 * Tests the membership flows through their view models and Robolectric-built screens. These are
 * buying and paying a membership through the cashier trade, buy failures, the invite data and
 * page, a refund through its page and the order detail, and the pay and renew buttons reaching the
 * cashier. Two more cover the coupon text and the bank transfer page. initNetwork leaves each test
 * signed out with fresh network setup, and tests that need a user call login first. until pumps
 * the main looper in 50 ms steps, and await waits for a PEResponse to get past LOADING. memberPage
 * and buy turn callback-style calls into return values, and payAtCashier creates the trade and
 * marks the order paid.
 */
package com.nio.pe.niopower.member

import android.app.Application
import android.os.Looper
import android.view.View
import androidx.lifecycle.LiveData
import backend.BackendServer
import backend.MemberEndpoints
import backend.PayEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.UIStatus
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.member.data.resp.MemberInfoResp
import com.nio.pe.niopower.member.data.resp.MemberPaymentInfoResp
import com.nio.pe.niopower.member.view.MemberInviteActivity
import com.nio.pe.niopower.member.view.MemberOrderRefundActivity
import com.nio.pe.niopower.member.view.vh.MemberOrderMemberInfoVh
import com.nio.pe.niopower.member.view.vh.MemberOrderRefundVh
import com.nio.pe.niopower.member.viewmodel.MemberInviteViewModel
import com.nio.pe.niopower.member.viewmodel.MemberOrderViewModel
import com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel
import com.nio.pe.niopower.member.vm.MemberKtVM
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import okhttp3.FormBody
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import okhttp3.Request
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
import java.time.Duration

/**
 * The membership jobs through their view models against the backend stand-in: buying a membership
 * (paid through the cashier's trade), the invite activity, and a refund.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class MemberJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AppContext.setApp(app)
        AccountManager.init(app)
        // Logging out here means every test starts signed out; the signed-out buy case depends on
        // that.
        AccountManager.getInstance().logout()
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // Only the auth token is real. It is read from AccountManager at call time, so requests
        // made after login carry the new token, while the app key, secret, user id and channel
        // stay empty.
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            override fun getAuthToken(): String? = AccountManager.getInstance().getAccessToken()
            override fun getInterceptors(): List<Interceptor>? = null
            // PEAuthInterceptor is the only interceptor on this client, since getInterceptors adds
            // none.
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient.Builder().addInterceptor(PEAuthInterceptor()).build()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
    }

    /**
     * Polls for up to 10 seconds. idleFor also moves the main looper's clock 50 ms each round, so
     * delayed posts run, which a plain idle would not do. It does not fail on timeout; the
     * caller's next assertion or !! does.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    /** The finished response of a request LiveData (the first value is its loading state). */
    private fun <T> await(liveData: LiveData<PEResponse<T>>?): PEResponse<T> {
        // The empty observer keeps the request active. A LOADING value followed by a finished one
        // returns the finished one, and !! fails at once on a null LiveData.
        liveData!!.observeForever { }
        until { liveData.value != null && liveData.value!!.status != UIStatus.LOADING }
        return liveData.value!!
    }

    /**
     * Same SMS login as smsSignIn, but without setting a profile picture, and it checks isLogin
     * instead of loginResult.
     */
    private fun login(mobile: String) {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        vm.sendVerificationCode().observeForever { }
        // The code can be read from MemberEndpoints only once the send request has reached the
        // backend.
        until { MemberEndpoints.codeFor(mobile) != null }
        vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
        vm.loginResult.observeForever { }
        until { vm.loginResult.value != null }
        assertTrue(AccountManager.getInstance().isLogin)
    }

    /** Loads the membership page as the page does and returns what it shows. */
    private fun memberPage(vm: MemberKtVM): MemberInfoResp {
        var data: MemberInfoResp? = null
        vm.memberData.observeForever { data = it }
        // observeForever hands over any existing memberData value at once, so data is reset;
        // otherwise a second call would return the previous load without waiting.
        data = null
        vm.loadMember()
        until { data != null }
        return data!!
    }

    /**
     * Returns (order, null) on success or (null, server message) on failure; the last two
     * arguments are the failure and success callbacks.
     */
    private fun buy(vm: MemberKtVM, typeId: String): Pair<MemberPaymentInfoResp?, String?> {
        var paid: MemberPaymentInfoResp? = null
        var failed: String? = null
        vm.buyMember(typeId, null, { failed = it }, { paid = it })
        until { paid != null || failed != null }
        return paid to failed
    }

    /** What the cashier does for the pay order (a trade in a channel), then the payer pays it. */
    private fun payAtCashier(payOrderNo: String) {
        // One pay transaction naming the order's payOrderNo in the alipay_app channel, sent
        // form-encoded under data.
        val data = """{"channel":"alipay_app","payTransactionList":[{"outOrderNo":"$payOrderNo"}]}"""
        // A plain client without the auth interceptor; the response is closed once the call
        // returns.
        OkHttpClient().newCall(
            Request.Builder().url(BackendServer.shared().url() + "paytrade/create")
                .post(FormBody.Builder().add("data", data).build()).build()
        ).execute().close()
        // markPaid must report true for this order; only then does the membership hold.
        assertTrue(PayEndpoints.markPaid(payOrderNo))
    }

    @Test
    fun aMembershipIsBoughtAndHoldsOnlyOnceTheCashierTradeIsPaid() {
        login("13100131000")
        val vm = MemberKtVM()
        val page = memberPage(vm)
        assertFalse(page.vipInfo.isVip)
        // The first equity type on the page must be the month card.
        val month = page.vipInfo.vipEquity.equityTypes.first()
        assertEquals("month", month.type)

        val (order, failed) = buy(vm, month.typeId)
        assertEquals(null, failed)
        // Both payOrderNo and merchantNo must be non-empty.
        assertTrue(order!!.payOrderNo.isNotEmpty() && order.merchantNo.isNotEmpty())
        // Unpaid: the order gives no membership.
        assertFalse(memberPage(vm).vipInfo.isVip)

        payAtCashier(order.payOrderNo)
        val member = memberPage(vm)
        assertTrue(member.vipInfo.isVip)
        assertEquals("month", member.vipInfo.vipType)
        // A member's equity is loaded too, and the renew sheet's data joins it to the member info.
        until { vm.combineMemberInfo().value != null }
        assertEquals(3, vm.combineMemberInfo().value!!.vipInfo.vipEquity.equityTypes.size)
    }

    @Test
    fun buyingFailsWithTheServersMessageWhenSignedOutOrTheTypeIsUnknown() {
        val vm = MemberKtVM()
        // Still signed out from initNetwork, so the server's 请重新登录 message comes back through the
        // failure callback.
        assertEquals("请重新登录", buy(vm, "vip_month").second)
        login("13200132000")
        // Signed in, an unknown type id fails with 会员类型不存在.
        assertEquals("会员类型不存在", buy(vm, "vip_week").second)
    }

    @Test
    fun theInviteActivityShowsTheUsersPosterAndInvitationsByStatus() {
        login("13300133000")
        // One success and one underway invitation are recorded for this inviter before the
        // activity loads.
        MemberEndpoints.invited("13300133000", "13311112222", "success")
        MemberEndpoints.invited("13300133000", "13322223333", "underway")
        val vm = MemberInviteViewModel()
        val activity = await(vm.getActivityInfo())
        assertTrue(activity.success)
        // setActivity fills getInviteData from the loaded activity, whose success text carries the
        // count 1.
        vm.setActivity(activity.data)
        val invite = vm.getInviteData().value!!
        assertEquals("邀请成功(1)", invite.getSuccessText())
        assertNotNull(invite.buildShareData()?.getActivityCode())

        // The underway, success and failure records hold 1, 1 and 0 entries, matching the two
        // invitations recorded above.
        assertEquals(1, await(vm.getInvitingRecord()).data!!.inviteRecordList!!.size)
        assertEquals(1, await(vm.getInviteSuccessRecord()).data!!.inviteRecordList!!.size)
        assertEquals(0, await(vm.getInviteFailureRecord()).data!!.inviteRecordList!!.size)
        val poster = await(vm.getInvitePoster()).data!!
        // The nickname ends in the last four digits of the signed-in number, 13300133000.
        assertEquals("用户3000", poster.userInfo?.nickName)
        assertTrue(poster.posters!!.first().qrCode!!.contains("invite"))
    }

    @Test
    fun theInvitePageShowsTheSignedInUsersInvitationsFromTheBackend() {
        login("13500135000")
        // The app's account manager, as the app's start installs it.
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        MemberEndpoints.invited("13500135000", "13511112222", "underway")
        MemberEndpoints.invited("13500135000", "13522223333", "success")
        // Built after the invitations are recorded, so its first load sees both.
        val page = Robolectric.buildActivity(MemberInviteActivity::class.java).setup().get()
        until { (page.v.invitingRecyclerView.adapter?.itemCount ?: 0) > 0 }

        // The inviting tab opens first, with the one pending invitation; the tabs carry the counts.
        assertEquals(1, page.v.invitingRecyclerView.adapter!!.itemCount)
        assertEquals(View.VISIBLE, page.v.invitingContainer.visibility)
        assertEquals(View.GONE, page.v.invitingPageStatus.visibility)
        assertEquals("邀请中(1)", page.v.successTitleText.text.toString())
        assertEquals("邀请成功(1)", page.v.inviteCountText.text.toString())
    }

    @Test
    fun aPaidMembershipIsRefundedOnceAndEndsWithTheRefund() {
        login("13400134000")
        val member = MemberKtVM()
        // A quarter membership that is ordered but not yet paid.
        val order = buy(member, "vip_quarter").first!!
        val refund = MemberOrderRefundViewModel(app)
        // An unpaid order can't be refunded.
        val unpaid = await(refund.requestRefund(order.orderNo, "买错了", "1002"))
        assertFalse(unpaid.success)
        assertEquals("订单未支付，无法退款", unpaid.message)

        payAtCashier(order.payOrderNo)
        assertTrue(memberPage(member).vipInfo.isVip)
        // Three reasons come back in the order 1001, 1002, 0000, and the last one is the free-text
        // other reason.
        val reasons = await(refund.getRefundReason()).data!!.refundReasonList!!
        assertEquals(listOf("1001", "1002", "0000"), reasons.map { it.reasonCode })
        assertTrue(reasons.last().isOtherReason())

        // The refund page: 提交 waits for a ticked reason, then sends the refund and closes.
        val page = Robolectric.buildActivity(MemberOrderRefundActivity::class.java, MemberOrderRefundActivity.createIntent(app, order.orderNo)).setup().get()
        // Waits until all three reason rows exist as children of the list.
        until { page.v.recyclerView.childCount == 3 }
        assertFalse(page.v.submitButton.isEnabled)
        // Ticks the second row, which is the second reason listed above.
        page.v.recyclerView.getChildAt(1).performClick()
        assertTrue(page.v.submitButton.isEnabled)
        page.v.submitButton.performClick()
        until { page.isFinishing }
        // Once the refund is done, the page no longer shows a membership.
        assertFalse(memberPage(member).vipInfo.isVip)
        // The order detail now leads with the refund and offers no second one.
        val detail = MemberOrderViewModel(app)
        // A successful getOrderInfo fills viewData, from which buildDetailItems makes the rows.
        assertTrue(await(detail.getOrderInfo(order.orderNo)).success)
        val rows = detail.viewData.value!!.buildDetailItems()!!
        val refundRow = rows.first() as MemberOrderRefundVh.Data
        // The refund row shows the quarter's full price, ¥49.90.
        assertEquals("¥49.90", refundRow.totalAmount)
        assertEquals("退款申请已提交", refundRow.stepList!!.single().title)
        // The member info row, second, no longer shows the refund entrance.
        assertEquals(false, (rows[1] as MemberOrderMemberInfoVh.Data).showRefundEntranceValue)
        val again = await(refund.requestRefund(order.orderNo, "买错了", "1002"))
        assertFalse(again.success)
        // A repeated refund is told apart by result_code, refund_repeated.
        assertEquals("refund_repeated", again.result_code)
    }

    @Test
    fun theMembershipPageOpensAndItsPayButtonTakesTheTickedYearToTheCashier() {
        login("13800138102")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        val page = Robolectric.buildActivity(MemberKtActivity::class.java).setup().get()
        val buy = page.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCardType)
        // The page loads its card types itself; the wait is for all three rows to be laid out.
        until { buy.childCount == 3 }
        // The year card, then pay: without the agreement ticked nothing starts.
        buy.getChildAt(2).performClick()
        page.findViewById<View>(R.id.tvPay).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // peek leaves any started intent in place; with the agreement unticked there must be none.
        assertEquals(null, shadowOf(page).peekNextStartedActivity())
        page.findViewById<View>(R.id.cbProtocol).performClick()
        // (the button takes one tap in 300 ms)
        Thread.sleep(350)
        page.findViewById<View>(R.id.tvPay).performClick()
        // Waits for the cashier to be started; nextStartedActivity then takes its intent.
        until { shadowOf(page).peekNextStartedActivity() != null }
        val cashier = shadowOf(page).nextStartedActivity
        assertEquals(com.nio.paymentv2.ui.activity.NioPayContainerActivity::class.java.name, cashier.component!!.className)
        val pay = cashier.extras!!.get("payInfo") as com.nio.paymentv2.data.bean.PayParams
        // The payInfo extra is the cashier's PayParams, and its payOrderNo must start with PVIP.
        assertTrue(pay.payOrderNo!!.startsWith("PVIP"))
    }

    @Test
    fun aMemberRenewsThroughTheRenewSheet() {
        login("13800138103")
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // Buys and pays a month first, so the page opens as a member's and shows the renew button.
        payAtCashier(buy(MemberKtVM(), "vip_month").first!!.payOrderNo)
        val page = Robolectric.buildActivity(MemberKtActivity::class.java).setup().get()
        val renew = page.findViewById<View>(R.id.tvRenew)
        until { renew.isShown }
        renew.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The sheet's own buy section: the year card, the agreement, pay.
        val sheet = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView
        val buy = sheet.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.rvCardType)
        until { buy.childCount == 3 }
        buy.getChildAt(2).performClick()
        sheet.findViewById<View>(R.id.cbProtocol).performClick()
        // Same 350 ms pause as on the membership page before the pay tap.
        Thread.sleep(350)
        sheet.findViewById<View>(R.id.tvPay).performClick()
        // The cashier is still started from the page, so its intent is read from the activity.
        until { shadowOf(page).peekNextStartedActivity() != null }
        val pay = shadowOf(page).nextStartedActivity.extras!!.get("payInfo") as com.nio.paymentv2.data.bean.PayParams
        assertTrue(pay.payOrderNo!!.startsWith("PVIP"))
    }

    @Test
    fun theCouponTextCountsWhatIsLeftOnlyForAMemberWhoBought() {
        // 10 coupons with 3 used: a member who bought sees 10 − 3 = 7 left, and every other case
        // shows the full 10 and their total of 50.
        val coupon = MemberInfoResp.EquityCouponResp(
            quantity = 10, useQuantity = 3, quantityDesc = "充电券", quantityUnit = "张",
            totalPrice = "50", totalPriceUnit = "元"
        )
        val member = MemberInfoResp.VipInfoResp(isVip = true)
        assertEquals("充电券剩余7张可用", member.getMemberCouponDescription(true, coupon).toString())
        assertEquals("充电券10张共计50元", member.getMemberCouponDescription(false, coupon).toString())
        assertEquals(
            "充电券10张共计50元",
            MemberInfoResp.VipInfoResp(isVip = false).getMemberCouponDescription(true, coupon).toString()
        )
    }

    @Test
    fun theBankTransferPagesButtonIsReachedOnTheSmallScreenAndATapReportsTheTransfer() {
        login("13100131009")
        // The cashier's network, as the app's start registers it.
        com.nio.lego.lib.core.network.LgNetwork.registerFactoryForKey(com.nio.paymentsdk.net.PayNetUtilKt.NETWORK_TAG,
            object : com.nio.lego.lib.core.network.LgProvider.DefaultFactory(BackendEnv.PRODUCTION.backendUrl()) {
                override fun createRetrofitBuilder(baseUrl: String): retrofit2.Retrofit.Builder =
                    super.createRetrofitBuilder(baseUrl).addConverterFactory(retrofit2.converter.gson.GsonConverterFactory.create())
            })
        val intent = android.content.Intent(app, com.nio.paymentv2.ui.activity.TelegraphTransferInfoActivity::class.java)
            .putExtra("showBtn", true)
        // visible() attaches and lays out the window, so the button has a real height to check.
        val page = Robolectric.buildActivity(com.nio.paymentv2.ui.activity.TelegraphTransferInfoActivity::class.java, intent)
            .setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        val button = page.findViewById<View>(com.nio.paymentv2.R.id.submitButton)
        // It lies below the accounts: squeezed 0 high, it could not be tapped.
        assertTrue(button.height > 0)
        button.performClick()
        // One tap finishes the page, with SUCCESS in the result's status-code extra.
        assertTrue(page.isFinishing)
        assertEquals(com.nio.paymentsdk.IntentKey.TransferResultPage.SUCCESS,
            shadowOf(page).resultIntent.getStringExtra(com.nio.paymentsdk.IntentKey.TransferResultPage.TRANSFER_RESULT_STATUS_CODE))
    }
}
