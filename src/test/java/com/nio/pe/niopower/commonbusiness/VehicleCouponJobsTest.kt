/*
 * Drives the vehicle and coupon flows end to end under Robolectric. The app's managers, view
 * models and activities make real HTTP requests through the network stacks that initNetwork sets
 * up, and the tests then read back what the backend reports. Answers arrive on other threads, so
 * idleUntil and await pump the main looper, for at most ten seconds, until a condition holds or a
 * LiveData value appears. withText and tapText search the window's view tree to imitate a user's
 * tap. login signs in with an SMS code before the screens that need an account.
 */
package com.nio.pe.niopower.commonbusiness

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.nio.lego.lib.core.AppContext
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import com.nio.pe.niopower.commonbusiness.coupon.CouponDataTransformer
import com.nio.pe.niopower.commonbusiness.coupon.viewmodel.GetCouponViewModel
import com.nio.pe.niopower.commonbusiness.vehicle.VenicleBrandManager
import com.nio.pe.niopower.commonbusiness.vehicle.view.EditCarInfoActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleBrandListActivity
import com.nio.pe.niopower.commonbusiness.vehicle.view.VehicleSeriesActivity
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.coremodel.chargingmap.coupon.CouponInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.view.MyCouponActivity
import com.nio.pe.niopower.myinfo.viewmodel.MyCouponViewModel
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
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

