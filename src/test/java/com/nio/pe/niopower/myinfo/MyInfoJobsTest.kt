package com.nio.pe.niopower.myinfo

import android.app.Application
import android.os.Looper
import androidx.lifecycle.LiveData
import backend.BackendServer
import backend.MemberEndpoints
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.BaseResponse
import com.nio.pe.niopower.coremodel.network.NioPowerNetwork
import com.nio.pe.niopower.myinfo.service.repository.EditProfileRequestManager
import com.nio.pe.niopower.myinfo.viewmodel.HistoryOrderViewModel
import com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/**
 * The Me tab's jobs through their view models against the backend stand-in: SMS-code login, the
 * user's name on the Me tab, a profile edit, orders by tab and logout.
 */
@RunWith(RobolectricTestRunner::class)
@Config(
    application = Application::class,
    instrumentedPackages = ["com.nio.pe.niopower.coremodel.decrypt", "com.nio.pe.niopower.coremodel.network"]
)
class MyInfoJobsTest {

    private val app get() = RuntimeEnvironment.getApplication()

    @Before
    fun initNetwork() {
        BackendServer.shared()
        AccountManager.init(app)
        AccountManager.getInstance().logout()
        NioPowerNetwork.initNetwork(app, BackendEnv.PRODUCTION)
    }

    /** Runs the main looper until the LiveData holds a value (the network answers on io). */
    private fun <T> await(liveData: LiveData<T>): T? {
        liveData.observeForever { }
        val end = System.currentTimeMillis() + 10_000
        while (liveData.value == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        return liveData.value
    }

    private fun login(mobile: String): Boolean? {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = mobile
        assertEquals("success", await(vm.sendVerificationCode()))
        vm.verificationCode.value = MemberEndpoints.codeFor(mobile)
        return await(vm.loginResult)
    }

    @Test
    fun smsCodeLoginSavesTheUserAndTheMeTabShowsTheName() {
        assertTrue(login("13800138000")!!)
        assertTrue(AccountManager.getInstance().isLogin)
        val me = MyInfoViewModel(app)
        me.refreshUserInfo()
        assertEquals("用户8000", me.userName.value)
        assertEquals(false, me.loginButtonVisible.value)
    }

    @Test
    fun aWrongCodeFailsAndLeavesTheUserLoggedOut() {
        val vm = VerifyVerificationCodeViewModel()
        vm.phoneNumber.value = "13900139000"
        await(vm.sendVerificationCode())
        val wrong = if (MemberEndpoints.codeFor("13900139000") == "111111") "222222" else "111111"
        vm.verificationCode.value = wrong
        assertEquals(false, await(vm.loginResult))
        assertFalse(AccountManager.getInstance().isLogin)
        // Fewer than six digits make no request at all.
        val short = VerifyVerificationCodeViewModel()
        short.phoneNumber.value = "13900139000"
        short.verificationCode.value = "12345"
        short.loginResult.observeForever { }
        assertNull(short.loginResult.value)
    }

    @Test
    fun aProfileEditIsSavedAndReadBack() {
        login("13700137000")
        val manager = EditProfileRequestManager()
        val user = AccountManager.getInstance().userInfo.copy(name = "新名字", gender = "female")
        var response: BaseResponse<Any>? = null
        manager.postProfileInfo(user, object : EditProfileRequestManager.IPorfileInfoPostCallback {
            override fun onError() {}
            override fun onSuccess(r: BaseResponse<Any>) { response = r }
            override fun uploadAvatarSuccess(url: String) {}
        })
        val end = System.currentTimeMillis() + 10_000
        while (response == null && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(10)
        }
        assertTrue(response!!.isSuccess())
        val saved = await(manager.getUserInfo())!!
        assertEquals("新名字", saved.name)
        assertEquals("female", saved.gender)
    }

    @Test
    fun ordersListByTabOnlyWhenLoggedIn() {
        val orders = HistoryOrderViewModel(app)
        assertEquals(false, await(orders.getChargingOrder(0, 10))!!.first)
        login("13600136000")
        val charging = await(orders.getChargingOrder(0, 10))!!
        assertTrue(charging.first)
        assertEquals(0, charging.second!!.orders.size)
        assertTrue(await(orders.getProductOrder(0, 10))!!.first)
        assertNotNull(await(orders.getOneClickPowerOrder(0, 10))!!.second)
        assertTrue(await(orders.getPrepayOrder(0, 10))!!.first)
    }

    @Test
    fun logoutReturnsTheMeTabToLoggedOut() {
        login("13500135000")
        assertEquals(true, await(SettingViewModel(app).logoutResult))
        assertFalse(AccountManager.getInstance().isLogin)
        val me = MyInfoViewModel(app)
        me.refreshUserInfo()
        assertEquals("注册/登录", me.userName.value)
    }
}
