/*
 * Shows a group chat's home page, reached by group id or share id from a deep link or intent
 * extras, and lets the user join or enter the chat. onCreate resolves the ids, then initData asks
 * the nested ViewModel for the group info and the user's membership. The ViewModel pushes results
 * into its groupInfo, isManger and inGroupChat LiveData, and the observers set up in initViewModel
 * render the intro, member grid, cover and edit icon from them. Login, chat and edit screens are
 * opened with request codes, and their result listeners call initData again so the page reloads on
 * return.
 */
package com.nio.pe.niopower.community.im

import android.app.Application
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import androidx.core.content.ContextCompat
import androidx.core.graphics.ColorUtils
import androidx.core.widget.NestedScrollView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.map
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.GridLayoutManager
import base.BindViewDataHolderBuilder
import base.BindViewDataHolderListener
import base.DataBindRecycleViewAdapter
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.bumptech.glide.Glide
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.ActivityGroupChatHomePageBinding
import com.nio.pe.niopower.community.databinding.LayoutItemUsericonwitnameBinding
import com.nio.pe.niopower.coremodel.im.GroupHomeInfo
import com.nio.pe.niopower.coremodel.im.Member
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.base.BaseViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.repository.IMRepository
import com.nio.pe.niopower.repository.Result
import com.nio.pe.niopower.utils.Router
import io.github.armcha.autolink.MODE_URL
import kotlinx.coroutines.launch

