/*
 * Settings screen that shows the app version and image cache size, offers cache clearing, and
 * gates account cancellation, auto-pay, web IM and logout on login state. onCreate binds the
 * layout and obtains SettingViewModel, then initView wires clicks, sets badge and item visibility
 * and registers a badge receiver that onDestroy unregisters, and initData observes cancellation
 * status. Actions that need an account fall back to goOneKeyLogin when the user is logged out.
 * Logout acts only once settingViewModel.logoutResult emits true: it clears local state, finishes
 * with RESULT_OK and broadcasts "login".
 */
package com.nio.pe.niopower.myinfo.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.launcher.ARouter
import com.iqiyi.extension.onClick
import com.nio.pe.debugs.runOnUiThreadSafe
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.commonbusiness.webview.webviewDebugActivity
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoActivitySettingBinding
import com.nio.pe.niopower.myinfo.viewmodel.CancellationViewModel
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.GlideCacheUtil
import com.nio.pe.niopower.utils.PEContext
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import kotlinx.coroutines.GlobalScope
import kotlinx.coroutines.launch
import net.cyvevan.AgreementData

/**
 * 设置界面
 */
class SettingActivity : TransBaseActivity() {

    /**
     * Created lazily on first access, so initData and the titleText click share one instance whose
     * LiveData carries the cancellation status.
     */
    private val cancellationViewModel: CancellationViewModel by viewModels()
    private lateinit var binding: MyinfoActivitySettingBinding
    private lateinit var settingViewModel: SettingViewModel
    /**
     * Assigned in registerReceiver and unregistered in onDestroy.
     */
    private lateinit var myinfoBadgeReceiver: LocalGloalBroadcastManager.GloalBroadcastReceiver

    /**
     * Answers the request started by the titleText click, so it hides the loading shown there; a
     * null status is ignored. If allowed_apply_state is true, AccountCancellationActivity opens;
     * otherwise AlReadyApplyActivity opens with the status object under the extra "data".
     */
    private fun initData() {
        cancellationViewModel.cancellationStatusLiveData.observe(this) {
            hideFragmentLoading()
            it?.apply {
                if (allowed_apply_state) {
                    startActivity(Intent(this@SettingActivity, AccountCancellationActivity::class.java))
                } else {
                    val intent = Intent(this@SettingActivity, AlReadyApplyActivity::class.java)
                    intent.putExtra("data",it)
                    startActivity(intent)
                }
            }
        }
    }

