/*
 * Opens the phone dialer with a number filled in. A null number falls back to defaultNumber.
 */
package cn.com.evsano.chargingmap.util

import android.app.Activity
import android.content.Intent
import android.net.Uri

class CustomerServiceUtil {
    companion object {
        const val hotlineNumber = "021-00000000"
        const val defaultNumber = "021-00000001"
        const val emergencyNumber = 911

        @JvmStatic
        fun callDefaultService(activity: Activity) {
            callNumber(activity, defaultNumber)
        }

        @JvmStatic
        fun callNumber(activity: Activity, number: String?) {
            // ACTION_DIAL only fills in the dialer, and the user still presses call, so no call
            // permission is needed.
            val intent = Intent(Intent.ACTION_DIAL)
            val data = Uri.parse("tel:${number ?: defaultNumber}")
            intent.data = data
            // Starts the dialer as its own task.
            intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
            activity.startActivity(intent)
        }
    }
}
