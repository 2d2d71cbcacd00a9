/*
 * Wraps a QrCodeScannerView that fills this layout and drives its camera from the host's lifecycle
 * calls: onResume starts it with autofocus, onPause and onDestroy stop it, and the other lifecycle
 * methods do nothing. Live results pass through a wrapper that tags them with the extra "hms"
 * before they reach the handler. parseDataFromFile instead decodes a picked image in the HMS
 * ScanUtil photo mode, looking for QR and Data Matrix codes, and reports a hit to the same
 * handler.
 */
package com.nio.lego.widget.qrcode.core

import android.app.Activity
import android.content.Context
import android.net.Uri
import android.os.Bundle
import android.util.AttributeSet
import android.widget.FrameLayout
import com.huawei.hms.hmsscankit.ScanUtil
import com.huawei.hms.ml.scan.HmsScanAnalyzerOptions
import com.huawei.hms.ml.scan.HmsScanBase

/**
 * HMS 扫码视图：跟随页面生命周期开关相机，图片识别走 HMS 的图片模式。
 */
class HwQrCodeScannerView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
) : FrameLayout(context, attrs) {

    private val scanner = QrCodeScannerView(context)
    private var resultHandler: QrCodeScannerView.ResultHandler? = null
    private var lightOn = false

    init {
        addView(scanner, LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT))
    }

    fun setResultHandler(handler: QrCodeScannerView.ResultHandler?) {
        resultHandler = handler
        // The wrapper reads resultHandler at each result, so a later call replaces the handler,
        // and passing null leaves the wrapper installed but silent.
        scanner.setResultHandler(object : QrCodeScannerView.ResultHandler {
            override fun handleResult(rawResult: Result, isInvalid: Boolean) {
                rawResult.extra = "hms"
                resultHandler?.handleResult(rawResult, isInvalid)
            }
        })
    }

    fun onCreate(savedInstanceState: Bundle?) {}

    fun onStart() {}

    fun onResume() {
        scanner.startCamera()
        scanner.autoFocus = true
    }

    fun onPause() {
        scanner.stopCamera()
    }

    fun onStop() {}

    fun onDestroy() {
        scanner.stopCamera()
    }

    fun lightStatus(): Boolean = lightOn

    fun switchLight() {
        // lightOn is local state that starts false and flips on each call, so it matches the flash
        // only while nothing else changes the scanner's flash.
        lightOn = !lightOn
        scanner.flash = lightOn
    }

    fun parseDataFromFile(uri: Uri?, activity: Activity?): Result? {
        val bitmap = QrCodeScannerView.loadBitmap(uri, activity) ?: return null
        val options = HmsScanAnalyzerOptions.Creator()
            .setHmsScanTypes(HmsScanBase.QRCODE_SCAN_TYPE, HmsScanBase.DATAMATRIX_SCAN_TYPE)
            .setPhotoMode(true)
            .create()
        // Only the first decoded code is used; a missing or blank text returns null, and the
        // handler is not called.
        val text = ScanUtil.decodeWithBitmap(context, bitmap, options).firstOrNull()?.showResult
        if (text.isNullOrBlank()) return null
        val result = Result()
        result.text = text
        result.format = BarcodeFormat.qrCode()
        result.extra = "hms"
        // The result is handed to the handler, with isInvalid false, as well as being returned.
        resultHandler?.handleResult(result, false)
        return result
    }
}
