/*
 * Fetches the signed-in user's auto-pay and password-free pay switches from the server in a
 * background coroutine and caches both locally, keyed by the user's mobile number. One shared
 * repository serves the fetch and is also exposed to Java callers as a static getter.
 */
package com.nio.pe.niopower.commonbusiness.pay

import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.niopower.commonbusiness.pay.service.PayWithThirdPartPaymentRepository
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.niopowerlibrary.base.BaseController
import com.nio.pe.niopower.qos.TouchQos
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch

object AutoPayManager {

    /**
     * Created once with the object and shared by every caller of getRepository.
     */
    private val repository = PayWithThirdPartPaymentRepository()

    @JvmStatic
    fun getRepository() = repository

    /**
     * 初始化自动支付开关和免密支付开关到本地
     */
    fun initAutoPaySettingToSharedPreferences() {
        try {
            GlobalScope.launch {
                //没有登录过，不再请求开关
                if (!PeAccountManager.isLogin2()) return@launch
                //初始化自动支付开关
                val autoPaySwitchResponse = getRepository().getAutoPaySetting()
                // User info is read only after the request returns, so the mobile used as the
                // storage key is the one current at that moment.
                val userInfo = AccountManager.getInstance().userInfo
                // If the response, user info or mobile is null, nothing is written and previously
                // stored switch values stay as they were.
                if (autoPaySwitchResponse != null && userInfo != null &&userInfo.mobile != null) {
                    val context = BaseController.getAppContext()
                    //存储autoPay的总开关到本地
                    SharedPreferencesUtil.storeAutoPaySetting(
                        context,
                        autoPaySwitchResponse.isOpenAutoPay(),
                        userInfo.mobile
                    )
                    //存储NsPay的总开关到本地
                    SharedPreferencesUtil.storeNsPaySetting(
                        context,
                        autoPaySwitchResponse.isOpenAlipayNsPay(),
                        userInfo.mobile
                    )
                }
            }
        } catch (e: Exception) {
            // Failures are reported under this tag instead of being rethrown.
            TouchQos.reportThrowable("cat110", e)
        }
    }
}
