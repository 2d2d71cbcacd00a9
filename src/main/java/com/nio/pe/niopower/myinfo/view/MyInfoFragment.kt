/*
 * Renders the user's personal-center screen and sends it to the features it links to. onCreateView
 * inflates the data-binding layout. onViewCreated creates MyInfoViewModel, wires the click
 * handlers and LiveData observers, and registers two broadcast receivers that onDestroy
 * unregisters. onResume reloads the balance, user, banner and vehicle data and stores the start
 * time that onPause turns into a stay-time report. Most entries check PeAccountManager.isLogin2()
 * and either navigate through ARouter or an activity, or fall back to goOneKeyLogin, while the car
 * badge is shared with other screens through LocalGloalBroadcastManager.
 */
package com.nio.pe.niopower.myinfo.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.nio.lego.widget.web.utils.URLParamConstants
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.common.flutter.PEFlutterModule
import com.nio.pe.niopower.common.webim.WebimBridgeIntent
import com.nio.pe.niopower.commonbusiness.BannerActivityModelAction
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.config.ConfigSwitchManager
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.coremodel.NioPowerCollectDataModel
import com.nio.pe.niopower.coremodel.banner.BannerActivityModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.network.RouterManager
import com.nio.pe.niopower.coremodel.network.SharedPreferencesUtil
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.trackevent.getTrackeOtherMapTypePara
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.myinfo.R
import com.nio.pe.niopower.myinfo.databinding.MyinfoFragmentMyinfoBinding
import com.nio.pe.niopower.myinfo.view.viewdata.MyInfoViewData
import com.nio.pe.niopower.myinfo.viewmodel.MyInfoViewModel
import com.nio.pe.niopower.niopowerlibrary.AssetUtil
import com.nio.pe.niopower.niopowerlibrary.LocalGloalBroadcastManager
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.share.BannerViewManager
import com.nio.pe.niopower.qos.TouchQos
import com.nio.pe.niopower.repository.PosterRequest
import com.nio.pe.niopower.utils.source.AppPreSourceEnum
import com.nio.pe.niopower.viewmodel.PostersViewModel

import java.net.URLEncoder
import java.util.HashMap

import timber.log.Timber

@Route(path = "/myinfo/homefragment")
class MyInfoFragment : MainFragment() {
    /**
     * Assigned in onCreateView; every method that touches a view needs that call to have happened
     * first.
     */
    private lateinit var binding: MyinfoFragmentMyinfoBinding
    /**
     * Assigned in onViewCreated. onResume, onHiddenChanged, the receivers and the click handlers
     * all read it, so they depend on the view having been created.
     */
    private lateinit var viewModel: MyInfoViewModel

    /**
     * Stored by setNavMainActivityCallback.
     */
    private var mainActivityCallback: MainFragment.MainActivityCallback? = null
    /**
     * Timestamp and counter that handleSecretTap keeps between taps; a lastTapTime of 0 means no
     * tap sequence is running.
     */
    private var lastTapTime = 0L
    private var count = 0
    /**
     * Created in registerRefreshReceiver and unregistered from LocalBroadcastManager in onDestroy.
     */
    private lateinit var refreshReceiver: RefreshPageReceiver
    private lateinit var badgeReceiver: LocalGloalBroadcastManager.GloalBroadcastReceiver
    /**
     * Set on every onResume and read by reportStayTime on the next onPause.
     */
    private var pageStartTime = 0L
    /**
     * Holds the page listener added by the latest setBannerList call, so that the next call can
     * remove it; it stays null until a list of more than one banner loads.
     */
    private var bannerPageListener: ViewPager.OnPageChangeListener? = null
    /**
     * Passed to viewModel.dispatchAction in initView. The member entry sends its click event
     * before it opens /member/home with the SOURCE_USER pre-source.
     */
    private val action = object : MyInfoViewData.Action {
        override fun onGoToMemberPageClick() {
            TrackerEvent.sendEvent(TrackerEventItem("memberentrance_click", "personalcenterpage"))
            val postcard = ARouter.getInstance().build("/member/home")
            postcard.withString("preSource", AppPreSourceEnum.SOURCE_USER.sourceStr).navigation(context)
        }

    }

