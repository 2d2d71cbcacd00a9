/*
 * Opens a QR scanner for the charging-map scan route and acts on what it reads. onCreate registers
 * the scan launcher. A user who arrived from a shortcut while logged out is sent to login.
 * Otherwise scanning starts once camera and storage permission are held, or once camera is granted
 * under request code 125. onScanResult closes on a null or empty result and hands the text back to
 * the caller when logged out. When logged in, it parses the text off the main thread and opens the
 * parsed link. Every path from a result finishes the activity, and failures end in a toast.
 */
package cn.com.evsano.link

import android.Manifest
import android.app.Activity
import android.content.ActivityNotFoundException
import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import cn.com.evsano.map.R
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.lego.widget.qrcode.LgQrCode
import com.nio.lego.widget.qrcode.LgQrCodeLauncher
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.context.PeContext
import com.nio.pe.lib.base.util.IntentUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.Rx2Helper
import com.nio.pe.niopower.niopowerlibrary.ServiceException
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResult
import com.nio.pe.niopower.niopowerlibrary.parser.ParseResultHelper
import com.nio.pe.niopower.niopowerlibrary.util.PermissionUtil
import com.nio.pe.niopower.qos.TouchQos
import pub.devrel.easypermissions.EasyPermissions
import pub.devrel.easypermissions.helper.PermissionHelper

@Route(path = "/chargingmap/scancharge")
class CaptureCustomActivity : TransBaseActivity(), pub.devrel.easypermissions.EasyPermissions.PermissionCallbacks{
    private var topHint: String? = null
    private var startTime: Long = 0
    private var launcher: LgQrCodeLauncher? = null
    /**
     * Anonymous subclass with no overrides, so parsing uses DefaultQRCodeScanner as is.
     */
    private val scanner: IQRCodeScanner = object : IQRCodeScanner.DefaultQRCodeScanner(){}
    companion object {
        private const val TOP_HINT_KEY = "top_hint"
    }
    private fun onScanResult(result:String?){
        // The type check also rejects null, which finishes the same way as an empty string.
        if(result is String){
            if (result.isEmpty()) {
                finish()
                return
            }
            //统计时间
            reportScanDuration()
            if (PeAccountManager.isLogin2()) {
                //如果用户已经登录，解析二维码
                scanner.parse(this, result)
                        .compose(Rx2Helper.applyIoToMainThread())
                        .subscribe({
                            // Finishes before opening the link, and still passes this activity as
                            // the context for startLink and any toast.
                            finish()
                            handleParseResult(this, it)
                        }, {
                            showErrorAndFinish(this,it)
                        })
            } else {
                //未登录时将扫码结果返回给调用方
                val data = Intent()
                data.putExtra("qr_code_result", result)
                setResult(Activity.RESULT_OK, data)
                finish()
            }
        }else{
          finish()
        }

    }

    private fun reportScanDuration(){
        val endTime = System.currentTimeMillis()
        // Counts whole seconds since startScanning, truncated: 2500 ms gives 2. startTime stays 0
        // if the scanner was never launched.
        val duration = (endTime -startTime)/1000
        val properties = HashMap<String,String>()
        val durationMap = HashMap<String,Long>()
        durationMap.put(TrackerEvent.STAY_TIME_KEY,duration)
        // The tracking property holds one JSON object with the seconds under
        // TrackerEvent.STAY_TIME_KEY.
        properties.put(TrackerEvent.OTHER_PARA_KEY, PeContext.gson().toJson(durationMap))
        TrackerEvent.ChargeScanDuration(this,properties)
    }