//群聊详情页
@Route(path = "/community/groupchathome")
class GroupChatHomePageActivity : TransBaseActivity() {
    /**
     * Fallback intro, used when the group has no intro or an empty one and also passed to the edit
     * screen in that case.
     */
    val default_intro = "Hi，各位电友，欢迎加入交流群！有任何问题都可以咨询群主呦～"
    val viewmodel by lazy {
        ViewModelProvider(this).get(ViewModel::class.java)
    }
    /**
     * Group id resolved in onCreate; replaced by the server's group_id whenever loaded info
     * carries a non-empty one.
     */
    var groupid: String = ""
    var shareId: String = ""
    lateinit var databind: ActivityGroupChatHomePageBinding
    val groupMemberadapter by lazy {
        DataBindRecycleViewAdapter()
    }
    /**
     * Last intro given to initGroupIntroduce, with default_intro already substituted for a missing
     * one.
     */
    private var txtGroupIntroduceContent: String = ""
    /**
     * Uses code 1001, the same code the join button passes to goOneKeyResultLogin, so returning
     * from login reloads the page.
     */
    var mResultLisenter: onActivityResultLisenter = object :
        onActivityResultLisenter(1001) {
        override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
            initData()
        }
    }

    /**
     * Fade distance in pixels, read on the first scroll from the scroll view's width; a width of
     * 1080 gives 864.0.
     */
    val height by lazy {
        databind.scrollLayout.width * 0.8
    }

    /**
     * These keys serve both as deep-link query parameter names and as intent extra names.
     */
    companion object {
        @JvmStatic
        val GROUP_ID = "group_id"
        @JvmStatic
        val SHAREID = "shareId"
        fun start(context: Context, groupId: String) {
            Router.openGroupChat(context, groupId)
        }
    }

    /**
     * Each request launches in viewModelScope and returns a fresh LiveData for the caller to
     * observe, while shared results also land in groupInfo, inGroupChat and isManger.
     */
    class ViewModel(application: Application) : BaseViewModel(application) {
        private val imRepository: IMRepository by lazy {
            IMRepository()
        }
        val groupInfo = MutableLiveData<GroupHomeInfo>()
        val inGroupChat = MutableLiveData<Boolean>(false)
        val isManger = MutableLiveData<Boolean>().apply { value = false }

        /**
         * Label is '进入群聊' (enter) when the user is a member, otherwise '加入群聊' (join); inGroupChat
         * starts false.
         */
        val btText: LiveData<String> = inGroupChat.map {
            if (it == true) "进入群聊" else "加入群聊"
        }

        /**
         * An invite token plus a group id goes through inviteMember; a group id alone goes through
         * selfJoinGroup with member_id.
         */
        fun JoinGroup(
            groupId: String?,
            inviterIdEncrypt: String?, member_id: String
        ): LiveData<Result<Any>> {
            if (!inviterIdEncrypt.isNullOrEmpty() && !groupId.isNullOrEmpty()) {
                return inviteMember(groupId, inviterIdEncrypt);
            } else if (!groupId.isNullOrEmpty()) {
                return selfJoinGroup(groupId, member_id)
            } else {
                // No group id: the returned LiveData never emits, so its observer never runs.
                return MutableLiveData()
            }
        }

        private fun inviteMember(groupId: String, shareToken: String): LiveData<Result<Any>> {
            val data = MutableLiveData<Result<Any>>()
            viewModelScope.launch {
                data.value = imRepository.inviteMember(
                    groupId,
                    shareToken
                )
            }
            return data
        }

        private fun selfJoinGroup(
            groupId: String,
            memberId: String
        ): LiveData<Result<Any>> {
            val data = MutableLiveData<Result<Any>>()
            viewModelScope.launch {
                data.value = imRepository.selfJoinGroup(
                    groupId,
                    memberId
                )
            }
            return data
        }

        /**
         * An existing member record means inGroupChat is true, and member_type 0 sets isManger
         * true. With no record, inGroupChat becomes false and isManger null, which the edit-icon
         * observer treats as hidden. Callers rely on isManger and inGroupChat, not on the returned
         * value.
         */
        fun UserIsGroupManger(group_id: String, member_id: String): LiveData<Boolean> {
            val data = MutableLiveData<Boolean>()
            data.value = false
            viewModelScope.launch {
                val result = imRepository.getMemberType(
                    group_id, member_id
                )
                isManger.value = result.dataifExit?.let {
                    it.member_type == 0
                }
                inGroupChat.value = result.dataifExit != null
            }
            return data
        }

        /**
         * Either id may be null or empty and is passed through unchanged. groupInfo is set after
         * data, and to null when the result has no data, which makes the page show the default
         * intro and cover.
         */
        fun getGroupInfo(
            groupId: String?,
            shareId: String?
        ): LiveData<Result<GroupHomeInfo>> {
            val data = MutableLiveData<Result<GroupHomeInfo>>()
            viewModelScope.launch {
                data.value = imRepository.getGroupHomeInfo(groupId, shareId)
                groupInfo.value = data.value?.dataifExit
            }
            return data
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        databind = DataBindingUtil.setContentView(
            this, R.layout.activity_group_chat_home_page
        )
        databind.lifecycleOwner = this
        databind.viewModel = viewmodel

        // When goLoginIfAbsent returns true the page finishes, but the setup below still runs in
        // this call.
        if (PeAccountManager.goLoginIfAbsent()) {
            finish()
        }
        // The query parameter wins over the intent extra; an empty string results when neither is
        // present.
        groupid = intent.data?.getQueryParameter(GROUP_ID)
            ?: intent.getStringExtra(GROUP_ID)
                    ?: ""

        shareId = intent.data?.getQueryParameter(SHAREID)
            ?: intent.getStringExtra(SHAREID)
                    ?: ""

        // A share id can also come under the key 'a', checked only when the shareId key gave
        // nothing.
        if (shareId.isBlank()) {
            shareId = intent.data?.getQueryParameter("a")
                ?: intent.getStringExtra("a")
                        ?: ""
        }

        TrackerEvent.groupchatHomeView(this@GroupChatHomePageActivity, groupid, shareId)

        // The adapter is attached in initView before initViewModel's observers can feed it member
        // items, and initData starts the loads last.
        initActionBar()
        initView()
        initViewModel()
        initData()
    }

    /**
     * Empty when no user info is loaded; callers check for blank before membership lookups.
     */
    private fun getprofileId(): String {
        return AccountManager.getInstance().userInfo?.profileId ?: ""
    }

    /**
     * Shows a loading state while phone info is fetched, then opens the login screen for a result
     * with requstcode.
     */
    private fun goOneKeyResultLogin(requstcode: Int) {
        showFragmentLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideFragmentLoading()
                if (bean != null) {
                    // All three branches open the same login route; the bean goes along as
                    // 'oneKeyLogin' only when its number is non-empty.
                    if (!bean.mNumber.isNullOrEmpty()) {
                        ARouter.getInstance()
                            .build("/myinfo/mobile_phone_login")
                            .withSerializable("oneKeyLogin", bean)
                            .navigation(this@GroupChatHomePageActivity, requstcode)
                    } else {
                        ARouter.getInstance()
                            .build("/myinfo/mobile_phone_login")
                            .navigation(this@GroupChatHomePageActivity, requstcode)
                    }
                } else {
                    ARouter.getInstance()
                        .build("/myinfo/mobile_phone_login")
                        .navigation(this@GroupChatHomePageActivity, requstcode)
                }
                overridePendingTransition(
                    R.anim.activity_popup_enter_in, R.anim.activity_popup_silent
                )
            }
        })
    }

    private fun initActionBar() {
        databind.scrollLayout.setOnScrollChangeListener(NestedScrollView.OnScrollChangeListener { v, scrollX, scrollY, oldScrollX, oldScrollY ->
            //处理透明度
            //如果y斜线为f(x)=ax；当时滑动到k元素处时，a*k = maxrange，那么
            //f(x) = ax = maxrange/k * x = (maxrange*ratio) * x
            if (scrollY.toDouble() <= height) {
                // Alpha is scrollY*255/height: with a height of 864, scrollY 432 gives alpha 127,
                // and 864 gives 255.
                databind.navigationBar.setBackgroundColor(
                    ColorUtils.setAlphaComponent(
                        Color.WHITE,
                        (scrollY * 255 / height).toInt()
                    )
                )
            }

            // Icons turn gray once scrollY passes 80% of height, e.g. above 691.2 for a height of
            // 864, and turn white again below it.
            if (scrollY > height * 0.8) {
                navigationBarType(false)
            } else {
                navigationBarType(true)
            }
        })

        databind.navigationBar.setOptIcon(R.drawable.icon_edit)
        databind.navigationBar.setBackIcon(R.drawable.niopower_back)
        databind.navigationBar.backIcon.setColorFilter(Color.WHITE)
        databind.navigationBar.optIcon.setColorFilter(Color.WHITE)
        databind.navigationBar.setBackListener {
            finish()
        }
        // Only managers get an action here. The edit screen is opened with listener code 100, and
        // coming back reloads the data.
        databind.navigationBar.setOptIconListener {
            if (viewmodel.isManger.value == true) {
                val groupInfo = viewmodel.groupInfo.value
                groupInfo?.let {
                    addonActivityResultLisenter(object :
                        onActivityResultLisenter(100) {
                        override fun onActivityResult(
                            requestCode: Int,
                            resultCode: Int,
                            intent: Intent?
                        ) {
                            initData()
                        }
                    })
                    GroupInfoEditActivity.start(
                        this,
                        it.group_id,
                        it.group_name,
                        it.group_cover,
                        if (txtGroupIntroduceContent.isNullOrEmpty()) default_intro else txtGroupIntroduceContent
                    )
                }
            }
        }
    }

    fun initData() {
        // With neither id there is nothing to request, so the disbanded message is shown instead.
        if (groupid.isEmpty() && shareId.isEmpty()) {
            databind.noDataView.visibility = View.VISIBLE
            databind.noDataView.setImageAndText(null, "该群已解散")
            navigationBarType(false)
            return
        }
        databind.noDataView.visibility = View.GONE


        // When the page was opened with only a shareId, groupid is empty, so membership is checked
        // against the group_id the server returned, provided a user is logged in.
        viewmodel.getGroupInfo(groupid, shareId).observe(this) {
            it?.dataifExit?.let {
                //从分享过去的群登录后，再获取是否为群成员
                if (groupid.isEmpty() && getprofileId().isNotBlank()) {
                    viewmodel.UserIsGroupManger(it.group_id, getprofileId())
                }
            }

            //当群聊不存在时
            it?.toUIError()?.let {
                // An error result hides the content behind noDataView with the error's message and
                // turns the icons gray.
                navigationBarType(false)
                databind.noDataView.visibility = View.VISIBLE
                databind.noDataView.setImageAndText(null, it.message)
            }
        }

        // With a known group id the membership check runs right away, in parallel with the info
        // request.
        if (groupid.isNotEmpty() && getprofileId().isNotBlank()) {
            viewmodel.UserIsGroupManger(groupid, getprofileId())
        }
    }

    /**
     * Works with two texts: introduceMeasureText lays out the intro to count lines, and
     * introduceContentText holds the full text. A long intro shows a truncated copy in the measure
     * view over the invisible content view until the toggle is tapped.
     */
    private fun initGroupIntroduce(txtGroupIntroduceContent: String) {
        this.txtGroupIntroduceContent = txtGroupIntroduceContent
        databind.introduceMeasureText.text = this.txtGroupIntroduceContent

        val maxline = 3
        val linecount = databind.introduceMeasureText.lineCount
        // Collapses only while the toggle is hidden and maxLines is still 3, so an intro already
        // expanded by the toggle is not collapsed again.
        if (linecount > maxline && databind.introduceToggleText.visibility == View.GONE
            && databind.introduceContentText.maxLines == maxline
        ) {
            databind.introduceToggleText.visibility = View.VISIBLE
            // Expanding hides the toggle and the measure view, lifts the line limit and shows the
            // full content text.
            databind.introduceToggleText.setOnClickListener {
                it.visibility = View.GONE
                databind.introduceMeasureText.visibility = View.INVISIBLE
                databind.introduceContentText.maxLines = Integer.MAX_VALUE
                databind.introduceContentText.alpha = 1f
                databind.introduceContentText.text =
                    this@GroupChatHomePageActivity.txtGroupIntroduceContent.replace("http", " http")
            }

            // Offsets bounding the third line, the last one shown when collapsed.
            val end = databind.introduceMeasureText.layout.getLineEnd(maxline - 1)
            val start = databind.introduceMeasureText.layout.getLineStart(maxline - 1)
            // A third line under 10 characters is cut one character before its end plus '...'; for
            // a line ending at offset 120 that is the first 119 characters.
            val desc: String = if (this.txtGroupIntroduceContent.substring(start, end).length < 10) {
                "${
                    this.txtGroupIntroduceContent.substring(
                        0, end - 1
                    )
                }..."
            } else {
                // Otherwise the cut depends on the last 4 characters' UTF-8 byte count: 4 ASCII
                // characters give lens 4, so the cut is at end-7; 4 Chinese characters give 12
                // bytes, so it is at end-3.
                val moreString = this.txtGroupIntroduceContent.substring(end - 4, end)
                val lens = moreString.toByteArray().size
                "${
                    this.txtGroupIntroduceContent.substring(
                        0, end - 3 - ((12 - lens) / 2)
                    )
                }..."
            }
            databind.introduceContentText.text =
                this@GroupChatHomePageActivity.txtGroupIntroduceContent.replace("http", " http")
            // The full text stays in the content view but invisible, while the measure view shows
            // the truncated desc in its place.
            databind.introduceContentText.alpha = 0f
            databind.introduceMeasureText.text = desc

            databind.introduceMeasureText.isClickable = false
            databind.introduceMeasureText.visibility = View.VISIBLE
        } else {
            // Fits in three lines: the content view shows the full intro and the measure view is
            // hidden.
            databind.introduceContentText.alpha = 1f
            databind.introduceMeasureText.visibility = View.INVISIBLE
            databind.introduceContentText.text =
                this@GroupChatHomePageActivity.txtGroupIntroduceContent.replace("http", " http")
        }
    }

    /**
     * The count shows the full list size, while the grid gets at most five items. Tapping a member
     * opens their user center with member_id.
     */
    private fun initGroupMember(list: List<Member>) {
        databind.memberCountText.text = list.size.toString()
        var listitems = list.map {
            BindViewDataHolderBuilder<Member, LayoutItemUsericonwitnameBinding>().withData(
                it,
                R.layout.layout_item_usericonwitname
            ).build(
                object :
                    BindViewDataHolderListener<Member, LayoutItemUsericonwitnameBinding> {
                    override fun onBindViewHolder(
                        binding: LayoutItemUsericonwitnameBinding,
                        position: Int,
                        data: Member
                    ) {
                        binding.tvUsername.setText(data.nickname)
                        binding.imgChattuser.setUrl(data.avatar)
                        binding.root.setOnClickListener {
                            ARouter.getInstance().build("/community/usercenter")
                                .withString("account_id", data.member_id).navigation()
                        }
                    }
                })
        }

        if (listitems.size > 5) {
            listitems = listitems.subList(0, 5)
        }
        groupMemberadapter.setItems(listitems)
    }

    private fun initView() {
        // Five columns, so the five member items fill one row.
        databind.memberRecyclerView.layoutManager = GridLayoutManager(this, 5);
        databind.memberRecyclerView.adapter = groupMemberadapter
        //加入群聊
        databind.bottomButtonText.setOnClickListener {
            // Logged-out users go to login first; listener 1001 reloads the page afterwards.
            if (!PeAccountManager.isLogin2()) {
                addonActivityResultLisenter(mResultLisenter)
                goOneKeyResultLogin(1001)
                return@setOnClickListener
            }

            //已经是群聊
            if (viewmodel.inGroupChat.value == true) {
                // Members enter the chat for a result with listener code 100, so the page reloads
                // when they come back.
                viewmodel.groupInfo.value?.group_id?.let {
                    addonActivityResultLisenter(
                        object : onActivityResultLisenter(100) {
                            override fun onActivityResult(
                                requestCode: Int,
                                resultCode: Int,
                                intent: Intent?
                            ) {
                                initData()
                            }
                        })
                    ChatActivity.startForResult(
                        this,
                        it,
                        2,
                        viewmodel.groupInfo.value?.group_name ?: ""
                    )
                }
            } else {
                // Join, and on success open the chat and re-run the membership check so
                // inGroupChat and the button label update; any error shows as a toast.
                getprofileId()?.let {
                    viewmodel.JoinGroup(
                        viewmodel.groupInfo.value?.group_id,
                        viewmodel.groupInfo.value?.inviter_id_encrypt,
                        it
                    ).observe(this@GroupChatHomePageActivity, {
                        if (it is Result.SuccessNew) {
                            viewmodel.groupInfo.value?.group_id?.let {
                                ChatActivity.start(
                                    this,
                                    it,
                                    2,
                                    viewmodel.groupInfo.value?.group_name ?: ""
                                )
                            }
                            //重新获取
                            viewmodel.groupInfo.value?.group_id?.let { id ->
                                viewmodel.UserIsGroupManger(
                                    id,
                                    getprofileId()
                                )
                            }
                        }
                        it.toUIError()?.let {
                            ToastUtil.showToast(it.message)
                        }
                    })
                }
                // Runs right after the join request starts, not after its result: the IM session
                // logs in again when no IM id is present.
                if (TencentIMApplication.getImId() == null) {
                    TencentIMApplication.relogin()
                }
            }
        }


        // Add url mode
        databind.introduceMeasureText.addAutoLinkMode(MODE_URL)
        databind.introduceMeasureText.urlModeColor =
            ContextCompat.getColor(this, R.color.niopower)
        databind.introduceContentText.addAutoLinkMode(MODE_URL)
        databind.introduceContentText.urlModeColor =
            ContextCompat.getColor(this, R.color.niopower)

        // Only the content text handles link taps, opening the URL in the web view.
        databind.introduceContentText.onAutoLinkClick { autoLinkItem ->
            when (autoLinkItem.mode) {
                MODE_URL -> NIOPowerWebView3Activity.start(
                    this, autoLinkItem.originalText
                )
            }
        }

    }

    private fun initViewModel() {
        // The edit icon shows only when isManger is true; null or false hides it.
        viewmodel.isManger.observe(this) {
            databind.navigationBar.setOptIconVisibility(it == true)
        }

        viewmodel.groupInfo.observe(this) {
            //保存此刻的groupid
            it?.let { groupHomeInfo ->
                groupHomeInfo.group_id?.let { id ->
                    if (id.isNotEmpty()) {
                        // Keeps the server's group id so that later initData calls and membership
                        // checks use it.
                        groupid = id
                    }
                }
            }

            // A null or empty intro falls back to default_intro.
            initGroupIntroduce(it?.group_intro?.let {
                if (it.isEmpty()) default_intro else it
            } ?: default_intro)
            it?.member_list?.let { memberlist: List<Member> ->
                initGroupMember(memberlist);
            }

            loadbg(it?.group_cover)
        }
    }

    /**
     * A missing cover or a failed load shows the bundled group background.
     */
    private fun loadbg(groupcover: String?) {
        if (groupcover.isNullOrEmpty()) {
            Glide.with(this).load(R.drawable.icon_groupchat_bg).into(databind.groupImage)
        } else {
            Glide.with(this).load(groupcover).error(R.drawable.icon_groupchat_bg)
                .into(databind.groupImage)
        }
    }

    /**
     * White icons while the bar is transparent, gray once the bar turns white or an empty state is
     * shown.
     */
    private fun navigationBarType(isShowWhite: Boolean) {
        val color = if (isShowWhite) Color.WHITE else Color.GRAY
        databind.navigationBar.optIcon.setColorFilter(color)
        databind.navigationBar.backIcon.setColorFilter(color)
    }
}