    /**
     * Request code for the SettingActivity launch; onActivityResult acts only on results that
     * carry it.
     */
    private val REQUEST_CODE = 111
    /**
     * Each resume records the start time first, then marks this route as the old router and
     * reloads the balance, the dictionary configs, the user data, the banners and the vehicle
     * badge.
     */
    override fun onResume() {
        super.onResume()
        pageStartTime = System.currentTimeMillis()
        RouterManager.getInstance().setOldRouter("/myinfo/homefragment")
        viewModel.loadPowerCarBalance()
        ConfigSwitchManager.initDictionaryConfigs()
        if (PeAccountManager.isLogin2()) {
            // This observer uses the fragment as its owner, so it stays until the fragment is
            // destroyed. On a true saved flag it refreshes user info and runs refreshVipState. The
            // value must be non-null because of the !!.
            viewModel.observeUserSaved().observe(this, {
                if (it!!) {
                    viewModel.refreshUserInfo()
                    refreshVipState()
                }
            })
            // Bound to the view lifecycle, this observer loads account info whenever the
            // saved-user flag turns true.
            viewModel.observeUserSaved().observe(viewLifecycleOwner, {
                if (it!!) {
                    viewModel.loadAccountInfo()
                }
            })
        } else {
            // A logged-out user gets only a user-info refresh, with no account or VIP work.
            viewModel.refreshUserInfo()
        }

        loadBannerData()
        loadMyCarData()
    }

    private fun refreshVipState() {
        // Fails fast when the login button state has not been set yet.
        viewModel.loginButtonVisible.value!!
    }

    /**
     * Picks the layout from the number of profile_banner posters. Two or more show the carousel
     * and hide the invite image. Exactly one hides the carousel, stores that poster as
     * bannerActivity for onBannerClick and loads its image into invite. Zero hides both views. A
     * null result or null dataifExit leaves the views as they are.
     */
    private fun loadBannerData() {
        val bannerLiveData = PostersViewModel.obtain(this)
        bannerLiveData.getPostersLiveData(PosterRequest(PosterRequest.BUSINESS_MODULE.profile_banner))
            .observe(viewLifecycleOwner) {
                it?.dataifExit?.run {
                    when {
                        size > 1 -> {
                            binding.myinfoBanner.visibility = View.VISIBLE
                            binding.invite.visibility = View.GONE
                            setBannerList(this)
                        }
                        size == 1 -> {
                            binding.myinfoBanner.visibility = View.GONE
                            binding.invite.visibility = View.VISIBLE
                            (viewModel.bannerActivity as MutableLiveData<BannerActivityModel>).value = get(0)
                            // Glide is bound to this fragment, so the image request follows the
                            // fragment's lifecycle.
                            Glide.with(this@MyInfoFragment).load(get(0).image).into(binding.invite)
                        }
                        else -> {
                            binding.myinfoBanner.visibility = View.GONE
                            // Any running animation on invite is cleared before the view is hidden
                            // and redrawn.
                            binding.invite.clearAnimation()
                            binding.invite.visibility = View.GONE
                            binding.invite.postInvalidate()
                        }
                    }
                }
            }
    }

    /**
     * Maps a pager position onto the list with a modulo. For example, 3 banners at position 7 give
     * index 1. The list must be non-empty, since position % 0 throws; setBannerList is reached
     * only with more than one banner.
     */
    private fun trackBannerExposure(bannerList: List<BannerActivityModel>, position: Int) {
        val banner = bannerList.getOrNull(position % bannerList.size)
        // Exposure is sent only while the fragment is added, visible and resumed, so a page flip
        // while the fragment is hidden or paused sends nothing.
        if (banner != null && isAdded && isVisible
            && lifecycle.currentState == Lifecycle.State.RESUMED) {
            val bannerExpo = TrackerEventItem("banner_expo", "personalcenterpage")
            bannerExpo["adtitle"] = banner.title
            TrackerEvent.sendEvent(bannerExpo)
        }
    }

