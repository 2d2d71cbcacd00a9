/*
 * Shows one community topic: a header with cover image, title and description loaded through
 * TopicViewModel, above a two-tab pager of FeedBaseFragment feeds that each receive the topic id.
 * onCreate reads the id, builds the views, then registers observers and requests the detail. The
 * views set up in initView read topicId, so getBundleData must run before them. The share button
 * requests share data, and when it arrives a bottom sheet offers two WeChat targets. A finished
 * post, reported by an activity result or a local broadcast, switches to the second tab; back
 * navigation may first restart the app's launch activity.
 */
package com.nio.pe.niopower.community.view.feed

import android.app.ActivityManager
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.lifecycle.Observer
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import androidx.viewpager.widget.ViewPager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.bumptech.glide.load.resource.bitmap.CenterCrop
import com.google.android.material.appbar.AppBarLayout
import com.google.android.material.tabs.TabLayout
import com.gyf.immersionbar.ImmersionBar
import com.lxj.xpopup.XPopup
import com.nio.android.lego.xhook.core.privacy.sentry.AMPrivacy
import com.nio.lego.widget.web.webview.utils.AppUtils
import com.nio.pe.debugs.extensions.dpToPx
import com.nio.pe.debugs.isEmptyObject
import com.nio.pe.debugs.setThrottledClickListener
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.article.NoteCreateActivity
import com.nio.pe.niopower.community.article.editor.common.GlobalValue
import com.nio.pe.niopower.community.article.utils.UploadManager
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData
import com.nio.pe.niopower.coremodel.community.TopicShareData
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout
import com.nio.pe.niopower.niopowerlibrary.loading.PELoadingView
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment
import com.nio.pe.niopower.niopowerlibrary.share.ShareItem
import com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout
import com.nio.pe.niopower.viewmodel.TopicViewModel
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlin.math.abs

/**
 * Opened through ARouter by this path; the topic id arrives either as the "data" extra or as the
 * "id" query parameter of the intent URI.
 */
@Route(path = "/community/topic_detail")
class TopicDetailActivity : LoadingActivity() {
    /**
     * Null or empty means no topic; set once in getBundleData and read by the click handlers, the
     * refresh callback and the pager fragments' arguments.
     */
    private var topicId: String? = null
    internal val viewModel: TopicViewModel by viewModels()
    /**
     * Created lazily in initData and unregistered in onDestroy; stays null when there is no topic,
     * so onDestroy then does nothing.
     */
    private var postCreationReceiver: PostCreationReceiver? = null

    /**
     * Relies on FragmentPagerAdapter tagging its fragments as
     * "android:switcher:<pagerId>:<position>"; returns null when that page's fragment has not been
     * created yet or is not a FeedBaseFragment.
     */
    private fun findFragmentByPosition(position: Int): FeedBaseFragment? {
        val tag = "android:switcher:" + findViewById<ViewPager>(R.id.view_pager).id + ":" + position
        val fragment = supportFragmentManager.findFragmentByTag(tag)
        return fragment as? FeedBaseFragment
    }

    /**
     * The extra takes priority and the URI query is read only when it is empty; with neither
     * present the empty state shows, share is hidden, and initView later leaves the screen.
     */
    private fun getBundleData() {
        topicId = intent?.getStringExtra("data")
        if (topicId.isEmptyObject()) {
            topicId = intent?.data?.getQueryParameter("id")
        }
        if (topicId.isEmptyObject()) {
            findViewById<View>(R.id.empty_topic_group).visibility = View.VISIBLE
            findViewById<View>(R.id.share).visibility = View.GONE
        }
    }

