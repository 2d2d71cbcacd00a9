/*
 * Runs a login screen in one of two modes, chosen from the launching intent: a phone-number entry
 * layout, or OneKeyLoginFragment hosted in the fragment container when a LoginQuickBindBean
 * arrives under "oneKeyLogin". The phone path hands the entered number to the verification-code
 * screen. The one-key path, loginAuth, turns the carrier SDK token into a view-model login. Both
 * outcomes arrive through the view model's loginStatus, which initObserve turns into user-info
 * loading, a local "login" broadcast, onward routing and a config refresh. Where the user lands
 * after login or on back depends on the shared RouterManager target and old routes, and each route
 * is cleared once it is used.
 */
package com.nio.pe.niopower.myinfo.view

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.animation.Animation
import android.view.animation.AnimationUtils

import androidx.databinding.DataBindingUtil
import androidx.fragment.app.FragmentManager
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chuanglan.shanyan_sdk.OneKeyLoginManager
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.AppInfoUtils
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.coremodel.user.QuickBindTokenBean
import com.nio.pe.niopower.coremodel.vehicle.UserCarInfo
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.ActivityMobilePhoneLoginBinding
import com.nio.pe.niopower.myinfo.viewmodel.MobilePhoneLoginViewModel
import com.nio.pe.niopower.myinfo.viewmodel.VerifyVerificationCodeTimer
import com.nio.pe.niopower.niopowerlibrary.antihijack.AntiHijackingUtil
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.qos.TouchQos

/**
 *    @Description:       手机号登陆
 */
@Route(path = "/myinfo/mobile_phone_login")
class MobilePhoneLoginActivity : TransBaseActivity() {
    private var fragmentManager: FragmentManager? = null
    private var oneKeyLoginFragment: OneKeyLoginFragment? = null
    /**
     * Back icon drawable, taken from the intent under ICON_TYPE_KEY and defaulting to the close
     * icon. navigateBack plays the popup exit animation only when this is still the close icon.
     */
    private var iconType: Int = R.drawable.niopower_close
    private lateinit var viewModel: MobilePhoneLoginViewModel
    private lateinit var binding: ActivityMobilePhoneLoginBinding
    /**
     * Set only by parserBundleData. When it is non-null it selects the one-key mode, becomes the
     * fragment's arguments and supplies the operator protocol URL.
     */
    private var oneKeyLoginBean: LoginQuickBindBean? = null

    companion object {
        /**
         * Intent extra key for the back icon; callers outside the class read it through
         * getIconTypeKey.
         */
        private val ICON_TYPE_KEY = "icon_type"
        fun getIconTypeKey(): String {
            return ICON_TYPE_KEY
        }
    }


    /**
     * Order matters here: binding, view model and fragmentManager must exist before
     * parserBundleData. That call touches the layout and commits the fragment, and with
     * fragmentManager still null the fragment would silently not be added.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        AntiHijackingUtil.setSecureFlag(window)
        // Resets the account-level accessClause flag to false each time this screen is created.
        AccountManager.getInstance().accessClause = false
        binding = DataBindingUtil.setContentView(this, R.layout.activity_mobile_phone_login)
        viewModel = ViewModelProvider(this).get(MobilePhoneLoginViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        fragmentManager = supportFragmentManager
        parserBundleData()
        initMobileLoginNavigationBar()
        trackCustomKVEvent()
        initClickListener()
        initObserve()

    }

    override fun onBackPressed() {
        navigateBack()
    }

    override fun onPause() {
        super.onPause()
    }

    /**
     * When the screen comes back to the foreground and the user is already logged in, for example
     * after finishing login on a screen opened from here, it closes itself.
     */
    override fun onRestart() {
        super.onRestart()
        if (PeAccountManager.isLogin2()) {
            finish()
        }
    }

    /**
     * 初始化点击事件
     */
    fun initClickListener() {
        binding.agreeRadio.setOnClickListener {
            // Toggles the agreement-checked flag that sendVerificationCode checks. The !! throws
            // if loadingState has no value yet.
            viewModel.loadingState.value = !viewModel.loadingState.value!!
        }

        //隐私协议
        binding.privacyAgreement.setOnClickListener {
            rtToPrivacyAgreement()
        }

        //用户协议
        binding.userAgreement.setOnClickListener {
            rtToUserAgreement()
        }
    }

