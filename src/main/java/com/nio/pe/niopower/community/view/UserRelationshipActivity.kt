/*
 * Shows either the users an account follows or that account's followers, chosen by an int extra
 * that start() puts in the intent. onCreate checks the list type, passes the type and the account
 * id to the view model, builds the list with a title header, observes the view model's user list,
 * starts the first load and registers for event bus events. Tapping a row opens a profile for a
 * result. The follow button follows, unfollows or opens a chat depending on the row's relation,
 * and reaching the end of the list fetches further pages.
 */
package com.nio.pe.niopower.community.view

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.util.TypedValue
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.chad.library.adapter.base.BaseQuickAdapter
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityUserFollowingBinding
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.view.adapter.CommunityUserAdapter
import com.nio.pe.niopower.community.viewmodel.UserRelationshipViewModel
import com.nio.pe.niopower.coremodel.community.CommunityUserSummary
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper
import com.nio.pe.niopower.coremodel.community.Relationship
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.eventbus.BlackListUpdateEvent
import com.nio.pe.niopower.niopowerlibrary.NoDoubleChildItemClickListener
import com.nio.pe.niopower.niopowerlibrary.ViewUtil
import com.nio.pe.niopower.niopowerlibrary.exts.autoRegisterActivityEventBus
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * @description: 用户关系。用户关注和粉丝列表
 */

@Route(path = "/community/user_relationship")
class UserRelationshipActivity : TransBaseActivity() {

    companion object {
        private const val KEY_RELATIONSHIP = "relationship"
        private const val KEY_ACCOUNT_ID = "account_id"
        /**
         * relationship is expected to be UserRelationshipViewModel.followingType or followerType;
         * onCreate closes the screen for any other value.
         */
        fun start(context: Context, accountId: String, relationship: Int) {
            val intent = Intent(context, UserRelationshipActivity::class.java)
            intent.putExtra(KEY_RELATIONSHIP, relationship)
            intent.putExtra(KEY_ACCOUNT_ID, accountId)
            context.startActivity(intent)
        }
    }

    private lateinit var binding: CommunityActivityUserFollowingBinding
    private lateinit var viewModel: UserRelationshipViewModel
    private lateinit var communityUserAdapter: CommunityUserAdapter

