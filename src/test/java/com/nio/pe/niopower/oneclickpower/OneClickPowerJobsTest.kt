/*
 * Robolectric tests for the one-click power flow, run through the app's own network layer,
 * repository, view models and pages. initNetwork signs the account out before each test.
 * placeOrder adds a car through VehicleApi, reads it back through MyCarListViewModel and asks
 * OneClickPowerRepository for an order, returning the order id. The pay, detail and progress pages
 * are opened with that id as the "orderId" extra, and their views are read through the
 * data-binding objects bindingOf finds. until and await poll the main looper every 10 ms for up to
 * 10 seconds, so asynchronous loads land before any assert.
 */
package com.nio.pe.niopower.oneclickpower

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.os.Looper
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.databinding.ViewDataBinding
import androidx.lifecycle.LiveData
import backend.BackendServer
import backend.MemberEndpoints
import com.alibaba.android.arouter.launcher.ARouter
import com.google.gson.Gson
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.oneclickpower.databinding.FragmentOneClickPowerHomeBinding
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityOrderDetailBinding
import com.nio.pe.niopower.oneclickpower.databinding.NiopowerActivityPayOrderBinding
import com.nio.pe.niopower.oneclickpower.databinding.OneclickpowerActivityServiceProgressBinding
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository
import com.nio.pe.niopower.oneclickpower.service.request.OneClickPowerServiceRequest
import com.nio.pe.niopower.oneclickpower.service.request.ServiceOptionRequest
import com.nio.pe.niopower.oneclickpower.view.OneclickPowerActivity
import com.nio.pe.niopower.oneclickpower.view.OrderDetailActivity
import com.nio.pe.niopower.oneclickpower.view.PayOrderActivity
import com.nio.pe.niopower.oneclickpower.view.ServiceProgressActivity
import com.nio.pe.niopower.oneclickpower.viewmodel.PayOrderViewModel
import org.junit.Assert.assertEquals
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

