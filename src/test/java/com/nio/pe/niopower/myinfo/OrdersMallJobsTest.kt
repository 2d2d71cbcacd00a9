/*
 * Exercises order history, membership orders, the mall, account cancellation, the Me tab's rows
 * and the invoice tabs through their real screens under Robolectric. The @Before method signs out
 * and wires NioPowerNetwork, PENetSDK and ARouter to this test's application, so requests and
 * navigation from either stack work. Tests that need an account sign in with login, which polls
 * with until. until moves the main looper's clock forward 50 ms per round, so delayed posts come
 * due. The screens are then built with Robolectric and read through texts and withText.
 */
package com.nio.pe.niopower.myinfo

import android.app.Application
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import backend.BackendServer
import backend.MemberEndpoints
import cn.com.evsano.chargingpile.data.api.ChargingActionRequest
import cn.com.evsano.chargingpile.data.api.PEApi
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.core.loadmore.LgLoadMoreEngine
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.member.vm.MemberKtVM
import com.nio.pe.niopower.myinfo.view.AccountCancellationActivity
import com.nio.pe.niopower.myinfo.view.AlReadyApplyActivity
import com.nio.pe.niopower.myinfo.view.HistoryOrderActivity
import com.nio.pe.niopower.myinfo.view.MallActivity
import com.nio.pe.niopower.myinfo.view.MyCouponActivity
import com.nio.pe.niopower.myinfo.view.MyFavoriteActivity
import com.nio.pe.niopower.myinfo.view.MyInfoFragment
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowToast
import org.robolectric.util.ReflectionHelpers
import java.time.Duration

