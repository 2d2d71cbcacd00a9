/*
 * Shows a group chat's detail screen. It reads the group id from the launching intent and hands it
 * to GroupDetailViewModel, which is bound to the layout through data binding. The view model's
 * LiveData then fills the member grid, the member count in the title, the notification switch and
 * the admin-only options. Taps open other screens, mostly through startActivityForResult, and a
 * RESULT_OK from those screens usually reloads everything through initData. onCreate must set
 * viewModel.groupId before initObserver and initData run. LiveData only delivers once the activity
 * is started, so the adapter created in initView exists before the first values arrive.
 */
package com.nio.pe.niopower.community.im.view

import android.app.Activity
import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.Button
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ResUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.lib.net.LiveDataListener
import com.nio.pe.lib.net.models.PEResponse
import com.nio.pe.lib.net.observeResponse
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.commonbusiness.webview.NIOPowerWebView3Activity
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityGroupDetailBinding
import com.nio.pe.niopower.community.im.GroupAliasNameDialog
import com.nio.pe.niopower.community.im.GroupChatHomePageActivity
import com.nio.pe.niopower.community.im.SwitchButton
import com.nio.pe.niopower.community.im.view.adapter.GroupGridAdapter
import com.nio.pe.niopower.community.im.viewmodel.GroupDetailViewModel
import com.nio.pe.niopower.community.view.Constants.FriendList
import com.nio.pe.niopower.community.view.UserInfoActivity
import com.nio.pe.niopower.coremodel.community.CommunityUser
import com.nio.pe.niopower.coremodel.im.GroupInfo
import com.nio.pe.niopower.coremodel.im.IMGroupMembers
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import io.github.armcha.autolink.MODE_URL
import kotlinx.coroutines.launch
import net.cyvevan.TianyuData

/**
 * Registered under an ARouter path so it can be opened by route; start() opens it directly for a
 * result.
 */
@Route(path = "/group/details")
class GroupDetailActivity : TransBaseActivity(), View.OnClickListener {

    /**
     * Created lazily through ViewModelProvider, so the same instance survives configuration
     * changes; it is first touched when onCreate binds it to the layout.
     */
    val viewModel by lazy {
        ViewModelProvider(this@GroupDetailActivity).get(GroupDetailViewModel::class.java)
    }

    /**
     * Used only to check the new alias text before it is saved.
     */
    private val tianyuViewModel: TianyuViewModel by viewModels()
    private var mIsCheckedTop: Boolean = false
    private var mGroupAdapter: GroupGridAdapter? = null
    /**
     * When set, the size of its member list wins over the view model's count once the group
     * manager screen returns.
     */
    var mMembers: IMGroupMembers? = null
    private var mIMGroupInfo: GroupInfo? = null
    private var mGroupQuit: Button? = null
    private var mGroupDismiss: Button? = null
    private var mGroupManager: LinearLayout? = null
    private var mGroupHomePage: LinearLayout? = null
    private var mGroupReport: LinearLayout? = null
    private var mTvGroupReport: TextView? = null
    private var mLoadingView: NioPowerLoadingView? = null
    private var mLlGroupQrCode: LinearLayout? = null
    private var groupPage: RelativeLayout? = null

    private var mSwMessageTop: SwitchButton? = null
    private var mGroupAlias: TextView? = null//群别名
    private var mGroupQRCodeLeftTitle: TextView? = null
    private var mGroupMangerLeftTitle: TextView? = null
    private var mGroupAliasNameDialog: GroupAliasNameDialog? = null
    /**
     * Request code for the report screen; a RESULT_OK result shows a toast and fires a tracking
     * event.
     */
    val REQUEST_CODE_REPORT = 2345

    /**
     * isCanKickMember and isCanAddMember decide which trailing grid cells selectJump treats as
     * action cells. The isAdmin observer always sets add to true and sets kick to the admin flag.
     */
    private var isCanKickMember = true
    private var isCanAddMember = true

