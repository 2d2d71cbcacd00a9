/*
 * Drives the charging-pile screens end to end under Robolectric. start() hands the test
 * application to the account, network, routing and config singletons. signIn() logs a mobile
 * number in through the verification-code view model, and each test calls both before it opens the
 * scan screen. From there each test follows the activity the previous screen started, taps through
 * the pile page and its sheets, and checks the outcome on the page, in MemberEndpoints or
 * PileEndpoints, or in VehicleManager. idleUntil() and nextStarted() pump the main looper and
 * poll, so work done off the main thread can land before a check.
 */
package cn.com.evsano.chargingpile

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.TextView
import androidx.fragment.app.DialogFragment
import backend.BackendServer
import backend.MemberEndpoints
import backend.PileEndpoints
import cn.com.evsano.chargingmap.chargingpile.ChargingPileActivity
import cn.com.evsano.chargingmap.chargingpile.ChargingPileFragmentKt
import cn.com.evsano.map.R
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.lib.net.interceptors.PEAuthInterceptor
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.VinConfirmActivity
import com.nio.pe.niopower.coremodel.config.ChargingMapConfig
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.utils.PEContext
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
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
 * Binding the charging car's VIN from the charging page: the VIN hint, the car sheet's add-car
 * entry, the add-car sheet's VIN row and the VIN confirm page, against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class ChargingVinJobsTest {

    /**
     * A getter, so each use reads the application Robolectric built for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    /**
     * Idles the main looper, then checks done(), for up to 200 rounds with 50 ms sleeps between
     * them, about 10 s in all. The sleep gives background threads time to post their results. When
     * time runs out it returns without failing, so the next assertion or !! is what reports the
     * wait.
     */
    private fun idleUntil(done: () -> Boolean) {
        repeat(200) {
            shadowOf(Looper.getMainLooper()).idle()
            if (done()) return
            Thread.sleep(50)
        }
    }

    /**
     * Gathers, depth-first and in child order, the text of every TextView under view, visible or
     * not; views of other kinds add nothing.
     */
    private fun texts(view: View): List<String> = when (view) {
        is TextView -> listOf(view.text.toString())
        is ViewGroup -> (0 until view.childCount).flatMap { texts(view.getChildAt(it)) }
        else -> emptyList()
    }

    /**
     * AccountManager is set up before the PENetSDK hooks below, whose getAuthToken reads its
     * access token.
     */
    private fun start() {
        BackendServer.shared()
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        PEContext.init(app, false)
        AppContext.setApp(app)
        ReflectionHelpers.setStaticField(ChargingMapConfig::class.java, "mContext", app)
        // The SDK gets the production backend URL. The token is fetched from AccountManager each
        // time the SDK asks, so a token set by a later sign-in is returned from then on.
        PENetSDK.getInstance().init(app, object : PENetSDK.IPENetSDK {
            override fun getBaseUrl() = BackendEnv.PRODUCTION.backendUrl()
            override fun getAppKey() = ""
            override fun getSecret() = ""
            override fun getUserId() = ""
            override fun getAuthToken(): String? = AccountManager.getInstance().getAccessToken()
            override fun getInterceptors(): List<Interceptor>? = null
            override fun getOkHttpClient(): OkHttpClient? = OkHttpClient.Builder().addInterceptor(PEAuthInterceptor()).build()
            override fun onError(error: PENetError) {}
            override fun saveCredentials(authToken: String?, userId: String?) {}
            override fun getChannel() = ""
        })
        ARouter.init(app)
        // ARouter keeps the application of its first init; navigation starts screens there.
        ReflectionHelpers.setStaticField(Class.forName("com.alibaba.android.arouter.launcher._ARouter"), "mContext", app)
    }

    /**
     * Sends a code to mobile, waits until MemberEndpoints holds the code issued for it, enters
     * that code and waits for a login result. The empty observers keep the returned LiveData
     * objects observed while the test polls. Any non-null result ends the wait, so a failed login
     * is not caught here.
     */
    private fun signIn(mobile: String) {
        val login = VerifyVerificationCodeViewModel()
        login.phoneNumber.value = mobile
        login.sendVerificationCode().observeForever { }
        idleUntil { MemberEndpoints.codeFor(mobile) != null }
        login.verificationCode.value = MemberEndpoints.codeFor(mobile)
        login.loginResult.observeForever { }
        idleUntil { login.loginResult.value != null }
    }

    /**
     * Polls for the next activity start and returns its intent, or null if none came within
     * idleUntil's limit. Each read of nextStartedActivity takes that intent off the shadow's
     * queue, so a start is returned once.
     */
    private fun nextStarted(): Intent? {
        var opened: Intent? = null
        idleUntil {
            opened = shadowOf(app).nextStartedActivity
            opened != null
        }
        return opened
    }

    @Test
    fun theChargingCarsVinIsEnteredOnTheConfirmPageAndBoundToTheUsersCar() {
        start()
        signIn("13700137031")
        // The car is added through the signed-in account's API and saved as the selected car
        // before the pile page opens, so the page starts with this car selected.
        val car = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
            .addUserCar("es8_2020", "沪A20031", null).blockingFirst().data!!
        VehicleManager.saveSelectedCar(app, car)

        ShadowView.setUseRealViewAnimations(true)
        val scan = Intent(app, ChargingPileScanActivity::class.java).putExtra("link", "P1003").putExtra("from", "scan")
        // The scan screen gets pile link P1003 and from=scan; it starts the pile activity, whose
        // intent nextStarted() picks up.
        Robolectric.buildActivity(ChargingPileScanActivity::class.java, scan).setup()
        val activity = Robolectric.buildActivity(ChargingPileActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        // single() fails the test unless exactly one pile fragment is attached.
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ChargingPileFragmentKt>().single().requireView()
        // The agreement box is ticked before right_btn is tapped. The VIN hint is then awaited
        // with isShown, which is true only when it and every ancestor are visible.
        page.findViewById<CheckBox>(R.id.agreement_check_box).performClick()
        page.findViewById<View>(R.id.right_btn).performClick()
        idleUntil { page.findViewById<View?>(R.id.add_car_vin_hint_layout)?.isShown == true }

        // The charging page offers the VIN; the car sheet's add entry opens the add-car sheet.
        page.findViewById<View>(R.id.add_car_vin_hint_layout).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // Looks for id in the view of each attached DialogFragment and returns the first match, so
        // both the car sheet and the add-car sheet are reached without naming their classes;
        // first() throws if no sheet holds the id.
        fun sheet(id: Int) = activity.supportFragmentManager.fragments.filterIsInstance<DialogFragment>()
            .mapNotNull { it.view?.findViewById<View>(id) }.first()
        sheet(R.id.add_car).performClick()
        shadowOf(Looper.getMainLooper()).idle()
        sheet(R.id.add_vin).performClick()

        // The confirm page is built from the intent the add-car sheet started. Its VIN field is
        // read as the page filled it and becomes the expected value below.
        val confirm = Robolectric.buildActivity(VinConfirmActivity::class.java, nextStarted()).setup().get()
        val vin = confirm.findViewById<TextView>(R.id.vin_input).text.toString()
        assertEquals("沪A20031", confirm.findViewById<TextView>(R.id.plate_text).text.toString())
        confirm.findViewById<View>(R.id.vin_confirm).performClick()
        idleUntil { confirm.isFinishing }

        // The VIN must land in two places: the bound record for this car's vehicleId, and the car
        // VehicleManager keeps as selected.
        assertEquals(vin, PileEndpoints.boundVins[car.vehicleId])
        assertEquals(vin, VehicleManager.getSelectedCar(app)?.vin)

        // The charge ends, so that the pile is free again for the other jobs.
        stop(page)
    }

    @Test
    fun aCarAddedFromThePilePageIsTheCarItCharges() {
        start()
        signIn("13700137032")
        val scan = Intent(app, ChargingPileScanActivity::class.java).putExtra("link", "P1003").putExtra("from", "scan")
        Robolectric.buildActivity(ChargingPileScanActivity::class.java, scan).setup()
        val activity = Robolectric.buildActivity(ChargingPileActivity::class.java, nextStarted()).setup().get()
        shadowOf(Looper.getMainLooper()).idle()
        val page = activity.supportFragmentManager.fragments.filterIsInstance<ChargingPileFragmentKt>().single().requireView()

        // 添加爱车 opens the car editor for a result; the saved car comes back to the page.
        page.findViewById<View>(R.id.vehicle_number).performClick()
        // The editor's intent is kept so receiveResult below matches the request the page made.
        // The car itself is created straight through the API rather than in the editor.
        val editor = nextStarted()!!
        val car = NioPowerNetwork.getInstance().create(VehicleApi::class.java)
            .addUserCar("es8_2020", "沪A20032", null).blockingFirst().data!!
        shadowOf(activity).receiveResult(editor, Activity.RESULT_OK, Intent().putExtra("vehicle", car))
        shadowOf(Looper.getMainLooper()).idle()

        // The plate is looked for among all texts of the page, not in one given view.
        assertTrue(texts(page).contains("沪A20032"))
    }

    private fun stop(page: View) {
        // Depth-first search for the first TextView whose whole text equals 结束充电.
        fun find(v: View): View? = if (v is TextView && v.text.toString() == "结束充电") v
            else (v as? ViewGroup)?.let { g -> (0 until g.childCount).firstNotNullOfOrNull { find(g.getChildAt(it)) } }
        var v: View? = find(page)
        // The text may sit inside a clickable container, so the walk climbs parents to the first
        // clickable view; v!! fails if none is found.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        shadowOf(Looper.getMainLooper()).idle()
        // The tap opens a confirm dialog whose right button confirms. The wait then ends at the
        // next activity the flow starts.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.charging_pile_dialog_right_button).performClick()
        idleUntil { shadowOf(app).nextStartedActivity != null }
    }
}