/**
 * One-click power against the backend stand-in: the order request through the app's repository,
 * then the home, pay, order detail and service progress pages showing the order's state.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class OneClickPowerJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AccountManager.init(app)
        // Logging out here means every test starts signed out; only the home page test signs in,
        // through the verification-code view model.
        AccountManager.getInstance().logout()
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
        // The pay page takes its order id through ARouter's injection.
        ARouter.init(app)
    }

    /**
     * Returns after 10 seconds even if done() is still false, leaving the following assert to show
     * what the view holds.
     */
    private fun until(done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
    }

    /** A car of the user's, added through the app's vehicle API, and an order for it. */
    private fun placeOrder(): String {
        NioPowerNetwork.getInstance().create(VehicleApi::class.java)
            .createUserCar("es6_2020", "沪B22222").blockingFirst()
        val car = await(MyCarListViewModel(app).getUserCarInfo())!!.resultList.last()
        // callOneClickPower yields a pair whose second value is the order id on success; the !!
        // makes a refused order fail the test here instead of later.
        return await(OneClickPowerRepository().callOneClickPower(request(car.vehicleId, "13900139000")))!!.second!!
    }

    /**
     * setup() drives the activity through create, start and resume, so it has loaded its views
     * before the caller reads them.
     */
    private fun <T : Activity> open(page: Class<T>, orderId: String): T =
        Robolectric.buildActivity(page, Intent().putExtra("orderId", orderId)).setup().get()

    /**
     * The !! throws if the view was not inflated through data binding.
     */
    private fun <B : ViewDataBinding> bindingOf(root: View): B = DataBindingUtil.getBinding<B>(root)!!

    private fun <B : ViewDataBinding> bindingOf(page: Activity): B =
        bindingOf(page.findViewById<ViewGroup>(android.R.id.content).getChildAt(0))

    private fun <T> await(liveData: LiveData<T>): T? {
        // The empty observer keeps the LiveData active while the loop below polls its value.
        liveData.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        // Null when no value arrives within 10 seconds; a LiveData that already holds a value
        // returns at once.
        return liveData.value
    }

    /**
     * Gson builds the request from JSON, giving empty poi and service_option objects, a
     * remaining_range of 50.0 and the given vehicle id and contact number.
     */
    private fun request(vehicleId: String, tel: String) = Gson().fromJson(
        "{\"poi\":{},\"vehicle_id\":\"$vehicleId\",\"contact_tel\":\"$tel\",\"remaining_range\":50.0,\"service_option\":{}}",
        OneClickPowerServiceRequest::class.java
    )

    @Test
    fun anOrderIsRequestedForOneOfTheUsersCarsAndRefusedForAWrongNumber() {
        // The user's car, added through the app's vehicle API, as the one-click screen lists it.
        NioPowerNetwork.getInstance().create(VehicleApi::class.java)
            .createUserCar("es6_2020", "沪B22222").blockingFirst()
        val cars = await(MyCarListViewModel(app).getUserCarInfo())!!.resultList
        val vehicleId = cars.first().vehicleId

        // On success first is null and second is an order id starting with "OC"; on refusal first
        // carries the result code and second is null.
        val ok = await(OneClickPowerRepository().callOneClickPower(request(vehicleId, "13900139000")))!!
        assertNull(ok.first)
        assertTrue(ok.second!!.startsWith("OC"))

        val wrongTel = await(OneClickPowerRepository().callOneClickPower(request(vehicleId, "123")))!!
        assertEquals("invalid_contact_tel", wrongTel.first!!.result.resultCode)
        assertNull(wrongTel.second)

        // An unknown vehicle id is refused with its own result code, checked apart from the bad
        // phone number.
        val unknownCar = await(OneClickPowerRepository().callOneClickPower(request("nope", "13900139000")))!!
        assertEquals("vehicle_not_found", unknownCar.first!!.result.resultCode)
    }

    @Test
    fun theHomePageOffersTheSignedInUsersCar() {
        // Sign-in by code: a code is sent for the number, the expected code is read back from
        // MemberEndpoints.codeFor and submitted, and loginResult must become true.
        val login = VerifyVerificationCodeViewModel()
        login.phoneNumber.value = "13700137000"
        await(login.sendVerificationCode())
        login.verificationCode.value = MemberEndpoints.codeFor("13700137000")
        assertEquals(true, await(login.loginResult))
        NioPowerNetwork.getInstance().create(VehicleApi::class.java)
            .createUserCar("es8_2020", "沪C33333").blockingFirst()

        val home = Robolectric.buildActivity(OneclickPowerActivity::class.java).setup().get()
        // The car's plate is shown in the home fragment's binding, so the binding is taken from
        // the fragment's view, not from the activity's content.
        val b = bindingOf<FragmentOneClickPowerHomeBinding>(home.mOneClickPowerFragment.requireView())
        until { b.textViewFour.text.isNotEmpty() }
        assertEquals("沪C33333", b.textViewFour.text.toString())
    }

    @Test
    fun anUnpaidOrderShowsOnThePayPageWithItsCountdownAndItsProgressWaitsForPayment() {
        val orderId = placeOrder()
        val pay = bindingOf<NiopowerActivityPayOrderBinding>(open(PayOrderActivity::class.java, orderId))
        until { pay.textView22.text.isNotEmpty() }
        assertEquals("沪B22222", pay.textView22.text.toString())
        assertEquals("13900139000", pay.textView24.text.toString())
        assertEquals("不指定资源", pay.textView25.text.toString())
        // The title is a countdown read shortly after the order is placed, so the pattern accepts
        // the full ten minutes or any value left in the ninth minute; the title text is the
        // failure message.
        assertTrue(pay.titleView.text.toString(), pay.titleView.text.matches(Regex("(10 分 0|9 分 \\d+) 秒")))

        val progress = bindingOf<OneclickpowerActivityServiceProgressBinding>(open(ServiceProgressActivity::class.java, orderId))
        until { progress.statusText.text.isNotEmpty() }
        assertEquals("等待支付", progress.statusText.text.toString())
    }

    @Test
    fun aCancelledOrderShowsAsCancelledOnItsDetailAndProgressPages() {
        val orderId = placeOrder()
        // cancelOrder yields true when the backend accepts the cancel, which the detail and
        // progress pages below depend on.
        assertEquals(true, await(PayOrderViewModel(app).cancelOrder(orderId)))

        val detail = bindingOf<NiopowerActivityOrderDetailBinding>(open(OrderDetailActivity::class.java, orderId))
        until { detail.statusTextView.text.isNotEmpty() }
        assertEquals("已取消", detail.statusTextView.text.toString())
        assertEquals(orderId, detail.orderIdView.text.toString())
        assertEquals("沪B22222", detail.plateNumberView.text.toString())
        // The price is shown with the currency sign, a space and one decimal: a fee of 59.0 reads
        // "¥ 59.0".
        assertEquals("¥ 59.0", detail.priceView.text.toString())

        val progress = bindingOf<OneclickpowerActivityServiceProgressBinding>(open(ServiceProgressActivity::class.java, orderId))
        until { progress.statusText.text.isNotEmpty() }
        assertEquals("订单已取消", progress.statusText.text.toString())
    }

    @Test
    fun aSecondCancelOfTheSameOrderIsReportedAsRefused() {
        val orderId = placeOrder()
        assertEquals(true, await(PayOrderViewModel(app).cancelOrder(orderId)))
        // The backend refuses to cancel an order that is no longer waiting for payment.
        assertEquals(false, await(PayOrderViewModel(app).cancelOrder(orderId)))
    }

    @Test
    fun theHomeScreensPlaceOptionsAndFeesFollowThePointAndTheCityServesOnlyNearby() {
        val repository = OneClickPowerRepository()
        // The point is reverse-geocoded into a place whose areaCode then picks the city for the
        // service options.
        val poi = await(repository.getPOIForLatlng(31.2317, 121.4726))!!
        assertEquals("人民广场", poi.poi)
        // Only the place and a remaining range of 50.0 are filled in; the other fields are empty
        // strings.
        val request = ServiceOptionRequest(poi, "", "", 50.0, "")
        val home = await(repository.getServiceOption2(poi.areaCode, 31.2317, 121.4726, request))!!
        assertEquals(true, home.isBusinessOpen)
        // At the served point two options are offered, and both package fees are present: 59.0 for
        // allPackageFee and 99.0 for pmPackageFee.
        assertEquals(2, home.serviceOptionList!!.size)
        assertEquals(59.0, home.allPackageFee!!.feeAmount, 0.0)
        assertEquals(99.0, home.pmPackageFee!!.feeAmount, 0.0)

        // Far from a served city no options or fees are asked for.
        val far = await(repository.getServiceOption2("440300", 22.54, 114.06, request))!!
        // The far point is reported as outside business, with allPackageFee left null.
        assertEquals(false, far.isBusinessOpen)
        assertNull(far.allPackageFee)
    }
}