    private fun goOneKeyLogin() {
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface{
            override fun onekeyLoginPhoneNumberListener(info: LoginQuickBindBean?) {
                // One-key login needs a phone number from the lookup. Without one, it falls back
                // to the normal login page.
                if (info != null && info.mNumber != null) {
                    AccountManager.getInstance().goOnkeyLogin(info)
                } else {
                    PeAccountManager.goLogin()
                }
                // The popup transition applies after either login path, on currentActivity rather
                // than on this activity.
                currentActivity.overridePendingTransition(
                        R.anim.activity_popup_enter_in,
                        R.anim.activity_popup_silent
                )
            }
        })
    }

    fun showErrorAndFinish(context: Context, e: Throwable) {
        // Only a ServiceException supplies its own message. Any other error, or an empty message,
        // shows the fixed fallback text.
        var message: String? = null
        if (e is ServiceException) {
            message = e.message()
        }
        if (TextUtils.isEmpty(message)) {
            message = "暂时不支持这个二维码"
        }
        ToastUtil.showToast(context, message)
        finish()
    }

    fun handleParseResult(context: Context, value: ParseResult<String>?) {
        // The QoS log runs only if startLink returns normally. Any other throwable shows the
        // same toast as ActivityNotFoundException.
        try {
            ParseResultHelper.startLink(context, value)
            TouchQos.logMessage("lgscan_result", value?.value.toString())
        } catch (e: ActivityNotFoundException) {
            ToastUtil.showToast(context, "暂时不支持这个二维码")
        } catch (e: Throwable) {
            ToastUtil.showToast(context, "暂时不支持这个二维码")
        }
    }

    private fun startScanning() {
        startTime = System.currentTimeMillis()
        // The local copy lets the null check smart-cast. launcher is null only if onCreate has not
        // registered it yet.
        val lTemp = launcher
        if (lTemp != null) {
            lTemp.launchFromActivity(this)

        }
    }

    private fun parseIntent() {
        val intent = intent
        val shortcuts = IntentUtils.getStringParam(intent, TOP_HINT_KEY)
        this.topHint = shortcuts
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        // Registered first in onCreate so launcher exists before startScanning runs, whether from
        // the code below or from a permission callback.
        launcher = LgQrCode.registerForActivity(this) {
            onScanResult(it)

        }

        // A non-null shortcuts extra marks a launch from an app shortcut. That launch is tracked
        // here and gates the login check below.
        val shortcuts = intent?.getStringExtra("shortcuts")
        shortcuts?.let {
            TrackerEvent.shortcutClick(getApplicationContext(), "扫一扫")
        }

        super.onCreate(savedInstanceState)
        val perms =
            arrayOf(Manifest.permission.CAMERA, Manifest.permission.WRITE_EXTERNAL_STORAGE)
        // Example: with a shortcut and no login, the else branch stores this route as the login
        // target and returns before any layout is set. Without a shortcut, login state is not
        // checked here.
        if (shortcuts == null || PeAccountManager.isLogin2()) {
            // Both camera and storage must already be held to scan right away. Otherwise a
            // rationale is shown first.
            if (EasyPermissions.hasPermissions(this, *perms)) {
                startScanning()
            } else {
                PermissionUtil.showRational(
                    this,
                    getString(R.string.niopower_record_camera_and_file_permission_notice),
                    object :
                        PermissionUtil.IRationalCallback {
                        override fun callback() {
                            // The request code is 125. startScanning runs from onPermissionsGranted
                            // once the user grants the camera.
                            PermissionHelper.newInstance(this@CaptureCustomActivity).directRequestPermissions(
                                125,
                                *perms
                            )
                        }
                    })

            }
        } else {
            RouterManager.getInstance().setTargetRouter("/chargingmap/scancharge")
            goOneKeyLogin()
            return
        }
        // Also reached while the permission request is still pending, so the layout appears before
        // scanning starts.
        setContentView(R.layout.activity_capture_custom)
        parseIntent()
        initView()
        TouchQos.logMessage("lgscan", "create")
    }

    private fun initView() {
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onPermissionsGranted(requestCode: Int, perms: MutableList<String>) {
        // Only camera needs granting: if storage is denied but camera is granted, scanning still
        // starts.
        if (requestCode == 125 && perms.contains(Manifest.permission.CAMERA)) {
            startScanning()
        }
    }

    override fun onPermissionsDenied(requestCode: Int, perms: MutableList<String>) {
        // Denying camera closes the activity; a denial of storage alone does not.
        if (requestCode == 125 && perms.contains(Manifest.permission.CAMERA)) {
            finish()
        }
    }

    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // Hands results to EasyPermissions, which reports to onPermissionsGranted and
        // onPermissionsDenied.
        EasyPermissions.onRequestPermissionsResult(requestCode, permissions, grantResults, this)
    }

    override fun onResume() {
        super.onResume()

    }
}
