/*
 * Shows another user's profile. The fragment takes an account id from its arguments, shares an
 * activity-scoped UserInfoViewModel, loads the user summary, and turns each summary into the
 * follow, chat and blacklist buttons plus a more-actions sheet. Posts come from a child
 * FeedBaseFragment placed in fragment_container. Follow, unfollow and blacklist actions observe
 * live data returned by the view model and toast any error, and a successful blacklist change
 * reloads both the summary and the feed. The navigation bar fades from clear to white as the app
 * bar collapses.
 */
package com.nio.pe.niopower.community.view

import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.fragment.app.activityViewModels
import com.google.android.material.appbar.AppBarLayout
import com.nio.lego.widget.dialog.LgCommonDialog
import com.nio.lego.widget.dialog.LgIconSheetDialog
import com.nio.lego.widget.dialog.data.LgIconSheetItem
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.im.TencentIMApplication
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentUserInfoBinding
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.view.feed.FeedBaseFragment
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel
import com.nio.pe.niopower.community.viewmodel.UserRelationshipViewModel
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingStatus

/**
 * Argument key for the account id, written by newInstance and read in onCreate.
 */
private const val ARG_PARAM1 = "param1"

/**
 * 用户个人页

 */
class UserInfoFragment : Fragment() {

    /**
     * activityViewModels shares one instance with the host activity, which also asks for
     * UserInfoViewModel, so the activity and this fragment see the same userId and userSummary.
     */
    private val viewModel: UserInfoViewModel by activityViewModels()

    internal lateinit var binding: CommunityFragmentUserInfoBinding
    internal var feedBaseFragment: FeedBaseFragment? = null
    private var accountId: String? = null
    /**
     * True while the bar is mostly transparent and the white back icon is in use; updated on every
     * app bar offset change.
     */
    internal var mIconWhite = true

    /**
     * Cleared after the first onResume. The first load comes from initData, and the summary is
     * reloaded on every later return to the page.
     */
    private var isFirstEnter = true

