/*
 * Opens the phone dialer for customer service. dialCustomerService always uses the configured
 * number, while callCustomerService first checks the call permission. Both do nothing for a null
 * activity.
 */
package com.nio.pe.niopower.niopowerlibrary.util

import android.Manifest
import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.nio.pe.lib.base.util.ResUtils
import com.nio.pe.niopower.niopowerlibrary.R
import pub.devrel.easypermissions.EasyPermissions

class CustomerServiceUtil {
    companion object {

        const val CALL_PHONE_REQUEST_CODE = 911

        /**
         * 拨打客服电话
         */
        fun dialCustomerService(activity: Activity?) {
            activity?.apply {
                val mServerNumber = ResUtils.getString(R.string.commonbusiness_niopower_customer_service_phone_number)
                startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(("tel:$mServerNumber"))))
            }
        }

        fun callCustomerService(activity: Activity?, number: String? = null) {
            activity?.apply {
                if (EasyPermissions.hasPermissions(this, Manifest.permission.CALL_PHONE)) {
                    // A passed number wins, and null falls back to the configured one.
                    val finalNumber = number ?: ResUtils.getString(R.string.commonbusiness_niopower_customer_service_phone_number)
                    startActivity(Intent(Intent.ACTION_DIAL, Uri.parse(("tel:$finalNumber"))))
                } else {
                    // Without the permission, a rationale is shown and only its callback asks the
                    // system, using request code 911. Nothing here dials after the permission is
                    // granted, so the activity's result handling must act on that code.
                    PermissionUtil.showRational(
                        this, "需要先允许加电拨打电话权限",
                        object : PermissionUtil.IRationalCallback {
                            override fun callback() {
                                EasyPermissions.requestPermissions(
                                    this@apply, "您将收到电话权限的系统提示，请放心选择允许。若拒绝APP可能无法正常运行",
                                    CALL_PHONE_REQUEST_CODE,
                                    Manifest.permission.CALL_PHONE
                                )
                            }
                        }
                    )
                }
            }
        }

    }
}