    /**
     * The order matters here. The view model must exist before initView calls dispatchAction,
     * before initData observes it and before the receivers that call it are registered. The
     * binding's lifecycle owner is the fragment itself, not viewLifecycleOwner.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        viewModel = ViewModelProvider(this).get(MyInfoViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        initView()
        initData()
        registerRefreshReceiver()
        refreshVipState()
    }

    /**
     * Inflates without attaching to the container, since the fragment manager adds the returned
     * root. It also sends the Usercenter collect event each time a view is created.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater, R.layout.myinfo_fragment_myinfo, container, false
        )
        val collectDataModel =
            NioPowerCollectDataModel(
                this.context,
                NioPowerCollectDataModel.Usercenter,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.Usercenter
            )
        TrackerEvent.trackCustomKVEvent(
            this.context,
            "Usercenter",
            collectDataModel.getProperty()
        )
        return binding.root
    }

    /**
     * Both receivers are unregistered in onDestroy, not in onDestroyView. If the context is
     * already null, both unregister calls are skipped.
     */
    override fun onDestroy() {
        super.onDestroy()
        context?.let {
            val localBroadcastManager = LocalBroadcastManager.getInstance(it)
            localBroadcastManager.unregisterReceiver(refreshReceiver)
            val manager = LocalGloalBroadcastManager.getInstance()
            manager.unregisterReceiver(badgeReceiver)
        }
    }

