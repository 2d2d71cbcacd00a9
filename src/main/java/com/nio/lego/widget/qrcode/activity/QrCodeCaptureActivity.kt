/*
 * A QR code scanning screen that picks one of two scanner views at creation: the HMS-based
 * HwQrCodeScannerView or the QrCodeScannerView, chosen by an AB-test switch. The chosen layout is
 * inflated into a ViewStub in onCreate. The HMS view has each Activity lifecycle callback
 * forwarded to it. The other view starts and stops its camera as window focus changes and gets an
 * autofocus request every 1.5 seconds. A decoded result reaches handleResult, which hands the text
 * on, records a stat bean and finishes; the bean is reported in onDestroy.
 */
package com.nio.lego.widget.qrcode.activity

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.VibrationEffect
import android.os.Vibrator
import android.view.View
import android.view.ViewStub
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.Keep
import androidx.constraintlayout.widget.ConstraintLayout
import com.gyf.immersionbar.ImmersionBar
import com.nio.lego.lib.abtest.LgABTestHelper
import com.nio.lego.lib.core.utils.ThreadUtils
import com.nio.lego.widget.core.base.BaseCoreActivity
import com.nio.lego.widget.core.utils.LgToastUtils
import com.nio.lego.lib.core.utils.SdkVersionUtils
import com.nio.lego.widget.gallery.LgGallery
import com.nio.lego.widget.gallery.MimeType
import com.nio.lego.widget.gallery.entity.MediaItem
import com.nio.lego.widget.qrcode.LgQrCodeLog
import com.nio.lego.widget.qrcode.R
import com.nio.lego.widget.qrcode.core.BarcodeFormat
import com.nio.lego.widget.qrcode.core.HwQrCodeScannerView
import com.nio.lego.widget.qrcode.core.IViewFinder
import com.nio.lego.widget.qrcode.core.QrCodeScannerView
import com.nio.lego.widget.qrcode.core.Result
import com.nio.lego.widget.qrcode.core.ViewFinderView
import com.nio.lego.widget.qrcode.utils.LgQrCodeStat
import com.nio.lego.widget.qrcode.utils.LgQrcodeStatBean

open class QrCodeCaptureActivity : BaseCoreActivity(), QrCodeScannerView.ResultHandler {

    private var scannerView: QrCodeScannerView? = null
    private var hwScannerView: HwQrCodeScannerView? = null
    private var viewFinder: IViewFinder? = null

    /**
     * The torch state the user asked for, starting off; the torch button flips it and setTorch
     * applies it.
     */
    private var flashOn = false
    private var torchView: ImageView? = null
    private var closeView: ImageView? = null
    private var photoView: TextView? = null
    private var statBean: LgQrcodeStatBean? = null

    /**
     * Bound to the looper of the thread that builds the activity, so the autofocus runnable runs
     * there.
     */
    private val handler = Handler()
    /**
     * Sets autoFocus on the scanner and then reposts itself every 1500 ms until the activity is
     * finishing or destroyed. It is first posted 3000 ms after onCreate. When scannerView is null
     * it only keeps rescheduling.
     */
    private val autoFocusRunnable = object : Runnable {
        override fun run() {
            scannerView?.autoFocus = true
            if (!isFinishing && !isDestroyed) {
                handler.postDelayed(this, 1500)
            }
        }
    }


    private fun useHmsScanner(): Boolean {
        return hmsSingleSwitch
    }

    /**
     * HMS扫码开关，由AB实验配置，默认开启;
     */
    private val hmsSingleSwitch by lazy {
        // Defaults to true when the experiment gives no value. The lazy delegate reads it once, so
        // the scanner mode stays fixed for this activity instance.
        LgABTestHelper.getBoolean(
            "nio-app-device",
            "lg_qrcode_hms_single_enable",
            true
        )
    }

    /**
     * Sends the picked image to whichever scanner is active. Returns null when that view is absent
     * or nothing is decoded.
     */
    private fun parseQrFromFile(uri: Uri?, activity: Activity?): Result? {
        return if (useHmsScanner()) {
            hwScannerView?.parseDataFromFile(uri, activity)
        } else {
            scannerView?.parseDataFromFile(uri, this)
        }
    }

