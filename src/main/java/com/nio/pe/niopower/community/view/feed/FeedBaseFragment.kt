/*
 * Shows a scrolling list of posts for one of five page types (home recommend or newest, a user's
 * page, topic recommend or newest), chosen by fragment arguments. Every load goes through
 * requestData into FeedViewModel.loadPostList, and the postListLiveData observer either replaces
 * listData (refresh) or appends to it (next page) before handing it to FeedAdapter. The fields
 * isRefreshing and refreshPending coordinate those two kinds of request. The scroll listener
 * drives paging near the end of the list, starts and stops videos in visible FeedItemView
 * children, and reports post exposure. Like and follow results travel over EventBus into
 * onMessageEvent, while onActivityResult patches or prepends posts from detail, user and draft
 * screens.
 */
package com.nio.pe.niopower.community.view.feed

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.fragment.app.viewModels
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.google.gson.reflect.TypeToken
import com.lxj.xpopup.XPopup
import com.lxj.xpopup.core.BasePopupView
import com.lxj.xpopup.enums.PopupAnimation
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.response.PostListResponse
import com.nio.pe.niopower.commonbusiness.webview.PostJSBridge
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.view.PostDetailActivity
import com.nio.pe.niopower.community.view.ToastMessage
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.community.viewmodel.FeedViewModel
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.FeedAnnotationsData
import com.nio.pe.niopower.coremodel.community.FeedTopicAnnotationsData
import com.nio.pe.niopower.coremodel.community.FeedVideoData
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.PostCmmunityDraft
import com.nio.pe.niopower.coremodel.community.PostNoteDraft
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.eventbus.EventID
import com.nio.pe.niopower.eventbus.EventObject
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.base.activity.LoadingActivity
import com.nio.pe.niopower.niopowerlibrary.base.fragment.AbsMainKtFragment
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout
import com.nio.pe.niopower.niopowerlibrary.dialog.LoadingDialog
import com.nio.pe.niopower.niopowerlibrary.loading.PELoadingView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.repository.Result
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Passes itself to FeedAdapter as the FeedItemView.IFeedItemView listener, so all item clicks
 * (avatar, body, comment, follow, like) land in the feedItem*Click overrides below.
 */
class FeedBaseFragment : AbsMainKtFragment(), FeedItemView.IFeedItemView {
    var rootView: View? = null

    /**
     * 0-推荐 1-最新 2-用户主页 3-话题推荐 4-话题最新
     */
    private var pageType: Int = HOME_RECOMMEND

    /**
     * 查看哪位用户的主页
     */
    private var userId: String? = null

    /**
     * 话题id
     */
    private var topicId: String? = null

    /**
     * Read from the NEED_REFRESH argument; it only toggles whether pull-to-refresh is enabled, and
     * defaults to false when the argument is absent.
     */
    private var refreshEnable = false
    private var loadingEnable = false

    private val viewModel by viewModels<FeedViewModel>()
    private val activityVM by activityViewModels<UserInfoViewModel>()

    private var feedAdapter: FeedAdapter? = null

    /**
     * The single list shared with FeedAdapter through updateData. Its indices are treated as
     * adapter positions by the paging check and by itemEventCheck, so items must only be inserted
     * or removed through this list.
     */
    private val listData = mutableListOf<Post>()

    private var rv: RecyclerView? = null

    /**
     * Holds the kind of the last request: true for a refresh, false for a next-page request. While
     * a page request is outstanding it stays false, and the scroll listener relies on that to
     * avoid sending a second page request. Every result resets it to true.
     */
    private var isRefreshing = true

    /**
     * True while a refresh request awaits its result; page requests are not sent meanwhile.
     */
    private var refreshPending = false

    private var loginReceiver: LoginReceiver? = null
    /**
     * Adapter positions already reported as exposed. A null value makes the next itemEventCheck
     * report every visible post again.
     */
    private var currentVisibleItemRange: IntRange? = null
    /**
     * The loading popup shown by the follow flow or by goOneKeyLogin. The relationLiveData
     * observer or the login callback dismisses it.
     */
    private var loadingDialog: BasePopupView? = null
    /**
     * Obtained lazily in getRandomToastMessage and reused afterwards.
     */
    private var sharedPreference: SharedPreferences? = null

