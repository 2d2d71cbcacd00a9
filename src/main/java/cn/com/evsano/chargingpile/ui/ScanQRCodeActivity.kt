/*
 * Entry points for QR scanning: an intent to the capture activity, the key for its result, and
 * ARouter navigation to the scan-to-charge route.
 */
package cn.com.evsano.chargingpile.ui

import android.content.Context
import android.content.Intent
import cn.com.evsano.link.CaptureCustomActivity
import com.alibaba.android.arouter.launcher.ARouter

object ScanQRCodeActivity {

    fun createIntent(context: Context): Intent {
        return Intent(context, CaptureCustomActivity::class.java)
    }

    const val RESULT_KEY = "qr_code_result"

    @JvmStatic
    fun startScanCharge(context: Context?) {
        ARouter.getInstance()
            .build("/chargingmap/scancharge")
            .navigation(context)
    }
}
