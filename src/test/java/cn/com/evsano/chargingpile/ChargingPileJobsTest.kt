/*
 * Robolectric tests that open the app's own screens and call PEApi, VehicleApi and the login view
 * model against the BackendServer endpoints, then read the outcome from views, toasts, dialogs and
 * started intents. initNetwork runs before each test and points the app's static holders at the
 * test's application; tests needing a user call signIn, and the one starting a charge on the pile
 * page first runs initChargingNetwork. Screen flows share one pattern: scan starts the scan
 * screen, nextStarted polls for the activity it launched, Robolectric builds that activity from
 * the intent, and idleUntil turns the main looper until the expected state shows.
 */
package cn.com.evsano.chargingpile

import android.app.Application
import android.content.Context
import android.content.Intent
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import android.widget.CheckBox
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import backend.MemberEndpoints
import cn.com.evsano.chargingpile.manager.SgcH5TokenManager
import cn.com.evsano.chargingpile.utils.LocationUtils
import com.nio.android.lego.xhook.core.privacy.PrivacyHookConfig
import cn.com.evsano.chargingpile.ui.ChargingPileOrderDetailActivity
import cn.com.evsano.chargingpile.ui.ChargingPowerSwapActivity
import cn.com.evsano.chargingpile.ui.ps.PowerSwappingFragment
import cn.com.evsano.chargingpile.ui.charging.chargingsgc.ChargingSGCActitity
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.myinfo.view.AutoPaySettingActivity
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import backend.BackendServer
import backend.PileEndpoints
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingmap.chargingpile.ChargingPileFragmentKt
import cn.com.evsano.chargingmap.chargingpile.PrePayActivityKt
import cn.com.evsano.chargingpile.data.api.PEApi
import cn.com.evsano.chargingpile.data.model.VirtualChargerStationRequest
import cn.com.evsano.chargingpile.flux.data.FeedbackRequestData
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.api.response.UserCarInfoResponseData
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarOption
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.utils.PEContext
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
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers

/**
 * The pile part's jobs through the app's API layer against the backend stand-in: a battery-swap
 * order from apply to its paid-for detail, reporting a missing charger, the post-charge rating,
 * binding a charging car's VIN to one of the user's cars from the pile page, and scanning a pile's
 * code into the pile page.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class ChargingPileJobsTest {

    /**
     * A getter, so every use reads the application Robolectric made for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // Called for its effect; the returned server is not kept, as the tests reach its state
        // through the endpoint classes.
        BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // The app's start (NioPowerApp.onCreate) gives these holders the process's application;
        // each test has an application of its own, so they are pointed at this one.
        PEContext.init(app, false)
        AppContext.setApp(app)
        ReflectionHelpers.setStaticField(ChargingMapConfig::class.java, "mContext", app)
    }

    private fun idleUntil(done: () -> Boolean) {
        // Up to 200 rounds of running queued main-looper work, then checking done, with 50 ms
        // between rounds; when time runs out it returns without an error, leaving the caller's
        // assert or !! to fail.
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /** The scan screen sends the scanned code (of the given qr type) as soon as its progress dialog shows. */
    private fun scan(code: String, type: String? = null) {
        // putExtra with a null type still adds the type key, holding null.
        val intent = Intent(app, ChargingPileScanActivity::class.java).putExtra("link", code).putExtra("from", "scan")
            .putExtra("type", type)
        // Nothing is returned: callers learn the outcome from the next started activity or the
        // latest toast.
        Robolectric.buildActivity(ChargingPileScanActivity::class.java, intent).setup()
    }

    private fun nextStarted(): Intent? {
        var opened: Intent? = null
        idleUntil {
            // nextStartedActivity removes the intent it hands back, so each call to nextStarted
            // yields a different start, and null if none came while polling.
            opened = shadowOf(app).nextStartedActivity
            opened != null
        }
        return opened
    }

    /** The pile page a scanned pile code opens, with the charging-service agreement ticked. */
    private fun pilePage(code: String): ChargingPileFragmentKt {
        // The page's loading spinner repeats for ever: it runs frame by frame, as drawn.
        ShadowView.setUseRealViewAnimations(true)
        scan(code)
        // The pile activity is built from the intent the scan started, since Robolectric records a
        // start without creating the activity.
        val activity = Robolectric.buildActivity(ChargingPileActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChargingPileFragmentKt>().single()
        // performClick toggles the box, so this ticks it only when the page opens with it
        // unticked.
        fragment.requireView().findViewById<CheckBox>(cn.com.evsano.map.R.id.agreement_check_box).performClick()
        return fragment
    }

    private fun signIn(mobile: String) {
        // A verification-code sign-in: the number is set, a code is requested and read back from
        // MemberEndpoints, then entered.
        val login = VerifyVerificationCodeViewModel()
        login.phoneNumber.value = mobile
        // The empty observers keep each LiveData active, which LiveData that start their work on
        // activation need before anything runs.
        login.sendVerificationCode().observeForever { }
        idleUntil { MemberEndpoints.codeFor(mobile) != null }
        login.verificationCode.value = MemberEndpoints.codeFor(mobile)
        login.loginResult.observeForever { }
        // Waits for any login result; whether it reports success is not checked here.
        idleUntil { login.loginResult.value != null }
    }

    /**
     * Collects the text of every TextView under the view, depth first in child order, buttons
     * included since Button extends TextView; other leaf views add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    @Test
    fun aScannedPileCodeOpensThePileScreenShowingThePile() {
        scan("P1003")
        var opened: Intent? = null
        idleUntil {
            opened = shadowOf(app).nextStartedActivity
            opened != null
        }
        assertEquals(ChargingPileActivity::class.java.name, opened!!.component!!.className)
        val activity = Robolectric.buildActivity(ChargingPileActivity::class.java, opened).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val fragment = activity.supportFragmentManager.fragments.filterIsInstance<ChargingPileFragmentKt>().single()
        // The scanned code P1003 leads to spot SP1003.
        assertEquals("SP1003", fragment.spotId)
        // The ready view shows the scanned pile's power and lets the charge start.
        val shown = texts(fragment.requireView())
        // The list of shown texts is the failure message, so a failing run prints what the page
        // displayed.
        assertTrue(shown.toString(), shown.contains("7kW") && shown.contains("开始充电"))
    }

    @Test
    fun anUnknownPileCodeShowsTheBackendsMessageAndOpensNothing() {
        scan("P9999")
        idleUntil { ShadowToast.getLatestToast() != null }
        // android.R.id.message is the text view of the platform's standard toast layout.
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("无法识别的充电桩二维码", message.text.toString())
        // Null means no activity was started after the failed lookup.
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun anUnknownSwapStationCodeShowsTheBackendsMessageAndOpensNothing() {
        // A swap-station link passes the whole URL as the code, with pe.ps as its type.
        scan("https://app.vendor.example/download?qr_type=pe.ps&sn=PS9999", "pe.ps")
        idleUntil { ShadowToast.getLatestToast() != null }
        val message = ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message)
        assertEquals("无法识别的换电站二维码", message.text.toString())
        assertEquals(null, shadowOf(app).nextStartedActivity)
    }

    @Test
    fun swapOrderRunsFromApplyToFinishedAndItsDetailShowsTheStationFee() {
        val orderId = PEApi.applyPowerSwap("PS1001", "V1", 121.47, 31.23).blockingFirst().data!!.orderId
        // Each status query moves the order on: the first is expected to answer swapping at price
        // 0 and the second finished, so the number of queries matters.
        val swapping = PEApi.queryPowerOrderStatus(orderId).blockingFirst().data!!
        assertTrue(swapping.isSwaping)
        assertEquals(0.0, swapping.actualPrice, 0.0)
        assertTrue(PEApi.queryPowerOrderStatus(orderId).blockingFirst().data!!.isFinish)
        val detail = PEApi.getPowerSwapOrderDetail(orderId).blockingFirst().data!!
        assertTrue(detail.isFinish)
        // The delta 0.0 asks for the exact fee of 80.
        assertEquals(80.0, detail.actualPrice, 0.0)
        assertEquals("PS1001", detail.swapId)
    }

    @Test
    fun swapAtAnUnknownStationIsRefused() {
        val response = PEApi.applyPowerSwap("PS9999", "V1", 121.47, 31.23).blockingFirst()
        assertFalse(response.isSuccess())
        // A refusal arrives as a response carrying its result code, not as an error in the stream.
        assertEquals("swap_not_found", response.resultCode)
    }

    @Test
    fun aReportedChargerGetsAStationWithTheReporterAsContributor() {
        val request = VirtualChargerStationRequest().apply {
            stationName = "小区地库充电桩"
            latitude = 31.21
            longitude = 121.44
            dcEquipmentNumber = 2
        }
        // The new station's id is the response data and is used to ask for its contributors.
        val stationId = PEApi.createVirtualChargerStation(request).blockingFirst().data!!
        val contributors = PEApi.getChargerStationContributor(stationId, 0, 10).blockingFirst().data!!
        assertEquals(1, contributors.contributorList.size)
        // A report without a name or place is refused.
        assertFalse(PEApi.createVirtualChargerStation(VirtualChargerStationRequest()).blockingFirst().isSuccess())
    }

    @Test
    fun aRatingIsSentWithItsStarsAndNoStarsIsRefused() {
        // setRating returns the request, so the rated copy is built in one expression;
        // requestString is the body sent to feedback.
        val rated = FeedbackRequestData("CS1001", "充电很快", null).setRating(4f)
        assertTrue(PEApi.feedback(rated.requestString).blockingFirst().isSuccess())
        val unrated = FeedbackRequestData("CS1001", "充电很快", null)
        val response = PEApi.feedback(unrated.requestString).blockingFirst()
        assertFalse(response.isSuccess())
        // Without stars the backend refuses with a message asking for a rating.
        assertEquals("请选择评分", response.message)
    }

    @Test
    fun aChargingCarsVinIsBoundToThePickedCarWhichBecomesTheSelectedCar() {
        val vehicleApi = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
        // Two cars are added so the bind has a choice; only the second is picked.
        vehicleApi.addUserCar("es6_2020", "沪A10001", null).blockingFirst()
        val picked = vehicleApi.addUserCar("et7_2022", "沪A10002", null).blockingFirst().data!!
        val cars = vehicleApi.getUserCars().blockingFirst().data!!
        // The car list is converted through GsonCore into UserCarInfoResponseData and stored in
        // VehicleManager, where the selected car is read from below.
        VehicleManager.saveMyCardList(app, GsonCore.fromJson(cars, UserCarInfoResponseData::class.java))

        // The bind sheet's option carries the car's plate as its subtitle.
        val option = MyCarOption(picked.modelId, picked.plateNumber, "蔚来ET7", false, picked.vehicleId)
        // A fragment that is never attached; updateCarInfo is called on it directly with the
        // charging car's VIN.
        ChargingPileFragmentKt().updateCarInfo("LJ1EEAUU0N7000001", option)

        // Checked before any wait, so the selected car is expected to change before updateCarInfo
        // returns.
        assertEquals("沪A10002", VehicleManager.getSelectedCar(app)?.plateNumber)
        val deadline = System.currentTimeMillis() + 5000
        // The binding is recorded by PileEndpoints later, so the loop waits up to five seconds for
        // the picked car's entry.
        while (PileEndpoints.boundVins[picked.vehicleId] == null && System.currentTimeMillis() < deadline) {
            Thread.sleep(50)
        }
        // Runs main-thread work queued by the bind before the final check.
        shadowOf(Looper.getMainLooper()).idle()
        assertEquals("LJ1EEAUU0N7000001", PileEndpoints.boundVins[picked.vehicleId])
    }

    @Test
    fun aSwapStationsCodeOpensTheSwapScreenAndAnSgcCodeSignsInToSgc() {
        scan("PS1001", "pe.ps")
        // nextStarted hands out starts in order, so this scan's start is read before the next scan
        // adds another.
        assertEquals(ChargingPowerSwapActivity::class.java.name, nextStarted()!!.component!!.className)

        ARouter.init(app)
        // ARouter keeps the application of its first init; navigation starts screens there.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        // An SGC code, of type pe.pg, starts its page through ARouter navigation.
        scan("SGC0001", "pe.pg")
        val sgc = nextStarted()!!
        assertEquals(ChargingSGCActitity::class.java.name, sgc.component!!.className)
        // Signing in to SGC leaves a user token in SgcH5TokenManager that begins with sgc-.
        assertTrue(SgcH5TokenManager.instance.userToken!!.startsWith("sgc-"))
    }

    @Test
    fun theSgcPageOfAScannedSgcCodeStartsAnSgcOrderWhoseStopEndsItAndOpensTheOrder() {
        ARouter.init(app)
        // Same ARouter setup as the previous test, since each test has an application of its own.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        scan("SGC0002", "pe.pg")
        val page = Robolectric.buildActivity(ChargingSGCActitity::class.java, nextStarted()).setup().get()
        // A lambda, so each call reads the page's texts afresh.
        val shown = { texts(page.window.decorView) }
        // Waits for a line beginning with the order number label followed by SGC, which shows the
        // SGC order has started.
        idleUntil { shown().any { it.startsWith("订单编号：SGC") } }
        assertTrue(shown().toString(), shown().any { it.startsWith("订单编号：SGC") })
        page.findViewById<View>(cn.com.evsano.map.R.id.btn_end_charge).performClick()
        // The end button opens a confirmation dialog; tapping its confirm text ends the charge.
        tapText(ShadowDialog.getLatestDialog().window!!.decorView, "确认")
        // After the stop the pile activity is opened for the order.
        assertEquals(ChargingPileActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    @Test
    fun theLocationAskedForBeforeAnSgcPageEndsItsUpdatesOnceAFixArrives() {
        PrivacyHookConfig.INSTANCE.lock()
        // The fine-location permission and an enabled GPS provider let startLocationUpdates
        // register its listener.
        shadowOf(app).grantPermissions(android.Manifest.permission.ACCESS_FINE_LOCATION)
        val locationManager = app.getSystemService(Context.LOCATION_SERVICE) as LocationManager
        shadowOf(locationManager).setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        // Clearing the held instance makes obtain build a fresh one bound to this test's
        // application.
        LocationUtils.setInstance(null)
        val locationUtils = LocationUtils.obtain(app)

        assertTrue(locationUtils.startLocationUpdates())
        // simulateLocation hands the fix to the registered listeners; the idle runs what they
        // queued on the main looper.
        shadowOf(locationManager).simulateLocation(Location(LocationManager.GPS_PROVIDER).apply { latitude = 31.2; longitude = 121.5 })
        shadowOf(Looper.getMainLooper()).idle()

        assertEquals(121.5, locationUtils.lastLocation.longitude, 0.0)
        // No listener left means the updates were removed once the first fix arrived.
        assertTrue(shadowOf(locationManager).locationUpdateListeners.isEmpty())
    }

    @Test
    fun aStationAskingForPrepaymentStartsThroughThePrepayPage() {
        val fragment = pilePage("P2001")
        val start = fragment.requireView().findViewById<TextView>(cn.com.evsano.map.R.id.right_btn)
        // The start button reads as prepaid charging for this station.
        assertEquals("预付费充电", start.text.toString())
        start.performClick()
        val prepay = nextStarted()!!
        assertEquals(PrePayActivityKt::class.java.name, prepay.component!!.className)
        // The station's amount is frozen up front: the page shows it in place of the amount choices.
        val page = Robolectric.buildActivity(PrePayActivityKt::class.java, prepay).setup().get()
        // The page is ready once its loading view is gone.
        idleUntil { page.findViewById<View>(cn.com.evsano.map.R.id.map_resource_filter_loading_view).visibility == View.GONE }
        assertEquals("¥ 50", page.findViewById<TextView>(cn.com.evsano.map.R.id.prepay_frozen_amount).text.toString())
        // The amount choices stay hidden while the frozen amount is shown.
        assertEquals(View.GONE, page.findViewById<View>(cn.com.evsano.map.R.id.prepay_item_container).visibility)
    }

    @Test
    fun anAppliedSwapShowsItsStationWhileSwapping() {
        val orderId = PEApi.applyPowerSwap("PS1001", "V1", 121.47, 31.23).blockingFirst().data!!.orderId
        // setClass makes the deep link explicit, so it opens this activity without resolving the
        // URI; the order id rides in the orderid query parameter.
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niopower://service/power_swap_charge/order?orderid=$orderId"))
            .setClass(app, PowerSwapOrderDetailActivity::class.java)
        val activity = Robolectric.buildActivity(PowerSwapOrderDetailActivity::class.java, link).setup().get()
        var swapping: PowerSwappingFragment? = null
        idleUntil {
            swapping = activity.supportFragmentManager.fragments.filterIsInstance<PowerSwappingFragment>().firstOrNull()
            // Waits until the swapping fragment exists and has created its view, since its text
            // views are read next.
            swapping?.view != null
        }
        assertEquals("NIO Power", swapping!!.operatorNameText.text.toString())
        assertEquals("换电站 PS1001", swapping!!.swapNameText.text.toString())
    }

    @Test
    fun aFinishedSwapTurnsTheSwappingScreenIntoItsSummaryInsteadOfOpeningASecondOne() {
        val orderId = PEApi.applyPowerSwap("PS1001", "V1", 121.47, 31.23).blockingFirst().data!!.orderId
        val link = Intent(Intent.ACTION_VIEW, android.net.Uri.parse("niopower://service/power_swap_charge/order?orderid=$orderId"))
            .setClass(app, PowerSwapOrderDetailActivity::class.java)
        // The controller is kept so the second intent can be delivered to the same activity.
        val controller = Robolectric.buildActivity(PowerSwapOrderDetailActivity::class.java, link).setup()
        // The swapping page polls until the order is finished, then opens the order screen for it.
        val again = nextStarted()!!
        assertEquals(PowerSwapOrderDetailActivity::class.java.name, again.component!!.className)
        // Android hands that start to the order screen on top, as its declared launch mode says.
        val info = app.packageManager.getActivityInfo(again.component!!, 0)
        // singleTop means the platform delivers the start to the activity already on top instead
        // of creating another.
        assertEquals(android.content.pm.ActivityInfo.LAUNCH_SINGLE_TOP, info.launchMode)
        // newIntent makes that delivery by hand, as Robolectric only records starts and does not
        // route them by launch mode.
        controller.newIntent(again)
        val fragments = { controller.get().supportFragmentManager.fragments }
        idleUntil { fragments().any { it is cn.com.evsano.chargingpile.ui.ps.PowerSwapOrderDetailFragment } }
        // single() shows the summary replaced the swapping fragment rather than being added beside
        // it.
        assertTrue(fragments().toString(), fragments().single() is cn.com.evsano.chargingpile.ui.ps.PowerSwapOrderDetailFragment)
    }

    @Test
    fun autoPayShowsTheAccountsStateAndOpensOnceAlipayPasswordFreeIsSigned() {
        ARouter.init(app)
        // Signs in as a number whose auto-pay is not yet open.
        signIn("13700137023")
        var page = Robolectric.buildActivity(AutoPaySettingActivity::class.java).setup().get()
        // Waits for the account's state text to load.
        idleUntil { page.v.valueText.text.isNotEmpty() }
        assertEquals("去开通", page.v.valueText.text.toString())
        assertFalse(page.v.autoPaySwitch.isChecked)

        // Alipay confirms the password-free signing; then the switch row opens auto-pay.
        MemberEndpoints.openNsPay("13700137023")
        // A new page is built after the signing so it loads the account's new state.
        page = Robolectric.buildActivity(AutoPaySettingActivity::class.java).setup().get()
        idleUntil { page.v.valueText.text.isNotEmpty() }
        assertEquals("已开通", page.v.valueText.text.toString())
        // Tapping the title row turns auto-pay on; the wait lasts until the switch reports it
        // checked.
        page.v.titleText.performClick()
        idleUntil { page.v.autoPaySwitch.isChecked }
        assertTrue(page.v.autoPaySwitch.isChecked)
    }

    /** Starting and stopping go through the charging SDK's network, which the app's start sets up. */
    private fun initChargingNetwork() {
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            // The SDK points at the same production backend URL as the app's network.
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            // The token is read from AccountManager whenever the SDK asks, so calls made after
            // signIn carry the signed-in user's token.
            override fun getAuthToken(): String? = AccountManager.getInstance().getAccessToken()
            override fun getInterceptors(): List<Interceptor>? = null
            // A client of its own with PEAuthInterceptor added.
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient.Builder().addInterceptor(PEAuthInterceptor()).build()
            // Errors and credential saves are ignored here.
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
    }

    @Test
    fun aChargeStartedOnThePilePageRisesWhileChargingAndItsConfirmedStopOpensTheSettledOrder() {
        // The charging SDK's network is set up before signing in and opening the page.
        initChargingNetwork()
        signIn("13700137018")
        val fragment = pilePage("P1002")
        val shown = texts(fragment.requireView())
        assertTrue(shown.toString(), shown.contains("Riverside Charging Station") && shown.contains("1 Riverside Road"))
        // right_btn starts the charge; the page then shows the end-charge label.
        fragment.requireView().findViewById<View>(cn.com.evsano.map.R.id.right_btn).performClick()
        idleUntil { texts(fragment.requireView()).contains("结束充电") }
        assertTrue(texts(fragment.requireView()).toString(), texts(fragment.requireView()).contains("结束充电"))
        // Keeps only the digits and dots of a figure's text and parses them; for example 12.5 kWh
        // gives 12.5 and ¥3.20 gives 3.2. It throws if nothing numeric is left.
        val figure = { id: Int -> fragment.requireView().findViewById<TextView>(id).text.toString().filter { it.isDigit() || it == '.' }.toDouble() }
        val energy = figure(com.nio.pe.lib.chargingsdk.R.id.power_value)
        val fee = figure(com.nio.pe.lib.chargingsdk.R.id.fee_value)
        // The page follows the order after the start: the next status polls bring the order's later figures.
        idleUntil { figure(com.nio.pe.lib.chargingsdk.R.id.fee_value) > fee }
        // Both energy and fee must have risen between the two readings.
        assertTrue(figure(com.nio.pe.lib.chargingsdk.R.id.power_value) > energy)
        assertTrue(figure(com.nio.pe.lib.chargingsdk.R.id.fee_value) > fee)
        tapText(fragment.requireView(), "结束充电")
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(texts(dialog.window!!.decorView).contains("确定结束充电吗？"))
        // The dialog's right button confirms the stop.
        dialog.findViewById<View>(cn.com.evsano.map.R.id.charging_pile_dialog_right_button).performClick()
        // The settled order's detail activity is opened after the stop.
        assertEquals(ChargingPileOrderDetailActivity::class.java.name, nextStarted()!!.component!!.className)
    }

    /** Taps the view showing exactly that text, or its nearest tappable parent. */
    private fun tapText(root: View, text: String) {
        // Depth-first search for the first TextView whose text equals the given text exactly.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == text) v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(root)
        // Climbs to the nearest clickable view, since a label inside a clickable row may not take
        // clicks itself.
        while (v != null && !v.isClickable) v = v.parent as? View
        // v!! fails the test when there is no match or no clickable ancestor.
        v!!.performClick()
        // Runs what the click queued on the main looper before the caller checks.
        shadowOf(Looper.getMainLooper()).idle()
    }
}