    fun parserBundleData() {
        iconType = intent.getIntExtra(ICON_TYPE_KEY, R.drawable.niopower_close)
        // A serializable "oneKeyLogin" extra selects the fragment mode; without it the phone
        // layout is shown and the bean is cleared.
        if (intent.getSerializableExtra("oneKeyLogin") != null) {
            oneKeyLoginBean = intent.getSerializableExtra("oneKeyLogin") as LoginQuickBindBean
            showOneKeyFragmentView()
        } else {
            oneKeyLoginBean = null
            showMobilePhoneView()
        }
    }

    /**
     * 重置bundle数据
     */
    fun initFragmentArguments() {
        // Arguments are only replaced when a bean exists; otherwise the fragment keeps whatever
        // arguments it already had.
        if (oneKeyLoginBean != null) {
            val bundle = Bundle()
            bundle.putSerializable("oneKeyLogin", oneKeyLoginBean)
            oneKeyLoginFragment?.arguments = bundle
        }
    }

    /**
     * 初始化导航栏
     */
    fun initMobileLoginNavigationBar() {
        binding.apply {
            navigationBar.setBackIcon(iconType)
            navigationBar.setBackListener { navigateBack() }
        }
    }

    fun initObserve() {
        // Login succeeds only in two stages: loginStatus must emit true, then the LiveData from
        // loadUserInfo must emit true. A false at either stage hides the loading state and shows
        // the failure toast.
        viewModel.loginStatus.observe(this) {
            if (it) {
                viewModel.loadUserInfo().observe(this) { res ->
                    if (res) {
                        hideFragmentLoading()
                        ToastUtil.showToastInMiddle(this, "登录成功")
                        //发送广播
                        sendLocalCommunityBroadcast()
                        //启动activity
                        startResultActivity()
                        // Runs after routing has started, so the stored switch config is refreshed
                        // even though this screen may already be finishing.
                        updateConfig()
                    } else {
                        hideFragmentLoading()
                        ToastUtil.showToastInMiddle(this, "登陆失败, 请稍后再试", 0)
                    }
                }
            } else {
                hideFragmentLoading()
                ToastUtil.showToastInMiddle(this, "登陆失败, 请稍后再试", 0)
            }
        }
    }

