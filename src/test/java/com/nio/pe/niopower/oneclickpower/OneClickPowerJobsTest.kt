package com.nio.pe.niopower.oneclickpower

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import com.google.gson.Gson
import com.nio.pe.niopower.api.VehicleApi
import com.nio.pe.niopower.commonbusiness.vehicle.viewmodel.MyCarListViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.oneclickpower.service.OneClickPowerRepository
import com.nio.pe.niopower.oneclickpower.service.request.OneClickPowerServiceRequest
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** The one-click power order request through the app's repository against the backend stand-in. */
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
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value
    }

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

        val ok = await(OneClickPowerRepository().callOneClickPower(request(vehicleId, "13900139000")))!!
        assertNull(ok.first)
        assertTrue(ok.second!!.startsWith("OC"))

        val wrongTel = await(OneClickPowerRepository().callOneClickPower(request(vehicleId, "123")))!!
        assertEquals("invalid_contact_tel", wrongTel.first!!.result.resultCode)
        assertNull(wrongTel.second)

        val unknownCar = await(OneClickPowerRepository().callOneClickPower(request("nope", "13900139000")))!!
        assertEquals("vehicle_not_found", unknownCar.first!!.result.resultCode)
    }
}