/**
 * My vehicles (add, then the list) and coupons (redeem a code, then the list) through the app's
 * managers and view models against the backend stand-in.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class VehicleCouponJobsTest {

    /**
     * A getter, so every use reads the application Robolectric has set up for the running test.
     */
    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        // Runs before every test, in this order: the backend, the context holders, the account
        // manager, then the two network stacks.
        BackendServer.shared()
        BaseController.setAppContext(app)
        AppContext.setApp(app)
        // The app's account manager, as the app's start installs it.
        com.nio.pe.lib.base.context.PeAccountManager.setAccountMgr(com.nio.pe.niopower.utils.impl.PeAppAccountMgr())
        // The SDK is pointed at the production URL from BackendEnv. Key, secret, user id and
        // channel are empty, there is no auth token and there are no extra interceptors, and a
        // plain OkHttpClient is used. Errors and saved credentials are dropped.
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
        AccountManager.init(app)
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /**
     * Polls every 10 ms until done is true or 10 seconds pass. It returns nothing, so a timeout
     * only falls through, and the caller's next assertion or `!!` is what fails.
     */
    private fun idleUntil(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            // idle runs queued main-thread work such as LiveData posts and callbacks. The sleep
            // gives the network threads time to answer.
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /**
     * The empty forever-observer keeps the LiveData active, so sources that start only when
     * observed begin producing. The method waits for a non-null value and returns null on a
     * timeout.
     */
    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        idleUntil { liveData.value != null }
        return liveData.value
    }

    /** The view showing this text, or null. */
    private fun View.withText(text: String): View? {
        // Matches only a TextView whose entire text equals the given text and that isShown (it and
        // its ancestors are visible). Children are searched depth first, and the first match in
        // child order wins.
        if (this is TextView && this.text.toString() == text && isShown) return this
        if (this is ViewGroup) for (i in 0 until childCount) getChildAt(i).withText(text)?.let { return it }
        return null
    }

    /** A person's tap on a text: the touch lands on the nearest clickable view holding it. */
    private fun Activity.tapText(text: String) {
        // The text may appear only after data loads, so this waits first. If it never appears, the
        // next line throws with the text in the message.
        idleUntil { window.decorView.withText(text) != null }
        var v: View? = window.decorView.withText(text) ?: error("no view shows $text")
        // Climbs to the first clickable ancestor, as a real touch would reach the enclosing row.
        // If none is clickable, v ends as null and `!!` throws.
        while (v != null && !v.isClickable) v = v.parent as? View
        v!!.performClick()
        // Idling after the click lets the work it posts run before the caller checks anything.
        shadowOf(Looper.getMainLooper()).idle()
    }

    /**
     * Sends a code for the number, takes the code the backend issued from MemberEndpoints.codeFor,
     * and submits it. Both steps are awaited, so the login answer has arrived before this returns;
     * its result is not checked.
     */
    private fun login(mobile: String) {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        await(vm.sendVerificationCode())
        vm.verificationCode.value = backend.MemberEndpoints.codeFor(mobile)
        await(vm.loginResult)
    }

    /**
     * Records only the add outcome in two fields that the tests poll. The delete and save
     * callbacks are ignored.
     */
    private class AddCallback : VenicleBrandManager.Callback {
        var added: UserCarInfo? = null
        var failure: String? = null
        override fun onCarAdded(carInfo: UserCarInfo) { added = carInfo }
        override fun onAddFailed(message: String) { failure = message }
        override fun onDeleteSuccess() {}
        override fun onDeleteFailed(message: String) {}
        override fun onSaveFailed(msg: String) {}
        override fun onSaveSuccess() {}
    }

    @Test
    fun anAddedCarShowsInMyVehicleList() {
        val manager = VenicleBrandManager()
        val callback = AddCallback()
        manager.setCallback(callback)
        manager.createUserCar("es8_2020", "沪A12345")
        // A failure also ends the wait, and in that case the `!!` on added below throws instead of
        // waiting out the timeout.
        idleUntil { callback.added != null || callback.failure != null }
        // The model name is not one of the test's inputs; it comes back in the answer for the
        // model id.
        assertEquals("ES8 100kWh", callback.added!!.model)

        val list = await(MyCarListViewModel(app).getUserCarInfo())!!
        // single() also asserts that exactly one listed car has the new vehicle id.
        val car = list.resultList.single { it.vehicleId == callback.added!!.vehicleId }
        assertEquals("沪A12345", car.plateNumber)
        assertEquals("es8_2020", car.modelId)
        // No charging-card VIN in the answer, so the screen names the car with its fallback.
        assertFalse(list.hasLatestChargingCarVinInfo())
        assertEquals("当前车辆", list.getCarName())
    }

    @Test
    fun anUnknownModelIsNotAdded() {
        val manager = VenicleBrandManager()
        val callback = AddCallback()
        manager.setCallback(callback)
        // The same flow with a model id the backend does not know; the test requires the failure
        // callback and no car.
        manager.createUserCar("no_such_model", "沪A00001")
        idleUntil { callback.added != null || callback.failure != null }
        assertNull(callback.added)
        assertNotNull(callback.failure)
    }

    @Test
    fun choosingNoCouponBeforeTheCouponsHaveLoadedGivesAnEmptyList() {
        val coupons = com.nio.pe.niopower.commonbusiness.coupon.viewmodel.CouponViewModel(app)
        // A fresh view model has loaded no coupons, and selecting with an empty id must return an
        // empty list rather than fail.
        assertTrue(coupons.selectCoupon("").isEmpty())
    }

    @Test
    fun aRedeemedCodeShowsInMyUsableCouponsAndCannotBeRedeemedTwice() {
        val redeem = GetCouponViewModel(app)
        redeem.couponCodeLiveData.value = "GIFT2024AB"
        // Each result pairs a success flag with the message shown. Redeeming the same code a
        // second time is refused with a different message than an invalid code.
        assertEquals(Pair(true, "领取成功"), await(redeem.redeemCoupon()))
        assertEquals(Pair(false, "卡券已被领取"), await(redeem.redeemCoupon()))
        // redeemCoupon sends whatever code couponCodeLiveData holds at the time of the call.
        redeem.couponCodeLiveData.value = "x!"
        assertEquals(Pair(false, "无效券码"), await(redeem.redeemCoupon()))

        val coupons = await(MyCouponViewModel(app).getUsableCoupons())!!
        // usable = true selects the usable styling. The item is found by the coupon uuid, which is
        // the redeemed code with a "c-" prefix.
        val items = CouponDataTransformer.translateCouponList(app, coupons.couponList, usable = true)!!
        val item = items.single { (it.origData as CouponInfo).couponUuid == "c-GIFT2024AB" }
        assertEquals("兑换券 GIFT2024AB", item.couponName)
        assertEquals("10", item.couponValue)
        assertEquals("元", item.couponValueUnit)
        assertTrue(item.isUsable)
    }

    @Test
    fun unusableCouponsAreGreyedAndUsedOnesShowTheirIcon() {
        // A minimal coupon with only a uuid, a name and the expiry text set, so the transformer
        // works with the other fields unset.
        val coupon = Gson().fromJson(
            "{\"coupon_uuid\":\"c1\",\"coupon_name\":\"券\",\"coupon_expire_time_text\":\"明天到期\"}",
            CouponInfo::class.java
        )
        // The flags choose the styling. A usable coupon keeps the default value colour and no
        // icon, a not-usable one gets a value colour but no icon, and a used one gets the used
        // icon.
        val usable = CouponDataTransformer.translateCouponList(app, listOf(coupon), usable = true)!!.single()
        assertNull(usable.valueTextColor)
        assertNull(usable.couponIconRes)

        val unusable = CouponDataTransformer.translateCouponList(app, listOf(coupon), isNotUsable = true)!!.single()
        assertNotNull(unusable.valueTextColor)
        assertNull(unusable.couponIconRes)

        val usedAndExpired = CouponDataTransformer.translateCouponList(app, listOf(coupon), used = true, expired = true)!!.single()
        assertEquals(R.drawable.niopower_coupon_used, usedAndExpired.couponIconRes)
        // The expiry text is a description row even when the business-code text is missing.
        assertEquals(1, usedAndExpired.fullDesc!!.size)
        // A null list in gives null out, not an empty list.
        assertNull(CouponDataTransformer.translateCouponList(app, null))
    }

    @Test
    fun aCarIsAddedByBrandSeriesAndModelThenRemoved() {
        // Each screen's startActivityForResult is captured with nextStartedActivityForResult, and
        // the next screen is built from that intent. Results are handed back in reverse order:
        // series to brands, then brands to the add screen.
        val add = Robolectric.buildActivity(EditCarInfoActivity::class.java).setup().get()
        // The plate is typed without the prefix that the later list lookup expects. The screen
        // adds it.
        add.findViewById<EditText>(R.id.plate_number).setText("A54321")
        add.findViewById<View>(R.id.select_car_type).performClick()
        val toBrands = shadowOf(add).nextStartedActivityForResult
        val brands = Robolectric.buildActivity(VehicleBrandListActivity::class.java, toBrands.intent).setup().get()
        brands.tapText("蔚来")
        val toSeries = shadowOf(brands).nextStartedActivityForResult
        val series = Robolectric.buildActivity(VehicleSeriesActivity::class.java, toSeries.intent).setup().get()
        series.tapText("ES6")
        series.tapText("ES6 100kWh")
        // Picking a model finishes the series screen with its result already set, which is why
        // resultIntent can be read below.
        assertTrue(series.isFinishing)
        shadowOf(brands).receiveResult(toSeries.intent, Activity.RESULT_OK, shadowOf(series).resultIntent)
        shadowOf(add).receiveResult(toBrands.intent, Activity.RESULT_OK, shadowOf(brands).resultIntent)
        add.tapText("添加")
        // The list is fetched only after the add screen has finished.
        idleUntil { add.isFinishing }
        val car = await(MyCarListViewModel(app).getUserCarInfo())!!.resultList.single { it.plateNumber == "沪A54321" }
        assertEquals("es6_2020", car.modelId)

        // The edit screen is opened with operator UPDATE and the car's id, model and plate as
        // extras.
        val edit = Robolectric.buildActivity(EditCarInfoActivity::class.java, Intent(app, EditCarInfoActivity::class.java)
            .putExtra("operator", "UPDATE").putExtra("info_vehicle_id", car.vehicleId)
            .putExtra("info_vehicle_model_id", car.modelId).putExtra("info_vehicle_number", car.plateNumber)).setup().get()
        edit.tapText("删除")
        // The confirm dialog's right-hand text is found by id, and the click goes to its parent
        // view.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.common_alert_dialog_right_text).let { (it.parent as View).performClick() }
        idleUntil { edit.isFinishing }
        // The remove result code tells the caller that the car was deleted.
        assertEquals(EditCarInfoActivity.RESPONSE_CODE_REMOVE_SUCCESS, shadowOf(edit).resultCode)
        assertTrue(await(MyCarListViewModel(app).getUserCarInfo())!!.resultList.none { it.vehicleId == car.vehicleId })
    }

    @Test
    fun myCouponsShowTheirValidityAndTheUsedTabHidesTheUsableOnes() {
        ARouter.init(app)
        // The user is signed in before redeeming, so the coupon screen lists the coupon just
        // redeemed.
        login("13300133001")
        val redeem = GetCouponViewModel(app)
        redeem.couponCodeLiveData.value = "VALID2024AB"
        await(redeem.redeemCoupon())
        val screen = Robolectric.buildActivity(MyCouponActivity::class.java).setup().get()
        // The coupon's name row appearing means the list has loaded.
        idleUntil { screen.window.decorView.withText("兑换券 VALID2024AB") != null }
        val texts = mutableListOf<String>()
        // Collects the text of every shown TextView, depth first. The list is also the assertion's
        // failure message.
        fun walk(v: View) {
            if (v is TextView && v.isShown) texts.add(v.text.toString())
            if (v is ViewGroup) for (i in 0 until v.childCount) walk(v.getChildAt(i))
        }
        walk(screen.window.decorView)
        // The validity line names the coupon's kind and its last day.
        assertTrue(texts.toString(), texts.any { it.startsWith("充电券；") && it.endsWith("到期") })
        // On the used tab the unused coupon must vanish and the empty-state text must show.
        screen.tapText("已使用")
        assertNull(screen.window.decorView.withText("兑换券 VALID2024AB"))
        assertNotNull(screen.window.decorView.withText("暂无卡券"))
    }
}
