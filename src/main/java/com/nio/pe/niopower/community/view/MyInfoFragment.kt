/*
 * Shows one user's community profile: the account id from the arguments feeds
 * MyCommunityInfoViewModel, a child FeedBaseFragment lists that user's posts, and header taps open
 * profile editing, relationship lists or post creation. onCreate reads the id, onCreateView
 * inflates the binding and creates the view model, and onViewCreated then runs initView,
 * initObserver and initData in that order. onResume reloads user info on every return after the
 * first. The app bar's scroll offset fades the navigation bar from transparent to white and swaps
 * the back icon. When logged out, tapping the name starts one-key login, with a loading dialog
 * held open until the phone-info callback arrives.
 */
package com.nio.pe.niopower.community.view

import android.content.SharedPreferences
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.launcher.ARouter
import com.google.android.material.appbar.AppBarLayout
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.DisplayUtil
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.databinding.CommunityFragmentMyInfoBinding
import com.nio.pe.niopower.community.view.feed.FeedBaseFragment
import com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel
import com.nio.pe.niopower.community.viewmodel.UserRelationshipViewModel
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.R
import com.nio.pe.niopower.niopowerlibrary.loading.FragmentDialogLoading
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingStatus

class MyInfoFragment : Fragment() {
    companion object {
        @JvmStatic
        fun newInstance(accountId: String) = MyInfoFragment().apply {
            arguments = Bundle().apply {
                putString("param1", accountId)
            }
        }
    }

