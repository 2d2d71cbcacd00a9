package com.nio.pe.niopower.view

import android.annotation.SuppressLint
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.SystemClock
import android.util.Log
import android.view.View
import android.view.ViewTreeObserver
import androidx.activity.viewModels
import androidx.core.content.pm.ShortcutInfoCompat
import androidx.core.content.pm.ShortcutManagerCompat
import androidx.core.graphics.drawable.IconCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.huawei.android.hms.agent.HMSAgent
import com.nio.lego.lib.core.AppContext
import com.nio.pe.debugs.event.DebugBusinessEvent
import com.nio.pe.debugs.event.DebugEventObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.R
import com.nio.pe.niopower.chargingmap.trackevent.MapTrackEvent
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.im.TimMessageEvent
import com.nio.pe.niopower.commonbusiness.push.ThirdPushTokenMgr
import com.nio.pe.niopower.commonbusiness.vehicle.VehicleManager
import com.nio.pe.niopower.community.im.PMMessage
import com.nio.pe.niopower.community.viewmodel.MainViewModel
import com.nio.pe.niopower.community.viewmodel.PrivateMessageViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.BackendEnv
import com.nio.pe.niopower.coremodel.network.PersistenceManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.privacy.PrivacyInfo
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.databinding.AppActivityMainBinding
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.init.AppStartManager
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.oneclickpower.view.OneClickPowerHomeFragment
import com.nio.pe.niopower.qos.TimeRecorder
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.utils.DeviceBrandUtil
import com.nio.pe.niopower.utils.PEContext
import com.nio.pe.niopower.utils.PEPrivacy
import com.nio.pe.niopower.utils.PESwitcher
import com.nio.pe.niopower.utils.Router
import com.tencent.imsdk.v2.V2TIMCallback
import com.tencent.imsdk.v2.V2TIMManager
import com.vivo.push.PushClient
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import timber.log.Timber

@Route(path = "/app/main_activity")
class MainActivity : TransBaseActivity(), MainFragment.MainActivityCallback {
    private lateinit var mMyinfoBadgeReceiver: LocalGloalBroadcastManager.GloalBroadcastReceiver

    private var lastBackPressTime: Long = 0
    private var backPressedOnce = false
    private var persistenceManager: PersistenceManager? = null
    private val settingViewModel: SettingViewModel by viewModels()
    /**
     * Only tabs 0 to 2 are tracked. An entry turns true once selectTab has shown that tab.
     */
    private var tabLoadedMap = hashMapOf(0 to false, 1 to false, 2 to false)
    private lateinit var viewModel: MainViewModel
    private lateinit var binding: AppActivityMainBinding
    private val fragments = ArrayList<MainFragment>()
    private var currentFragment: Fragment? = null
    /**
     * -1 means no tab is selected yet.
     */
    private var currentTabIndex = -1
    private var pmMessages: List<PMMessage>? = null
    private val privateMessageViewModel: PrivateMessageViewModel by lazy {
        ViewModelProvider(this).get(
            PrivateMessageViewModel::class.java
        )
    }

    /**
     * 动态快捷方式，充电中订单
     */
    private fun addChargingOrderShortcut(orderId: String) {
        val intent = Intent(this, SplashActivity::class.java).apply {
            action = Intent.ACTION_VIEW
            putExtra("orderId", orderId)
            putExtra("shortcuts", "clicked")
            putExtra("page_flag", "charging_order")
        }
        val pinShortCutInfo = ShortcutInfoCompat.Builder(this, "chargingInProgress")
            .setShortLabel("进行中的订单")
            .setLongLabel("进行中的订单")
            .setIcon(IconCompat.createWithResource(this, R.drawable.shortcut_in_progress))
            .setIntent(intent)
            .build()
        // The shortcut id is fixed, so pushing again replaces the earlier in-progress shortcut
        // instead of adding another one.
        ShortcutManagerCompat.pushDynamicShortcut(this, pinShortCutInfo)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.app_activity_main)
        viewModel = ViewModelProvider(this).get(MainViewModel::class.java)
        binding.lifecycleOwner = this
        initView()
        initData()
        initFragment()
        registerReceiver()