    /**
     * Sends the page-view event on every visibility change, whether visible is true or false.
     */
    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        TrackerEvent.sendEvent(TrackerEventItem("personalcenterpage_view", ""))
    }

    /**
     * Only a change to shown while logged in does work. It adds an account-info observer and
     * reloads the balance, and hiding does nothing.
     */
    override fun onHiddenChanged(hidden: Boolean) {
        super.onHiddenChanged(hidden)
        if (!hidden && PeAccountManager.isLogin2()) {
            viewModel.observeUserSaved().observe(viewLifecycleOwner, {
                if (it!!) {
                    viewModel.loadAccountInfo()
                }
            })
            viewModel.loadPowerCarBalance()
        }
    }

    override fun onPause() {
        super.onPause()
        reportStayTime()
    }

    /**
     * The difference is divided by 1000, so the value sent is whole seconds, truncated. For
     * example, a start at 10,000 ms and a pause at 25,500 ms report 15.
     */
    fun reportStayTime() {
        val stayTimeMs = (System.currentTimeMillis() - pageStartTime) / 1000
        val params = HashMap<String, Any>()
        params[TrackerEvent.STAY_TIME_KEY] = stayTimeMs
        val pageInfoBean = params.getTrackeOtherMapTypePara()
        TrackerEvent.HomePageSourcePointClick(this.context, pageInfoBean)
    }

    /**
     * updateTabBadge(null) counts as "show", so the first draw reads the badge and auto-pay
     * preferences. Each listener below except walletText's uses NoDoubleClickListener.
     */
    private fun initView() {
        updateTabBadge(null)
        // The current route is stored as the target router before the login check, so it is set
        // whether the share page or the login flow opens.
        binding.recommend.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                RouterManager.getInstance()
                    .setTargetRouter("/myinfo/homefragment")
                if (PeAccountManager.isLogin2()) {
                    openShareH5()
                } else {
                    goOneKeyLogin()
                }
            }
        })
        binding.invite.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onBannerClick()
            }
        })
        binding.orderContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) = openOrderHistory()

        })
        binding.coupon.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onMyCouponClick()
            }
        })
        binding.vehicleContainer.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onMyCarClick()
            }
        })
        binding.powerCarBalance.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                openPowerCard()
            }
        })
        binding.mall.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                startMallActivity()
            }
        })
        binding.help.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                openHelpChat()
            }
        })
        // Uses startActivityForResult so that a RESULT_OK return with REQUEST_CODE refreshes user
        // info in onActivityResult.
        binding.setting.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val intent = Intent(context, SettingActivity::class.java)

                startActivityForResult(intent, REQUEST_CODE)

            }
        })
        // Fans open the relationship page with relationship 2, while followerBt goes through
        // onRelationClick with 1.
        binding.fansBt.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                if (PeAccountManager.isLogin2()) {
                    val userInfo = AccountManager.getInstance().userInfo
                    ARouter.getInstance().build("/community/user_relationship")
                        .withString("account_id", userInfo.profileId).withInt("relationship", 2)
                        .navigation()
                } else {
                    goOneKeyLogin()
                }
            }
        })
        // A plain click listener, so unlike its neighbours it gets no double-click guard.
        binding.walletText.setOnClickListener {
            openCommunityUserCenter()
        }
        binding.userLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                openCommunityUserCenter()
            }
        })
        binding.postBt.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                openCommunityUserCenter()
            }
        })
        binding.followerBt.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                onRelationClick()
            }
        })
        // The collection-click event is sent after the navigation or login call, whether or not
        // the user is logged in.
        binding.collectionBt.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                openFavoriteOrLogin()
                context?.let {
                    TrackerEvent.myCollectionClick(it)
                }
            }

        })
        viewModel.dispatchAction(action)
    }

    /**
     * Only delegates to handleSecretTap, which holds the tap-count logic.
     */
    private fun handleSecretTapClick() {
        handleSecretTap()
    }

    private fun openFavoriteOrLogin() {
        if (PeAccountManager.isLogin2()) {
            MyFavoriteActivity.start(context)
        } else {
            goOneKeyLogin()
        }
    }

    /**
     * User info is refreshed unconditionally, and the account-info observer is added only when
     * logged in. Then the balance, quota and entrance-config observers are set, all bound to the
     * view lifecycle.
     */
    private fun initData() {
        viewModel.refreshUserInfo()
        if (PeAccountManager.isLogin2()) {
            viewModel.observeUserSaved().observe(viewLifecycleOwner, {
                if (it!!) {
                    viewModel.loadAccountInfo()
                }
            })
        }
        viewModel.loadPowerCarBalance()
        viewModel.loginButtonVisible.observe(viewLifecycleOwner, this::onEmptyEvent)
        // quotaLoaded alone decides whether the power-card balance entry is shown.
        viewModel.quotaLoaded.observe(viewLifecycleOwner, { show ->
            if (show) {
                binding.powerCarBalance.visibility = View.VISIBLE
            } else {
                binding.powerCarBalance.visibility = View.GONE
            }
        })
        // The config string is compared with "open" ignoring case, so "OPEN" shows the mall entry
        // and null or any other value hides it.
        viewModel.getEntranceDisplayConfig().observe(viewLifecycleOwner, { entranceDisplayConfig ->
            setCarEntryVisible("open" == entranceDisplayConfig?.lowercase())
        })
    }

    private fun onEmptyEvent(loginButtonVisible: Boolean?) {
        // Observed only to keep the value active; nothing reacts to it here.
    }

    /**
     * Builds a new BannerViewManager over the same banner view on each call and hands it the list.
     * Then it sends one view event per banner with its id as adid, and an exception for one banner
     * is reported without stopping the loop. Nothing runs if the fragment has no activity.
     */
    private fun setBannerList(mutableList: List<BannerActivityModel>) {
        activity?.run {
            val bannerManager = BannerViewManager(binding.myinfoBanner, application)
            bannerManager.setData(mutableList)

            mutableList.forEach {
                try {
                    val params: HashMap<String, String> = HashMap()
                    params["adid"] = it.id
                    context?.let { cxt -> TrackerEvent.ChargingUserCenterBannerView(cxt, params) }
                } catch (e: Exception) {
                    TouchQos.reportThrowable("cat37", e)
                }
            }
            // Each resume loads the banners again, so the earlier load's listener goes first and a
            // page flip sends one exposure.
            bannerPageListener?.let { binding.myinfoBanner.viewPager.removeOnPageChangeListener(it) }
            // The listener reports an exposure for each page the user flips to, using the list
            // captured by this call.
            binding.myinfoBanner.addPageChangeListener(object : ViewPager.SimpleOnPageChangeListener() {
                override fun onPageSelected(position: Int) {
                    super.onPageSelected(position)
                    trackBannerExposure(mutableList, position)
                }
            }.also { bannerPageListener = it })
            // A banner click sends banner_click with the title, then passes handling to
            // BannerActivityModelAction with the SOURCE_USER_BANNER source and share data built
            // from the banner's id and link.
            bannerManager.setClickListener(object : BannerViewManager.BannerViewClickListener {
                override fun onBannerViewClick(v: View, data: BannerActivityModel) {
                    val eventData = TrackerEventItem("banner_click", "personalcenterpage")
                    eventData["adtitle"] = data.title
                    TrackerEvent.sendEvent(eventData)
                    val clickEvenData = NIOPowerWebView3Activity.ShareClickEventData(
                        "Personalcenterbanner", data.id,
                        data.linkUrl, null
                    )
                    BannerActivityModelAction.handleBannerClick(
                        context,
                        data,
                        AppPreSourceEnum.SOURCE_USER_BANNER,
                        shareClickEventData = clickEvenData
                    )
                }
            })
            // The selection listener covers later flips; this posted call reports the page that is
            // showing when the list loads.
            binding.myinfoBanner.viewPager.post { trackBannerExposure(mutableList, binding.myinfoBanner.viewPager.currentItem) }
        }
    }


    /**
     * null or true reads two preferences, and false always hides the hint. The hint shows only
     * when both the tab-badge and auto-pay flags are set, and the setting label has text only when
     * auto-pay is on. For example, true with the badge flag on and auto-pay off hides the hint and
     * clears the label. Exceptions are reported, not thrown.
     */
    fun updateTabBadge(show: Boolean?) {
        try {
            if (show == null || show) {
                context?.let {
                    val sharedPreferencesUtil = SharedPreferencesUtil
                    if (sharedPreferencesUtil.getShowMyInfoTabBadge(it) && sharedPreferencesUtil
                            .getAutoPaySwitch(it)
                    ) {
                        binding.autoHintInfo.visibility = View.VISIBLE
                    } else {
                        binding.autoHintInfo.visibility = View.GONE
                    }
                    if (sharedPreferencesUtil.getAutoPaySwitch(it)) {
                        binding.settingText.setText("先充电后支付")
                    } else {
                        binding.settingText.setText("")
                    }
                }
            } else {
                binding.autoHintInfo.visibility = View.GONE
            }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat40", e)
        }
    }

    fun navigateTo(router: String) {
        ARouter.getInstance().build(router).navigation()
    }

    /**
     * A logged-out user clears the car badge right away; otherwise the badge follows whether the
     * vehicle info has a latest charging car VIN.
     */
    fun loadMyCarData() {
        Timber.d("updateMyCarListData")
        if (!PeAccountManager.isLogin2()) {
            setBadgeVisible(false)
            return
        }

        viewModel.getVehicleCarInfo().observe(viewLifecycleOwner, {
            setBadgeVisible(it.hasLatestChargingCarVinInfo())
        })
    }

    /**
     * Broadcasts the car-badge state to other listeners, then updates this screen's own notice
     * view.
     */
    fun setBadgeVisible(show: Boolean) {
        val manager = LocalGloalBroadcastManager.getInstance()
        manager.sendBooleanBroadcast(
            LocalGloalBroadcastManager.addCarBadgeAction,
            LocalGloalBroadcastManager.addCardBadgeValueAction,
            show
        )
        if (show) {
            binding.chargerVinCardNotify.visibility = View.VISIBLE
        } else {
            binding.chargerVinCardNotify.visibility = View.GONE
        }
    }

    /**
     * Changes only the local notice view and sends no broadcast; handleBadgeBroadcast uses it for
     * incoming car-badge events.
     */
    fun showCarBadge(show: Boolean) {
        if (show) {
            binding.chargerVinCardNotify.visibility = View.VISIBLE
        } else {
            binding.chargerVinCardNotify.visibility = View.GONE
        }
    }

    /**
     * Toggles the mall entry view, driven by the entrance display config.
     */
    fun setCarEntryVisible(show: Boolean) {
        if (show) {
            binding.mall.visibility = View.VISIBLE
        } else {
            binding.mall.visibility = View.GONE
        }
    }

    /**
     * Sends the Usercenter_mycar_Click collect event; onMyCarClick calls it before the login
     * check, so logged-out taps are counted too.
     */
    private fun trackerMyCarClick() {
        val testBean =
            NioPowerCollectDataModel(
                this.context,
                NioPowerCollectDataModel.Usercenter,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.Usercenter_mycar_Click
            )

        TrackerEvent.trackCustomKVEvent(
            this.context,
            "Usercenter_mycar_Click",
            testBean.getProperty()
        )
    }

    /**
     * When logged out, the old router is cleared before the login flow starts.
     */
    fun onMyCarClick() {
        trackerMyCarClick()
        if (PeAccountManager.isLogin2()) {
            ARouter.getInstance().build("/commonbusiness/my_vehicle_list").navigation()
        } else {
            RouterManager.getInstance().setOldRouter(null)
            goOneKeyLogin()
        }
    }

    /**
     * If the fragment has no activity, a logged-in tap does nothing.
     */
    fun onMyCouponClick() {
        if (PeAccountManager.isLogin2()) {
            activity?.let {
                val intent = Intent(it, MyCouponActivity::class.java)
                startActivity(intent)
            }
        } else {
            RouterManager.getInstance().setOldRouter(null)
            goOneKeyLogin()
        }
    }

    /**
     * Appends show_navigator=false and the keyboard jack-up parameter set to false to the page
     * URL. It URL-encodes the whole result and passes it as the url parameter of the niopower web
     * deep link, which opens through ACTION_VIEW. Any exception, including a null context, ends
     * the call with no effect.
     */
    fun openH5Page(h5Url: String) {
        try {
            var uri = Uri.parse(h5Url)
            //1、去掉H5自身的原生头
            val show_navigator = "show_navigator"
            val builder = uri.buildUpon().appendQueryParameter(show_navigator, "false")
            builder.appendQueryParameter(URLParamConstants.keyboardJackupParam, "false")
            //2、重新封装
            val encodedStr = URLEncoder.encode(builder.build().toString(), "UTF-8")
            uri = Uri.parse("niopower://web/webview?url=$encodedStr")
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context!!.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    /**
     * Opens the relationship page with relationship 1 for the logged-in user's profile id; a
     * logged-out user goes to one-key login.
     */
    fun onRelationClick() {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }
        if (PeAccountManager.isLogin2()) {
            val userInfo = AccountManager.getInstance().userInfo
            ARouter.getInstance().build("/community/user_relationship")
                .withString("account_id", userInfo.profileId).withInt("relationship", 1)
                .navigation()
        } else {
            goOneKeyLogin()
        }
    }

    /**
     * The click is tracked and the target router is set before the login check, so both happen
     * even when login is needed.
     */
    fun openOrderHistory() {
        trackerOrderClickEvent()
        RouterManager.getInstance()
            .setTargetRouter("/myinfo/history_order")
        if (PeAccountManager.isLogin2()) {
            navigateTo("/myinfo/history_order")
        } else {
            RouterManager.getInstance().setOldRouter(null)
            goOneKeyLogin()
        }
    }

    private fun trackerOrderClickEvent() {
        val testBean =
            NioPowerCollectDataModel(
                this.context,
                NioPowerCollectDataModel.Usercenter,
                NioPowerCollectDataModel.TPYE_Action,
                NioPowerCollectDataModel.Usercenter_Order_Click
            )

        TrackerEvent.trackCustomKVEvent(
            this.context,
            "Usercenter_Order_Click",
            testBean.getProperty()
        )
    }

    /**
     * Shows the same toast and stops when the account is logged out or privilegedQuota has no
     * value. Otherwise it opens the my_power_card Flutter page with the quota amount formatted
     * after a ￥ sign and the expiry date, and either is an empty string when missing.
     */
    fun openPowerCard() {
        if (!AccountManager.getInstance().loginStatus) {
            ToastUtil.showToast("请登录后查看")
            return
        }

        if (viewModel.privilegedQuota.value == null) {
            ToastUtil.showToast("请登录后查看")
            return
        }
        val amount = viewModel.quotaAmount.value?.let {
            "￥ ${AssetUtil.formatDecimal(it)}"
        } ?: ""
        val date = viewModel.privilegedQuota.value?.expireDate ?: ""
        PEFlutterModule.getCurrent().open2(requireActivity(), "my_power_card", mutableMapOf<String,Any>(
            "electric" to amount,
            "expire_electric" to date
        ))
    }

    /**
     * Records this route as the target, then opens the community user center for the current
     * profile id or starts one-key login.
     */
    fun openCommunityUserCenter() {
        RouterManager.getInstance().setTargetRouter("/myinfo/homefragment")
        if (PeAccountManager.isLogin2()) {
            val userInfo = AccountManager.getInstance().userInfo
            ARouter.getInstance().build("/community/usercenter")
                .withString("account_id", userInfo.profileId)
                .navigation()
        } else {
            goOneKeyLogin()
        }
    }

    /**
     * Works only after loadBannerData has stored a single poster in bannerActivity; with no stored
     * value a tap does nothing. The click is handled with the SOURCE_UNKNOWN source.
     */
    fun onBannerClick() {
        viewModel.bannerActivity.value?.let {
            sendTracter(it)
            BannerActivityModelAction.handleBannerClick(context, it, AppPreSourceEnum.SOURCE_UNKNOWN)
        }
    }


    /**
     * Sends the user-center banner click event with an empty parameter map and reports any
     * exception under cat36.
     */
    private fun sendTracter(model: BannerActivityModel) {
        try {
            val params: HashMap<String, String> = HashMap()
            context?.let { TrackerEvent.ChargingUsercenterBannerClick(it, params) }
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat36", e)
        }
    }

    override fun setNavMainActivityCallback(callback: MainFragment.MainActivityCallback) {
        mainActivityCallback = callback
    }

    /**
     * Shows loading, then asks AccountManager for the phone info. The callback hides loading
     * again. A null bean or an empty number falls back to the regular login page, and otherwise
     * one-key login uses the bean. In both cases the popup transition is applied to the activity.
     */
    fun goOneKeyLogin() {
        showLoading()
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(loginQuickBindBean: LoginQuickBindBean?) {
                    hideLoading()
                    if (loginQuickBindBean == null || loginQuickBindBean.mNumber.isNullOrEmpty()) {
                        PeAccountManager.goLogin()
                    } else {
                        AccountManager.getInstance()
                            .goOnkeyLogin(loginQuickBindBean)
                    }
                    activity?.overridePendingTransition(
                        R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                    )
                }
            })
    }

    /**
     * Three taps, each less than 400 ms after the previous one, open EnvSettingActivity. Trace: a
     * tap at 1000 ms sets count 1, 1200 ms sets count 2 and 1350 ms sets count 3, which opens the
     * screen and resets count. A gap of 400 ms or more resets both fields, and that tap is not
     * counted.
     */
    private fun handleSecretTap() {
        val currentMs = System.currentTimeMillis()
        if (lastTapTime != 0L && currentMs - lastTapTime >= 400) {
            lastTapTime = 0
            count = 0
        } else {
            count++
            lastTapTime = currentMs
        }
        Log.e("dddd", "count:$count")
        if (count >= 3) {
            count = 0
            val intent = Intent(context, EnvSettingActivity::class.java)
            startActivity(intent)
        }
    }

    /**
     * Tracks the share click, then opens the first element that H5Link.invite() returns through
     * openH5Page.
     */
    fun openShareH5() {
        context?.let {
            TrackerEvent.userCenterShareClick(it)
        }

        H5Link.invite().first.let { url ->
            openH5Page(url)
        }
    }

    /**
     * When logged in, it tracks the help click and opens the web IM bridge. The callback statuses
     * are only logged.
     */
    fun openHelpChat() {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
        } else {
            context?.let {
                TrackerEvent.UsercenterHelpClick(it)
            }
            context?.let { info ->
                WebimBridgeIntent
                    .toWebim(info, activity) { status ->
                        when (status) {
                            WebimBridgeIntent.Status.SUCCESS -> Log.d(
                                "个人中心",
                                "SUCCESS"
                            )
                            WebimBridgeIntent.Status.ERROR -> Log.d(
                                "个人中心",
                                "ERROR"
                            )
                            WebimBridgeIntent.Status.LOGIN -> Log.d(
                                "个人中心",
                                "LOGIN"
                            )
                            else -> {
                            }
                        }
                    }
            }
        }
    }

    private fun startMallActivity() {
        val intent = Intent(context, MallActivity::class.java)
        startActivity(intent)
    }

    /**
     * Registers the refresh receiver for the logged-in action with LocalBroadcastManager, then
     * registers the badge receiver. If the context is null the refresh receiver is still created
     * but not registered. Any exception is reported under cat39.
     */
    fun registerRefreshReceiver() {
        try {
            this.refreshReceiver = RefreshPageReceiver()
            val filter = IntentFilter()
            filter.addAction("com.nio.pe.niopower.other.device.islogged")
            context?.let {
                val localBroadcastManager = LocalBroadcastManager.getInstance(it)
                localBroadcastManager.registerReceiver(this.refreshReceiver, filter)
            }
            registerBadgeReceiver()
        } catch (e: Exception) {
            TouchQos.reportThrowable("cat39", e)
        }
    }

    /**
     * Registers on badgeAction with addCarBadgeAction as an extra action, and every intent is
     * passed to handleBadgeBroadcast.
     */
    fun registerBadgeReceiver() {
        badgeReceiver = LocalGloalBroadcastManager.GloalBroadcastReceiver {
            handleBadgeBroadcast(it)
        }
        val manager = LocalGloalBroadcastManager.getInstance()
        manager.registerReceiver(
            badgeReceiver,
            LocalGloalBroadcastManager.badgeAction,
            arrayListOf(LocalGloalBroadcastManager.addCarBadgeAction)
        )
    }

    /**
     * The defaults differ between the two actions. A missing tab-badge extra counts as false and
     * hides the hint, while a missing car-badge extra counts as true and shows the notice.
     */
    fun handleBadgeBroadcast(intent: Intent) {
        val action = intent.action
        when (action) {
            LocalGloalBroadcastManager.badgeAction -> {
                val showBadge =
                    intent.getBooleanExtra(LocalGloalBroadcastManager.badgeValueAction, false)
                updateTabBadge(showBadge)
            }
            LocalGloalBroadcastManager.addCarBadgeAction -> {
                Log.d("handlerBadgeReceiver", LocalGloalBroadcastManager.addCarBadgeAction)
                Timber.tag("BADGE")
                    .d(LocalGloalBroadcastManager.addCarBadgeAction)
                val showBadge =
                    intent.getBooleanExtra(
                        LocalGloalBroadcastManager.addCardBadgeValueAction,
                        true
                    )
                showCarBadge(showBadge)
            }
            else -> {
            }
        }
    }


    /**
     * Only a RESULT_OK return carrying REQUEST_CODE refreshes user info and the VIP state.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == this.REQUEST_CODE) {
                viewModel.refreshUserInfo()
                refreshVipState()
            }
        }
    }

    /**
     * An inner class, so it can reach the fragment's viewModel; it refreshes user info when the
     * logged-in action arrives.
     */
    inner class RefreshPageReceiver : BroadcastReceiver() {
        override fun onReceive(mContext: Context, intent: Intent) {
            if ("com.nio.pe.niopower.other.device.islogged" == intent.action) {
                viewModel.refreshUserInfo()
            }
        }
    }


}