    /**
     * Updates the icon first. The HMS view only offers a toggle, so it is switched only when
     * lightStatus differs from the wanted state. For example, asking for on while the light is
     * already on makes no call.
     */
    private fun setTorch(torchOn: Boolean) {
        if (torchOn) {
            torchView!!.setImageResource(R.drawable.lg_widget_core_icon_flashlight_on_filled_4xl)
        } else {
            torchView!!.setImageResource(R.drawable.lg_widget_core_icon_flashlight_off_4xl)
        }
        if (useHmsScanner()) {
            if (hwScannerView?.lightStatus() != torchOn) {
                hwScannerView?.switchLight()
            }
        } else {
            scannerView?.flash = torchOn
        }
    }

    /**
     * Vibration runs on a pool thread instead of the caller's thread.
     */
    private fun vibrateAsync() {
        ThreadUtils.getInstance().executeOnPool {
            vibrate(this@QrCodeCaptureActivity)
        }
    }

    private fun toggleTorch() {
        flashOn = !flashOn
        setTorch(flashOn)
    }

    override fun getImmersionBar(): ImmersionBar {
        return super.getImmersionBar()
                .navigationBarColorInt(Color.BLACK)
                .navigationBarDarkIcon(false)
                .statusBarDarkFont(false)
                .fitsSystemWindows(false)
                .transparentStatusBar()
    }

    /**
     * If the launching intent carries a nested Intent under "intent", the text is put in that
     * intent and it is started. Otherwise the text goes back to the caller as RESULT_OK. Both
     * paths finish.
     */
    override fun handleResult(rawResult: Result, isInvalid: Boolean) {
        val qrCodeText = rawResult.text
        LgQrCodeLog.log.info("handleResult method=${rawResult.extra} content=${rawResult.text}")
        val intent = intent.getParcelableExtra<Intent>("intent")
        if (intent != null) {
            intent.putExtra("result", qrCodeText)
            startActivity(intent)
        } else {
            getIntent().putExtra("result", qrCodeText)
            setResult(Activity.RESULT_OK, getIntent())
        }
        // A valid result vibrates and is tagged "hms" or "zxing+zbar" from rawResult.extra. An
        // invalid result is tagged "invalid" with no vibration.
        statBean = if (!isInvalid) {
            vibrateAsync()
            if (rawResult.extra == "hms") {
                LgQrcodeStatBean(qrCodeText, true, "hms")
            } else {
                LgQrcodeStatBean(qrCodeText, true, "zxing+zbar")
            }
        } else {
            LgQrcodeStatBean(qrCodeText, true, "invalid")
        }
        finish()
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Anything other than RESULT_OK with request code 4097 and non-null data is ignored.
        if (resultCode == RESULT_OK && requestCode == 4097 && data != null) {
            val selectedItems = LgGallery.getMediaItemsFromResult(data) as List<MediaItem>
            // Only the first selected item is parsed; the gallery picker below is limited to one
            // item. A toast appears only when parsing returns null.
            val result = parseQrFromFile(selectedItems[0].contentUri, this)
            if (result == null) {
                LgToastUtils.showRes(R.string.lg_widget_qrcode_unrecognized)
            }
        }
    }