    companion object {
        /**
         * 首页-推荐
         */
        const val HOME_RECOMMEND = 0

        /**
         * 首页-最新
         */
        const val HOME_NEW = 1

        /**
         * 用户详情帖子
         */
        const val USER_DETAIL = 2

        /**
         * 话题推荐
         */
        const val TOPIC_RECOMMEND = 3

        /**
         * 话题最新
         */
        const val TOPIC_NEW = 4

        const val UID = "UID"
        const val PAGE_TYPE = "PAGE_TYPE"
        const val NEED_REFRESH = "NEED_REFRESH"
        const val NEED_LOADING = "NEED_LOADING"
        const val TOPIC_ID = "TOPIC_ID"


        /**
         * When this argument is true, an avatar click opens the post detail instead of the user's
         * page.
         */
        const val AVATAR_GO_POST = "avatar_go_post"
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        rootView = inflater.inflate(R.layout.fragment_feed_base, container, false)
        rv = rootView?.findViewById(R.id.feed_list)
        return rootView
    }

    /**
     * Arguments are read before initView because initView depends on pageType and refreshEnable.
     * initData runs last because it sends the first request. Registration is guarded because
     * unregistering happens only in onDestroy, so a recreated view finds this instance still
     * registered.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this)
        }
        getBundleData()
        initView()
        initData()
    }

    /**
     * 获取Bundle参数
     */
    private fun getBundleData() {
        val bundle: Bundle? = arguments
        if (bundle != null) {
            // Missing keys fall back to the Bundle defaults: 0 (HOME_RECOMMEND) for the page type
            // and false for both flags.
            pageType = bundle.getInt(PAGE_TYPE)
            userId = bundle.getString(UID)
            refreshEnable = bundle.getBoolean(NEED_REFRESH)
            loadingEnable = bundle.getBoolean(NEED_LOADING)
            topicId = bundle.getString(TOPIC_ID)
        }
    }