    private fun initView() {
        try {
            // Shows the version as "版本 " plus versionName, and leaves the text unchanged when
            // versionName is null; any lookup failure is reported under "cat54" and setup
            // continues.
            val info = packageManager.getPackageInfo(packageName, 0)
            info.versionName?.apply {
                binding.tenthText.text = "版本 $this"
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat54", e)
        }
        initOnClickListener()
        showLogOutView()
        showMyInfoTabBadgeView()
        // Both calls set fifthText and the later one wins. With null, fifthText follows the stored
        // badge flag alone, and sixthItem is also shown or hidden by the auto-pay switch.
        showMyInfoTabBadgeView(null)
        registerReceiver()
        initCacheView()
        initDebugView()
    }

    /**
     * The confirm button clears the disk cache on a GlobalScope coroutine and dismisses the dialog
     * straight away, without waiting. The toast and the "0M" label are posted back to the UI
     * thread once clearing ends.
     */
    private fun initCacheView() {
        binding.secondItem.onClick {
            CommonAlertDialog.Builder(this)
                .setContent("确定清除缓存?")
                .setLeftButton("取消", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        dialog.dismiss()
                    }
                })
                .setRightButton("确定", object : OnClickListener {
                    override fun onClick(dialog: DialogInterface, which: Int) {
                        GlobalScope.launch {
                            GlideCacheUtil.getInstance().clearDiskCache2(PEContext.getContext())

                            runOnUiThreadSafe {
                                ToastUtil.showToastInMiddle("清除成功")
                                binding.subtitleText.text = "0M"
                            }
                        }
                        dialog.dismiss()
                    }
                })
                .build().show()
        }
        // Measures the cache size off the main thread and posts the resulting text to subtitleText
        // on the UI thread.
        GlobalScope.launch {
            val cacheSize = GlideCacheUtil.getInstance().getCacheSize(PEContext.getContext())
            runOnUiThreadSafe {
                binding.subtitleText.text = cacheSize
            }
        }
    }

    private fun handleBackClick(view: View) {
        onBackPressed()
    }

    private fun openAboutActivity(view: View) {
        startActivity(Intent(this@SettingActivity, AboutActivity::class.java))
    }

    private fun onLogoutClick(view: View) {
        logoutAlertDialog()
    }


    private fun onWebimClick(view: View) {
        openWebimBridgeIntent()
    }

    private fun onPrivacyClick(view: View) {
        startActivity(Intent(this@SettingActivity, PrivacySettingActivity::class.java))
    }

    /**
     * Shows loading while AccountManager looks up phone info, and hides it in the callback. A null
     * bean or an empty number uses the normal login flow; a non-empty number uses one-key login.
     */
    fun goOneKeyLogin() {
        showFragmentLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideFragmentLoading()
                // A null bean or a null or empty number falls back to goLogin(); only a non-empty
                // number uses one-key login.
                if (bean != null) {
                    if (bean.mNumber?.isNotEmpty() == true) {
                        AccountManager.getInstance().goOnkeyLogin(bean)
                    } else {
                        PeAccountManager.goLogin()
                    }
                } else {
                    PeAccountManager.goLogin()
                }
                // Applied after either login path starts, so both share the same popup transition.
                overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * fourthItem appears only when PEContext.isDebug() is true. Its NoDoubleClickListener opens
     * the WebView debug screen with the popup transition.
     */
    fun initDebugView() {
        if (PEContext.isDebug()) {
            binding.fourthItem.setVisibility(View.VISIBLE)
            binding.fourthItem.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(view: View?) {
                    webviewDebugActivity.start(this@SettingActivity)
                    overridePendingTransition(
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                    )
                }
            })
        } else {
            binding.fourthItem.setVisibility(View.GONE)
        }
    }

    fun initOnClickListener() {
        // Account cancellation entry. A logged-out user goes to login and no request is sent.
        // Otherwise loading is shown and the result arrives through the observer set up in
        // initData.
        binding.titleText.onClick {
            if (!PeAccountManager.isLogin2()) {            // 没登陆
                goOneKeyLogin()                // 跳转登录
                return@onClick                        // 退出
            }
            showFragmentLoading()
            cancellationViewModel.getCancellationStatus()
        }

        binding.navigationBar.setOnClickListener { handleBackClick(it) }
        binding.rootLayout.setOnClickListener { openAboutActivity(it) }
        binding.seventhItem.setOnClickListener { onLogoutClick(it) }
        binding.listContainer.setOnClickListener { onWebimClick(it) }
        // Auto-pay settings need login. When logged out, setOldRouter(null) runs before
        // goOneKeyLogin. Routing errors are reported under "cat53" and not rethrown.
        binding.sixthItem.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(view: View?) {
                try {
                    if (PeAccountManager.isLogin2()) {
                        ARouter.getInstance().build("/myinfo/autopaysetting").navigation()
                        overridePendingTransition(
                            R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                        )
                    } else {
                        RouterManager.getInstance().setOldRouter(null)
                        goOneKeyLogin()
                    }
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat53", e)
                }
            }
        })
        binding.firstItem.setOnClickListener { onPrivacyClick(it) }
    }

    /**
     * Confirming attaches an observer to logoutResult and dismisses the dialog at once; the
     * cleanup runs only when the LiveData later emits true.
     */
    fun logoutAlertDialog() {
        CommonAlertDialog.Builder(this).setContent("确定退出？").setLeftButton("取消",
            object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            }).setRightButton("确认", object : OnClickListener {
            override fun onClick(dialog: DialogInterface, which: Int) {
                settingViewModel.logoutResult.observe(this@SettingActivity){
                    // A null or false result does nothing. On true, the IM SDK logs out with both
                    // callbacks ignored, the stored car and community post draft are removed, and
                    // the activity finishes with RESULT_OK. The "login" broadcast goes out through
                    // the application context because the activity is finishing.
                    if (it != null&&it==true){
                        V2TIMManager.getInstance().logout(object : V2TIMCallback {
                            override fun onError(code: Int, desc: String?) {}
                            override fun onSuccess() {}
                        })
                        VehicleManager.removeCar(this@SettingActivity)
                        SharedPreferencesUtil.removeStoreCommunityPostCreation(this@SettingActivity)
                        setResult(Activity.RESULT_OK)
                        finish()
                        val intent = Intent("login")
                        val localBroadcastManager: LocalBroadcastManager = LocalBroadcastManager.getInstance(applicationContext)
                        localBroadcastManager.sendBroadcast(intent)
                    }
                }
                dialog.dismiss()
            }
        }).build().show()
    }


    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // binding must be set before initView, because every init helper reads it.
        // settingViewModel is set before any logout dialog can observe it.
        binding = DataBindingUtil.setContentView(this, R.layout.myinfo_activity_setting)
        settingViewModel = ViewModelProvider(this).get(SettingViewModel::class.java)
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()

        LocalGloalBroadcastManager.getInstance()
            .unregisterReceiver(myinfoBadgeReceiver)
    }

    /**
     * A logged-out user is sent to login. Otherwise WebimBridgeIntent opens web IM, and its
     * SUCCESS, ERROR and LOGIN statuses are only logged under "个人中心"; other statuses are ignored.
     */
    fun openWebimBridgeIntent() {
        if (!PeAccountManager.isLogin2()) {                // 没登陆

            goOneKeyLogin() // 跳转登录
        } else {
            WebimBridgeIntent.toWebim(
                this,
                this
            ) { status ->
                when (status) {
                    WebimBridgeIntent.Status.SUCCESS -> {
                        Log.d("个人中心", "SUCCESS")
                    }
                    WebimBridgeIntent.Status.ERROR -> {
                        Log.d("个人中心", "ERROR")
                    }
                    WebimBridgeIntent.Status.LOGIN -> {
                        Log.d("个人中心", "LOGIN")
                    }
                    else -> {
                    }
                }
            }
        }
    }

    /**
     * The receiver reacts only to the badge action and reads the badge value extra, which defaults
     * to false when missing, so a broadcast without it hides fifthText. A registration failure is
     * reported under "cat55".
     */
    fun registerReceiver() {
        try {
            myinfoBadgeReceiver = LocalGloalBroadcastManager.GloalBroadcastReceiver {
                val action = it.action
                if (action == LocalGloalBroadcastManager.getBadgeAction()) {
                    val value =
                        it.getBooleanExtra(LocalGloalBroadcastManager.getBadgeValueAction(), false)
                    showMyInfoTabBadgeView(value)
                }
            }
            LocalGloalBroadcastManager.getInstance()
                .registerReceiver(
                    myinfoBadgeReceiver,
                    LocalGloalBroadcastManager.getBadgeAction()
                )
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat55", e)
        }
    }

    /**
     * Login state is read once during initView, so the logout item keeps this visibility for the
     * life of the screen.
     */
    fun showLogOutView() {
        val isLogin = PeAccountManager.isLogin2()
        if (isLogin) {
            binding.seventhItem.setVisibility(View.VISIBLE)
        } else {
            binding.seventhItem.setVisibility(View.GONE)
        }
    }

    /**
     * fifthText shows only when the stored badge flag and the auto-pay switch are both true; for
     * example, flag true with the switch false hides it.
     */
    fun showMyInfoTabBadgeView() {
        val showMyInfoTabBadge = SharedPreferencesUtil.getShowMyInfoTabBadge(this)
        if (showMyInfoTabBadge && SharedPreferencesUtil.getAutoPaySwitch(this)) {
            binding.fifthText.setVisibility(View.VISIBLE)
        } else {
            binding.fifthText.setVisibility(View.GONE)
        }
    }

    /**
     * Passing false hides fifthText and returns early, leaving sixthItem as it was. True or null
     * ignores the value: fifthText follows the stored flag, and sixthItem follows the auto-pay
     * switch. For example, null with the flag false and the switch true hides the badge and shows
     * the auto-pay item. Errors are reported under "cat56".
     */
    fun showMyInfoTabBadgeView(value: Boolean?) {
        try {
            if (value != null && !value) {
                binding.fifthText.setVisibility(View.GONE)
                return
            } else if (SharedPreferencesUtil.getShowMyInfoTabBadge(this)) {
                binding.fifthText.setVisibility(View.VISIBLE)
            } else {
                binding.fifthText.setVisibility(View.GONE)
            }

            if (SharedPreferencesUtil.getAutoPaySwitch(this)) {
                binding.sixthItem.setVisibility(View.VISIBLE)
            } else {
                binding.sixthItem.setVisibility(View.GONE)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat56", e)
        }
    }
}