    /**
     * The stub must be inflated before the lookups below. Whichever scanner view the chosen layout
     * lacks comes back null, and the null-safe calls tolerate that.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.lg_widget_qrcode_camera_layout)
        findViewById<ViewStub>(R.id.viewStub).run {
            layoutResource =
                if (useHmsScanner()) R.layout.lg_widget_qrcode_hms_view else R.layout.lg_widget_qrcode_view
            inflate()
        }
        scannerView = findViewById(R.id.qrcode_scanner_view)
        hwScannerView = findViewById(R.id.hw_qrcode_scanner_view)
        viewFinder = ViewFinderView(this, findViewById(R.id.qrcode_finder_view))
        scannerView?.run {
            setFormats(arrayListOf(BarcodeFormat.qrCode()))
            setViewFinder(viewFinder)
            // Forwards the debug flags. The callback resizes the debug overlay to each reported
            // rect.
            setDebugAction(debugQrCode, debugSample) { rect, bitmap ->
                updateMask(rect.width(), rect.height(), bitmap)
            }
        }
        if (useHmsScanner()) {
            hwScannerView?.visibility = View.VISIBLE
            scannerView?.visibility = View.GONE
            hwScannerView?.setResultHandler(this)
            hwScannerView?.onCreate(savedInstanceState)
        } else {
            hwScannerView?.visibility = View.GONE
            scannerView?.visibility = View.VISIBLE
        }
        torchView = findViewById(R.id.ivTorch)
        photoView = findViewById(R.id.tvPhoto)
        closeView = findViewById(R.id.ivClose)
        // The debug overlay is held in a static field only in debug mode and cleared again in
        // onDestroy.
        if(debugQrCode){
            debugImageView = findViewById(R.id.debug_qrcode_image_view)
        }
        torchView!!.setOnClickListener {
            toggleTorch()
        }
        closeView!!.setOnClickListener {
            finish()
        }
        photoView!!.setOnClickListener {
            LgGallery.newSelection(MimeType.ofImage())
                .setMaxSize(1)
                .setShowOriginal(false)
                .setMediaTypeAll(true)
                .startForResult(this)
        }
        // Applies the initial off state so the icon and the light agree from the start.
        setTorch(flashOn)
        handler.postDelayed(autoFocusRunnable, 3000)
    }

    override fun onDestroy() {
        if(debugQrCode){
           debugImageView = null
        }
        // The bean is still null if the screen closed without a result.
        LgQrCodeStat.reportPhotoBean(statBean)
        super.onDestroy()
        if (useHmsScanner()) {
            hwScannerView?.onDestroy()
        }
    }

    override fun onPause() {
        super.onPause()
        if (useHmsScanner()) {
            hwScannerView?.onPause()
        }
    }

    override fun onResume() {
        super.onResume()
        if (useHmsScanner()) {
            hwScannerView?.onResume()
        }
    }

    override fun onStart() {
        super.onStart()
        if (useHmsScanner()) {
            hwScannerView?.onStart()
        }
    }

    override fun onStop() {
        super.onStop()
        if (useHmsScanner()) {
            hwScannerView?.onStop()
        }
    }

    /**
     * For the non-HMS scanner, the camera runs only while the window has focus. The result handler
     * is set again on each start.
     */
    override fun onWindowFocusChanged(hasFocus: Boolean) {
        super.onWindowFocusChanged(hasFocus)
        scannerView?.run {
            if (hasFocus) {
                setResultHandler(this@QrCodeCaptureActivity)
                startCamera()
                autoFocus = true
            } else {
                stopCamera()
            }
        }
    }

    companion object {

        /**
         * Static debug switches read in onCreate, so they must be set before the activity is
         * created.
         */
        @JvmField var debugQrCode = false

        @JvmField var debugSample = 0

        private var debugImageView: ImageView? = null

        /**
         * Sizes the debug overlay to the given width and height. A null bitmap keeps the image
         * already shown.
         */
        @Keep
        @JvmStatic
        fun updateMask(width:Int,height:Int, bitmap : Bitmap?){
            val layoutParams = debugImageView?.layoutParams as ConstraintLayout.LayoutParams
            layoutParams.width = width
            layoutParams.height = height
            debugImageView?.layoutParams = layoutParams
            if(bitmap != null) {
                debugImageView?.setImageBitmap(bitmap)
            }
        }

        /**
         * A 200 ms one-shot vibration with default amplitude on Android O and later, and the
         * legacy 200 ms call before that.
         */
        private fun vibrate(activity: QrCodeCaptureActivity) {
            val vibrator = activity.getSystemService(Context.VIBRATOR_SERVICE) as Vibrator
            if (SdkVersionUtils.INSTANCE.isAtLeastO()) {
                vibrator.vibrate(VibrationEffect.createOneShot(200, VibrationEffect.DEFAULT_AMPLITUDE))
            } else {
                @Suppress("DEPRECATION")
                vibrator.vibrate(200)
            }
        }
    }

}