    private var param2: String? = null
    private lateinit var viewModel: MyCommunityInfoViewModel
    private var sharedPreference: SharedPreferences? = null
    /**
     * Set in setBarChangeOnScroll; true while the bar's collapse fraction is below 0.5.
     */
    var mIconWhite = true
    /**
     * Assigned in onCreateView; any use before that throws because the property is lateinit.
     */
    lateinit var binding: CommunityFragmentMyInfoBinding
    private var accountId: String? = null  // 从上个页面传递过来的accountId
    private var feedBaseFragment: FeedBaseFragment? = null
    /**
     * Request code handed to CommunityCreateActivity.newInstance together with this fragment.
     */
    private val RC_CREATE_POST = 100
    private val RC_POST_DETAIL = 101

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        arguments?.let {
            accountId = it.getString("param1")
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(
            inflater,
            com.nio.pe.niopower.community.R.layout.community_fragment_my_info,
            container,
            false
        )
        // Scoped to this fragment, so the same view model instance is returned as long as the
        // fragment's view-model store lives, including across view recreation.
        viewModel = ViewModelProvider(this).get(MyCommunityInfoViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        // initData assigns userId again before loading.
        viewModel.userId = accountId
        return binding.root
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onResume() {
        super.onResume()
        // initData already loads during onViewCreated, which runs before the first onResume, so
        // the first resume skips the load to avoid a duplicate request; later resumes, such as
        // returning from the profile editor, refresh the data.
        if (!isFirstEnter) {
            viewModel.loadUserInfo()
        }
        isFirstEnter = false
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initView()
        initObserver()
        initData()
    }

    private var isFirstEnter = true

    private fun initData() {
        viewModel.userId = accountId
        viewModel.loadUserInfo()
    }

    private fun initObserver() {
        // The observer is tied to viewLifecycleOwner, so it is removed when the view is destroyed.
        // LOADING maps to setStatus(0), both SUCCESS and ERROR map to setStatus(2), and any other
        // status leaves the view unchanged.
        viewModel.loadingStatus.observe(viewLifecycleOwner) { status ->
            when (status) {
                LoadingStatus.LOADING -> {
                    binding.loadingView.setStatus(0)
                }
                LoadingStatus.SUCCESS,
                LoadingStatus.ERROR -> {
                    binding.loadingView.setStatus(2)
                }
                else -> {
                }
            }
        }
    }

    /**
     * 跳转到我的信息编辑
     */
    private fun goToProfileEditActivity() {
        val userInfo =
            AccountManager.getInstance().userInfo
        // The editor always receives the logged-in account's info from AccountManager, whatever
        // accountId this screen shows.
        ARouter.getInstance().build("/myinfo/edit_profile")
            .withSerializable("key_user_data", userInfo).navigation()
    }

    private fun initPostRecyclerView() {
        // 添加常见布局事件
        binding.avatarImage.setOnClickListener {
            goToProfileEditActivity()
        }
        binding.descriptionText.setOnClickListener {
            goToProfileEditActivity()
        }

        // postCountText and fansCountText both open the followerType list, while levelText and
        // followCountText open followingType; every handler does nothing while viewModel.userId is
        // null.
        binding.postCountText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(
                    requireContext(),
                    it,
                    UserRelationshipViewModel.followerType
                )
            }
        }

        binding.fansCountText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(
                    requireContext(),
                    it,
                    UserRelationshipViewModel.followerType
                )
            }
        }

        binding.levelText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(
                    requireContext(),
                    it,
                    UserRelationshipViewModel.followingType
                )
            }
        }

        binding.followCountText.setOnClickListener {
            viewModel.userId?.let {
                UserRelationshipActivity.start(
                    requireContext(),
                    it,
                    UserRelationshipViewModel.followingType
                )
            }
        }
    }

    private fun initView() {
        // The child feed is built only once per fragment instance, with page type 2, this
        // accountId as UID, refresh off and loading on.
        if (feedBaseFragment == null) {
            feedBaseFragment = FeedBaseFragment()
            feedBaseFragment!!.arguments =
                Bundle().apply {
                    putInt("PAGE_TYPE", 2)
                    putString("UID", accountId)
                    putBoolean("NEED_REFRESH", false)
                    putBoolean("NEED_LOADING", true)
                }
        }
        feedBaseFragment?.let {
            // The add is skipped when the child is already attached, because adding the same
            // fragment instance twice throws.
            if (!it.isAdded) {
                childFragmentManager.beginTransaction()
                    .add(com.nio.pe.niopower.community.R.id.fragment_container, it)
                    .commit()
            }
        }

        initPostRecyclerView()
        binding.followUnfollow.visibility = View.GONE
        //头部Bar设置
        binding.navigationBar.setBackListener { requireActivity().onBackPressed() }
        binding.navigationBar.setBackIcon(com.nio.pe.niopower.community.R.drawable.niopoweer_public_back_s)

        setBarChangeOnScroll()
        // Logged out leads to one-key login. When logged in, an empty avatar URL or a true
        // isNickname flag routes to the add-user-info page with isCreatePost set; otherwise the
        // post editor opens with RC_CREATE_POST.
        binding.nameText.setOnClickListener {
            if (!PeAccountManager.isLogin2()) {
                goOneKeyLogin()
            } else {
                // 跳转到发帖
                if (AccountManager.getInstance().getUserInfo().headImageUrl.isNullOrEmpty()
                    || AccountManager.getInstance().userInfo.isNickname
                ) {
                    // 去完善个人信息
                    ARouter.getInstance().build("/community/add_user_info")
                        .withBoolean(
                            "isCreatePost",
                            true
                        )
                        .navigation()
                } else {
                    // 直接跳转发帖
                    activity?.let { activity ->
                        CommunityCreateActivity.newInstance(
                            activity,
                            this,
                            RC_CREATE_POST,
                            null
                        )
                    }
                }
            }
        }
    }

    private fun goOneKeyLogin() {
        showLoading()
        // The callback arrives asynchronously, so the dialog shown just above is dismissed inside
        // it. A null bean or empty number falls back to the regular login page, and the popup
        // transition is applied in both branches.
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideLoading()
                if (bean == null || bean.mNumber.isNullOrEmpty()) {
                    PeAccountManager.goLogin()
                } else {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                }
                activity?.overridePendingTransition(
                    R.anim.activity_popup_enter_in,
                    R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * 设置透明标题栏动画
     */
    private fun setBarChangeOnScroll() {
        // The collapse range is half the screen width minus the nav bar height. Example: a width
        // of 1080 gives 540, and a nav height of 150 gives maxScroll 390. A verticalOffset of -195
        // gives offset 0.5, so mIconWhite is false (0.5 is not below 0.5) and the alpha is 127. At
        // -390 or beyond, offset clamps to 1, the alpha is 255 and the divider line shows.
        val maxTopHeight = DisplayUtil.getScreenWidthPixels(context) * 0.5f
        val maxScroll = (maxTopHeight - binding.navigationBar.navHeight).toInt()
        binding.appBarLayout.addOnOffsetChangedListener(object : AppBarLayout.OnOffsetChangedListener {
            override fun onOffsetChanged(appBarLayout: AppBarLayout?, verticalOffset: Int) {
                val offset = Math.abs(verticalOffset * 1.0f / maxScroll)
                // abs makes offset non-negative, so in practice only the upper clamp to 1 takes
                // effect.
                val offsetLimitValue = if (offset < 0) 0f else if (offset > 1) 1f else offset
                mIconWhite = offsetLimitValue < 0.5
                binding.navigationBar.setBackIcon(if (mIconWhite) com.nio.pe.niopower.community.R.drawable.niopoweer_public_back_s else com.nio.pe.niopower.community.R.drawable.niopower_public_back_b)
                val statusColor = Color.argb((255 * offsetLimitValue).toInt(), 255, 255, 255)
                binding.navigationBar.setLineVisibility(offsetLimitValue == 1f)
                binding.navigationBar.setBackgroundColor(statusColor)
            }
        })
    }

    /**
     * One dialog instance is created with the fragment and reused by every showLoading and
     * hideLoading call.
     */
    private var mFragmentDialogLoading: FragmentDialogLoading? =
        FragmentDialogLoading.newInstance()

    fun showLoading() {
        try {
            // Nothing is shown while the fragment is detached. Any exception thrown by show is
            // swallowed, leaving the dialog unshown.
            activity ?: return
            val fragmentActivity = activity
            if (fragmentActivity != null) {
                val fm = fragmentActivity.supportFragmentManager
                if (fm != null && mFragmentDialogLoading != null) {
                    mFragmentDialogLoading!!.show(
                        fm,
                        FragmentDialogLoading::class.java.simpleName
                    )
                }
            }
        } catch (ignore: Exception) {
        }
    }

    fun hideLoading() {
        // A dialog that never reached a manager throws on dismiss; that error is swallowed as in
        // showLoading.
        try {
            mFragmentDialogLoading?.dismiss()
        } catch (ignore: Exception) {
        }
    }
}