    /**
     * Request code for opening a profile; onActivityResult only handles results that carry this
     * code.
     */
    private val RC_USER_INFO = 0x0064
    /**
     * Stays -1 until onCreate reads the extra; -1 matches neither list type.
     */
    private var relationship = -1

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_user_following)
        viewModel = ViewModelProvider(this).get(UserRelationshipViewModel::class.java)
        binding.lifecycleOwner = this
        binding.viewModel = viewModel
        relationship = intent.getIntExtra(KEY_RELATIONSHIP, -1)
        // finish() does not end this method, so with an unknown type the remaining setup still
        // runs; in that case initData starts no load.
        if (relationship != UserRelationshipViewModel.followingType && relationship != UserRelationshipViewModel.followerType) {
            finish()
        }
        viewModel.listType = relationship
        viewModel.userId = intent.getStringExtra(KEY_ACCOUNT_ID)
        // Order matters: userId must be set before initView, which builds the title from it.
        // initView must run before initObserver, because the observer uses the lateinit
        // communityUserAdapter.
        initView()
        initObserver()
        initData()
        autoRegisterActivityEventBus()
    }

    /**
     * Starts loading the first page for the current type. The blacklist event calls it again to
     * fetch the list from the start.
     */
    private fun initData() {
        if (relationship == UserRelationshipViewModel.followingType) {
            viewModel.loadFollowingUsers()
        } else if (relationship == UserRelationshipViewModel.followerType) {
            viewModel.loadFollowers()
        }
    }

    private fun initObserver() {
        // A null or empty list shows the empty hint with wording for the current type. Any other
        // list hides the hint and replaces all rows.
        viewModel.userList.observe(this) { userList ->
            if (userList.isNullOrEmpty()) {
                binding.noRelationship.visibility = View.VISIBLE
                val hintText = binding.noRelationship.findViewById<TextView>(R.id.no_relationship_text)
                if (relationship == UserRelationshipViewModel.followingType) {
                    hintText?.text = "还没有关注哦~"
                } else if (relationship == UserRelationshipViewModel.followerType) {
                    hintText?.text = "还没有粉丝哦~"
                }
                // Clears the rows so that rows from an earlier load do not stay under the empty
                // hint.
                communityUserAdapter.setNewData(null)
            } else {
                binding.noRelationship.visibility = View.GONE
                communityUserAdapter.setNewData(userList)
            }
        }
    }

    private fun initView() {
        initLoading(binding.loading, viewModel.loadingStatus)
        // isMySelf picks the wording for one's own lists over the wording for another user's. Any
        // type other than following gets the followers wording.
        val headerTitle = if (AccountManager.getInstance().isMySelf(viewModel.userId)) {
            if (relationship == UserRelationshipViewModel.followingType) {
                "我的关注"
            } else {
                "我的粉丝"
            }
        } else {
            if (relationship == UserRelationshipViewModel.followingType) {
                "TA的关注"
            } else {
                "TA的粉丝"
            }
        }
        val headerTitleView = TextView(this)
        headerTitleView.text = headerTitle
        headerTitleView.setTextSize(TypedValue.COMPLEX_UNIT_DIP, 30f)
        headerTitleView.setTextColor(Color.parseColor("#363C54"))
        headerTitleView.setPaddingRelative(0, ViewUtil.dp2px(this, 5f), 0, ViewUtil.dp2px(this, 20f))
        // Starts empty; rows arrive only through the userList observer.
        communityUserAdapter = CommunityUserAdapter(mutableListOf())
        communityUserAdapter.addHeaderView(headerTitleView)
        binding.userRecyclerview.layoutManager = LinearLayoutManager(this)
        binding.userRecyclerview.adapter = communityUserAdapter
        // Opens the profile with RC_USER_INFO so that a changed relation comes back through
        // onActivityResult.
        communityUserAdapter.setOnItemClickListener { adapter, view, position ->
            val userWrapper = adapter.getItem(position) as? CommunityUserWrapper
            if (userWrapper != null) {
                UserInfoActivity.start(this, RC_USER_INFO, userWrapper.account)
            }
        }
        communityUserAdapter.setOnItemChildClickListener(object : NoDoubleChildItemClickListener() {

            override fun onViewClick(
                adapter: BaseQuickAdapter<*, *>?,
                view: View?,
                position: Int
            ) {
                // Only taps on the follow_unfollow child are handled; other child views are
                // ignored.
                val userWrapper = adapter?.getItem(position) as? CommunityUserWrapper
                if (view?.id == R.id.follow_unfollow && userWrapper != null) {
                    // STRANGER and FOLLOWED lead to follow, FOLLOWING leads to unfollow, FRIEND
                    // opens a chat, and any other relation does nothing.
                    when (userWrapper.relation) {
                        Relationship.STRANGER, Relationship.FOLLOWED -> {
                            viewModel.follow(userWrapper.account.accountId)
                                .observe(this@UserRelationshipActivity) {
                                    // A non-null value is treated as an error and its message is
                                    // shown as a toast. A null value redraws every row so that
                                    // changed row data shows.
                                    it?.run {
                                        ToastUtil.showToast(it.message)
                                    } ?: kotlin.run {
                                        communityUserAdapter.notifyDataSetChanged()
                                    }
                                }
                        }
                        Relationship.FOLLOWING -> {
                            viewModel.unfollow(userWrapper.account.accountId)
                                .observe(this@UserRelationshipActivity) {
                                    // Same handling as follow: a non-null value shows its message,
                                    // and a null value redraws the list.
                                    it?.run {
                                        ToastUtil.showToast(it.message)
                                    } ?: kotlin.run {
                                        communityUserAdapter.notifyDataSetChanged()
                                    }
                                }
                        }
                        Relationship.FRIEND -> {
                            // Friends get a chat instead of a follow toggle, opened with the row's
                            // account id, nickname and avatar.
                            ChatActivity.startWithAccount(
                                this@UserRelationshipActivity,
                                userWrapper.account.accountId,
                                1,
                                userWrapper.account.nickName,
                                userWrapper.account.avatar
                            )
                        }
                        else -> {}
                    }
                }
            }

        })
        // The adapter calls this when the list is scrolled to its end.
        communityUserAdapter.setOnLoadMoreListener(
            { loadMoreUser() },
            binding.userRecyclerview
        )
        binding.navigationBar.setBackListener { onBackPressed() }
        binding.navigationBar.setBackIcon(R.drawable.niopoweer_public_back_s)
    }

    private fun loadMoreUser() {
        if (relationship == UserRelationshipViewModel.followingType) {
            // The pair's first value reports success and its second reports that no pages remain.
            // For example, (true, true) ends paging, (true, false) allows another load, and
            // (false, either) marks the load as failed.
            viewModel.loadMoreFollowingUsers()
                .observe(this@UserRelationshipActivity) {
                    if (it.first) {
                        if (it.second) {
                            communityUserAdapter.loadMoreEnd()
                        } else {
                            communityUserAdapter.loadMoreComplete()
                        }
                    } else {
                        communityUserAdapter.loadMoreFail()
                    }
                }
        } else if (relationship == UserRelationshipViewModel.followerType) {
            // Same pair handling as the following list, for the followers list.
            viewModel.loadMoreFollowers()
                .observe(this@UserRelationshipActivity) {
                    if (it.first) {
                        if (it.second) {
                            communityUserAdapter.loadMoreEnd()
                        } else {
                            communityUserAdapter.loadMoreComplete()
                        }
                    } else {
                        communityUserAdapter.loadMoreFail()
                    }
                }
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only RESULT_OK results for RC_USER_INFO are handled; other results are ignored.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_USER_INFO) {
                val resultUserSummeary =
                        data?.getParcelableExtra<CommunityUserSummary>("user_summary")
                if (resultUserSummeary != null) {
                    // Copies the returned relation onto the row with the same accountId. If no row
                    // matches, nothing changes, but the list is still redrawn.
                    viewModel.userList.value?.find {
                        it.account.accountId == resultUserSummeary.account.accountId
                    }?.run {
                        relation = resultUserSummeary.relation
                    }
                    communityUserAdapter.notifyDataSetChanged()
                }
            }
        }
    }


    /**
     * Delivered on the main thread after onCreate registers for events, and reloads the current
     * list from its first page.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListUpdateEvent(blackListUpdateEvent: BlackListUpdateEvent) {
        initData()
    }
}
