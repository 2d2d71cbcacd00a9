package com.nio.pe.niopower.community.view

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.tabs.TabLayout
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.util.XPopupUtils
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.article.NoteCreateActivity
import com.nio.pe.niopower.community.article.editor.common.GlobalValue
import com.nio.pe.niopower.community.article.utils.UploadManager
import com.nio.pe.niopower.community.databinding.CommunityFragmentCommunityhomeBinding
import com.nio.pe.niopower.community.view.feed.FeedBaseFragment
import com.nio.pe.niopower.community.view.feed.HomeCommunityRecommendFragment
import com.nio.pe.niopower.community.viewmodel.MainViewModel
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchParams
import com.nio.pe.niopower.coremodel.chargingmap.poi.PoiSearchType
import com.nio.pe.niopower.coremodel.community.UserInfoCache
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.eventbus.BlackListUpdateEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.fragment.MainFragment
import com.nio.pe.niopower.niopowerlibrary.base.immersion.StatusBarUtils
import com.nio.pe.niopower.niopowerlibrary.exts.autoRegisterFragmentEventBus
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/community/home")
class CommunityHomeFragment : MainFragment() {
    companion object {
        const val RC_POST_DETAIL = 100
        const val RC_POST_CREATION = 101
        const val RC_USERCENTER = 102
        const val RC_POST_NOTE = 103
    }

    private lateinit var binding: CommunityFragmentCommunityhomeBinding

    private var mainViewModel: MainViewModel? = null
    private var postCreationReceiver: PostCreationReceiver? = null
    private var lastIndex = 0

    // 检查是否需要显示发帖引导，是的话，显示自动隐藏气泡
    private fun checkPublishFeedGuide() {
        val isEnteredBefore = isEnteredBefore()
        isEnteredBefore?.let {
            if (it) {
                binding.createPostNotice.visibility = View.GONE
            } else {
                binding.createPostNotice.visibility = View.VISIBLE
                lifecycleScope.launch {
                    delay(7000 /* 7 sec */)
                    binding.createPostNotice.visibility = View.GONE
                    setUsedToEnter()
                }
            }
        }
    }

    private fun createPost() {
        if (!UploadManager.getViolationFlag() && !GlobalValue.mIsNoteInPost) {
            val popupView = XPopup.Builder(context)
                .isDestroyOnDismiss(true) //对于只使用一次的弹窗，推荐设置这个
                .atView(binding.createPost)
                .hasStatusBar(true)
                .isLightStatusBar(true)
                .hasShadowBg(false)
                .offsetX(XPopupUtils.dp2px(context, 20f))
                .offsetY(XPopupUtils.dp2px(context, 0f))
                .asCustom(
                    ChooseFeedTypeDialog(
                        requireContext(),
                        object : ChooseFeedTypeDialog.IChooseFeedTypeDialog {
                            override fun chooseFeedClick(feedType: Int) {
                                if (!PeAccountManager.isLogin2()) {
                                    goOneKeyLogin()
                                    return
                                }
                                if (AccountManager.getInstance().userInfo.headImageUrl.isEmpty() || AccountManager.getInstance().userInfo.isNickname) {
                                    ARouter.getInstance().build("/community/add_user_info")
                                        .withBoolean("isCreatePost", true)
                                        .withInt("postType", feedType)
                                        .navigation()
                                    return
                                }
                                when (feedType) {
                                    0 -> {
                                        TrackerEvent.sendEvent(
                                            TrackerEventItem(
                                                "sendfeed_click",
                                                "communitypage"
                                            )
                                        )
                                        CommunityCreateActivity.newInstance(
                                            requireActivity(),
                                            this@CommunityHomeFragment,
                                            RC_POST_CREATION,
                                            null
                                        )
                                    }
                                    1 -> {
                                        TrackerEvent.sendEvent(
                                            TrackerEventItem(
                                                "sendNote_click",
                                                "communitypage"
                                            )
                                        )
                                        NoteCreateActivity.newInstance(
                                            requireActivity(),
                                            this@CommunityHomeFragment,
                                            RC_POST_NOTE,
                                            null
                                        )
                                    }
                                }

                            }
                        }
                    )
                        .setBubbleBgColor(Color.parseColor("#9B9DA9"))
                        .setArrowWidth(XPopupUtils.dp2px(context, 10f))
                        .setArrowHeight(XPopupUtils.dp2px(context, 6f))
                        .setBubbleRadius(XPopupUtils.dp2px(context, 3f))
                        .setArrowRadius(XPopupUtils.dp2px(context, 3f))
                )
            popupView.show()
        } else {
            ToastUtil.showToastInMiddle(activity, R.string.community_vlog_publish_fail_has_task)
        }
    }

