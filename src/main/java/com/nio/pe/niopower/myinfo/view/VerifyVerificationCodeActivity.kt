/*
 * Runs the verification-code step of login. On creation it either requests a fresh code or resumes
 * a countdown from the shared timer, then reacts to the view model's login, error and code-input
 * results. A successful login refreshes the switch config, sends a local "login" broadcast, stops
 * the timer and works out where to go next. That routing may first wait for the user's car list
 * and then store the first car, or clear the car and open the add-card guide, resuming from
 * onActivityResult. routerTargetPage either finishes with RESULT_OK or navigates to one of two map
 * routes, and then clears the stored target router.
 */
package com.nio.pe.niopower.myinfo.view

import android.content.Intent
import android.os.Bundle
import android.view.View
import android.view.inputmethod.InputMethodManager
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.AppInfoUtils
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityVerifyVerificationCodeBinding
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeTimer
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeViewModel
import com.nio.pe.niopower.niopowerlibrary.antihijack.AntiHijackingUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

@Route(path = "/myinfo/verify_verification_code")
class VerifyVerificationCodeActivity : TransBaseActivity() {
    private lateinit var binding: ActivityVerifyVerificationCodeBinding
    private lateinit var viewModel: VerifyVerificationCodeViewModel
    private var phoneNumber
            = ""

    companion object {
        /**
         * Passed as the request code when the add-card guide opens and matched in
         * onActivityResult. It is a mutable companion value, so changing it between launch and
         * result breaks that match.
         */
        var addCardRequestCode = 889
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Set before the content view is inflated, so the window is marked secure while the code
        // is on screen.
        AntiHijackingUtil.setSecureFlag(this.window);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_verify_verification_code)
        TrackerEvent.trackCustomKVEvent(
            this, "VerificationcodePage", NioPowerCollectDataModel(
                this,
                NioPowerCollectDataModel.VerificationcodePage, NioPowerCollectDataModel.TPYE_View,NioPowerCollectDataModel.VerificationcodePage
            ).property
        )
        viewModel = ViewModelProvider(this).get(VerifyVerificationCodeViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        // A missing extra becomes an empty string, and that value is handed to the view model.
        phoneNumber = intent.getStringExtra("phoneNumber") ?: ""

        viewModel.phoneNumber.value = phoneNumber
        initView()
        observeViewModel()
        // The timer is obtained through getInstance, so a countdown begun by an earlier screen
        // instance can still be running here.
        val timer = VerifyVerificationCodeTimer.getInstance()
        // When the timer is ready a new code is requested. Otherwise the countdown resumes with
        // the time left: after 25 elapsed seconds it restarts at 35.
        if (timer.isReady()) {
            viewModel.cancelTimer()
            viewModel.disposeTimer()
            sendVerificationCode()
        } else {
            val elapsedSeconds = timer.getElapsedSeconds()
            viewModel.disposeTimer()
            viewModel.startCountdown(60 - elapsedSeconds)
        }
    }



    private fun initView() {
        binding.navigationBar.setBackListener { onBackPressed() }
    }

    private fun observeViewModel() {
        viewModel.loginResult.observe(this) { isLoginSuccess ->
            binding.loadingView.setStatus(2)
            if (isLoginSuccess != null && isLoginSuccess) {
                // Handle login success
                ToastUtil.showToast(this,"登录成功")
                val intent = Intent("login")
                // The config refresh is started before the "login" broadcast goes out and before
                // routing begins.
                updateConfig()
                LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                viewModel.disposeTimer()
                viewModel.cancelTimer()
                startResultActivity()

            } else {
                // Handle login failure
                ToastUtil.showToast(this,"登录失败")
            }
        }

        viewModel.errorMessage.observe(this) { errorMessage ->
            if (errorMessage != null) {
                // The literal "success" marks a sent code. The input is focused, the keyboard
                // opened and a full 60-second countdown begun, while any other text is shown as
                // is. A null message shows a generic retry toast.
                if(errorMessage == "success"){
                    binding.codeInput.requestFocus()
                    showSoftInput()
                    viewModel.pauseTimer()
                    viewModel.startCountdown(60)
                    ToastUtil.showToast(this,"验证码已发送")
                }else{
                    ToastUtil.showToast(this, errorMessage)
                }

            } else {
                ToastUtil.showToast(this,"获取验证码失败，请重试")
            }
        }
        viewModel.verificationCode.observe(this) { verificationCode ->
            if(verificationCode != null && verificationCode.length == 6){
                binding.loadingView.setStatus(0)
            }
        }
    }