    private var mFragmentDialogLoading: FragmentDialogLoading = FragmentDialogLoading.newInstance()

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            accountId = it.getString(ARG_PARAM1)
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.community_fragment_user_info, container, false)
        binding.lifecycleOwner = this

        binding.viewModel = viewModel
        viewModel.userId = accountId
        return binding.root
    }

    override fun onResume() {
        super.onResume()
        if (!isFirstEnter) {
            viewModel.loadUserSummary()
        }
        isFirstEnter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    private fun initData() {
        viewModel.userId = accountId
        viewModel.loadUserSummary()
    }

    private fun initObserver() {
        // LOADING, and each of the two finished states, set a status code on the loading view; any
        // other status leaves it untouched.
        viewModel.loadingStatus.observe(viewLifecycleOwner, { status ->
            when (status) {
                LoadingStatus.LOADING -> {
                    binding.loadingView.setStatus(0)
                }

                LoadingStatus.SUCCESS, LoadingStatus.ERROR -> {
                    binding.loadingView.setStatus(2)
                }

                else -> {}
            }
        })
        viewModel.userSummary.observe(viewLifecycleOwner, { userSummary ->
            if (userSummary.blacklistRelation == 1 || userSummary.blacklistRelation == 3) {
                binding.tvFollow.visibility = View.GONE
                binding.tvChat.visibility = View.GONE
                binding.tvBlacklist.visibility = View.VISIBLE
            } else {

                // When neither the viewed user nor the signed-in user is a special IM account,
                // chat appears only for FRIEND. Otherwise chat also shows, in the secondary style,
                // for STRANGER, FOLLOWED and FOLLOWING.
                val isSpecialUser = isSpecialUser(userSummary.account.accountId)
                val isMySelfSpecialUser = isMySelfSpecialUser()
                if (!isSpecialUser && !isMySelfSpecialUser) {
                    binding.tvBlacklist.visibility = View.GONE
                    when (userSummary.relation) {
                        // STRANGER and FOLLOWED both offer follow in the primary style, because
                        // the follow click treats only FOLLOWING as already followed.
                        Relationship.STRANGER,
                        Relationship.FOLLOWED -> {
                            binding.tvChat.visibility = View.GONE
                            binding.tvFollow.visibility = View.VISIBLE
                            binding.tvFollow.setText("关注")
                            changeButtonBackground(binding.tvFollow, true)
                        }

                        Relationship.FOLLOWING -> {
                            binding.tvChat.visibility = View.GONE
                            binding.tvFollow.visibility = View.VISIBLE
                            binding.tvFollow.setText("已关注")
                            changeButtonBackground(binding.tvFollow, false)
                        }

                        Relationship.FRIEND -> {
                            binding.tvChat.visibility = View.VISIBLE
                            changeButtonBackground(binding.tvChat, true)
                            binding.tvFollow.visibility = View.GONE
                        }

                        else -> {}
                    }
                } else {
                    binding.tvBlacklist.visibility = View.GONE
                    when (userSummary.relation) {
                        Relationship.STRANGER,
                        Relationship.FOLLOWED -> {
                            binding.tvChat.visibility = View.VISIBLE
                            changeButtonBackground(binding.tvChat, false)
                            binding.tvFollow.visibility = View.VISIBLE
                            binding.tvFollow.setText("关注")
                            changeButtonBackground(binding.tvFollow, true)
                        }

                        Relationship.FOLLOWING -> {
                            binding.tvChat.visibility = View.VISIBLE
                            changeButtonBackground(binding.tvChat, false)
                            binding.tvFollow.visibility = View.VISIBLE
                            binding.tvFollow.setText("已关注")
                            changeButtonBackground(binding.tvFollow, false)
                        }

                        Relationship.FRIEND -> {
                            binding.tvChat.visibility = View.VISIBLE
                            changeButtonBackground(binding.tvChat, true)
                            binding.tvFollow.visibility = View.GONE
                        }

                        else -> {}
                    }
                }
            }

            // The more icon is rebound on each emission, so the sheet is built from the latest
            // summary's relation and blacklist fields.
            binding.navigationBar.setOptIcon(R.drawable.community_three_dot)
            binding.navigationBar.setOptIconVisibility(true)
            binding.navigationBar.setOptIconListener {
                showMoreIcon(userSummary)
            }
        })
    }

    private fun initView() {
        // The feed fragment is created once per fragment instance, or taken from the child fragment
        // manager when it was restored, and it is added only when not added yet.
        feedBaseFragment = feedBaseFragment
            ?: childFragmentManager.findFragmentById(R.id.fragment_container) as? FeedBaseFragment
        // A new feed gets this profile's id as UID and is told not to refresh or show its own
        // loading.
        if (feedBaseFragment == null) {
            feedBaseFragment = FeedBaseFragment().also {
                it.arguments = Bundle().apply {
                    putInt("PAGE_TYPE", 2)
                    putString("UID", accountId)
                    putBoolean("NEED_REFRESH", false)
                    putBoolean("NEED_LOADING", false)
                    putBoolean("avatar_go_post", true)
                }
            }
        }

        // initView runs on every onViewCreated. Adding the feed only when it is not yet added
        // keeps a recreated view from adding it twice.
        feedBaseFragment?.takeIf { !it.isAdded }?.let {
            childFragmentManager.beginTransaction()
                .add(R.id.fragment_container, it)
                .commit()
        }

        // Each count and its label open the same follower or following list; nothing opens while
        // userId is null.
        binding.followerCountText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(requireContext(), it, UserRelationshipViewModel.followerType)
            }
        }
        binding.followingLabelText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(requireContext(), it, UserRelationshipViewModel.followingType)
            }
        }
        binding.followingText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(requireContext(), it, UserRelationshipViewModel.followingType)
            }
        }
        binding.followerLabelText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(requireContext(), it, UserRelationshipViewModel.followerType)
            }
        }

        // Opens the avatar in the picture viewer, but only once a summary with an avatar has
        // loaded.
        binding.avatarView.setOnClickListener {
            viewModel.userSummary.value?.account?.avatar?.let {
                val gf = GalleryFinal.create(requireActivity())
                gf.withJustPreview(false)
                    .startPictureViewer(arrayListOf(it), 0)
            }
        }

        binding.navigationBar.setBackListener {
            requireActivity().onBackPressed()
        }
        binding.navigationBar.setBackIcon(R.drawable.niopoweer_public_back_s)

        setBarChangeOnScroll()

        binding.tvFollow.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    if (PeAccountManager.isLogin2()) {
                        // Follows unless the relation is FOLLOWING, which leads to the unfollow
                        // confirmation instead. A missing summary also counts as follow.
                        requestFollowUnfollow(viewModel.userSummary.value?.relation != Relationship.FOLLOWING)
                    } else {
                        goOneKeyLogin()
                    }
                }
            })
        }

        binding.tvChat.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    // The loading view stays up until imId emits a non-null value. Then
                    // ChatActivity opens with the summary's nickname and avatar.
                    binding.loadingView.showLoading()
                    viewModel.imId.observe(viewLifecycleOwner, { imId ->
                        imId?.let {
                            binding.loadingView.hide()
                            val summary = viewModel.userSummary.value
                            context?.let {
                                // 1 表示单聊会话
                                ChatActivity.start(it, imId, 1, summary?.account?.nickName, summary?.account?.avatar)
                            }
                        }
                    })
                }
            })
        }

        binding.tvBlacklist.let {
            it.setOnClickListener(object : NoDoubleClickListener() {
                override fun onViewClick(v: View?) {
                    addOrRemoveBlackList(false)
                }
            })
        }
    }

    /**
     * Shows the dialog on the activity's fragment manager. Any exception from show, or from
     * dismiss below, is caught and dropped.
     */
    fun showLoading() {
        try {
            activity?.supportFragmentManager?.also {
                mFragmentDialogLoading.show(it, FragmentDialogLoading::class.java.simpleName)
            }
        } catch (e: Exception) {

        }

    }

    fun hideLoading() {
        try {
            mFragmentDialogLoading.dismiss()
        } catch (e: Exception) {

        }

    }

    /**
     * Same login flow as the activity's, but with this fragment's dialog loading and the
     * animations from niopowerlibrary's resources.
     */
    internal fun goOneKeyLogin() {
        showLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading()
                if (bean != null && !bean.mNumber.isNullOrEmpty()) {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                } else {
                    PeAccountManager.goLogin()
                }
                activity?.overridePendingTransition(
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                    com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                )
            }
        })
    }

    //加入或移出黑名单
    internal fun addOrRemoveBlackList(isAdd: Boolean) {
        // Nothing happens before a summary has loaded. A non-null result toasts its message, or
        // the default text if that message is null. Only a null result, which is treated as
        // success, reloads the summary and the feed.
        val summary = viewModel.userSummary.value ?: return
        val data = viewModel.addOrRemoveBlacklist(isAdd, summary.account.accountId)
        data.observe(viewLifecycleOwner) {
            ToastUtil.showToast(it?.message ?: if (isAdd) "已加入黑名单" else "已移出黑名单")
            if (it == null) {
                viewModel.loadUserSummary()
                feedBaseFragment?.requestData()
            }
        }
    }

    /**
     * true gives the primary filled style with inverse text; false gives the secondary bordered
     * style with primary text.
     */
    private fun changeButtonBackground(textView: TextView, followFlag: Boolean) {
        if (followFlag) {
            textView.setBackgroundResource(R.drawable.myinfo_shape_primary_default_500_brand_default)
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lg_widget_core_color_text_inverse))
        } else {
            textView.setBackgroundResource(R.drawable.myinfo_shape_secondary_default_500_border_default)
            textView.setTextColor(ContextCompat.getColor(requireActivity(), R.color.lg_widget_core_color_text_primary))
        }
    }

    /**
     * true follows at once, while false asks for confirmation before unfollowing. In both cases
     * only a non-null error is toasted.
     */
    internal fun requestFollowUnfollow(need: Boolean) {
        if (need) {
            viewModel.follow().observe(viewLifecycleOwner, { errorDataStatus ->
                if (errorDataStatus != null) {
                    ToastUtil.showToast(errorDataStatus.message)
                }
            })
        } else {
            val commonDialog = LgCommonDialog(requireActivity())
            commonDialog.showStringTwoButtonDefaults(
                title = "确定不再关注？",
                message = "",
                leftBtnText = "取消",
                rightBtnText = "确定",
                confirmCallback = {
                    viewModel.unfollow().observe(viewLifecycleOwner, { errorDataStatus ->
                        if (errorDataStatus != null) {
                            ToastUtil.showToast(errorDataStatus.message)
                        }
                    })
                }
            )
            commonDialog.setCanceledOnTouchOutside(true)
        }
    }


    private fun setBarChangeOnScroll() {

        // 以屏幕宽度的一半减去导航栏高度作为完全变色的滚动距离
        val imgHeight = DisplayUtil.getScreenWidthPixels(context) * 0.5f
        // colorValue is the scroll distance for a full fade: a 1080 px wide screen and a 150 px
        // bar give 540 - 150 = 390.
        val colorValue = (imgHeight - binding.navigationBar.navHeight).toInt()

        binding.appBar.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {

            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                //滑动处理
                var fraction = Math.abs(verticalOffset.toFloat() / colorValue)

                if (fraction < 0)
                    fraction = 0f
                else if (fraction > 1)
                    fraction = 1f

                mIconWhite = fraction < 0.5

                binding.navigationBar.setBackIcon(
                    if (mIconWhite) R.drawable.niopoweer_public_back_s else R.drawable.niopower_public_back_b
                )

                //算出alpha值
                val alpha = (fraction * 255).toInt()
                //设置色值
                val argb = Color.argb(
                    alpha,
                    255,
                    255,
                    255
                )

                binding.navigationBar.setLineVisibility(fraction == 1f)
                binding.navigationBar.setBackgroundColor(argb)
            }
        })
    }

    /**
     * Checks the signed-in user's profileId, and returns false when there is no user info.
     */
    private fun isMySelfSpecialUser(): Boolean {
        return if (AccountManager.getInstance().userInfo != null) {
            isSpecialUser(AccountManager.getInstance().userInfo.profileId)
        } else {
            false
        }
    }

    private fun isSpecialUser(accountId: String?): Boolean {
        return TencentIMApplication.isSpecialAccount(accountId)
    }

    /**
     * The sheet lists follow or unfollow, then report, then at most one blacklist entry: remove
     * when blacklistRelation is 1 or 3, add when addBlacklist is true, otherwise none
     * (listOfNotNull drops it). Clicks are matched by title, so the titles here and in the when
     * below must stay identical.
     */
    private fun showMoreIcon(userSummary: CommunityUserSummary) {
        val dialog = LgIconSheetDialog()
        dialog.title = "更多操作"

        val list = listOfNotNull(
            if (userSummary.isFollowing()) {
                LgIconSheetItem(R.drawable.lg_widget_core_icon_eye_close_s, "取消关注")
            } else {
                LgIconSheetItem(R.drawable.lg_widget_core_icon_eye_open_s, "关注")
            },
            LgIconSheetItem(R.drawable.lg_widget_core_icon_report_s, "举报"),
            if (userSummary.blacklistRelation == 1 || userSummary.blacklistRelation == 3) {
                LgIconSheetItem(R.drawable.lg_widget_core_icon_lender_s, "移出黑名单")
            } else {
                if (userSummary.addBlacklist) LgIconSheetItem(R.drawable.lg_widget_core_icon_black_list_s, "加入黑名单") else null
            }
        ).toMutableList()


        dialog.setTopItems(list)
        dialog.itemClickListener = { item: LgIconSheetItem, _: Int ->
            when (item.title) {
                "关注" -> {
                    requestFollowUnfollow(true)
                }

                "取消关注" -> {
                    requestFollowUnfollow(false)
                }

                "举报" -> {
                    // Report posts a tracker event with userId and toasts success right away,
                    // without waiting for a result.
                    val commonDialog = LgCommonDialog(requireActivity())
                    commonDialog.showStringTwoButtonDefaults(
                        title = "确定举报该用户？",
                        message = "",
                        leftBtnText = "取消",
                        rightBtnText = "确定",
                        confirmCallback = {
                            this@UserInfoFragment.viewModel.userId?.let {
                                TrackerEvent.postReportUser(requireActivity(), it)
                            }
                            ToastUtil.showToast("提交成功")
                        })
                    commonDialog.setCanceledOnTouchOutside(true)
                }

                "加入黑名单" -> {
                    // Adding to the blacklist needs confirmation; removing it, below, does not.
                    val commonDialog = LgCommonDialog(requireActivity())
                    commonDialog.showStringTwoButtonDefaults(
                        title = "确定加入黑名单？",
                        message = "加入黑名单后，彼此将不能浏览主页及互动，也无法私信聊天",
                        leftBtnText = "取消",
                        rightBtnText = "确定",
                        confirmCallback = {
                            this.addOrRemoveBlackList(true)
                        }
                    )
                    commonDialog.setCanceledOnTouchOutside(true)
                }

                "移出黑名单" -> {
                    addOrRemoveBlackList(false)
                }
            }
        }
        dialog.showFromActivity(requireActivity())
    }

    /**
     * Factory that stores the account id under ARG_PARAM1 for onCreate to read.
     */
    companion object {
        @JvmStatic
        fun newInstance(accountId: String) =
            UserInfoFragment().apply {
                arguments = Bundle().apply {
                    putString(ARG_PARAM1, accountId)
                }
            }
    }

    /**
     * Read by UserInfoActivity.onBackPressed to return the summary; null before the first load.
     */
    fun getCommunityUserSummary(): CommunityUserSummary? {
        return viewModel.userSummary.value
    }
}
