/*
 * Drives the app's screens under Robolectric against an in-process backend reached through
 * BackendServer.shared(). Each test signs in through the verification-code view model where it
 * needs to, then either builds activities from the intents the code under test starts or feeds
 * results back by hand, and asserts on views, result codes and follow-up requests. State shared
 * across tests lives in statics: the DataEndpoints version fields (restored after each test),
 * ARouter, AppEnv and PEFlutterModule, which keep their first application and are pointed at the
 * current one by reflection. Asynchronous work is awaited by polling the main looper with
 * idleUntil, which runs out after ten seconds.
 */
package com.nio.pe.niopower.commonbusiness

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.lifecycle.LiveData
import androidx.lifecycle.ViewModelProvider
import backend.BackendServer
import backend.DataEndpoints
import backend.MemberEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.lego.widget.web.CommWebViewActivity
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.app.PENetAdapter
import com.nio.pe.niopower.common.flutter.PEFlutterActivity
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.base.view.BaseInputDialog
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleBrandListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.commonbusiness.version.ApkDownLoadManager
import com.nio.pe.niopower.commonbusiness.version.PowerVersionManager
import com.nio.pe.niopower.commonbusiness.version.view.VersionDialog
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.view.AboutActivity
import com.nio.pe.niopower.myinfo.view.MyInfoFragment
import com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.utils.impl.PeAppAccountMgr
import me.yokeyword.indexablerv.IndexableLayout
import androidx.recyclerview.widget.RecyclerView
import android.widget.EditText
import com.nio.pe.niopower.commonbusiness.coupon.GetCouponActivity
import com.nio.pe.niopower.commonbusiness.share.SchemeShareImageActivity
import com.nio.pe.niopower.myinfo.view.MyCouponActivity
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal
import com.nio.pe.niopower.niopowerlibrary.gallery.PictureViewerActivity
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchActivity
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchNameBindingFragment
import com.nio.pe.niopower.niopowerlibrary.poisearch.PoisearchLocationBindingFragment
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchItemData
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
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
import org.robolectric.shadows.ShadowView
import org.robolectric.util.ReflectionHelpers

/**
 * The app base's screens as the app opens them, against the backend stand-in: the version check,
 * the web view and the customer-service chat, the power card, the brand picker of a new car, editing
 * a car from my vehicle list, coupons, share posters, the POI search and the picture viewer.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
/**
 * The instrumented packages are loaded through Robolectric's instrumenting class loader, so their
 * code runs under the test runtime rather than as plain JVM classes.
 */
class AppBaseScreensTest {

    /**
     * A getter rather than a stored value, so each access yields the application Robolectric
     * created for the running test, never one left over from an earlier test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // Creates the shared backend server before the network layers are set up; later tests
        // build their expected links from its url().
        BackendServer.shared()
        BaseController.setAppContext(app)
        AppContext.setApp(app)
        ARouter.init(app)
        // ARouter keeps the application of its first init (a static of the test JVM): navigate with this test's.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
        // Robolectric steps a view animation on every frame while it lasts, attached or not: the loading
        // dialog's endless slide would keep the main looper busy for good. Animations run as drawn instead.
        ShadowView.setUseRealViewAnimations(true)
        // The account manager is set up before the two network stacks; the backend environment is
        // fixed to PRODUCTION for every test.
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PENetSDK.getInstance().init(app, PENetAdapter(app), false)
    }

    @After
    fun resetVersions() {
        // Tests that change the advertised versions would otherwise leak them into later tests, so
        // the defaults are put back: minimum 4.0.0, latest 4.16.0.
        DataEndpoints.minVersion = "4.0.0"
        DataEndpoints.latestVersion = "4.16.0"
        // The real-animation switch is a static setting, so it is turned off again to match what
        // the next test class expects.
        ShadowView.setUseRealViewAnimations(false)
    }

    /**
     * Polls the condition, draining the main looper between checks and sleeping 10 ms so
     * background threads can make progress. It gives up after about ten seconds without failing,
     * so a timeout only shows up in the caller's next assertion.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The forever-observer keeps the LiveData active so that work started on activation actually
     * runs; it is never removed. A null result means either a timeout or a value that stayed null,
     * and the two cannot be told apart.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        idleUntil { liveData.value != null }
        return liveData.value
    }

    /**
     * Runs the SMS login against the backend: it requests a code and expects "success", takes the
     * code the backend issued for that number, and waits for loginResult to become true.
     */
    private fun login(mobile: String) {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        assertEquals("success", await(vm.sendVerificationCode()))
        vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
        assertEquals(true, await(vm.loginResult))
        // The app's account manager, as the app's start installs it.
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
    }

