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
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.MyCarListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleBrandListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.commonbusiness.version.ApkDownLoadManager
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
import org.junit.After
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
import org.robolectric.shadows.ShadowDialog

/**
 * Held back (README "Tests held back"): the web link and web chat tests fail when not first in their JVM:
 * ARouter.init takes the application only once, so (likely) navigation starts the screen on an
 * earlier test's application (setup to mend, not yet tried); the edit-car run gets the test JVM killed.
 * The app base's screens as the app opens them, against the backend stand-in: the web view, the web chat and editing
 * a car from my vehicle list. The edit-car run spins in the main looper on a view animation
 * (ShadowView.AnimationRunner), likely the endless one of the loading dialog (FragmentDialogLoading).
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class AppBaseScreensPendingTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        BaseController.setAppContext(app)
        AppContext.setApp(app)
        ARouter.init(app)
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PENetSDK.getInstance().init(app, PENetAdapter(app), false)
    }

    @After
    fun resetVersions() {
        DataEndpoints.minVersion = "4.0.0"
    }

    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        idleUntil { liveData.value != null }
        return liveData.value
    }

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
        var started: Intent? = null
        idleUntil {
            started = generateSequence { shadowOf(app).nextStartedActivity }
                .firstOrNull { it.component?.className == NIOPowerWebView3Activity::class.java.name }
            started != null
        }
        return started!!
    }

    /** The web page open on the screen, as the web view was last told to load it. */
    private fun loadedUrl(page: CommWebViewActivity): String? {
        idleUntil { page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)?.view != null }
        val fragment = page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)
                as com.nio.lego.widget.web.WebFragment
        return shadowOf(fragment.requireWebView()).lastLoadedUrl
    }

    @Test
    fun aWebLinkOpensInTheAppsWebViewWithItsBridge() {
        val url = BackendServer.shared().url() + "h5/activity?id=7"
        NIOPowerWebView3Activity.openNewWebViewPage(url)
        val started = startedWebView()

        val page = Robolectric.buildActivity(NIOPowerWebView3Activity::class.java, started).setup().get()
        val loaded = loadedUrl(page)!!
        assertTrue(loaded, loaded.startsWith(url))
        assertTrue(loaded, loaded.contains("id=7"))
        val fragment = page.supportFragmentManager.findFragmentByTag(CommWebViewActivity.FRAGMENT_TAG)
                as com.nio.lego.widget.web.WebFragment
        assertNotNull(shadowOf(fragment.requireWebView()).getJavascriptInterface("PEJsBridge"))
    }

    @Test
    fun customerServiceOpensTheWebChatOfTheSignedInUser() {
        login("13900139001")
        val host = Robolectric.buildActivity(FragmentActivity::class.java).setup().get()
        val status = mutableListOf<WebimBridgeIntent.Status>()
        WebimBridgeIntent.toWebim(host, host) { status += it }
        idleUntil { status.isNotEmpty() }
        assertEquals(listOf(WebimBridgeIntent.Status.SUCCESS), status)

        val started = startedWebView()
        val page = Robolectric.buildActivity(NIOPowerWebView3Activity::class.java, started).setup().get()
        assertTrue(loadedUrl(page)!!.startsWith(BackendServer.shared().url() + "webim/chat"))
    }

    @Test
    fun aCarEditedFromMyVehicleListShowsItsNewPlateAndModel() {
        login("13900139006")
        val manager = com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager()
        var added = false
        manager.setCallback(object : com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager.Callback {
            override fun onCarAdded(carInfo: UserCarInfo) { added = true }
            override fun onAddFailed(message: String) {}
            override fun onDeleteSuccess() {}
            override fun onDeleteFailed(message: String) {}
            override fun onSaveFailed(msg: String) {}
            override fun onSaveSuccess() {}
        })
        manager.createUserCar("es6_2020", "沪A11111")
        idleUntil { added }
        val list = Robolectric.buildActivity(MyCarListActivity::class.java).setup().get()
        val cars = list.findViewById<RecyclerView>(R.id.car_list)
        idleUntil { (cars.adapter?.itemCount ?: 0) > 0 }
        layOut(cars)
        assertTrue(cars.getChildAt(0).findViewsWithText("沪A11111"))

        cars.getChildAt(0).findViewById<View>(R.id.car_info_edit).performClick()
        val toEdit = shadowOf(list).nextStartedActivityForResult
        val edit = Robolectric.buildActivity(EditCarInfoActivity::class.java, toEdit.intent).setup().get()
        assertEquals("编辑爱车", edit.findViewById<TextView>(R.id.car_edit_page_title).text.toString())
        assertEquals("A11111", edit.findViewById<TextView>(R.id.plate_number).text.toString())
        edit.findViewById<TextView>(R.id.plate_number).text = "C22222"
        edit.findViewById<View>(R.id.edit_confirm).performClick()
        idleUntil { edit.isFinishing }
        assertEquals(EditCarInfoActivity.RESPONSE_CODE_UPDATE_SUCCESS, shadowOf(edit).resultCode)

        shadowOf(list).receiveResult(toEdit.intent, EditCarInfoActivity.RESPONSE_CODE_UPDATE_SUCCESS, null)
        idleUntil { layOut(cars); cars.childCount > 0 && cars.getChildAt(0).findViewsWithText("沪C22222") }
        assertTrue(cars.getChildAt(0).findViewsWithText("沪C22222"))
    }

    private fun layOut(view: View) {
        view.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
        view.layout(0, 0, 1080, 1920)
    }

    private fun View.findViewsWithText(text: String): Boolean {
        val out = ArrayList<View>()
        findViewsWithText(out, text, View.FIND_VIEWS_WITH_TEXT)
        return out.isNotEmpty()
    }
}