        ConfigSwitchManager.initAppSwitchStoreConfig()
        ConfigSwitchManager.initDictionaryConfigs()
        Router.handleDeepLink(intent)
        // Deep links and the chat destination are also handled in onNewIntent, so an intent
        // reaching an existing instance is routed the same way.
        if ("route_destination_chat" == intent.getStringExtra("route_destination")) {
            Router.openMessageCenter()
        }

        // EventBus throws if the same subscriber is registered twice, hence the check.
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
    }

    private fun initData() {
        if (DeviceBrandUtil.isVivo()) {
            PushClient.getInstance(applicationContext)
                .turnOnPush { state ->
                    if (state == 0) {
                        val regId = PushClient.getInstance(applicationContext).regId
                        Log.e("ddd", "vivopush open vivo push success regId = $regId")
                        ThirdPushTokenMgr.getInstance().setPushToken(regId)
                        ThirdPushTokenMgr.getInstance().syncPushTokenToTim()
                    } else {
                        Log.e("dddd", "vivopush open vivo push fail state = $state")
                    }
                }
        } else if (DeviceBrandUtil.isHuawei()) {
            HMSAgent.connect(this) { rst ->
                Log.e("dddd", rst.toString())
            }
            HMSAgent.Push.getToken { rst ->
                Log.e("dddddd", "huawei push get token result code: $rst")
            }
        }
        TimMessageEvent.getNewMessageLiveData().observe(this@MainActivity) {
            viewModel.refreshUnReadCount()
        }
        TencentIMApplication.getLoginStatusData()?.observe(this@MainActivity) {
            privateMessageViewModel.loadPMConversations().observe(this@MainActivity) {
                pmMessages = it
                viewModel.refreshUnReadCount()
            }
        }
        viewModel.privacyInfo.observeResponse(
            this@MainActivity,
            object : LiveDataListener<PEResponse<PrivacyInfo>> {
                override fun success(it: PEResponse<PrivacyInfo>) {
                    val serverVersion = it.data?.version
                    // A blank or missing server version leaves the stored version unchanged.
                    if (!serverVersion.isNullOrBlank()) {
                        PEPrivacy.saveServerPrivacyVersion(serverVersion)
                    }
                    // A consent given before any server version was known (stored as "0") covers
                    // the version now learnt; a consent to an older version does not, and the next
                    // start asks again.
                    if (!PEPrivacy.isPrivacyAgreed() && PersistenceManager.getInstance().storeVersion == "0") {
                        PEPrivacy.acceptServerPrivacyVersion()
                    }
                }

                override fun fail(it: PEResponse<PrivacyInfo>) {
                }

                override fun loading() {
                }
            }

        )
    }

    private fun initFragment() {
        val bundle = Bundle()
        bundle.putString("description", "service fragment")
        val bundleCommunity = Bundle()
        bundleCommunity.putString("description", "community fragment")
        val bundleMyInfo = Bundle()
        bundleMyInfo.putString("description", "myInfo fragment")

        // The cast throws if the route yields null or something other than a MainFragment.
        val serviceFragment = ARouter.getInstance()
            .build("/chargingmap/homefragment")
            .with(bundle)
            .navigation() as MainFragment

        val communityFragment = ARouter.getInstance()
            .build("/community/home")
            .with(bundleCommunity)
            .navigation() as MainFragment

        val myInfoFragment = ARouter.getInstance()
            .build("/myinfo/homefragment")
            .with(bundleMyInfo)
            .navigation() as MainFragment
        serviceFragment.setNavMainActivityCallback(this)
        communityFragment.setNavMainActivityCallback(this)
        myInfoFragment.setNavMainActivityCallback(this)
        fragments.add(serviceFragment)
        fragments.add(communityFragment)
        fragments.add(myInfoFragment)
        // This must follow filling the list. An index outside the list only updates
        // currentTabIndex and shows nothing.
        selectTab(0)
    }

    private fun initView() {
        findViewById<BottomNavigationView>(R.id.bottom_nav).itemIconTintList = null
        findViewById<BottomNavigationView>(R.id.bottom_nav).setOnNavigationItemSelectedListener {
            val tabIndex = when (it.itemId) {
                R.id.service -> 0
                R.id.community -> 1
                R.id.myinfo -> 2
                else -> null
            }

            when (it.itemId) {
                R.id.service -> MapTrackEvent.sendPowerClick(this)
                R.id.community -> MapTrackEvent.sendForumClick(this)
                R.id.myinfo -> MapTrackEvent.sendMyClick(this)
            }
            // 切换到已加载过的其他tab时，需要手动回调onResume
            val isReselected = tabIndex?.let { tab ->
                fragments[tab] != currentFragment && tabLoadedMap[tab] == true
            }

            // isReselected must be computed before this call, because selectTab replaces
            // currentFragment and marks the tab as loaded. Computed afterwards, it would always be
            // false.
            tabIndex?.let { index ->
                selectTab(index)
                val event = listOf(
                    "homepage_click",
                    "communitypage_click",
                    "personalcenterpage_click"
                ).getOrNull(index)?.let { name ->
                    TrackerEvent.sendEvent(
                        TrackerEventItem(
                            name,
                            pageTag = ""
                        )
                    )
                }
                // In debug builds, a tab index with no event name throws IllegalStateException. In
                // release builds the missing event is ignored.
                check(event != null || !AppContext.isDebug(), { "首页tab数量不对，请重新埋点" })
            }

            // Hide and show do not move an already added fragment through its lifecycle. So a
            // previously loaded tab that becomes visible again gets onResume called by hand. A tab
            // opened for the first time is excluded, because its add transaction already resumes
            // it.
            if (isReselected == true) {
                currentFragment?.onResume()
            }
            // Returning false for an unknown item keeps BottomNavigationView from selecting it.
            return@setOnNavigationItemSelectedListener tabIndex != null
        }

        //------------tab我的keep显示-----------
        initMyInfoTabBadgeView()
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventObject: EventObject) {
        when (eventObject.code) {
            EventID.App.INSTANCE.appId -> AppStartManager.getInstance().scheduleDelayInit()
            // Data that is not a String is ignored without adding a shortcut.
            EventID.ShortCut.INSTANCE.shortCutId -> (eventObject.data as? String)?.apply {
                addChargingOrderShortcut(this)
            }
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(debugEvent: DebugEventObject) {
        if (debugEvent.id == DebugBusinessEvent.loginInEvent) {
            showFragmentLoading()
            AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(loginQuickBindBean: LoginQuickBindBean?) {
                    hideFragmentLoading()
                    if (loginQuickBindBean != null && !loginQuickBindBean.mNumber.isNullOrEmpty()) {
                        AccountManager.getInstance().goOnkeyLogin(loginQuickBindBean)
                    } else {
                        PeAccountManager.goLogin()
                    }
                    overridePendingTransition(
                        R.anim.activity_popup_enter_in,
                        R.anim.activity_popup_silent
                    )
                }
            })
        } else if (debugEvent.id == "debug_login_out") {
            showFragmentLoading()
            // The observer only acts when the result is true. IM logout, car removal and the
            // "login" broadcast run only then.
            settingViewModel.logoutResult.observe(this@MainActivity) {
                hideFragmentLoading()
                if (it == true) {
                    //V2TIM SDK登出
                    V2TIMManager.getInstance().logout(object : V2TIMCallback {
                        override fun onError(code: Int, msg: String?) {

                        }

                        override fun onSuccess() {

                        }
                    })
                    VehicleManager.removeCar(this)
                    val intent = Intent("login")
                    LocalBroadcastManager.getInstance(applicationContext).sendBroadcast(intent)
                }
            }
        } else if (debugEvent.id == "debug_change_env") {
            if (persistenceManager == null) {
                persistenceManager = PersistenceManager(this)
            }
            // A non-String data value throws ClassCastException here. An unrecognised name saves
            // nothing, but logout and restart still happen.
            val env = debugEvent.data as String?
            if (env != null) {
                when (env) {
                    "DEV" -> {
                        persistenceManager?.saveBackendEnv(BackendEnv.DEV.name)
                    }
                    "STAGING" -> {
                        persistenceManager?.saveBackendEnv(BackendEnv.STAGING.name)
                    }
                    "TEST" -> {
                        persistenceManager?.saveBackendEnv(BackendEnv.TEST.name)
                    }
                    "PRODUCTION" -> {
                        persistenceManager?.saveBackendEnv(BackendEnv.PRODUCTION.name)
                    }
                }
            }
            AccountManager.getInstance().logout()
            // A null launch intent makes the !! below throw before the process exits.
            val mStartActivity = packageManager.getLaunchIntentForPackage(packageName)
            startActivity(
                mStartActivity!!.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK).addFlags(
                    Intent.FLAG_ACTIVITY_CLEAR_TASK
                )
            )
            // The process is killed right after the relaunch is started, so every object built
            // against the previous backend is dropped. The new process reads the saved
            // environment.
            Runtime.getRuntime().exit(0)
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // The new intent is stored so later getIntent calls see it rather than the launch intent.
        setIntent(intent)
        intent?.let {
            Router.handleDeepLink(it)
        }
        val destination = intent?.getStringExtra("route_destination")
        Log.e("ddddd", "main actitiy destination: $destination")
        if ("route_destination_chat" == destination) {
            Router.openMessageCenter()
        }
    }

    override fun onRestart() {
        super.onRestart()
    }

    override fun onDestroy() {
        super.onDestroy()
        LocalGloalBroadcastManager.getInstance().unregisterReceiver(mMyinfoBadgeReceiver)
        EventBus.getDefault().unregister(this)
    }

    /**
     * 不保存实例状态
     */
    @SuppressLint("MissingSuperCall")
    override fun onSaveInstanceState(outState: Bundle) {
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only the visible tab's fragment receives the result.
        currentFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onBackPressed() {
        onDoubleBackPressedHandle()
    }

    override fun onResume() {
        super.onResume()
        reportLaunchTime()
        viewModel.refreshUnReadCount()
        ConfigSwitchManager.initAppSwitchStoreConfig()
        if (V2TIMManager.getInstance().loginStatus == 3) {
            TencentIMApplication.relogin()
        }
    }

    /**
     * 双击退出
     */
    override fun onDoubleBackPressedHandle() {
        // Fragment back stack entries are popped first. The double-press exit only applies when
        // the back stack is empty.
        if (supportFragmentManager.backStackEntryCount > 0) {
            super.onBackPressed()
            return
        }
        val curTime = SystemClock.elapsedRealtime()
        // elapsedRealtime is monotonic, so wall-clock changes cannot break the 2000 ms window. For
        // example, presses at 10000 and 11500 ms exit. A second press at 12500 ms shows the toast
        // again and restarts the window from 12500.
        if (backPressedOnce && curTime - lastBackPressTime < 2000) {  // 两秒内连续点击
            finish()
        } else {
            backPressedOnce = true
            lastBackPressTime = curTime
            ToastUtil.showToast(this, "再按一次退出程序")
        }
    }

    fun registerReceiver() {
        try {
            mMyinfoBadgeReceiver =
                LocalGloalBroadcastManager.GloalBroadcastReceiver { intent ->
                    val action = intent.action
                    when (action) {
                        LocalGloalBroadcastManager.getBadgeAction() -> {
                            val show = intent.getBooleanExtra(
                                LocalGloalBroadcastManager.getBadgeValueAction(),
                                false
                            )
                            showBarBadgeView(show)
                        }

                        LocalGloalBroadcastManager.getAddCarBadgeAction() -> {
                            // A missing extra counts as true here, whereas the plain badge action
                            // defaults to false.
                            val isCarExit = intent.getBooleanExtra(
                                LocalGloalBroadcastManager.getAddCardBadgeValueAction(),
                                true
                            )
                            Timber.tag("车辆的红色点BADGE")
                                .d("${LocalGloalBroadcastManager.getAddCarBadgeAction()}:$isCarExit")
                            showBarBadgeView(isCarExit)
                        }
                    }
                }

            LocalGloalBroadcastManager.getInstance().registerReceiver(
                mMyinfoBadgeReceiver,
                LocalGloalBroadcastManager.getBadgeAction(),
                arrayListOf(LocalGloalBroadcastManager.getAddCarBadgeAction())
            )
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat108", e)
        }
    }

    private fun selectTab(index: Int) {
        // Tapping the current tab does nothing here. currentTabIndex starts at -1, so the first
        // selectTab(0) is never skipped.
        if (currentTabIndex == index) return
        tabLoadedMap[index] = true
        //如果切换到其他tab
        currentTabIndex = index
        // Cleared on every real tab change, including the first selection.
        OneClickPowerHomeFragment.setNeedRefresh(false)
        if (index in 0 until fragments.size) {
            val fragment = fragments[index]
            currentFragment?.let {
                supportFragmentManager.beginTransaction().hide(it).commit()
            }

            currentFragment = fragment

            when {
                // The index string is the fragment tag. The tag lookup keeps a second add from
                // happening when a fragment with that tag is already in the manager.
                currentFragment?.isAdded == false && supportFragmentManager.findFragmentByTag(index.toString()) == null -> {
                    supportFragmentManager.beginTransaction()
                        .add(R.id.content, currentFragment!!, index.toString())
                        .show(currentFragment!!)
                        .commitAllowingStateLoss()
                    // This runs the add at once, so the new fragment is attached before this
                    // method returns and before any other tab switch starts.
                    supportFragmentManager.executePendingTransactions()
                }
                else -> {
                    currentFragment?.let {
                        supportFragmentManager.beginTransaction().show(it).commit()
                    }
                }
            }
            // Tabs other than 0 always force the bottom bar visible. Tab 0 keeps whatever
            // visibility was last set through the callback.
            if (index > 0) {
                showBottomNavView()
            }
        }
    }

    private fun reportLaunchTime() {
        if (PESwitcher.isSwitchClosed("android_track_launch_time")) {
            return
        }
        // markAppReady makes the launch time report at most once. Later onResume calls see
        // isAppReady and skip.
        if (TimeRecorder.isLaunchTimingValid() && !TimeRecorder.isAppReady()) {
            TimeRecorder.markAppReady()
            TimeRecorder.setPatchId(TimeRecorder.getTestHotfix())
            // Above API 28 the report is posted to run after onResume returns. Older versions wait
            // for the first window focus change, and the listener removes itself so it fires once.
            if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P) {
                PEContext.getMainHandler().post { finishLaunchTimeRecord() }
            } else {
                val focusChangedListener = object : ViewTreeObserver.OnWindowFocusChangeListener {
                    override fun onWindowFocusChanged(hasFocus: Boolean) {
                        TimeRecorder.reportLaunchTime()
                        window?.decorView?.viewTreeObserver?.removeOnWindowFocusChangeListener(this)
                    }
                }
                window?.decorView?.viewTreeObserver?.addOnWindowFocusChangeListener(
                    focusChangedListener
                )
            }
        }
    }

    private fun finishLaunchTimeRecord() {
        TimeRecorder.reportLaunchTime()
    }

    override fun hideBottomNavView() {
        binding.bottomNav.visibility = View.GONE
    }

    override fun showBottomNavView() {
        binding.bottomNav.visibility = View.VISIBLE
    }

    override fun isInMapFragment(): Boolean {
        // Tab 0 is the service tab built from the charging map route.
        return currentTabIndex == 0
    }


    fun showBarBadgeView(show: Boolean) {
        // Hiding removes the badge only when the local "my info" flag is off. A badge kept by that
        // flag survives a hide broadcast.
        if (show) {
            findViewById<BottomNavigationView>(R.id.bottom_nav).getOrCreateBadge(R.id.myinfo)
        } else {
            if (!SharedPreferencesUtil.getShowMyInfoTabBadge(this)) {
                findViewById<BottomNavigationView>(R.id.bottom_nav).removeBadge(R.id.myinfo)
            }
        }
    }

    /**
     * 根据本地配置显示或移除“我的”tab角标
     */
    fun initMyInfoTabBadgeView() {
        try {
            val showSubscribeBadgeFLAG =
                SharedPreferencesUtil.getShowMyInfoTabBadge(this@MainActivity)
            val showAutoSubscribeBadgeFLAG = SharedPreferencesUtil.getAutoPaySwitch(this@MainActivity)
            // The badge needs both stored flags. Either one off removes it. Read errors are
            // swallowed and the badge is left as it was.
            if (showSubscribeBadgeFLAG && showAutoSubscribeBadgeFLAG) {
                findViewById<BottomNavigationView>(R.id.bottom_nav).getOrCreateBadge(R.id.myinfo)
            } else {
                findViewById<BottomNavigationView>(R.id.bottom_nav).removeBadge(R.id.myinfo)
            }
        } catch (e: Exception) {
        }
    }
}