    /**
     * Loading stays up while phone info is fetched; a returned number goes to one-key login,
     * anything else falls back to the normal login screen, and the popup transition applies in
     * both cases.
     */
    internal fun goOneKeyLogin() {
        showLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                dismissLoading()
                if (bean != null && !bean.mNumber.isEmptyObject()) {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                } else {
                    PeAccountManager.goLogin()
                }
                overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)
            }
        })
    }

    /**
     * Without a topic this returns before the receiver, observers or requests are created.
     */
    private fun initData() {
        if (topicId.isEmptyObject()) {
            return
        }
        topicId?.let { topicId ->
            if (postCreationReceiver == null) {
                postCreationReceiver = PostCreationReceiver()
            }
            if (postCreationReceiver != null) {
                val intentFilter = IntentFilter()
                intentFilter.addAction("action_article_post_finish")
                LocalBroadcastManager.getInstance(this).registerReceiver(postCreationReceiver!!, intentFilter)
            }
            // Requesting before observing loses nothing, because a LiveData observer receives the
            // current value when it becomes active.
            viewModel.getTopicDetail(topicId)

            // Every detail result ends the refresh spinner and the loading view; a null or empty
            // result shows the empty group and hides share.
            viewModel.detailData.observe(this, Observer {
                findViewById<IgnoredAbleSwipeRefreshLayout>(R.id.swipe_refresh).isRefreshing = false
                findViewById<PELoadingView>(R.id.topic_loading_view).showState(3)
                findViewById<View>(R.id.empty_topic_group).visibility = if (it.isEmptyObject()) View.VISIBLE else View.GONE
                findViewById<View>(R.id.share).visibility = if (!it.isEmptyObject()) View.VISIBLE else View.GONE
                // The description is hidden whenever topic_detail is empty, even if the rest of
                // the detail is present.
                findViewById<View>(R.id.topic_des).visibility = if (it?.topic_detail.isEmptyObject()) View.GONE else View.VISIBLE
                it?.let {
                    Glide.with(this).load(it.topic_cover_url).transform(CenterCrop()).into(findViewById<ImageView>(R.id.bg_topic))
                    // A title "Charging" is shown as "#Charging#".
                    findViewById<TextView>(R.id.topic_title).text = "#" + it.topic_title + "#"
                    findViewById<TextView>(R.id.topic_des).text = it.topic_detail
                }
            })

            // Dismisses the loading shown by the share click, even when the value is null and no
            // sheet opens.
            viewModel.shareData.observe(this, Observer {
                dismissLoading()
                it?.let {
                    shareClick(it)
                }
            })
        }
    }

    private fun initView() {
        // Back, share and the status bar spacer are set up before the empty-id check, so they work
        // on the empty state too.
        findViewById<View>(R.id.back).setThrottledClickListener {
            onBackPressed()
        }
        findViewById<View>(R.id.share).setThrottledClickListener {
            // The event is sent even when topicId is null, with an empty id.
            TrackerEvent.sendEvent(this, "peapp_sharetopic_click", mutableMapOf<String, String>().apply {
                put("topicid", topicId ?: "")
            })
            topicId?.let {
                showLoading()
                viewModel.getTopicShare(it)
            }
        }

        findViewById<View>(R.id.status_bar_stub)
            .apply {
                layoutParams = layoutParams.apply {
                    height = ImmersionBar.getStatusBarHeight(this@TopicDetailActivity)
                }
            }
        // With no topic, the screen toasts and navigates back; returning here also keeps the pager
        // from creating fragments with no id.
        if (topicId.isEmptyObject()) {
            ToastUtil.showToast("数据错误")
            onBackPressed()
            return
        }

        findViewById<View>(R.id.create_group).setThrottledClickListener {
            TrackerEvent.sendEvent(this, "peapp_jointopic_click", mutableMapOf<String, String>().apply {
                put("topicid", topicId.orEmpty())
            })
            // Posting is refused while an upload is flagged or a note is still being posted.
            if (UploadManager.getViolationFlag() || GlobalValue.mIsNoteInPost) {
                ToastUtil.showToastInMiddle(this, R.string.community_vlog_publish_fail_has_task)
                return@setThrottledClickListener
            }
            XPopup.Builder(this)
                .isDestroyOnDismiss(true)
                .asCustom(FeedTypeDialog(this@TopicDetailActivity, object : FeedTypeDialog.IFeedTypeDialog {
                    override fun feedTypeSelected(type: Int) {
                        // Login is checked first; after it, posting needs a non-empty head image
                        // URL and isNickname false, and otherwise the user is routed to
                        // add_user_info with the chosen type.
                        if (!PeAccountManager.isLogin2()) {
                            goOneKeyLogin()
                            return
                        }

                        if (AccountManager.getInstance().userInfo.headImageUrl.isNotEmpty() && !AccountManager.getInstance().userInfo.isNickname) {
                            // Null until the detail has loaded, in which case the editor opens
                            // without a topic.
                            val topicData = viewModel.detailData.value?.run {
                                FeedTopicAnnotationsData(post_topic_id, topic_title)
                            }
                            // Type 0 opens the article editor with request 101 and type 1 the note
                            // editor with request 103, the codes onActivityResult reacts to.
                            when (type) {
                                0 -> CommunityCreateActivity.newInstance(this@TopicDetailActivity, null, 101, topicData)
                                1 -> NoteCreateActivity.newInstance(this@TopicDetailActivity, null, 103, topicData)
                            }
                        } else {
                            ARouter.getInstance().build("/community/add_user_info")
                                    .withBoolean("isCreatePost", true)
                                    .withInt("postType", type)
                                    .navigation()

                        }
                    }
                }))
                .show()
        }
        // A pull reloads the header and asks each pager fragment, looked up by tag for positions
        // below the pager's child view count, to reload its feed.
        SwipeRefreshHelper.setupRefreshLayout(findViewById<SwipeRefreshLayout>(R.id.swipe_refresh)) {
            topicId?.let {
                viewModel.getTopicDetail(it)
                val childCount = findViewById<ViewPager>(R.id.view_pager).childCount
                for (i in 0 until childCount) {
                    findFragmentByPosition(i)?.requestData()
                }
            }
        }

        findViewById<AppBarLayout>(R.id.app_bar).addOnOffsetChangedListener(AppBarLayout.OnOffsetChangedListener { appBarLayout, verticalOffset ->
            findViewById<View>(R.id.swipe_refresh).isEnabled = verticalOffset >= 0 && findViewById<View>(R.id.empty_topic_group).visibility != View.VISIBLE
            // Opacity grows over half the cover height: a 400px cover scrolled by -100 gives 100 /
            // 200 * 255 = 127, and from -200 on it is clamped to 255.
            var alpha = ((abs(verticalOffset) / (findViewById<View>(R.id.bg_topic).height / 2f)) * 255).toInt()
            if (alpha > 255) {
                alpha = 255
            }
            if (alpha < 0) {
                alpha = 0
            }
            findViewById<View>(R.id.navigation_bar).setBackgroundColor(Color.argb(alpha, 255, 255, 255))
        })

        // The status bar height plus the 44dp navigation bar; float_stub reserves this space.
        val topHeight = ImmersionBar.getStatusBarHeight(this) + dpToPx(44)
        findViewById<View>(R.id.float_stub).layoutParams = findViewById<View>(R.id.float_stub).layoutParams.apply {
            height = topHeight
        }

        // The negative bottom margin of the same height lets the following content move up under
        // the floating navigation bar; the cast throws if the parent is not an AppBarLayout.
        findViewById<View>(R.id.top_group).layoutParams = findViewById<View>(R.id.top_group).layoutParams.run {
            this as AppBarLayout.LayoutParams
            bottomMargin = -topHeight
            this
        }

        findViewById<CommentTabLayout>(R.id.tab).run {
            // Tab 0 ("Recommended") and tab 1 ("Latest") match the pager's pages 0 and 1.
            addTab("推荐", "")
            addTab("最新", "")
            addOnTabSelectedListener(object : TabLayout.OnTabSelectedListener {
                override fun onTabSelected(tab: TabLayout.Tab?) {
                }

                override fun onTabUnselected(tab: TabLayout.Tab?) {
                }

                override fun onTabReselected(tab: TabLayout.Tab?) {
                }
            })
            this.setupWithViewPager(this@TopicDetailActivity.findViewById<ViewPager>(R.id.view_pager))
        }

        findViewById<ViewPager>(R.id.view_pager).run {
            addOnPageChangeListener(object : ViewPager.OnPageChangeListener {
                override fun onPageScrollStateChanged(state: Int) {
                }

                override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
                }

                // Only the selected feed checks its visible videos and the other releases all of
                // its videos; either fragment may not exist yet, hence the null-safe calls.
                override fun onPageSelected(position: Int) {
                    this@TopicDetailActivity.findViewById<CommentTabLayout>(R.id.tab).setSelectTabView(position)
                    findFragmentByPosition(0).run {
                        val fragment0 = this
                        findFragmentByPosition(1).run {
                            when (position) {
                                0 -> {
                                    fragment0?.checkVideoRange()
                                    this?.releaseAllVideo()
                                }
                                1 -> {
                                    this?.checkVideoRange()
                                    fragment0?.releaseAllVideo()
                                }
                            }
                        }
                    }
                }
            })
            // The adapter calls getItem only when no fragment with the page's tag exists; page 0
            // gets PAGE_TYPE 3, page 1 gets PAGE_TYPE 4, both with the topic id.
            adapter = object : FragmentPagerAdapter(supportFragmentManager) {
                override fun getItem(position: Int): Fragment {
                    return if (position == 0) FeedBaseFragment().apply {
                        arguments = Bundle().apply {
                            putInt("PAGE_TYPE", 3)
                            putString("TOPIC_ID", topicId)
                        }
                    } else FeedBaseFragment().apply {
                        arguments = Bundle().apply {
                            putInt("PAGE_TYPE", 4)
                            putString("TOPIC_ID", topicId)
                        }
                    }
                }

                override fun getCount(): Int {
                    return 2
                }
            }
        }
    }

    private fun share(platform: SHARE_MEDIA, shareData: TopicShareData) {
        // Only WEIXIN is tracked as the first event; every other platform, including
        // WEIXIN_CIRCLE, is tracked as the second.
        val event = if (platform == SHARE_MEDIA.WEIXIN) "peapp_wx1sharetopic_click" else "peapp_wx2sharetopic_click"
        TrackerEvent.sendEvent(this, event, mutableMapOf<String, String>().apply {
            put("topicid", topicId.orEmpty())
        })
        val web = UMWeb(shareData.landing_page)
        web.title = shareData.share_title
        // A null description is replaced by a single space.
        web.description = shareData.description ?: " "
        web.setThumb(UMImage(this, shareData.share_pic))

        PeShareAction(this)
            .setPlatform(platform) //传入平台
            .withMedia(web)
            .share()
    }

    /**
     * Called only from the shareData observer; builds WeChat friend and WeChat Moments entries
     * that both share the same data.
     */
    private fun shareClick(shareData: TopicShareData?) {
        if (shareData == null) {
            return
        }
        val list = mutableListOf<ShareItem>()
        list.add(
            ShareItem(
                com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat,
                "微信",
                View.OnClickListener { share(SHARE_MEDIA.WEIXIN, shareData) })
        )
        list.add(
            ShareItem(
                com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat_timeline,
                "朋友圈",
                View.OnClickListener { share(SHARE_MEDIA.WEIXIN_CIRCLE, shareData) })
        )
        ShareDialogBottomFragment
            .newInstance()
            .showWithItems(list, supportFragmentManager)
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // 101 and 103 are the article and note editor requests started from this screen, so a
        // return from either shows the "Latest" tab.
        if (requestCode == 101 || requestCode == 103) {
            findViewById<CommentTabLayout>(R.id.tab).tabLayout.getTabAt(1)?.select()
        }
        // Every result, whatever its request code, is passed on to the pager fragments found by
        // tag.
        val childCount = findViewById<ViewPager>(R.id.view_pager).childCount
        for (i in 0 until childCount) {
            findFragmentByPosition(i)?.onActivityResult(requestCode, resultCode, data)
        }
    }

    override fun onBackPressed() {
        // Before leaving, checks up to 10 running tasks for one whose base activity is
        // MainActivity.
        val intent = Intent()
        //配置 MainActivity 的路径（全路径名）
        intent.setClassName("com.nio.pe.niopower.view", "com.nio.pe.niopower.view.MainActivity")

        // Stays false when MainActivity cannot be resolved, so the app's launch intent is started
        // in that case as well.
        var mainExists = false
        intent.resolveActivity(packageManager)?.let {
            val am = getSystemService(Context.ACTIVITY_SERVICE) as ActivityManager
            val taskList = AMPrivacy.getRunningTasks(am, 10)
            //先判断当前栈里面是不是存在 MainActivity
            taskList.forEach { task ->
                if (task.baseActivity?.className == it.className) {
                    mainExists = true
                    return@forEach
                }
            }
        }
        //如果 MainActivity 实例存在，则无需再执行一次 create 操作
        if (!mainExists) packageManager.getLaunchIntentForPackage(AppUtils.getAppPackageName(this))?.let {
            startActivity(it)
        }
        // Runs after any relaunch, so this screen still finishes normally.
        super.onBackPressed()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_topic_detail)

        ImmersionBar.with(this).navigationBarColor(R.color.white).statusBarDarkFont(true).init() //状态栏字体设置为深色，false 为白色
        // The order is required: initView and initData both depend on the topicId read here.
        getBundleData()
        initView()
        initData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Unregisters the receiver registered in initData; it is null when no topic was loaded.
        postCreationReceiver?.let {
            LocalBroadcastManager.getInstance(this).unregisterReceiver(it)
        }
    }

    /**
     * An inner class, so it can reach this activity's views and fragments.
     */
    inner class PostCreationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            // After a post is published this selects the "Latest" tab and reloads that feed; the
            // reload is skipped if its fragment does not exist yet.
            if ("action_article_post_finish" == intent.action) {
                findViewById<CommentTabLayout>(R.id.tab).tabLayout.getTabAt(1)?.select()
                findFragmentByPosition(1)?.requestData()
            }
        }
    }
}
