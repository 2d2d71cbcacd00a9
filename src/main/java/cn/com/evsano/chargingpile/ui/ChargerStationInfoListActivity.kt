/*
 * Opens the connector list from ChargingConnectorListActivity under its own route and adds a
 * customer-service contact as the screen's retry action. start builds the intent with the group id
 * and filter flags. onCreated then assigns retryAction, so when the base screen runs that action
 * it calls contactService. contactService opens web chat when the user is logged in and has an IM
 * id; otherwise it dials the customer service line.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.util.Log
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.resourcecard.view.ChargingConnectorListActivity
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.niopowerlibrary.util.CustomerServiceUtil

/**
 * 桩列表
 */
@Route(path = "/chargingmap/stationinfo/list")
class ChargerStationInfoListActivity: ChargingConnectorListActivity() {

    companion object {

        @JvmStatic
        fun start(context: Context?, group_id: String, filterParkingLock: Boolean = false) {
            context?.let {
                val intent = Intent(it, ChargerStationInfoListActivity::class.java)
                intent.putExtra("groupid", group_id)
                // The free filter is always off. The parking-lock filter comes from the caller and
                // is false by default.
                intent.putExtra("key_filter_free", false)
                intent.putExtra("key_filter_parkinglock", filterParkingLock)
                it.startActivity(intent)
            }
        }
    }

    private fun contactService() {
        val xiaoNengID = TencentIMApplication.getXiaoNengImId()
        // Web chat needs both a login and an IM id. If either is missing, the code falls back to
        // dialing.
        if (PeAccountManager.isLogin2() && xiaoNengID != null) {
            WebimBridgeIntent.toWebim(this, this) {
                // The status is only logged. Statuses not listed are ignored.
                when (it) {
                    WebimBridgeIntent.Status.SUCCESS -> {
                        //联系成功
                        Log.d("枪列表", "SUCCESS")
                    }
                    WebimBridgeIntent.Status.ERROR -> {
                        //联系失败
                        Log.d("枪列表", "ERROR")
                    }
                    WebimBridgeIntent.Status.LOGIN -> {
                        //未登录
                        Log.d("枪列表", "LOGIN")
                    }
                    else -> {}
                }
            }
        } else {
            CustomerServiceUtil.dialCustomerService(this)
        }
    }

    override fun onCreated(savedInstanceState: Bundle?) {
        super.onCreated(savedInstanceState)
        // Assigned after super.onCreated, so it replaces any retry action the base class set
        // there.
        retryAction = {
            contactService()
        }
    }
}
