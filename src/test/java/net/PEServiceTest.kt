package net

import android.app.Application
import org.robolectric.RuntimeEnvironment
import backend.BackendServer
import com.nio.pe.lib.net.PENetError
import com.nio.pe.lib.net.PENetSDK
import com.nio.pe.niopower.coremodel.network.BackendEnv
import kotlinx.coroutines.runBlocking
import okhttp3.Interceptor
import okhttp3.OkHttpClient
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.BeforeClass
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import unnamed.getPEService

/**
 * The common service against the backend stand-in, with the base URL taken from the backend setting.
 */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class PEServiceTest {

    @Before
    fun initNet() {
        // This runs before every test, so each test gets a fresh init with an empty key, secret,
        // user and channel. It also gets a null token, no interceptors and a plain OkHttpClient.
        PENetSDK.getInstance().init(RuntimeEnvironment.getApplication(), object : PENetSDK.IPENetSDK {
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
    }

    @Test
    fun agreementIsReadByKey() = runBlocking {
        val response = getPEService().getAgreement(mutableMapOf("agreement_key" to "user_close_apply_clause"))
        assertTrue(response.success)
        assertEquals("<p>user_close_apply_clause</p>", response.data?.content)
    }

    @Test
    fun cancellationIsAppliedOnce() = runBlocking {
        assertTrue(getPEService().getCancellationStatus().data!!.allowed_apply_state)
        assertEquals("注销申请已提交", getPEService().applyCancellation().data?.apply_msg)
        assertFalse(getPEService().getCancellationStatus().data!!.allowed_apply_state)
        val again = getPEService().applyCancellation()
        assertFalse(again.success)
        assertEquals("frequent_operation", again.result_code)
    }

    companion object {
        @BeforeClass
        @JvmStatic
        fun startBackend() {
            BackendServer.shared()
        }
    }
}