    /** The web view screen the app started (ARouter starts it from the main looper). */
    private fun startedWebView(): Intent {
        // Every queued started intent is drained on each poll and only the first web view intent
        // is kept, so any other started activities in the queue are consumed and lost.
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == NIOPowerWebView3Activity::class.java.name }
            started != null
        }
        // Throws if no web view intent appeared within the timeout.
        return started!!
    }

    /** The web page open on the screen, as the web view was last told to load it. */
    private fun loadedUrl(page: CommWebViewActivity): String? {
        // requireWebView needs the fragment's view, which exists only once the activity's fragment
        // transaction has run on the main looper.
        idleUntil { page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)?.view != null }
        val fragment = page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)
                as com.nio.lego.widget.web.WebFragment
        // The shadow records the last URL passed to the web view, not a page that was actually
        // fetched.
        return shadowOf(fragment.requireWebView()).lastLoadedUrl
    }

    @Test
    fun aWebLinkOpensInTheAppsWebViewWithItsBridge() {
        // Built on the backend's own URL, so the page counts as one of the app's and gets the
        // JavaScript bridge.
        val url = BackendServer.shared().url() + "h5/activity?id=7"
        NIOPowerWebView3Activity.openNewWebViewPage(url)
        val started = startedWebView()

        val page = Robolectric.buildActivity(NIOPowerWebView3Activity::class.java, started).setup().get()
        val loaded = loadedUrl(page)!!
        // Only the prefix and the query id are checked, since the loaded URL may carry extra
        // parameters after the original.
        assertTrue(loaded, loaded.startsWith(url))
        assertTrue(loaded, loaded.contains("id=7"))
        val fragment = page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)
                as com.nio.lego.widget.web.WebFragment
        // The bridge is registered under the name "PEJsBridge"; a non-null lookup means the page
        // can call into the app.
        assertNotNull(shadowOf(fragment.requireWebView()).getJavascriptInterface("PEJsBridge"))
    }

    @Test
    fun aWebLinkToAnOutsideSiteOpensWithoutTheAppsBridge() {
        NIOPowerWebView3Activity.openNewWebViewPage("https://example.org/page")
        val page = Robolectric.buildActivity(NIOPowerWebView3Activity::class.java, startedWebView()).setup().get()
        assertTrue(loadedUrl(page)!!.startsWith("https://example.org/page"))
        val fragment = page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)
                as com.nio.lego.widget.web.WebFragment
        // For a host outside the backend, no interface is registered under that name.
        assertNull(shadowOf(fragment.requireWebView()).getJavascriptInterface("PEJsBridge"))
    }

    @Test
    fun customerServiceOpensTheWebChatOfTheSignedInUser() {
        login("13900139001")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val status = mutableListOf<WebimBridgeIntent.Status>()
        // The status callback may fire after network work, so the test waits for at least one
        // status and then expects exactly one SUCCESS.
        WebimBridgeIntent.toWebim(host, host) { status += it }
        idleUntil { status.isNotEmpty() }
        assertEquals(listOf(WebimBridgeIntent.Status.SUCCESS), status)

        val started = startedWebView()
        val page = Robolectric.buildActivity(NIOPowerWebView3Activity::class.java, started).setup().get()
        // The chat page is served from the backend's webim/chat path.
        assertTrue(loadedUrl(page)!!.startsWith(BackendServer.shared().url() + "webim/chat"))
    }

    @Test
    fun customerServiceSendsASignedOutUserToTheSmsLogin() {
        // The app's account manager is installed as the app's start would, then the session is
        // ended so the check sees a signed-out user.
        PeAccountManager.setAccountMgr(PeAppAccountMgr())
        AccountManager.getInstance().logout()
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val status = mutableListOf<WebimBridgeIntent.Status>()
        WebimBridgeIntent.toWebim(host, host) { status += it }
        // The LOGIN status arrives synchronously, with no looper idling needed.
        assertEquals(listOf(WebimBridgeIntent.Status.LOGIN), status)

        // One-key login is not available, so the SMS login opens; no chat page.
        var started: Intent? = null
        idleUntil { started = shadowOf(app).nextStartedActivity; started != null }
        assertEquals(com.nio.pe.niopower.myinfo.view.MobilePhoneLoginActivity::class.java.name, started!!.component!!.className)
        // Only the login screen was started; a second entry would mean a chat page opened as well.
        assertNull(shadowOf(app).nextStartedActivity)
    }

    @Test
    fun aCarEditedFromMyVehicleListShowsItsNewPlateAndModel() {
        // Each test signs in with its own number, so the cars and coupons created in one test do
        // not show up in another's lists.
        login("13900139006")
        val manager = com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager()
        var added = false
        // Only onCarAdded is recorded; a failed add surfaces solely as the wait timing out.
        manager.setCallback(object : com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager.Callback {
            override fun onCarAdded(carInfo: UserCarInfo) { added = true }
            override fun onAddFailed(message: String) {}
            override fun onDeleteSuccess() {}
            override fun onDeleteFailed(message: String) {}
            override fun onSaveFailed(msg: String) {}
            override fun onSaveSuccess() {}
        })
        // Creates the car on the backend through the same manager the app uses; the list screen
        // below loads it from there.
        manager.createUserCar("es6_2020", "沪A11111")
        idleUntil { added }
        val list = Robolectric.buildActivity(MyCarListActivity::class.java).setup().get()
        val cars = list.findViewById<RecyclerView>(R.id.car_list)
        // The adapter fills once the list request returns, but rows exist only after a layout
        // pass, hence layOut before searching the first child.
        idleUntil { (cars.adapter?.itemCount ?: 0) > 0 }
        layOut(cars)
        assertTrue(cars.getChildAt(0).findViewsWithText("沪A11111"))

        cars.getChildAt(0).findViewById<View>(R.id.car_info_edit).performClick()
        // The list starts the editor for a result, so the intent is taken from the list activity's
        // own started-for-result queue.
        val toEdit = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditCarInfoActivity::class.java, toEdit.intent).setup().get()
        assertEquals("编辑爱车", edit.findViewById<TextView>(R.id.car_edit_page_title).text.toString())
        // The plate field holds the plate without its leading province character: "沪A11111" shows
        // as "A11111".
        assertEquals("A11111", edit.findViewById<TextView>(R.id.plate_number).text.toString())
        // Entering "C22222" keeps the stored province, so the list later shows "沪C22222".
        edit.findViewById<TextView>(R.id.plate_number).text = "C22222"
        edit.findViewById<View>(R.id.edit_confirm).performClick()
        idleUntil { edit.isFinishing }
        assertEquals(EditCarInfoActivity.RESPONSE_CODE_UPDATE_SUCCESS, shadowOf(edit).resultCode)

        // Robolectric does not carry results between separately built activities, so the editor's
        // result is delivered to the list by hand, which makes the list reload.
        shadowOf(list).receiveResult(toEdit.intent, EditCarInfoActivity.RESPONSE_CODE_UPDATE_SUCCESS, null)
        // Layout runs on every poll because new adapter data only reaches the child views through
        // a fresh layout pass.
        idleUntil { layOut(cars); cars.childCount > 0 && cars.getChildAt(0).findViewsWithText("沪C22222") }
        assertTrue(cars.getChildAt(0).findViewsWithText("沪C22222"))
    }

    @Test
    fun aVersionBelowTheSupportedOneGetsAForcedUpgradeThatCannotBeClosed() {
        // Latest and minimum are both raised to 4.17.0, so the installed version counts as
        // unsupported and the upgrade is forced.
        DataEndpoints.latestVersion = "4.17.0"
        DataEndpoints.minVersion = "4.17.0"
        // As the app's start does.
        AppEnv.instance.init(app)
        val about = Robolectric.buildActivity(AboutActivity::class.java).setup().get()
        // updateVersion is the click handler, so it receives a view; the decor view stands in for
        // the clicked button.
        about.updateVersion(about.window.decorView)
        // The version check finishes asynchronously, so the test waits until the most recent
        // dialog is the version dialog.
        idleUntil { ShadowDialog.getLatestDialog() is VersionDialog }
        val dialog = ShadowDialog.getLatestDialog() as VersionDialog
        assertTrue(dialog.isShowing)
        assertEquals("4.17.0 版本更新", dialog.findViewById<TextView>(R.id.version_update_content).text.toString())
        // A forced upgrade hides the close button and cannot be dismissed by touching outside it.
        assertEquals(View.GONE, dialog.findViewById<View>(R.id.version_dialog_close).visibility)
        assertFalse(shadowOf(dialog).isCancelableOnTouchOutside)

        // Upgrading downloads the package and keeps the dialog up with its button disabled.
        val update = dialog.findViewById<TextView>(R.id.version_update_now)
        update.performClick()
        assertTrue(dialog.isShowing)
        assertFalse(update.isEnabled)
        assertEquals("正在下载，请前往后台查看", update.text.toString())
        val downloads = shadowOf(app.getSystemService(android.app.DownloadManager::class.java))
        // The download id kept by ApkDownLoadManager identifies the request recorded by the shadow
        // DownloadManager.
        val request = downloads.getRequest(ApkDownLoadManager.getInstance(about).getDownloadId())
        // The package name is built from the latest version, 4.17.0.
        assertTrue(shadowOf(request).uri.toString().endsWith("app-4.17.0.apk"))
    }

    @Test
    fun anAdvisedUpgradeCanBeClosedAndIsOfferedOncePerVersion() {
        // AppEnv keeps the first application it is given (an earlier test's, whose start stored
        // its own advice); the version check here reads this test's preferences.
        AppEnv::class.java.getDeclaredField("context").apply { isAccessible = true }.set(AppEnv.instance, app)
        // Only the latest version is raised; the minimum stays at 4.0.0, so the upgrade is advised
        // rather than forced.
        DataEndpoints.latestVersion = "4.17.0"
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val results = mutableListOf<Boolean>()
        val listener = object : PowerVersionManager.VersionListener {
            override fun onCheckResult(hasNewVersion: Boolean) { results += hasNewVersion }
            override fun cancel() {}
        }
        // The map tab's check at start: a newer version than the installed one is advised.
        PowerVersionManager(host).apply { setListener(listener) }.checkUpgrade()
        // The listener is called once for each check, so the number of results counts the checks
        // that have completed.
        idleUntil { results.size == 1 }
        assertEquals(listOf(true), results)
        val dialog = ShadowDialog.getLatestDialog() as VersionDialog
        val close = dialog.findViewById<View>(R.id.version_dialog_close)
        assertEquals(View.VISIBLE, close.visibility)
        // Closing the advised dialog records that 4.17.0 has been offered, which the next check
        // reads.
        close.performClick()
        assertFalse(dialog.isShowing)

        // The next start's check of the same version stays quiet.
        PowerVersionManager(host).apply { setListener(listener) }.checkUpgrade()
        idleUntil { results.size == 2 }
        // The second check reports no new version and shows nothing, so the latest dialog is still
        // the first one.
        assertEquals(listOf(true, false), results)
        assertTrue(ShadowDialog.getLatestDialog() === dialog)
    }

    @Test
    fun thePowerCardOpensWithTheUsersBalance() {
        login("13900139002")
        // The module is set up once a process; an earlier test's start left it on that test's
        // application, so it is set up again on this one.
        PEFlutterModule::class.java.getDeclaredMethod("setInitialized", java.util.concurrent.atomic.AtomicBoolean::class.java)
            .apply { isAccessible = true }.invoke(PEFlutterModule.getCurrent(), java.util.concurrent.atomic.AtomicBoolean(false))
        PEFlutterModule.getCurrent().init(app)
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val me = MyInfoFragment()
        host.supportFragmentManager.beginTransaction().add(android.R.id.content, me).commitNow()
        // ViewModelProvider scoped to the fragment returns the same instance the fragment uses, so
        // its privilegedQuota is the data the screen binds to.
        val quota = ViewModelProvider(me)[MyInfoViewModel::class.java].privilegedQuota
        // The balance is loaded before the click so that the card opens with the user's figure.
        idleUntil { quota.value != null }

        me.requireView().findViewById<View>(com.nio.pe.niopower.myinfo.R.id.power_car_balance).performClick()
        val started = shadowOf(host).nextStartedActivityForResult
        assertEquals(PEFlutterActivity::class.java.name, started.intent.component!!.className)
        // The card is opened for a result with the module's request code, so the caller can react
        // when the Flutter page returns.
        assertEquals(PEFlutterModule.requestCode, started.requestCode)
        val page = Robolectric.buildActivity(PEFlutterActivity::class.java, started.intent).setup().get()
        assertEquals("my_power_card", page.url)
        // A new account has no balance; it reaches the page formatted as "￥ 0" under the key
        // "electric".
        assertEquals("￥ 0", page.urlParams["electric"])
    }

    @Test
    fun aCarAddedWithAModelPickedFromTheBrandListShowsInMyVehicles() {
        login("13900139003")
        // OPTERATOR_ADD is the editor's add mode; the title and confirm action follow from it.
        val edit = Robolectric.buildActivity(
            EditCarInfoActivity::class.java,
            Intent(app, EditCarInfoActivity::class.java).putExtra(EditCarInfoActivity.OPERATOR, EditCarInfoActivity.OPTERATOR_ADD)
        ).setup().get()
        edit.findViewById<View>(R.id.select_car_type).performClick()
        val toBrands = shadowOf(edit).nextStartedActivityForResult
        assertEquals(VehicleBrandListActivity::class.java.name, toBrands.intent.component!!.className)

        // The brand list, then the brand's series, then a model of the series.
        val brands = Robolectric.buildActivity(VehicleBrandListActivity::class.java, toBrands.intent).setup().get()
        val brandList = brands.findViewById<IndexableLayout>(R.id.recycler).recyclerView
        // The wait is for more than one row before any brand row is searched.
        idleUntil { (brandList.adapter?.itemCount ?: 0) > 1 }
        layOut(brandList)
        val brandRow = (0 until brandList.childCount).map { brandList.getChildAt(it) }
            .first { row -> row.findViewsWithText("蔚来") }
        brandRow.performClick()
        val toSeries = shadowOf(brands).nextStartedActivityForResult
        assertEquals(VehicleSeriesActivity::class.java.name, toSeries.intent.component!!.className)

        val series = Robolectric.buildActivity(VehicleSeriesActivity::class.java, toSeries.intent).setup().get()
        val seriesList = series.findViewById<androidx.recyclerview.widget.RecyclerView>(R.id.recycler)
        layOut(seriesList)
        (0 until seriesList.childCount).map { seriesList.getChildAt(it) }.first { it.findViewsWithText("ES8") }.performClick()
        val models = ArrayList<View>()
        seriesList.findViewsWithText(models, "ES8 100kWh", View.FIND_VIEWS_WITH_TEXT)
        // Exactly one view carries "ES8 100kWh"; picking it sets RESULT_OK on the series screen.
        models.single().performClick()
        assertEquals(Activity.RESULT_OK, shadowOf(series).resultCode)

        // The series' choice passes back through the brand list to the car form.
        shadowOf(brands).receiveResult(toSeries.intent, Activity.RESULT_OK, shadowOf(series).resultIntent)
        assertEquals(Activity.RESULT_OK, shadowOf(brands).resultCode)
        shadowOf(edit).receiveResult(toBrands.intent, Activity.RESULT_OK, shadowOf(brands).resultIntent)
        assertEquals("蔚来 ES8", edit.findViewById<TextView>(R.id.select_car_type).text.toString())

        // Lowercase input is stored uppercased with the province prefix: "b12345" becomes
        // "沪B12345".
        edit.findViewById<TextView>(R.id.plate_number).text = "b12345"
        edit.findViewById<View>(R.id.edit_confirm).performClick()
        idleUntil { edit.isFinishing }
        assertEquals(EditCarInfoActivity.RESPONSE_CODE_ADD_SUCCESS, shadowOf(edit).resultCode)
        val added = EditCarInfoActivity.parseVehicle(shadowOf(edit).resultIntent) as UserCarInfo
        // A new view model reads the user's cars from the backend, and exactly one of them must
        // match the id of the car the form returned.
        val mine = await(MyCarListViewModel(app).getUserCarInfo())!!.resultList.single { it.vehicleId == added.vehicleId }
        assertEquals("沪B12345", mine.plateNumber)
        assertEquals("es8_2020", mine.modelId)
    }

    @Test
    fun aRedeemedCouponShowsInMyCouponList() {
        login("13900139004")
        val coupons = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        val usable = coupons.findViewById<RecyclerView>(com.nio.pe.niopower.myinfo.R.id.useable_coupon)
        val noCoupon = coupons.findViewById<View>(com.nio.pe.niopower.myinfo.R.id.useable_no_coupon)
        // An empty account shows the no-coupon view, which marks the first load as finished.
        idleUntil { noCoupon.visibility == View.VISIBLE }

        val menu = ArrayList<View>()
        // The redeem entry is found by its text anywhere in the window, since it sits outside the
        // coupon list.
        coupons.window.decorView.findViewsWithText(menu, "领取卡券", View.FIND_VIEWS_WITH_TEXT)
        menu.single().performClick()
        val toRedeem = shadowOf(coupons).nextStartedActivityForResult
        val redeem = Robolectric.buildActivity(GetCouponActivity::class.java, toRedeem.intent).setup().get()
        redeem.findViewById<EditText>(R.id.coupon_code_input).setText("SPRING2025")
        redeem.findViewById<View>(R.id.get_coupon_button).performClick()
        idleUntil { redeem.isFinishing }
        assertEquals(Activity.RESULT_OK, shadowOf(redeem).resultCode)

        // Delivering the redeem result makes the coupon screen reload its lists.
        shadowOf(coupons).receiveResult(toRedeem.intent, Activity.RESULT_OK, null)
        idleUntil { (usable.adapter?.itemCount ?: 0) > 0 }
        assertEquals(View.GONE, noCoupon.visibility)
        layOut(usable)
        val names = ArrayList<View>()
        // The redeemed coupon is listed under its code, prefixed with the type label "兑换券 ".
        usable.findViewsWithText(names, "兑换券 SPRING2025", View.FIND_VIEWS_WITH_TEXT)
        assertEquals(1, names.size)
    }

    @Test
    fun theInvitePostersAreDrawnAndHandedToTheWeChatShare() {
        login("13900139005")
        val intent = Intent(app, SchemeShareImageActivity::class.java)
            .setData(android.net.Uri.parse("niopower://app/peservice/shareposter?share_type=invite&invite_scene=my"))
        val share = Robolectric.buildActivity(SchemeShareImageActivity::class.java, intent).setup().get()
        // The two posters are drawn asynchronously; both bitmaps must exist before their sizes are
        // checked.
        idleUntil { share.imageWithQRCode.size == 2 && share.imageWithQRCode.all { it != null } }
        assertTrue(share.imageWithQRCode.all { it!!.width > 0 })

        share.findViewById<View>(com.nio.pe.niopower.niopowerlibrary.R.id.wechat).performClick()
        // Handing the image to the share target finishes the screen at once.
        assertTrue(share.isFinishing)
    }

    @Test
    fun aStationFoundByNameInThePoiSearchIsHandedBackAsItsMapLink() {
        val intent = Intent(app, PoisearchActivity::class.java).putExtra(PoisearchActivity.citycodeKey, "310000")
        val search = Robolectric.buildActivity(PoisearchActivity::class.java, intent).setup().get()
        // Typing a key opens the name search page inside the navigation host.
        search.findViewById<EditText>(com.nio.pe.niopower.niopowerlibrary.R.id.et_poi_search_key).setText("Park Road")

        // The name page opens, shows the stand-in's station and gets the pick callback (after 800 ms).
        val pages = (search.supportFragmentManager.findFragmentById(com.nio.pe.niopower.niopowerlibrary.R.id.fragmentContainer)
                as androidx.navigation.fragment.NavHostFragment).childFragmentManager
        // The search callback is set only after a delay, so the test waits for it before clicking
        // a result.
        idleUntil { (pages.fragments.firstOrNull() as? PoisearchNameBindingFragment)?.searchCallback != null }
        val names = pages.fragments.first() as PoisearchNameBindingFragment
        val stations = names.requireView().findViewById<RecyclerView>(com.nio.pe.niopower.niopowerlibrary.R.id.resource_result_recyclerView)
        idleUntil { (stations.adapter?.itemCount ?: 0) > 0 }
        layOut(stations)
        (0 until stations.childCount).map { stations.getChildAt(it) }.single { it.findViewsWithText("Park Road Charging") }.performClick()

        assertTrue(search.isFinishing)
        assertEquals(PoisearchActivity.resultCode, shadowOf(search).resultCode)
        // A station comes back as a map link carrying its coordinates and spot id, with the
        // activity's own result code.
        assertEquals("nio://map/poi?location=121.4801,31.2350&spotid=CS1002", shadowOf(search).resultIntent.data.toString())
    }

    @Test
    fun aPlaceNearTheCallersLocationPickedInThePoiSearchIsHandedBackWithoutAMapLink() {
        val intent = Intent(app, PoisearchActivity::class.java).putExtra(PoisearchActivity.citycodeKey, "310000")
            .putExtra(PoisearchActivity.locationKey, "121.4737,31.2304")
        val search = Robolectric.buildActivity(PoisearchActivity::class.java, intent).setup().get()

        // With a location the nearby page opens by itself and gets the pick callback (after 600 ms).
        val pages = (search.supportFragmentManager.findFragmentById(com.nio.pe.niopower.niopowerlibrary.R.id.fragmentContainer)
                as androidx.navigation.fragment.NavHostFragment).childFragmentManager
        idleUntil { (pages.fragments.firstOrNull() as? PoisearchLocationBindingFragment)?.callback != null }
        val nearby = (pages.fragments.first() as PoisearchLocationBindingFragment).requireView()
            .findViewById<RecyclerView>(com.nio.pe.niopower.niopowerlibrary.R.id.destination_result_recyclerView)
        idleUntil { (nearby.adapter?.itemCount ?: 0) > 0 }
        layOut(nearby)
        nearby.getChildAt(0).performClick()

        // A place has no station: it comes back itself, with its name and location, and no link.
        assertTrue(search.isFinishing)
        val result = shadowOf(search).resultIntent
        assertNull(result.data)
        val place = result.getSerializableExtra(PoisearchActivity.KEY_POI_SEARCH_RESULT_DATA) as PoiSearchItemData
        assertEquals("人民广场", place.poiName)
        // The returned location is the place's own coordinates, 121.472644,31.231706, not the
        // caller's 121.4737,31.2304.
        assertEquals("121.472644,31.231706", result.getStringExtra(PoisearchActivity.resultLocationKey))
    }

    @Test
    fun aWatermarkedPictureKeepsItsWatermarkWhenTheViewerIsRecreated() {
        val intent = Intent(app, PictureViewerActivity::class.java)
            .putStringArrayListExtra(GalleryFinal.selectedPathKey, arrayListOf("/sdcard/DCIM/post1.jpg"))
            .putExtra(GalleryFinal.waterMarkKey, true)
            .putExtra(GalleryFinal.waterMarkTextKey, "@driver")
        val viewer = Robolectric.buildActivity(PictureViewerActivity::class.java, intent).setup()

        // As on a rotation: the pager's page comes back from the saved state, not from the adapter.
        viewer.recreate()
        val page = viewer.get().supportFragmentManager.fragments.filterIsInstance<PictureViewerActivity.PictureFragment>().single()
        // The watermark flag and text survive only if the fragment keeps them in its saved
        // arguments or state.
        assertTrue(page.applyWatermark)
        assertEquals("@driver", page.watermarkText)
    }

    /**
     * Measures exactly 1080 by 1920 and lays out, which makes a RecyclerView create and bind the
     * rows that fit on that one screen; rows below it have no child views to find.
     */
    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    /**
     * Returns whether this view or any descendant shows the text. The match is a case-insensitive
     * "contains", so "ES8" also matches "ES8 100kWh", which is why callers take the first hit
     * where several can match.
     */
    private fun View.findViewsWithText(text: String): Boolean {
        val out = ArrayList<View>()
        findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        return out.isNotEmpty()
    }

    @Test
    fun theInputDialogComesBackWithItsTitleAfterARotation() {
        val controller = Robolectric.buildActivity(FragmentActivity::class.java).setup()
        // The dialog is shown with a title and a hint, two null arguments and a callback that does
        // nothing.
        BaseInputDialog.create("修改昵称", "请输入昵称", null, null) { _, _ -> }
            .show(controller.get().supportFragmentManager, "input")
        // Idling commits the show transaction before the activity is recreated, so the dialog is
        // in the saved state.
        shadowOf(Looper.getMainLooper()).idle()
        controller.recreate()
        shadowOf(Looper.getMainLooper()).idle()
        // After recreation the dialog is found again by its tag, and its binding must be rebuilt
        // with the original title.
        val restored = controller.get().supportFragmentManager.findFragmentByTag("input") as BaseInputDialog
        assertEquals("修改昵称", restored.binding!!.titleText.text.toString())
    }
}