    /**
     *
     * @Function: 一键登陆
     */
    fun loginAuth() {
        // Shows loading before calling the SDK. Every path either hands off to the view model,
        // whose result returns through loginStatus, or hides the loading itself.
        try {
            showFragmentLoading()
            OneKeyLoginManager.getInstance().loginAuth { code, result ->
                if (code == 1000 && !TextUtils.isEmpty(result)) {
                    // The SDK result is a JSON string, parsed into QuickBindTokenBean through a
                    // TypeToken before it is passed to oneKeyLogin.
                    val type = object : TypeToken<QuickBindTokenBean>() {}.type
                    val bean: QuickBindTokenBean =
                        GsonCore.fromJsonType<QuickBindTokenBean?>(result, type) as QuickBindTokenBean
                    viewModel.oneKeyLogin(bean)
                } else {
                    hideFragmentLoading()
                    ToastUtil.showToastInMiddle(this, "登陆失败，请稍后再试", 0)
                }
                // Logs the code and raw result on every callback, success or failure.
                Log.e("loginAuth", "预取号： code==$code" + "   result==$result")
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat30", e)
            hideFragmentLoading()
        }
    }


    /**
     * 显示手机号登陆视图
     */
    fun showMobilePhoneView() {
        binding.fragmentContainer.visibility = View.GONE
        binding.mobilePhoneViewLayout.visibility = View.VISIBLE
    }

    fun showOneKeyFragmentView() {
        try {
            // The fragment instance is created once and reused on later calls. Its arguments are
            // refreshed before each replace.
            binding.mobilePhoneViewLayout.visibility = View.GONE
            if (oneKeyLoginFragment == null) {
                oneKeyLoginFragment = OneKeyLoginFragment()
            }
            this.initFragmentArguments()
            fragmentManager?.apply {
                beginTransaction().apply {
                    // Commits synchronously and does not throw if the activity state was already
                    // saved; any other exception is reported under "cat35".
                    replace(R.id.fragment_container,oneKeyLoginFragment!!,
                        "OneKeyLoginFragmentTag").commitNowAllowingStateLoss()
                }
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat35", e)
        }
    }

    /**
     * 发送验证码
     */
    fun sendVerificationCode(view: View) {
        // Only an explicit false blocks; a null flag lets the request through. When blocked, the
        // agreement area shakes to draw attention to the checkbox.
        if (viewModel.loadingState.value == false) {
            ToastUtil.showToastInMiddle(this,"请先勾选隐私协议", 0)
            startCheckRedioAnimation()
            return
        }
        TrackerEvent.trackCustomKVEvent(this@MobilePhoneLoginActivity,"PhonenumberPage_register_click",
            NioPowerCollectDataModel(this, NioPowerCollectDataModel.PhonenumberPage,
                NioPowerCollectDataModel.TPYE_Action, NioPowerCollectDataModel.PhonenumberPage_register_click).property
        )
        privacyAgreement()
    }

    /**
     *
     * @Function:  CheckBox选中状态区抖动动画
     */
    fun startCheckRedioAnimation() {
        val shake: Animation = AnimationUtils.loadAnimation(this, R.anim.anim_transla_nio_privacy)
        binding.agreementLayout.startAnimation(shake)
    }

    fun privacyAgreement() {
        // FLAG_ACTIVITY_FORWARD_RESULT makes the verification screen return its result to whoever
        // started this activity. This screen then finishes, so it leaves the back stack.
        ARouter.getInstance().build("/myinfo/verify_verification_code").withFlags(Intent.FLAG_ACTIVITY_FORWARD_RESULT)
            .withString("phoneNumber", viewModel.phoneNumber.value).navigation(this)
        finish()
    }

    /**
     *
     * @Function: 隐私政策页
     */
    fun rtToPrivacyAgreement() {
        try {
            // The link is a pair whose first item is the URL and second is the title. A missing
            // pair or title falls back to the fixed title, while the URL may still be null.
            val privatePolicy = H5Link.getPrivacyPolicyLink()
            val title = privatePolicy?.second ?: "隐私政策"
            ARouter.getInstance().build("/myinfo/agreement_info")
                .withString("title", title)
                .withString("url", privatePolicy?.first)
                .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat32", e)
        }

    }

    /**
     *
     * @Function:  用户协议页
     */
    fun rtToUserAgreement() {
        try {
            val userAgreement = H5Link.getUserAgreementLink()
            val title = userAgreement?.second ?: "用户协议"
            ARouter.getInstance().build("/myinfo/agreement_info")
                .withString("title", title)
                .withString("url", userAgreement?.first)
                .navigation()
            overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat33", e)
        }

    }

    /**
     *
     * @Function: 移动运营商用户协议
     */
    fun rtToUserOperatorAgreement() {
        try {
            // Does nothing unless the one-key bean and its protocol URL are both present.
            oneKeyLoginBean?.mProtocolUrl?.let { protocolUrl ->
                ARouter.getInstance().build("/myinfo/agreement_info")
                    .withString("title", "服务条款协议")
                    .withString("url", protocolUrl)
                    .navigation()
                overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat34", e)
        }

    }

    /**
     *
     * @Function:  页面跳转
     * 有车时跳转目标页面，无车时跳转到添加卡片指引页面
     */
    fun startResultActivity() {
        // Routing happens here at once when the user is not logged in or the stored guide marker
        // matches. The car observer below is then not registered.
        if (!PeAccountManager.isLogin2() || isCurrentCardGuideVersion()) {
            routerTargetPage()
            return
        }
        // A non-empty car list saves the first car and routes onward. A null or empty list clears
        // the stored car and opens the add-card guide, leaving this activity open.
        viewModel.getUserCars().observe(this) {
            if (it != null && it.size > 0) {
                setMyCayListPersistenceData(it)
                routerTargetPage()
            } else {
                VehicleManager.removeCar(this)
                startAddCardGuideActivity()
            }
        }
    }

    /**
     *
     * @Function: 判断是否是新的取电后指引版本
     */
    fun isCurrentCardGuideVersion(): Boolean {
        // Compares the stored marker with "<mobile>_<versionName>". For example, mobile "100" and
        // version "2.1" must match a stored "100_2.1".
        val manager = PersistenceManager(this.applicationContext)
        try {
            // 取电后指引
            val versionName = AppInfoUtils.getVersionName()
            val mobile = AccountManager.getInstance().userInfo.mobile
            val storeVersion = manager.storeCardGuideVersion
            return storeVersion.equals(mobile + "_" + versionName)
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat29", e)
            // On any exception it returns true, so startResultActivity routes straight on and
            // skips the car check.
            return true
        }
    }

    /**
     * 根据存储的路由表
     * 路由跳转：1. 具体的activity页面
     * 2。主页tab
     */
    fun routerTargetPage() {
        // Only these two routes are opened explicitly, with clear-top flags, and in that branch
        // this activity does not finish itself. Any other target returns RESULT_OK and finishes,
        // handing control back to the caller.
        if (RouterManager.getInstance().targetRouter.equals("/chargingmap/route_planning") ||
            RouterManager.getInstance().targetRouter.equals("/chargingmap/detail")) {
            ARouter.getInstance()
                .build(RouterManager.getInstance().targetRouter)
                .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                .navigation()
        } else {
            setResult(Activity.RESULT_OK)
            finish()
        }
        // Cleared in both branches so a later login cannot reuse a stale target.
        RouterManager.getInstance().resetRouter()
    }

    /**
     * 跳转到添加卡片指引页面
     */
    fun startAddCardGuideActivity() {
        // Started for a result using the request code defined on VerifyVerificationCodeActivity.
        ARouter.getInstance().build("/chargingmap/charging_pile_crad_guide").navigation(
            this,
            VerifyVerificationCodeActivity.addCardRequestCode
        )
    }


    /**
     *
     * @Function: 保存选择的车辆信息
     * @param cards
     */
    fun setMyCayListPersistenceData(cards: List<UserCarInfo>) {
        // Both the single-car and multi-car branches save cards[0]; for example, three cars store
        // the first one. An empty list removes the stored car.
        if (cards.size == 0) {
            VehicleManager.removeCar(this)
        } else {
            if (cards.size == 1) {
                VehicleManager.saveSelectedCar(this,cards[0])
            } else if (cards.size > 1) {
                VehicleManager.saveSelectedCar(this,cards[0])
            }
        }
    }


    fun sendLocalCommunityBroadcast() {
        // Broadcasts action "login" through LocalBroadcastManager, so it reaches only receivers
        // registered in this app's process.
        val intent = Intent("login")
        val lbm = LocalBroadcastManager.getInstance(applicationContext)
        lbm.sendBroadcast(intent)
    }

    fun trackCustomKVEvent() {
        // Records the page-view event, with TPYE_View, once per onCreate.
        TrackerEvent.trackCustomKVEvent(this,  "PhonenumberPage",
            NioPowerCollectDataModel(this, NioPowerCollectDataModel.PhonenumberPage,
                NioPowerCollectDataModel.TPYE_View, NioPowerCollectDataModel.PhonenumberPage).property
        )
    }


    /**
     * 当前返回按钮，点击返回
     */
    private fun navigateBack() {
        try {
            // Both back and the navigation bar come here. An old route of route_planning or
            // homefragment is reopened with clear-top flags; anything else falls back to the
            // default back behaviour.
            if ( RouterManager.getInstance().oldRouter != null &&RouterManager.getInstance()
                    .oldRouter ==  "/chargingmap/route_planning"
            ) {
                ARouter.getInstance().build(RouterManager.getInstance().oldRouter)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            } else if (RouterManager.getInstance().oldRouter != null && RouterManager.getInstance()
                    .oldRouter == "/myinfo/homefragment"
            ) {
                ARouter.getInstance().build(RouterManager.getInstance().oldRouter)
                    .withFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP or Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TOP)
                    .navigation()
            } else {
                // Calls the parent's onBackPressed directly, not this class's override, which
                // would re-enter navigateBack.
                super.onBackPressed()
            }
            // The code timer and old route are reset on every branch, so the next visit starts
            // clean.
            VerifyVerificationCodeTimer.getInstance().reset()
            RouterManager.getInstance().resetOldRouter()
            if (iconType == R.drawable.niopower_close) {
                overridePendingTransition(R.anim.activity_popup_silent, R.anim.activity_popup_enter_out)
            }
        } catch (e: Exception) {
            // Any exception in back handling is reported under "cat31", and the screen then stays
            // where it is.
            TouchQos.reportThrowable("cat31", e)
        }
    }

    /**
     * 更新SP数据
     */
    fun updateConfig() {
        ConfigSwitchManager.initAppSwitchStoreConfig()
    }

}