    fun sendVerificationCode() {
        // Each call observes a new LiveData with this activity as owner, and the callback body
        // does nothing.
        viewModel.sendVerificationCode().observe(this) { result ->
            onVerificationCodeSent(result)

        }
    }

    private fun onVerificationCodeSent(result: String?) {

    }

    private fun onRestartCodeSent(result: String?) {

    }

    /**
     * The View parameter fits a layout click handler. The old countdown is cancelled and disposed
     * before a new code is requested.
     */
    fun sendRestartVerificationCode(view: View) {
        viewModel.cancelTimer()
        viewModel.disposeTimer()
        viewModel.sendVerificationCode().observe(
            this
        ) { result -> onRestartCodeSent(result) }
    }
    fun showSoftInput() {
        val context = binding.codeInput.context
        val imm = context.getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
        // toggleSoftInput shows the keyboard when it is hidden and hides it when it is shown.
        imm.toggleSoftInput(0, InputMethodManager.HIDE_NOT_ALWAYS)
    }

    fun setMyCayListPersistenceData(cards: List<UserCarInfo>) {
        // An empty list removes the stored car. One car or several both store only the first one.
        if (cards.size == 0) {
            VehicleManager.removeCar(this)
        } else if (cards.size == 1) {
            VehicleManager.saveSelectedCar(this, cards[0])
        } else if (cards.size > 1) {
            VehicleManager.saveSelectedCar(this, cards[0])
        }
    }
    fun isCurrentCardGuideVersion(): Boolean {
        val manager = PersistenceManager(this.applicationContext)
        try {
            //判断是否展示过引导页
            val versionName = AppInfoUtils.getVersionName()
            val mobile = AccountManager.getInstance().userInfo.mobile
            val storeCardGuideVersion: String = manager.storeCardGuideVersion
            // The stored value must equal mobile, underscore and version name, so mobile "m" with
            // version "1.0" must match "m_1.0".
            return storeCardGuideVersion == "$mobile" + "_" + versionName
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat57", e)
        }
        // Reached only after an exception, which is reported and then counts as the guide already
        // shown, so the car check is skipped.
        return true
    }

    fun startResultActivity() {
        // Users who are not logged in, or who have already seen the guide, are routed straight on
        // without loading cars.
        if (!PeAccountManager.isLogin2() || isCurrentCardGuideVersion()) {
            routerTargetPage()
            return
        }

        // The observer stays registered, so every emission of userCars routes again or opens the
        // guide again.
        viewModel.userCars.observe(
            this
        ) { list ->
            if(list != null && list.size > 0){
                setMyCayListPersistenceData(list)
                routerTargetPage()
            }else{
                VehicleManager.removeCar(this)
                //跳转添加卡片页；
                startAddCardGuideActivity();
            }
        }
    }
    fun startAddCardGuideActivity() {
        ARouter.getInstance().build("/chargingmap/charging_pile_crad_guide").navigation(this, addCardRequestCode)
    }
    fun updateConfig() {
        ConfigSwitchManager.initAppSwitchStoreConfig()
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // The result is used only for the add-card request with data. A missing "addCardStatus"
        // extra counts as success, and every branch ends in routerTargetPage.
        if (requestCode == addCardRequestCode && data != null) {
            try {
                val addCardStatus =
                    data.getBooleanExtra("addCardStatus", true)
                if (!addCardStatus) {
                    //车牌不正确
                    ToastUtil.showToast("车牌不正确")
                } else {
                    //保存车牌成功
                    ToastUtil.showToast("保存车型成功")
                }
                routerTargetPage()
            } catch (ex: java.lang.Exception) {
                routerTargetPage()
            }
        } else {
            routerTargetPage()
        }
    }
    fun routerTargetPage() {

        // Any target except route planning and detail finishes this screen with RESULT_OK. Those
        // two are opened through ARouter with clear-top, single-top and new-task flags, and this
        // activity is not finished in that branch.
        if (!RouterManager.getInstance().getTargetRouter().equals("/chargingmap/route_planning")&&!RouterManager.getInstance().getTargetRouter().equals("/chargingmap/detail")){
            setResult(RESULT_OK)
            finish()
        }else{
            ARouter.getInstance().build(RouterManager.getInstance().getTargetRouter()).withFlags(
                Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK
            ).navigation()
        }
        // Runs in both branches, so the stored target is cleared after each routing.
        RouterManager.getInstance().resetRouter()

    }
}