    private fun findFragmentByPosition(position: Int): Fragment? {
        return childFragmentManager.findFragmentByTag("android:switcher:" + binding.viewPager.id + ":" + position)
    }

    private fun goOneKeyLogin() {
        showLoading()
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                    hideLoading()
                    if (bean == null || bean.mNumber.isEmptyObject()) {
                        PeAccountManager.goLogin()
                    } else {
                        AccountManager.getInstance().goOnkeyLogin(bean)
                    }
                    activity?.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
                }
            })
    }

    private fun initData() {
        UserInfoCache.INSTANCE.totalUnReadMessageCount.observe(viewLifecycleOwner, Observer {
            updateBadge()
        })
        UserInfoCache.INSTANCE.hasMuteNewMessage.observe(viewLifecycleOwner, Observer {
            updateBadge()
        })
    }

    private fun initView() {
        binding.searchImage.setOnClickListener(NoDoubleClickListener.newInstance {
            val poiSearchParams = PoiSearchParams()
            poiSearchParams.poiSearchType = PoiSearchType.forum
            ARouter.getInstance().build("/chargingmap/poi_search")
                .withSerializable("PARAMDATA", poiSearchParams).navigation()
        })
        binding.createPost.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                createPost()
            }
        })
        binding.message.setOnClickListener {
            TrackerEvent.sendEvent(
                TrackerEventItem(
                    "messagebtn_click",
                    "communitypage"
                )
            )
            if (!PeAccountManager.isLogin2()) {
                goOneKeyLogin()
            } else {
                MessageCenterActivity.start(requireContext())
            }
        }

        binding.tabLayout.addTab("推荐", "")
        binding.tabLayout.addTab("最新", "")
        binding.tabLayout.addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
            override fun onTabSelected(tab: TabLayout.Tab?) {
                val position = tab?.position
                if (position != 0) {
                    if (position == 1) {
                        binding.tabLayout.context?.let {
                            TrackerEvent.forumDynamicView(it)
                        }
                    }
                } else {
                    binding.tabLayout.context?.let {
                        TrackerEvent.forumRecommendView(it)
                    }
                }
            }

            override fun onTabUnselected(tab: TabLayout.Tab?) {

            }

            override fun onTabReselected(tab: TabLayout.Tab?) {
                tab?.let {
                    if (tab.position == lastIndex) {
                        val fragment = findFragmentByPosition(tab.position)
                        if (fragment is HomeCommunityRecommendFragment) {
                            fragment.scrollTop()
                        } else if (fragment is FeedBaseFragment) {
                            fragment.scrollTop()
                        }
                    }
                }
            }
        })
        binding.tabLayout.setupWithViewPager(binding.viewPager)
        binding.viewPager.addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
            override fun onPageScrollStateChanged(state: Int) {
            }

            override fun onPageScrolled(
                position: Int,
                positionOffset: Float,
                positionOffsetPixels: Int
            ) {

            }

            override fun onPageSelected(position: Int) {
                binding.tabLayout.setSelectTabView(position)
                val recommendFragment =
                    findFragmentByPosition(0) as? HomeCommunityRecommendFragment
                val feedFragment = findFragmentByPosition(1) as? FeedBaseFragment
                when (position) {
                    0 -> {
                        recommendFragment?.pageSelected()
                        feedFragment?.releaseAllVideo()
                    }

                    1 -> {
                        feedFragment?.checkVideoRange()
                        recommendFragment?.pageUnSelected()
                    }
                }
                lastIndex = position
            }
        })
        binding.viewPager.adapter =
            object : FragmentPagerAdapter(childFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    val fragment = if (position == 0) {
                        HomeCommunityRecommendFragment()
                    } else {
                        FeedBaseFragment().also {
                            val bundle = Bundle()
                            bundle.putInt("PAGE_TYPE", 1)
                            bundle.putBoolean("NEED_REFRESH", true)
                            bundle.putBoolean("NEED_LOADING", true)
                            it.arguments = bundle
                        }
                    }

                    return fragment as Fragment
                }

                override fun getCount(): Int {
                    return 2
                }
            }
        if (postCreationReceiver == null) {
            postCreationReceiver = PostCreationReceiver()
        }
        postCreationReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(it, IntentFilter().apply {
                    addAction("action_article_post_finish")
                })
        }

    }

    private fun isEnteredBefore(): Boolean? {
        val pref = context?.getSharedPreferences("community_home", Context.MODE_PRIVATE)
        return pref?.getBoolean("usedToEnterCommunity", false);
    }

    private fun setUsedToEnter() {
        val pref = context?.getSharedPreferences("community_home", Context.MODE_PRIVATE)
        val editor = pref?.edit()
        editor?.putBoolean("usedToEnterCommunity", true)?.commit()
    }

    inner class PostCreationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_article_post_finish" == intent.action) {
                // 选择“最新”tab
                binding.tabLayout.tabLayout.getTabAt(1)?.select()
                val communityFragment = findFragmentByPosition(1) as? FeedBaseFragment
                communityFragment?.requestData()
            }
        }
    }

    private fun updateBadge() {
        val totalCount = UserInfoCache.INSTANCE.totalUnReadMessageCount.value
        if (totalCount != null && totalCount > 0) {
            binding.title.visibility = View.VISIBLE
            binding.muteNewMessageBadge.visibility = View.GONE
        } else {
            binding.title.visibility = View.GONE
            if (UserInfoCache.INSTANCE.hasMuteNewMessage.value == true) {
                binding.muteNewMessageBadge.visibility = View.VISIBLE
            } else {
                binding.muteNewMessageBadge.visibility = View.GONE
            }
        }
    }

    override fun setNavMainActivityCallback(callback: MainActivityCallback) {
        this.callback = callback

    }

    private var callback: MainActivityCallback? = null

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == RC_POST_CREATION || requestCode == RC_POST_NOTE) {
            val tab = binding.tabLayout.tabLayout.getTabAt(1)
            tab?.select()
        }
        for (index in 0 until binding.viewPager.childCount) {
            findFragmentByPosition(index)?.onActivityResult(requestCode, resultCode, data)
        }
    }


    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListUpdateEvent(event: BlackListUpdateEvent) {
        val recommendFragment =
            findFragmentByPosition(0) as? HomeCommunityRecommendFragment
        recommendFragment?.requestData()
        val feedFragment = findFragmentByPosition(1) as? FeedBaseFragment
        feedFragment?.requestData()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        context?.let {
            TrackerEvent.forumRecommendView(it)
        }
        autoRegisterFragmentEventBus();
    }
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding =
            DataBindingUtil.inflate(
                inflater,
                R.layout.community_fragment_communityhome,
                container,
                false
            )
        binding.lifecycleOwner = this
        activity?.let {
            mainViewModel = ViewModelProvider(it).get(MainViewModel::class.java)
            binding.viewModel = mainViewModel
        }
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        postCreationReceiver?.let {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(it)
        }
    }

    override fun onResume() {
        super.onResume()
        checkPublishFeedGuide()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        StatusBarUtils.addStatusBarView(context, view, null)
        initView()
        initData()
    }

    override fun onVisible(isVisibleToUser: Boolean) {
        super.onVisible(isVisibleToUser)
        TrackerEvent.sendEvent(
            TrackerEventItem(
                "communitypage_view",
                ""
            )
        )
    }
}