    companion object {
        const val KEY_GROUP_ID = "key_group_id"

        /**
         * A RESULT_OK result for any of these three request codes reloads the group data.
         */
        private const val REQUEST_CODE_START_GROUP_MANAGER_ACTIVITY = 162
        private const val REQUEST_CODE_START_GROUP_NOTICE_ACTIVITY = 163
        private const val REQUEST_CODE_START_ADD_REMOVE_MEMBER_ACTIVITY = 164
        /**
         * The caller gets RESULT_OK with the boolean extra "quit" set to true after the user
         * leaves the group through showDialog.
         */
        fun start(context: Activity, requestCode: Int, groupId: String) {
            val intent = Intent(context, GroupDetailActivity::class.java)
            intent.putExtra(KEY_GROUP_ID, groupId)
            context.startActivityForResult(intent, requestCode)
        }
    }

    /**
     * Assigned first thing in onCreate; touching it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: CommunityActivityGroupDetailBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(
            this, R.layout.community_activity_group_detail
        )
        binding.setViewModel(viewModel)
        binding.lifecycleOwner = this
        // A missing extra becomes an empty string, so one blank check covers both null and
        // whitespace. For example, "  " shows a toast and finishes before any observer or listener
        // is set up.
        val groupId = intent.getStringExtra(KEY_GROUP_ID) ?: ""
        if (groupId.isBlank()) {
            ToastUtil.showToast(this, "参数无效")
            finish()
            return
        }
        // Must be set before initData, because the view model loads the group by this id.
        viewModel.groupId = groupId
        initObserver()
        initToolbar()
        initView()
        initData()
        setGroupTop()
    }

    /**
     * The new intent's KEY_GROUP_ID is not read again, so the reload uses the group id set in
     * onCreate.
     */
    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        initData()
    }

    /**
     * Shows the loading view, then observes whatever getAllGroupInfo returns and hides the loader
     * on each emission. Each call adds a new observer tied to this activity's lifecycle.
     */
    internal fun initData() {
        lifecycleScope.launch {
            binding.groupLoadingView.showLoading()
            viewModel.getAllGroupInfo().observe(this@GroupDetailActivity) {
                binding.groupLoadingView.hide()
            }
        }
    }

    private fun initObserver() {
        viewModel.groupInfo.observe(this) {
        }
        viewModel.allGroupMemberList.observe(this) {
            mGroupAdapter?.updateView(it)
        }

        viewModel.memberCount.observe(this) {
            showGroupMemberSize(it)
        }

        // Admins get both the add and the remove cell, while non-admins get only the add cell;
        // selectJump relies on the two flags set here.
        viewModel.isAdmin.observe(this) {
            mGroupAdapter?.isCanOperateMember(true, it)

            isCanAddMember = true
            isCanKickMember = it
        }

        // The switch shows the inverse of the flag: true leaves it unchecked, false checks it, and
        // null leaves it as it is.
        viewModel.isNotificationOn.observe(this) {
            it?.let { binding.groupNotificationSwitch.isChecked = !it }
        }
    }

    private fun initToolbar() {
        binding.navigationBar.setTitle(R.string.group_profile)
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        binding.navigationBar.optText.visibility = View.GONE
    }

    /**
     * Mixes findViewById with binding fields for the same layout. The casts throw if an id is
     * missing or has another view type.
     */
    private fun initView() {
        mGroupMangerLeftTitle = findViewById<View>(R.id.group_manger_left_title) as TextView
        mLlGroupQrCode = findViewById<View>(R.id.ll_group_qr_code) as LinearLayout
        mGroupQRCodeLeftTitle = findViewById<View>(R.id.group_qr_code_left_title) as TextView
        mLlGroupQrCode?.setOnClickListener(this)
        mLoadingView = findViewById<View>(R.id.group_loading_view) as NioPowerLoadingView
        mGroupQuit = findViewById<View>(R.id.quit_group_button) as Button
        mGroupQuit?.setOnClickListener(this)
        mGroupDismiss = findViewById<View>(R.id.group_dismiss) as Button
        mGroupDismiss?.setOnClickListener(this)
        binding.memberCount.setOnClickListener(this)
        mGroupManager = binding.groupManageLayout.apply {
            setOnClickListener(this@GroupDetailActivity)
        }
        mGroupReport = findViewById<View>(R.id.ll_group_report) as LinearLayout
        mTvGroupReport = findViewById<View>(R.id.tv_group_report) as TextView
        mGroupReport?.setOnClickListener(this)
        mGroupHomePage = findViewById(R.id.ll_group_homepage)
        mGroupHomePage?.setOnClickListener(this)
        groupPage = findViewById<View>(R.id.group_page) as RelativeLayout
        // 群成员列表点击
        binding.groupGridView.setOnItemClickListener { adapter, view, position, id ->
            mGroupAdapter?.let {
                // The count includes the trailing add and remove cells, which is why selectJump
                // compares positions against count - 1 and count - 2.
                val count = it.count
                selectJump(position, count)
            }
        }
        mLoadingView?.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
            override fun retry() {}
        })
        // 群聊置顶
        mSwMessageTop = findViewById<View>(R.id.sw_group_message_top) as SwitchButton
        // By the time the click fires, the switch has already toggled, so isChecked is the
        // requested state. setPushNotification emits an error or null; a non-null error shows its
        // message and puts the switch back.
        binding.groupNotificationSwitch.setOnClickListener {
            (it as? SwitchButton)?.isChecked?.let { isChecked ->
                viewModel.setPushNotification(isChecked)
                    .observe(this@GroupDetailActivity) { e ->
                        if (e != null) {
                            ToastUtil.showToast(e.message)
                            binding.groupNotificationSwitch.isChecked = !isChecked
                        }
                    }
            }
        }
        // Assigned here, after initObserver has registered the observers that use it through ?.
        // calls. It is in place before LiveData delivers, which happens only once the activity is
        // started.
        mGroupAdapter = GroupGridAdapter(this)
        binding.groupGridView.adapter = mGroupAdapter
        val linearLayoutManager = LinearLayoutManager(this)
        linearLayoutManager.orientation = LinearLayoutManager.HORIZONTAL
        findViewById<View>(R.id.ll_group_alias).setOnClickListener(this)
        mGroupAlias = findViewById(R.id.group_alias_sub_title)
        // Admins can always open the notice screen. Non-admins can open it only when
        // groupNoteContentVisibility is 0; otherwise they get a toast. Inside run, this is the
        // GroupInfo passed to GroupNoticeActivity.
        binding.groupNoteLayout.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                viewModel.groupInfo.value?.run {
                    // 根据群公告设置查看群公告
                    if (viewModel.isAdmin.value != true) {
                        // 非管理员
                        if (viewModel.groupNoteContentVisibility.value != 0) {
                            ToastUtil.showToast("只有群主才能设置群公告")
                            return
                        }
                    }
                    GroupNoticeActivity.start(this@GroupDetailActivity, REQUEST_CODE_START_GROUP_NOTICE_ACTIVITY, this)
                }
            }
        })
        binding.groupNickName.setOnClickListener(object :
            NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                showAliasDialog()
            }
        })
        // set auto link mode
        binding.groupNoticeContent.addAutoLinkMode(MODE_URL)
        binding.groupNoticeContent.urlModeColor = ContextCompat.getColor(this, R.color.niopower)
        // Only URL-mode links react; the link's original text is opened in the in-app web view.
        binding.groupNoticeContent.onAutoLinkClick { autoLinkItem ->
            if (autoLinkItem.mode == MODE_URL) {
                NIOPowerWebView3Activity.start(this@GroupDetailActivity, autoLinkItem.originalText)
            }
        }
        binding.reportAbuseLayout.setOnClickListener(
            object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    val intentReport = Intent()
                    // The report screen is started by class name string, so a rename of that class
                    // fails only at run time.
                    intentReport.setClassName(
                        this@GroupDetailActivity, "cn.com.evsano.chargingpile.ui.ReportWithImageActivity")
                    startActivityForResult(intentReport, REQUEST_CODE_REPORT)
                }
            }
        )
    }

    /**
     * Maps a grid tap to an action. For an admin with count 10, position 8 adds a member, 9
     * removes one, and any other position opens that member's profile. For a non-admin with count
     * 10, position 9 opens the member add screen. A member without an accountId opens nothing.
     */
    private fun selectJump(position: Int, count: Int) {
        // 群主邀请加人
        if (isCanKickMember && isCanAddMember && position == count - 2) {
            actionToGroup(FriendList.GROUP_OWNER_ADD)
        } else if (isCanKickMember && isCanAddMember && position == count - 1) {
            // 群主删人
            actionToGroup(FriendList.GROUP_OWNER_DELETE)
        } else if (isCanAddMember && !isCanKickMember && position == count - 1) {
            // 群主为“普通成员”时候，只有加群操作
            actionToGroup(FriendList.MEMBER_OWNER_ADD)
        } else if (!isCanAddMember && isCanKickMember && position == count - 1) {
            // 群主为“普通成员”时候，只有减群操作
            actionToGroup(FriendList.GROUP_OWNER_DELETE)
        } else {
            // 其他非群主正常行为
            mGroupAdapter?.getItem(position)?.accountId?.let { accountId ->
                UserInfoActivity.start(
                    this,
                    accountId
                )
            }
        }
    }

    private fun setGroupTop() {
        val sw_group_top = mSwMessageTop ?: return
        sw_group_top.setOnCheckedChangeListener { _, _ ->
            val isCheckedTop = mIsCheckedTop
        }
    }

    //群聊别名
    private fun showAliasDialog() {
        // Pre-fills the dialog with the current nickname; a null value just leaves the field
        // empty.
        val aliasName = viewModel.groupNickName.value
        mGroupAliasNameDialog = GroupAliasNameDialog.Builder(supportFragmentManager)
            .setListener { dialog, newText ->
                if (newText == null) {
                    return@setListener
                }
                // Texts under two characters are rejected: "A" shows a toast, while "AB" goes on
                // to the check.
                if (newText.length < 2) {
                    ToastUtil.showToast("昵称必须大于2个字符")
                    return@setListener
                }

                val keyList = arrayListOf<String>()
                keyList.add(newText)
                // The new text is the only key sent to the check. A failed check only hides the
                // loader and keeps the dialog open. On success, updateGroupAlias emits an error or
                // null: null dismisses the dialog and reloads, and an error shows its message.
                tianyuViewModel.checkFlow("jiadian_community", keyList, null).observeResponse(this,
                    object : LiveDataListener<PEResponse<TianyuData>> {
                        override fun loading() {
                            binding.groupLoadingView.showLoading()
                        }

                        override fun fail(data: PEResponse<TianyuData>) {
                            binding.groupLoadingView.hide()
                        }

                        override fun success(data: PEResponse<TianyuData>) {
                            viewModel.updateGroupAlias(newText).observe(this@GroupDetailActivity) {
                                binding.groupLoadingView.hide()
                                if (it != null) {
                                    ToastUtil.showToast(it.message)
                                } else {
                                    dialog?.dismiss()
                                    initData()
                                }
                            }
                        }
                    }
                )
            }
            .setContent(aliasName)
            .show()
    }

    /**
     * On confirm, the dialog closes and quitGroup runs. Success returns RESULT_OK with "quit" set
     * to true and finishes; an error shows its message and the screen stays open.
     */
    fun showDialog(title: String = "") {
        val dialog = CommonAlertDialog.Builder(this)
            .setContent(title)
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, i: Int) {
                    dialog.dismiss()
                    binding.groupLoadingView.showLoading()
                    viewModel.quitGroup().observe(this@GroupDetailActivity) {
                        binding.groupLoadingView.hide()
                        if (it != null) {
                            ToastUtil.showToast(it.message)
                        } else {
                            val intent = Intent().apply {
                                putExtra("quit", true)
                            }
                            setResult(RESULT_OK, intent)
                            finish()
                        }
                    }
                }

            }).build()
        dialog.show()
    }

    /**
     * A null count is ignored. For example, 12 sets the title to the group profile string followed
     * by "(12)", in 16sp with the group detail title color.
     */
    private fun showGroupMemberSize(integer: Int?) {
        integer?.let {
            binding.navigationBar.title.apply {
                setTextColor(ResUtil.getColor(this@GroupDetailActivity, R.color.group_detail_title_textcolor))
                setTextSize(TypedValue.COMPLEX_UNIT_SP, 16f)
                text = getString(R.string.group_profile) + "($it)"
            }
        }
    }

    fun gotoGroupProfile() {
        // Does nothing while groupId is null.
        viewModel.groupId?.let { GroupChatHomePageActivity.start(this, it) }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // After the manager screen returns, the updated GroupInfo is read from the "group_info"
        // extra. The title count is refreshed at once, before initData reloads the data.
        if (requestCode == REQUEST_CODE_START_GROUP_MANAGER_ACTIVITY && resultCode == RESULT_OK) {
            if (intent == null) {
                return
            }
            mIMGroupInfo = intent.getSerializableExtra("group_info") as? GroupInfo
            // Falls back to the view model's member count when mMembers or its member list is null.
            var size = viewModel.memberCount.value ?: 0
            if (mMembers != null && mMembers!!.imGroupMembers != null) {
                size = mMembers!!.imGroupMembers.size
            }
            showGroupMemberSize(size)
            initData()
        } else if (requestCode == REQUEST_CODE_START_GROUP_NOTICE_ACTIVITY && resultCode == RESULT_OK) {
            initData()
        } else if (requestCode == REQUEST_CODE_START_ADD_REMOVE_MEMBER_ACTIVITY && resultCode == RESULT_OK) {
            initData()
        } else if (requestCode == REQUEST_CODE_REPORT && resultCode == RESULT_OK) {
            // The tracking event fires only when the group info has already loaded a groupId.
            ToastUtil.showToast("提交成功")
            viewModel.groupInfo.value?.groupId?.let {
                TrackerEvent.groupChatReportAbuse(this, it)
            }
        }
    }

    /**
     * Dispatches the clicks registered in initView by view id; ids not listed here are ignored.
     */
    override fun onClick(v: View) {
        val id1 = v.id
        if (id1 == R.id.member_count) {
            actionToGroup(FriendList.GROUP_ALL_MEMBER)
        } else if (id1 == R.id.ll_group_qr_code) {
            viewModel.groupInfo.value?.groupId?.let {
                actionToQRCode(it)
            }
        } else if (id1 == R.id.quit_group_button) {
            showDialog("确定删除此会话？")
        } else if (id1 == R.id.group_dismiss) {
            // no action for dismissing the group
        } else if (id1 == R.id.group_manage_layout) { //群管理
            groupManager()
        } else if (id1 == R.id.ll_group_report) {
            groupReport()
        } else if (id1 == R.id.ll_group_homepage) {
            gotoGroupProfile()
        } else if (id1 == R.id.ll_group_alias) { //群昵称
            showAliasDialog()
        }
    }

    private fun groupReport() {

    }

    private fun actionToQRCode(groupId: String) {
        GroupQRCodeActivity.start(this@GroupDetailActivity, groupId)
    }

    private fun actionToGroup(friendList: FriendList) {
        // Every branch needs a loaded group id, so taps before the first load do nothing.
        val group_id = viewModel.groupInfo.value?.groupId ?: return
        if (friendList == FriendList.GROUP_ALL_MEMBER) {
            GroupCreationSelectFriendActivity.startForGroupMemberList(
                this@GroupDetailActivity,
                group_id
            )
        } else if (friendList == FriendList.GROUP_OWNER_ADD || friendList == FriendList.MEMBER_OWNER_ADD) {
            GroupCreationSelectFriendActivity.startForAddMember(
                this@GroupDetailActivity, REQUEST_CODE_START_ADD_REMOVE_MEMBER_ACTIVITY, group_id
            )
        } else if (friendList == FriendList.GROUP_OWNER_DELETE) {
            // The remove list leaves out the group manager. For example, members A (the manager),
            // B and C pass only B and C. Nothing opens if the member list has not loaded yet.
            val accuntId = viewModel.groupInfo.value?.manager?.accountId
            val members = viewModel.allGroupMemberList.value ?: return
            var users = arrayListOf<CommunityUser>()
            members.map {
                if (it.accountId == accuntId) null else CommunityUser(
                    it.accountId,
                    it.nickName,
                    it.avatar
                )
            }.mapNotNullTo(users) { it }
            GroupCreationSelectFriendActivity.startForRemoveMember(
                this@GroupDetailActivity, REQUEST_CODE_START_ADD_REMOVE_MEMBER_ACTIVITY, group_id,
                users
            )
        }
    }

    private fun groupManager() {
        // Returns without opening the manager screen until group info has loaded.
        var groupInfo = viewModel.groupInfo.value ?: return
        GroupManagerActivity.start(
            this@GroupDetailActivity,
            groupInfo,
            REQUEST_CODE_START_GROUP_MANAGER_ACTIVITY
        )
    }
}