/**
 * The order history's tabs and the in-app mall, from their screens against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class OrdersMallJobsTest {

    /**
     * Read afresh on each access, so it is always the running test's application.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AppContext.setApp(app)
        BaseController.setAppContext(app)
        AccountManager.init(app)
        AccountManager.getInstance().logout()
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // PENetSDK is set up by hand. App key, secret, user id and channel are empty, the base URL
        // is the same one NioPowerNetwork uses, and the token is read from the account manager on
        // each call, so requests made after login carry it.
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            override fun getAuthToken(): String? = AccountManager.getInstance().getAccessToken()
            override fun getInterceptors(): List<Interceptor>? = null
            // A new client with only PEAuthInterceptor added, so the SDK's requests pass through
            // that interceptor.
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient.Builder().addInterceptor(PEAuthInterceptor()).build()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        ARouter.init(app)
        // ARouter keeps the application of its first init (a static of the test JVM): navigate with this test's.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    }

    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idleFor moves the paused main looper's clock forward 50 ms each round, so tasks
            // posted with a delay also run. The 10 ms sleep leaves real time for background
            // threads.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50))
            Thread.sleep(10)
        }
    }

    private fun login(mobile: String) {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        // An empty observer starts the code request. Instead of reading its result, login waits
        // until a code is stored for this mobile.
        vm.sendVerificationCode().observeForever { }
        until { MemberEndpoints.codeFor(mobile) != null }
        vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
        vm.loginResult.observeForever { }
        // Waits for any login result, then insists the account manager reports signed in, so a
        // failed login stops the test here.
        until { vm.loginResult.value != null }
        assertTrue(AccountManager.getInstance().isLogin)
    }

    /**
     * Collects every TextView's text under a view, depth-first. Unlike withText it ignores
     * visibility, so hidden rows count too.
     */
    private fun texts(v: View): List<String> =
        if (v is TextView) listOf(v.text.toString())
        else if (v is android.view.ViewGroup) (0 until v.childCount).flatMap { texts(v.getChildAt(it)) } else emptyList()

    @Test
    fun theMemberTabListsTheSignedInUsersMembershipOrders() {
        login("13800138101")
        var bought = false
        // Buys the yearly membership vip_year. The last lambda sets bought, and the wait below
        // ends when it runs.
        MemberKtVM().buyMember("vip_year", null, { }, { bought = true })
        until { bought }
        val page = Robolectric.buildActivity(HistoryOrderActivity::class.java).setup().get()
        val tab = page.findViewById<View>(R.id.ll_member)
        // Member orders sit behind their own tab, so the tab is tapped before rv_member is read.
        tab.performClick()
        val list = page.findViewById<RecyclerView>(R.id.rv_member)
        // The load-more wrapper's hidden state row is a child even while the list is empty, so wait for the order row.
        until { texts(list).contains("会员年卡") }
        // The tab tap shows the member panel and hides the charging panel.
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_member).visibility)
        assertEquals(View.GONE, page.findViewById<View>(R.id.rl_charging).visibility)
        assertTrue(texts(list).contains("会员年卡"))
    }

    @Test
    fun theOrdersPageOpensOnTheChargingTabListingTheUsersChargingOrderAndARowOpensItsChargingPage() {
        login("13800138102")
        // Starts a charging session on spot SP1003, connector C1003, and blocks until the first
        // reply. The user therefore has an in-progress charging order before the page opens.
        PEApi.execute(ChargingActionRequest.start().spotId("SP1003").connectorId("C1003").build()).blockingFirst()
        val page = Robolectric.buildActivity(HistoryOrderActivity::class.java).setup().get()
        // No tab tapped: the charging tab is the one shown, with its list.
        val list = page.findViewById<RecyclerView>(R.id.rv_charging)
        // Any child row means the list has loaded.
        until { list.childCount > 0 }
        assertEquals(View.VISIBLE, page.findViewById<View>(R.id.rl_charging).visibility)
        // The assertion message is the list's texts, shown if the station name or 进行中 is missing.
        assertTrue(texts(list).toString(), texts(list).containsAll(listOf("Riverside Charging Station", "进行中")))
        // Tapping the first row must start the charging-pile screen, which is checked by its full
        // class name as a string.
        list.getChildAt(0).performClick()
        val opened = shadowOf(app).nextStartedActivity
        assertEquals("cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity", opened.component!!.className)
    }

    @Test
    fun aLoadMoreListSetNotToLoadOnEmptyDoesNotLoadOnceEmptied() {
        // Paged as the member tab is, but set not to load on empty and with load-more off at first; a refresh
        // then empties the list and turns load-more on.
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        // A plain list whose adapter reads its item count from rows, so changing rows and
        // notifying the adapter changes the list.
        val list = RecyclerView(host)
        list.layoutManager = androidx.recyclerview.widget.LinearLayoutManager(host)
        host.setContentView(list)
        var rows = 5
        val content = object : RecyclerView.Adapter<RecyclerView.ViewHolder>() {
            override fun getItemCount() = rows
            // Each row is 100 px tall. Five rows take 500 px, less than the 1920 px list, so every
            // row fits on screen.
            override fun onCreateViewHolder(parent: android.view.ViewGroup, viewType: Int) =
                object : RecyclerView.ViewHolder(TextView(host).apply { height = 100 }) {}
            override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {}
        }
        var loads = 0
        // Wraps the adapter with auto-load off and load-on-empty off. Each load-more request the
        // engine makes increments loads.
        val engine = LgLoadMoreEngine.from(content).setAutoLoad(false).setLoadOnEmpty(false).setOnLoadMore { loads++ }.into(list)
        // Lays the list out at 1080 by 1920, so the engine sees the five rows before they are
        // removed.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY),
            View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 1080, 1920)
        rows = 0
        content.notifyDataSetChanged()
        engine.setLoadMoreEnabled(true)
        // With load-on-empty off, the emptied list must not have asked for a load, so the count is
        // still 0.
        assertEquals(0, loads)
    }

    @Test
    fun theMallListsTheStoresProductsAndATapOpensTheProductsPage() {
        // Built without signing in, so the mall must list its products for a signed-out user.
        val page = Robolectric.buildActivity(MallActivity::class.java).setup().get()
        val list = page.findViewById<RecyclerView>(R.id.products)
        // Waits for both the adapter's data and at least one laid-out row, since rows are read
        // next.
        until { (list.adapter?.itemCount ?: 0) > 0 && list.childCount > 0 }
        // two products and the footer
        assertEquals(3, list.adapter!!.itemCount)
        // each product shows its picture from the address the catalogue gives
        val picture = list.getChildAt(0).findViewById<android.widget.ImageView>(R.id.image)
        // A drawable still missing after ten seconds fails the next assertion.
        until { picture.drawable != null }
        assertTrue(picture.drawable != null)
        list.getChildAt(0).performClick()
        val next = shadowOf(page).nextStartedActivity
        assertEquals(NIOPowerWebView3Activity::class.java.name, next.component!!.className)
        // The product opens in the web view, with a URL ending in the product path and id
        // pkg_charge_100.
        assertTrue(next.getStringExtra(NIOPowerWebView3Activity.WEBVIEW_URL)!!.endsWith("/shop/product?id=pkg_charge_100"))
    }

    @Test
    fun accountCancellationAppliesOnceTickedAndShowsItsMessage() {
        // the page's loading animation runs as drawn, not on every idle
        org.robolectric.shadows.ShadowView.setUseRealViewAnimations(true)
        login("13800138125")
        val page = Robolectric.buildActivity(AccountCancellationActivity::class.java).setup().get()
        // not ticked: the apply button stays disabled
        assertFalse(page.findViewById<View>(R.id.cancellation).isEnabled)
        // Ticking the check box enables the button, and the click then sends the cancellation
        // request.
        page.findViewById<android.widget.CheckBox>(R.id.check_button).performClick()
        page.findViewById<View>(R.id.cancellation).performClick()
        // peek leaves the started intent in place, so nextStartedActivity can still read it below.
        until { shadowOf(page).peekNextStartedActivity() != null }
        val toast = ShadowToast.getLatestToast()
        // The toast may use a custom view, whose texts are searched, or plain text. Either way it
        // must contain 注销申请已提交.
        assertTrue((toast.view?.let { texts(it) } ?: listOf(ShadowToast.getTextOfLatestToast())).contains("注销申请已提交"))
        val applied = shadowOf(page).nextStartedActivity
        assertEquals(AlReadyApplyActivity::class.java.name, applied.component!!.className)
        // The confirmation page is built from the very intent the cancellation page started, and
        // must show the same message as its title.
        val shown = Robolectric.buildActivity(AlReadyApplyActivity::class.java, applied).setup().get()
        assertEquals("注销申请已提交", shown.findViewById<TextView>(R.id.tx_title).text.toString())
    }

    /** The view showing this text on screen, or null. */
    private fun View.withText(text: String): View? {
        // The text must be shown and match exactly, so 充电 does not match a view showing 充电商城.
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is android.view.ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    @Test
    fun theMeTabsRowsShowTheirLabelsAndATapOpensTheirPage() {
        login("13800138124")
        val host = Robolectric.buildActivity(androidx.fragment.app.FragmentActivity::class.java).setup().get()
        val me = MyInfoFragment()
        // commitNow attaches the fragment at once, so requireView works right after.
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // The mall row shows once the server's config opens it.
        until { me.requireView().withText("充电商城") != null }
        // Three rows, each paired with the activity its tap must start. The started intent is read
        // from the host activity.
        for ((label, page) in listOf("我的卡券" to MyCouponActivity::class.java, "充电商城" to MallActivity::class.java,
                "收藏" to MyFavoriteActivity::class.java)) {
            var row = me.requireView().withText(label)
            // Climbs from the label to its clickable row, as tapText does in the Me-tab tests.
            while (row != null && !row.isClickable) row = row.parent as? View
            row!!.performClick()
            // Runs the click's posted work before the started activity is read.
            shadowOf(Looper.getMainLooper()).idle()
            assertEquals(page.name, shadowOf(host).nextStartedActivity.component!!.className)
        }
    }

    @Test
    fun theInvoiceOrdersPaperTabTakesItsWidthAndATapShowsThePaperOrders() {
        // visible() attaches the window so its views get measured and laid out, which gives the
        // tab row a real width.
        val page = Robolectric.buildActivity(com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceEnableOrderActivity::class.java)
            .setup().visible().get()
        shadowOf(Looper.getMainLooper()).idle()
        // The tab row spans the page (it was 0 wide: no tab could be seen or tapped).
        assertTrue(page.bind.tabLayout.width > 0)
        var tab = page.bind.tabLayout.withText("可开纸质票")
        while (tab != null && !tab.isClickable) tab = tab.parent as? View
        // Tapping the paper-invoice tab moves the pager to page 1, the second page.
        tab!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals(1, page.bind.viewPager.currentItem)
    }
}