    private fun initView() {
        //下拉刷新组件添加
        rootView?.findViewById<IgnoredAbleSwipeRefreshLayout?>(R.id.swipe_refresh)?.run {
            isEnabled = refreshEnable
        }
        // The callback passed here sends a refresh, since requestData defaults to refresh = true.
        SwipeRefreshHelper.startRefresh(rootView?.findViewById(R.id.swipe_refresh), {
            requestData()
        }, null)

        //列表
        rv?.run {
            layoutManager = LinearLayoutManager(requireContext())
            if (itemDecorationCount == 0) {
                addItemDecoration(object : RecyclerView.ItemDecoration() {})
            }
            var isShowRecommendLabel = false
            var isShowFollowBtn = false
            var hiddenNormalComment = false
            // Feed and topic pages show the follow button and recommend label. A user page shows
            // neither, and hides normal comments only when the viewed userId is the signed-in
            // account.
            when (pageType) {
                HOME_RECOMMEND, HOME_NEW, TOPIC_RECOMMEND, TOPIC_NEW -> {
                    isShowFollowBtn = true
                    isShowRecommendLabel = true
                }
                USER_DETAIL -> {
                    hiddenNormalComment =
                        AccountManager.getInstance().isMySelf(userId)

                }
            }

            feedAdapter = FeedAdapter(
                this@FeedBaseFragment,
                hiddenNormalComment,
                isShowFollowBtn,
                isShowRecommendLabel
            )
            adapter = feedAdapter

            //施加滚动监听
            addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrollStateChanged(recyclerView: RecyclerView, newState: Int) {
                    super.onScrollStateChanged(recyclerView, newState)
                    // Playback starts only once scrolling settles. During scrolling, onScrolled
                    // only stops videos that have left view.
                    if (newState == RecyclerView.SCROLL_STATE_IDLE) checkVideoRange()
                }

                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    super.onScrolled(recyclerView, dx, dy)
                    checkVideoStop()
                    itemEventCheck()
                    //没有纵向滑动时不加载下一页
                    if (dy == 0) return
                    val linearLayoutManager = recyclerView.layoutManager as? LinearLayoutManager
                    val lastVisibleItemPosition =
                        linearLayoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
                    // The trigger fires when the last visible position is at or past the final
                    // item. For example, with 20 posts, position 19 (> 18) triggers it. The > 0
                    // test skips lists with fewer than two items. requestData(false) may still
                    // drop the call when there is no next page or a refresh is pending.
                    if (lastVisibleItemPosition > 0 &&
                        lastVisibleItemPosition > listData.size - 2 &&
                        isRefreshing
                    ) {
                        requestData(false)
                    }
                }
            })
        }

        rootView?.findViewById<PELoadingView>(R.id.loading_view)?.run {
            ipeLoadingView = object : PELoadingView.IPELoadingView {
                // Resets the loading view to state 0 before asking for a fresh first page.
                override fun stateViewTriggerRetry() {
                    this@FeedBaseFragment.view?.findViewById<PELoadingView>(R.id.loading_view)
                        ?.showState(0)
                    requestData()
                }

            }
        }

        initBroadcastReceiver()
    }

    private fun initBroadcastReceiver() {
        // The same receiver instance is re-registered for each new view and unregistered in
        // onDestroyView, so registrations pair with the view lifecycle.
        if (loginReceiver == null) loginReceiver = LoginReceiver()
        loginReceiver?.run {
            LocalBroadcastManager.getInstance(requireContext())
                .registerReceiver(this, IntentFilter().also {
                    // Any local broadcast with this action reloads the feed through LoginReceiver.
                    it.addAction("login")
                })
        }
    }

    private fun initData() {
        // The observer is bound to viewLifecycleOwner, so results arriving after the view is
        // destroyed are not applied.
        viewModel.postListLiveData.observe(viewLifecycleOwner) { result: Result<PostListResponse?>? ->
            rootView?.findViewById<IgnoredAbleSwipeRefreshLayout>(
                R.id.swipe_refresh
            )?.isRefreshing = false
            // A refresh result first stops videos and empties the list, even when the result is an
            // error. This way the error or empty state is never shown above stale posts.
            if (isRefreshing) {
                releaseAllVideo()
                listData.clear()
                feedAdapter?.updateData(listData)
            }
            val list = result?.dataifExit?.postList
            val loadingView = rootView?.findViewById<PELoadingView>(R.id.loading_view)
            when {
                // A null or failed result shows state 1 with the message from toUIError.
                result == null || result.isError -> {
                    loadingView?.showState(
                        1,
                        result?.toUIError()?.message,
                        "",
                        R.drawable.lg_widget_core_picture_empty_default
                    )
                }
                list.isNullOrEmpty() -> {
                    loadingView?.showState(2)
                }
                else -> {
                    loadingView?.showState(3)
                    //数据处理
                    listData.addAll(list)
                    feedAdapter?.updateData(listData)
                }
            }
            // Clears both guards so scrolling may page again and further page requests are no
            // longer blocked by a pending refresh.
            isRefreshing = true
            refreshPending = false
            // When user summary data is present, this may override the state chosen above.
            checkBlacklist()
            // Runs after the RecyclerView lays out the new items, so the visible positions map
            // onto the updated listData.
            rv?.post { itemEventCheck() }
        }

        // The pair holds success first and the post id second. The toast appears only when the
        // matching post is not yet liked, meaning this was a like rather than an unlike. The flag
        // itself flips later, when onMessageEvent handles the communityId event posted here.
        viewModel.likeLiveData.observe(viewLifecycleOwner) { data ->
            if (data.first) {
                listData.forEach { post ->
                    if (post.postId == data.second && !post.hasLiked) {
                        getRandomToastMessage()?.let {
                            ToastUtil.showToastInMiddle(it)
                        }
                    }
                }
                EventBus.getDefault().post(EventObject(EventID.Community.INSTANCE.communityId, data.second))
            } else {
                ToastUtil.showToastInMiddle("点赞失败")
            }
        }

        // Closes the popup opened by feedItemFollowClick. A non-null relationship is re-broadcast
        // as the pair itself, which onMessageEvent reads as (relationship, accountId).
        viewModel.relationLiveData.observe(viewLifecycleOwner) {
            loadingDialog?.dismiss()
            if (it.first != null) {
                EventBus.getDefault().post(EventObject(EventID.Community.INSTANCE.communityPostId, it))
            }
        }
        // activityVM is shared with the host activity, so a user summary arriving after the posts
        // re-evaluates the blacklist state.
        activityVM.userSummary.observe(viewLifecycleOwner) {
            checkBlacklist()
        }

        requestData()
    }

    /**
     * 获取点赞弹框随机文本
     * 见 ToastMessage 类
     * 一天内避免重复展示
     */
    private fun getRandomToastMessage(): String? {
        if (sharedPreference == null) {
            sharedPreference = activity?.getSharedPreferences("toast_message", Context.MODE_PRIVATE)
        }
        val key = DateTimeUtil.formatDate(System.currentTimeMillis())
        val type = object : TypeToken<List<String>>() {}.type
        val usedMessageList: MutableList<String>? = GsonCore.fromJsonType<List<String>>(
            sharedPreference?.getString(key, null)
            , type) as MutableList<String>?

        val totalMessageList = ToastMessage.messageList.toMutableList()
        // Each used entry removes one matching occurrence from the candidates.
        if (usedMessageList != null && usedMessageList.size > 0) {
            usedMessageList.forEach {
                totalMessageList.remove(it)
            }
        }
        val newMessage = totalMessageList.randomOrNull()
        val of = newMessage?.run {
            // The previously stored list is extended rather than replaced, so earlier picks for
            // the day stay excluded.
            val newList = if (usedMessageList == null || usedMessageList.isEmpty()) {
                ArrayList<String>()
            } else usedMessageList
            newList.add(newMessage)
            newList
        }
        of?.let {
            sharedPreference?.edit()?.putString(key, GsonCore.toJson(it))?.commit()
        }

        return newMessage
    }

    /**
     * 滚动或选中tab，检查视频状态
     */
    fun checkVideoRange() {
        if (rv?.childCount == 0) return
        for (index in 0 until rv!!.childCount) {
            (rv?.getChildAt(index) as? FeedItemView)?.run {
                if (isVideo) {
                    if (isVideoViewVisible()) {
                        startPlay()

                    } else {
                        stopPlay()
                    }
                }
            }
        }
    }


    /**
     * Does nothing unless the activity's user summary is loaded. With an empty list,
     * blacklistRelation 1 and 3 show the same blocked message and 2 shows a different one; any
     * other value leaves the current state. With posts present, it always shows state 3.
     */
    private fun checkBlacklist() {
        val userInfo = activityVM.userSummary.value ?: return
        val loadingView = rootView?.findViewById<PELoadingView>(R.id.loading_view)
        if (listData.isEmpty()) {
            when (userInfo.blacklistRelation) {
                1 -> {
                    loadingView?.showState(
                        1,
                        "你已将对方拉黑，无法查看TA的主页内容",
                        "",
                        R.drawable.lg_widget_core_picture_empty_default,
                        false
                    )
                }
                3 -> {
                    loadingView?.showState(
                        1,
                        "你已将对方拉黑，无法查看TA的主页内容",
                        "",
                        R.drawable.lg_widget_core_picture_empty_default,
                        false
                    )
                }
                2 -> {
                    loadingView?.showState(
                        1,
                        "这位朋友想静静，无法看到TA的主页内容",
                        "",
                        R.drawable.lg_widget_core_picture_empty_default,
                        false
                    )
                }
            }
        } else {
            loadingView?.showState(3)
        }

    }

    /**
     * 检查是否有子view正在播放视频，如果有则暂停
     */
    private fun checkVideoStop() {
        if (rv?.childCount == 0) return
        for (index in 0 until rv!!.childCount) {
            (rv?.getChildAt(index) as? FeedItemView)?.run {
                if (isVideo && !isVideoViewVisible()) stopPlay()
            }
        }
    }

    fun scrollTop() {
        rv?.scrollToPosition(0)
    }

    /**
     * Stops every attached video child. It runs before a refresh clears the list, and on pause and
     * destroy.
     */
    fun releaseAllVideo() {
        rv?.run {
            for (index in 0 until childCount) {
                (getChildAt(index) as? FeedItemView)?.run {

                    if (isVideo) stopPlay()
                }
            }
        }
    }

    /**
     * A page request (false) is dropped when the view model reports no next page or a refresh is
     * still pending. A refresh is always sent. The parameter shadows the field, and the stored
     * field tells the observer whether to replace or append. A refresh also clears the exposure
     * range so the new first page is reported afresh.
     */
    fun requestData(isRefreshing: Boolean = true) {
        //isRefreshing true 是否刷新
        // false 不刷新
        if (!isRefreshing && (!viewModel.hasNext || refreshPending)) return
        if (isRefreshing) refreshPending = true
        this.isRefreshing = isRefreshing
        viewModel.loadPostList(pageType, refresh = isRefreshing, accountId = userId, topicId = topicId)
        if (this.isRefreshing) currentVisibleItemRange = null
    }

    /**
     * Registered in initBroadcastReceiver for the "login" action; each broadcast triggers a full
     * refresh.
     */
    inner class LoginReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            requestData()
        }
    }

    inner class PostCreationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("action_article_post_finish" == intent.action) {
                requestData()
            }
        }
    }

    /**
     * Without login, the one-key login flow starts instead. Request code 102 routes the user
     * page's result to the relationship update in onActivityResult.
     */
    override fun feedItemAvatarClick(post: Post) {
        if (this.arguments?.getBoolean(AVATAR_GO_POST) == true) return feedItemClick(post)

        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }

        post.poster?.also {
            activity?.run {
                UserInfoActivity.start(this, 102, it.accountId)
            }
        }
    }

    override fun feedItemClick(post: Post) {
        sendCommunityEvent("post_click", post.postId)
        startPost(post)
    }

    override fun feedItemCommentClick(post: Post) {
        sendCommunityEvent("commentbtn_click", post.postId)
        startPost(post)
    }

    /**
     * Fake posts are local placeholders prepended from drafts in onActivityResult, so they cannot
     * open detail. Request code 100 makes the detail result patch like, comment and follow data
     * here.
     */
    private fun startPost(post: Post) {
        if (post.isFake) {
            ToastUtil.showToastInMiddle("上传中，暂不可操作")
            return
        }
        PostDetailActivity.start(
            requireActivity(),
            100,
            post,
            true,
            TrackerEventItem("postDetailPage_view", "")
                .also { putCommonEventData(it, post.postId) }
        )
        TrackerEvent.dynamicPostCommentClick(context, post.postId.toString())
    }

    /**
     * The follow click is tracked before the relationship is checked, so it is recorded even for
     * FRIEND or other values. FOLLOWING unfollows, STRANGER and FOLLOWED follow, FRIEND opens a
     * chat, and anything else does nothing.
     */
    override fun feedItemFollowClick(post: Post) {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }
        val isFollow = post.relationship == Relationship.FOLLOWING
        sendCommunityEvent(
            if (isFollow) "unfollow_click" else "follow_click",
            post.postId
        )
        when (post.relationship) {
            Relationship.FOLLOWING, Relationship.STRANGER, Relationship.FOLLOWED -> {
                val accountId = post.poster?.accountId ?: return
                // Uses the activity's own loading view when it is a LoadingActivity, and an XPopup
                // LoadingDialog otherwise. Either one is dismissed by the relationLiveData
                // observer.
                loadingDialog = if (context is LoadingActivity) {
                    (context as? LoadingActivity)?.showLoading()
                } else {
                    context?.let {
                        XPopup.Builder(it)
                            .hasShadowBg(false)
                            .isLightStatusBar(true)
                            .popupAnimation(PopupAnimation.NoAnimation)
                            .dismissOnBackPressed(true)
                            .asCustom(LoadingDialog(it)).show()
                    }
                }

                viewModel.followUser(accountId, !isFollow)
            }
            Relationship.FRIEND -> {
                ChatActivity.startWithAccount(
                    requireActivity(),
                    post.poster?.accountId ?: return,
                    1
                )
            }
            else -> {
            }
        }
    }

    override fun feedItemLikeClick(post: Post) {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }
        if (post.isFake) {
            ToastUtil.showToastInMiddle("上传中，暂不可操作")
            return
        }
        sendCommunityEvent(
            if (post.hasLiked) "unthumb_click" else "thumb_click",
            post.postId
        )
        val postId = post.postId
        // A post without a poster sends an empty account id.
        val accountId = post.poster?.accountId ?: ""
        viewModel.likePost(postId, accountId)
    }


    /**
     * Runs on the main thread. Events posted by any subscriber-aware screen, this one included,
     * land here, which keeps several feeds consistent with each other.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onMessageEvent(eventObject: EventObject) {
        //判断 消息类型
        when (eventObject.code) {
            // The data is a post id. The matching post's liked flag flips and its count moves by
            // one, floored at 0. For example, an unlike on a count of 0 gives -1, which is reset
            // to 0.
            EventID.Community.INSTANCE.communityId -> {
                listData.forEach {
                    if (it.postId == eventObject.data as? Long) {
                        it.hasLiked = !it.hasLiked
                        if (it.hasLiked) {
                            it.likeCount++
                        } else {
                            it.likeCount--
                            if (it.likeCount < 0) it.likeCount = 0
                        }
                        feedAdapter?.notifyDataSetChanged()
                    }
                }
            }
            // The data is the (relationship, accountId) pair from relationLiveData. Every post by
            // that account takes the new relationship, and a null relationship changes nothing.
            EventID.Community.INSTANCE.communityPostId -> {
                val pair = eventObject.data as? Pair<*, *> ?: return
                var hasChanged = false
                listData.forEach {
                    if (it.poster?.accountId == pair.second) {
                        pair.first.takeIf { it != null }?.also { relation ->
                            it.relationship = relation as Relationship
                            hasChanged = true
                        }
                    }
                }
                if (hasChanged) {
                    feedAdapter?.notifyDataSetChanged()
                }
            }

        }
    }

    /**
     * Only RESULT_OK results are handled, branched by request code.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (Activity.RESULT_OK == resultCode) {
            // Builds a fake placeholder post from a community draft, with draft content as title,
            // copied annotations, an optional video cover, and prepends it. The placeholder lives
            // only in listData, so the next refresh clears it.
            if (101 == requestCode) {
                val draft: PostCmmunityDraft? = data?.getParcelableExtra("draft")
                draft?.let {
                    val newPost = Post.createFakePost("", draft.images)
                    newPost.title = draft.content ?: ""
                    val newAnnotationList: MutableList<FeedAnnotationsData> = mutableListOf()
                    newAnnotationList.apply {
                        addAll(draft.annotations ?: mutableListOf())
                    }
                    newPost.annotations = newAnnotationList
                    var topicData: FeedTopicAnnotationsData? = null
                    // When several annotations have type 2, the last one becomes the topic.
                    draft.annotations?.forEach { annotation ->
                        if (annotation.annotation_type == 2) {
                            topicData = FeedTopicAnnotationsData(
                                annotation.post_topic_id,
                                annotation.name
                            )
                        }
                    }
                    topicData?.let {
                        newPost.topic_annotation = it
                    }
                    if (!draft.videoCover.isNullOrEmpty()) {
                        val videoList = mutableListOf<FeedVideoData>()
                        videoList.add(FeedVideoData().also {
                            it.coverUrl = draft.videoCover
                        })
                        newPost.videos = videoList
                    }
                    listData.add(0, newPost)
                    feedAdapter?.updateData(listData)
                }
            } else if (103 == requestCode) {
                val draft: PostNoteDraft? = data?.getParcelableExtra("draft")
                draft?.let {
                    val newPost = Post.createFakePost("", mutableListOf((draft.cover ?: "")))
                    newPost.postType = 1
                    newPost.title = draft.title ?: ""
                    newPost.content = draft.content ?: ""
                    newPost.coverUrl = draft.cover ?: ""
                    val newAnnotationList: MutableList<FeedAnnotationsData> = mutableListOf()

                    newAnnotationList.apply {
                        addAll(draft.annotations ?: mutableListOf())
                    }

                    newPost.annotations = newAnnotationList
                    var topicData: FeedTopicAnnotationsData? = null
                    draft.annotations?.forEach { annotation ->
                        if (annotation.annotation_type == 2) {
                            topicData = FeedTopicAnnotationsData(
                                annotation.post_topic_id,
                                annotation.name
                            )
                        }
                    }
                    topicData?.let {
                        newPost.topic_annotation = it
                    }
                    listData.add(0, newPost)
                    feedAdapter?.updateData(listData)
                }
            } else if (100 == requestCode) {
                // A deletion triggers a refresh, but the patching below still runs on the current
                // list until the result replaces it.
                val postDeleted = data?.getBooleanExtra("post_deleted", false) ?: false
                if (postDeleted) requestData()

                var hasChanged = false
                val refreshData: PostJSBridge.RefreshData? = data?.getParcelableExtra("refreshData")

                refreshData?.run {
                    listData.forEach { item ->
                        if (item.postId == postId) {
                            hasThumbup?.also {
                                item.hasLiked = it
                            }
                            replyCount?.also {
                                item.commentCount = it.toInt()
                            }
                            thumbCount?.also {
                                item.likeCount = it.toInt()
                            }

                            isFollowing?.run {
                                // false maps to STRANGER, so a FRIEND or FOLLOWED post becomes
                                // STRANGER when the detail page reports not following.
                                item.relationship =
                                    if (this) Relationship.FOLLOWING else Relationship.STRANGER
                            }
                            hasChanged = true
                        }
                    }

                    if (hasChanged) {
                        feedAdapter?.notifyDataSetChanged()
                    }
                }
            } else if (102 == requestCode) {
                val userSummary: CommunityUserSummary? =
                    data?.getParcelableExtra("user_summary")
                userSummary?.run {
                    var hasChanged = false
                    listData.forEach { item ->
                        if (item.poster?.accountId == account?.accountId) {
                            item.relationship = relation
                            hasChanged = true
                        }
                    }
                    if (hasChanged) {
                        feedAdapter?.notifyDataSetChanged()
                    }
                }
            }
        }
    }

    /**
     * Forgetting the range makes every visible post report exposure again when the fragment is
     * shown.
     */
    override fun onHidden() {
        super.onHidden()
        currentVisibleItemRange = null
    }

    override fun onVisible(visible: Boolean) {
        super.onVisible(visible)
        itemEventCheck()
    }

    /**
     * Reports post_expo only for positions not in the previous range. For example, moving from
     * 3..6 to 5..9 reports positions 7, 8 and 9. Positions beyond listData are skipped, and
     * nothing happens while the fragment is off screen or the list has no visible item.
     */
    private fun itemEventCheck() {
        if (!isVisibleInScreen()) return

        val layoutManager = rv?.layoutManager as? LinearLayoutManager
        val first = layoutManager?.findFirstVisibleItemPosition() ?: RecyclerView.NO_POSITION
        val last = layoutManager?.findLastVisibleItemPosition() ?: RecyclerView.NO_POSITION
        if (first < 0) return

        val range = first..last
        for (i in range) {
            val post = listData.getOrNull(i) ?: continue
            if (currentVisibleItemRange?.contains(i) != true) {
                sendCommunityEvent("post_expo", post.postId)
            }
        }
        currentVisibleItemRange = range
    }

    override fun onResume() {
        super.onResume()
        // Restarts playback for videos that are visible on return.
        checkVideoRange()
    }

    override fun onPause() {
        super.onPause()
        releaseAllVideo()
    }

    /**
     * Pairs with the registration in initBroadcastReceiver, which runs again when the next view is
     * created.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        loginReceiver?.run {
            LocalBroadcastManager.getInstance(requireContext()).unregisterReceiver(this)
        }
    }

    override fun onDestroy() {
        // EventBus stays registered until here rather than onDestroyView, so like and follow
        // events still update listData while the view is gone.
        EventBus.getDefault().unregister(this)
        super.onDestroy()
        releaseAllVideo()
    }

    /**
     * Only the two home pages get displayType and postId. Every other page type returns without
     * setting either field.
     */
    private fun putCommonEventData(item: TrackerEventItem, postId: Long) {
        val displayType = when (pageType) {
            HOME_NEW -> "最新"
            HOME_RECOMMEND -> "推荐"
            else -> return
        }
        item.set("displayType", displayType)
        item.setPostId(postId)
    }

    private fun sendCommunityEvent(type: String, postId: Long) {
        // Tracking events are sent from the two home pages only.
        if (pageType != HOME_RECOMMEND && pageType != HOME_NEW) return

        val eventItem = TrackerEventItem(type, "communitypage")
        putCommonEventData(eventItem, postId)
        TrackerEvent.sendEvent(eventItem)
    }

    /**
     * 一键登录
     */
    private fun goOneKeyLogin() {
        loadingDialog = if (context is LoadingActivity) {
            (context as? LoadingActivity)?.showLoading()
        } else {
            context?.let {
                XPopup.Builder(it)
                    .hasShadowBg(false)
                    .isLightStatusBar(true)
                    .popupAnimation(PopupAnimation.NoAnimation)
                    .dismissOnBackPressed(true)
                    .asCustom(LoadingDialog(it))
                    .show()
            }
        }
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                    loadingDialog?.dismiss()
                    if (bean == null) {
                        PeAccountManager.goLogin()
                    } else {
                        if (bean.mNumber.isNullOrBlank()) {
                            PeAccountManager.goLogin()
                        } else {
                            AccountManager.getInstance().goOnkeyLogin(bean)
                        }
                    }
                    activity?.overridePendingTransition(R.anim.activity_popup_enter_in, R.anim.activity_popup_silent)

                }
            })
    }
}
