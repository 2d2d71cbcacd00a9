/*
 * Lists the signed-in user's own posts and lets them create a post, open a post's detail screen
 * and like posts. onCreate binds the layout and gets MyPostViewModel, then initView sets up the
 * adapter and observes postList, likeUpdate and likeState, and initData requests the first load
 * and registers a local broadcast receiver. The receiver and onActivityResult both feed changes
 * back into the view model. A new post's draft is shown at once as a fake entry at the top of the
 * list. Results from the detail screen either reload the list or patch one post's counts in place.
 */
package com.nio.pe.niopower.community.view

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.content.SharedPreferences
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.localbroadcastmanager.content.LocalBroadcastManager
import androidx.recyclerview.widget.LinearLayoutManager

import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseQuickAdapter.OnItemChildClickListener
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.commonbusiness.webview.PostJSBridge
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.article.CommunityCreateActivity
import com.nio.pe.niopower.community.databinding.CommunityActivityMyPostBinding
import com.nio.pe.niopower.community.view.adapter.PostAdapter
import com.nio.pe.niopower.community.viewmodel.MyPostViewModel
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.PostCmmunityDraft
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.umeng.socialize.utils.DeviceConfigInternal

import kotlinx.coroutines.launch

@Route(path = "/community/my_post")
class MyPostActivity : TransBaseActivity() {
    /**
     * Assigned in onCreate before initView and initData run, so any use before that throws.
     */
    private lateinit var binding: CommunityActivityMyPostBinding
    private lateinit var viewModel: MyPostViewModel
    /**
     * Both request codes are matched in onActivityResult to tell a create-post result from a
     * detail result.
     */
    private val RC_CREATE_POST = 100
    private val RC_POST_DETAIL = 101

    private var myPostAdapter: PostAdapter? = null
    /**
     * One instance is kept so that onDestroy can unregister the same object that initData
     * registered.
     */
    private val postCreationResultReceiver = PostCreationReceiver()
    /**
     * Opened lazily by the randomToastMessage getter on first use.
     */
    private var sharedPreference: SharedPreferences? = null

    // Picks a message not yet shown today and records it as used for the current date
    private val randomToastMessage: String?
        private get() {
            if (sharedPreference == null) {
                sharedPreference = getSharedPreferences("toast_message", MODE_PRIVATE)
            }
            // The formatted date is the preferences key, so each day starts a fresh history under
            // a new key.
            val currentDate = DateTimeUtil.formatDate(System.currentTimeMillis())
            var historyMessageList = GsonCore.fromJsonType(
                    sharedPreference?.getString(currentDate, null),
                    object : TypeToken<List<String?>?>() {}.type
            ) as MutableList<String?>?
            val messageList: MutableList<String?> = ToastMessage.messageList.toMutableList()
            if (historyMessageList != null && historyMessageList!!.isNotEmpty()) {
                for (messagea in historyMessageList!!) {
                    // remove drops only the first match, so a text listed twice in the pool can
                    // still be picked once after it has been shown.
                    messageList.remove(messagea)
                }
            }
            // Worked example: with 5 messages in the pool and 2 already used today, the pick comes
            // from the other 3. Once all 5 are used, this returns null and no toast appears until
            // the date key changes.
            if (messageList.isEmpty()) return null
            val message = messageList.random()
            if (historyMessageList == null || historyMessageList!!.isEmpty()) {
                historyMessageList = mutableListOf()
            }
            historyMessageList!!.add(message)
            // commit writes synchronously, so the next call in the same session already sees this
            // message as used.
            sharedPreference?.edit()?.putString(currentDate, GsonCore.toJson(historyMessageList))?.commit()
            return message
        }

    /**
     * Shows loading while AccountManager fetches phone info. The callback hides it, then falls
     * back to the normal login when no number comes back and otherwise starts one-key login with
     * that bean.
     */
    private fun goOneKeyLogin() {
        showFragmentLoading()
        AccountManager.getInstance().getPhoneInfo(object : AccountOnekeyLoginInterface {
            override fun onekeyLoginPhoneNumberListener(bean: LoginQuickBindBean?) {
                hideFragmentLoading()
                if (bean == null || bean.mNumber.isNullOrEmpty()) {
                    PeAccountManager.goLogin()
                } else {
                    AccountManager.getInstance().goOnkeyLogin(bean)
                }
                overridePendingTransition(
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                )
            }
        })
    }

    /**
     * A null result does nothing. Both true and false reload the list, which also replaces any
     * fake post, and false adds a failure toast.
     */
    private fun handlePostCreationResult(success: Boolean?) {
        success?.let {
            lifecycleScope.launch {
                viewModel.loadMyPosts()
            }
            if (!it) ToastUtil.showToastInMiddle(this, "发帖失败")
        }
    }

    private fun initData() {
        viewModel.loadMyPosts()
        val filter = IntentFilter()
        filter.addAction("post_creation_result")
        // The receiver listens only for "post_creation_result". The manager must come from the
        // same context in onDestroy for unregistering to match.
        LocalBroadcastManager.getInstance(DeviceConfigInternal.context).registerReceiver(postCreationResultReceiver, filter)
    }

    private fun initView(){
        binding.navigationBar.setOptIconVisibility(true)
        binding.navigationBar.setOptIcon(R.drawable.niopower_add)
        binding.navigationBar.setOptIconListener {
            // A user with no head image, or with isNickname set, is routed to the add-user-info
            // page with isCreatePost instead of the create screen.
            if (AccountManager.getInstance().userInfo.headImageUrl.isEmpty()
                    || AccountManager.getInstance().userInfo.isNickname) {
                ARouter.getInstance().build("/community/add_user_info")
                        .withBoolean("isCreatePost", true)
                        .navigation()
            } else {
                // Started with RC_CREATE_POST, so the returned draft reaches onActivityResult.
                CommunityCreateActivity.newInstance(this@MyPostActivity, null, RC_CREATE_POST, null)
            }
        }
        binding.navigationBar.setBackListener {
            onBackPressed()
        }
        myPostAdapter = PostAdapter(emptyList(), true)
        binding.recyclerView.layoutManager = LinearLayoutManager(this)
        binding.recyclerView.adapter = myPostAdapter
        // Real posts open the detail screen. A fake post (still uploading) or a missing item shows
        // a centred upload-in-progress toast instead.
        myPostAdapter?.setOnItemClickListener{adapter, view, position ->
            val post = adapter.getItem(position) as Post?
            if (post != null && !post.isFake) {
                PostDetailActivity.start(this, RC_POST_DETAIL, post)
            } else {
                Toast.makeText(this,"上传中，暂不可操作",Toast.LENGTH_SHORT).apply {
                    setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                    show()
                }
            }
        }
        myPostAdapter?.onItemChildClickListener =
                OnItemChildClickListener { adapter: BaseQuickAdapter<*, *>, view: View, position: Int ->
                    val post = adapter.getItem(position) as Post?
                    when (view.id) {
                        // Comment taps on a fake post show the same toast, but long. A real post
                        // opens the detail screen with the extra true argument, and a null item
                        // does nothing.
                        R.id.comment_count, R.id.comment_count_image -> if (post != null && post.isFake) {
                            Toast.makeText(this,"上传中，暂不可操作",Toast.LENGTH_LONG).apply {
                                setGravity(Gravity.CENTER_HORIZONTAL or Gravity.CENTER_VERTICAL, 0, 0)
                                show()
                            }
                        } else if (post != null) {
                            PostDetailActivity.start(this, RC_POST_DETAIL, post, true)
                        }
                        R.id.like_count, R.id.comment_like_image ->
                            if (!PeAccountManager.isLogin2()) {
                                goOneKeyLogin()
                            } else {
                                post?.let {
                                    // Passes the post id and the poster's account id. A null item
                                    // is ignored.
                                    viewModel.likePost(post.postId, post.poster.accountId)
                                }
                            }
                        else -> {}
                    }
                }
        viewModel.postList.observe(this, Observer{it ->
            if (it.isNullOrEmpty()) {
                binding.noData.visibility = View.VISIBLE
                myPostAdapter?.setNewData(null)
            } else {
                binding.noData.visibility = View.GONE
                myPostAdapter?.setNewData(it)
            }
        })
        binding.refreshText.setOnClickListener {
            viewModel.loadMyPosts()
        }
        viewModel.likeUpdate.observe(this, Observer{ likeUpdate: Pair<Boolean, Boolean> ->
            if (likeUpdate.first) {
                if (likeUpdate.second) {
                    randomToastMessage?.let {
                        ToastUtil.showToastInMiddle(this, it, 0)
                    }
                }
                myPostAdapter?.notifyDataSetChanged()
            } else {
                ToastUtil.showToast("点赞失败")
            }
        })
        binding.loading.setRetryListener(object : NioPowerLoadingView.OnRetryListener {
            override fun retry() {
                viewModel.loadMyPosts()
            }
        })
        // true maps the loading view to status 2, and false to status 1.
        viewModel.likeState.observe(this, Observer{ state ->
            if (state){
                binding.loading.setStatus(2)
            } else {
                binding.loading.setStatus(1)
            }
        })
    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, intent: Intent?) {
        super.onActivityResult(requestCode, resultCode, intent)
        // Only RESULT_OK results are handled. Cancelled screens leave the list as it is.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RC_CREATE_POST) {
                // Example: a list [A, B] becomes [fake, A, B]. Setting the value again makes the
                // postList observer redraw. If postList has no value yet, nothing is inserted.
                val draft = intent?.getParcelableExtra("draft") as? PostCmmunityDraft
                if (draft != null) {
                    val newPost = Post.createFakePost(draft.content, draft.images)
                    val updatedList = viewModel.postList.value as MutableList<Post>?
                    updatedList?.add(0, newPost)
                    viewModel.postList.value = updatedList
                }
            } else if (RC_POST_DETAIL == requestCode) {
                val isPostDeleted = intent?.getBooleanExtra("post_deleted", false)
                // A deleted post triggers a full reload rather than a local removal.
                if (true == isPostDeleted) {
                    lifecycleScope.launch {
                        viewModel.loadMyPosts()
                    }
                }
                val refreshData: PostJSBridge.RefreshData? = intent?.getParcelableExtra("refreshData")
                // Only the first post with a matching id is patched, and only the fields that came
                // back non-null. With no match, nothing changes and no redraw happens.
                if (refreshData != null) {
                    viewModel.postList.value?.let {
                        for (post in it) {
                            if (post.postId == refreshData.postId) {
                                refreshData.hasThumbup?.let { hasThumbup -> post.hasLiked = hasThumbup }
                                // Counts arrive in a wider form and are narrowed with toInt before
                                // being stored on the post.
                                refreshData.replyCount?.let { replyCount -> post.commentCount = replyCount.toInt() }
                                refreshData.thumbCount?.let { thumbCount -> post.likeCount = thumbCount.toInt() }
                                myPostAdapter?.notifyDataSetChanged()
                                break
                            }
                        }
                    }
                }
            }
        }
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding =
                DataBindingUtil.setContentView(this, R.layout.community_activity_my_post)
        viewModel = ViewModelProvider(this).get(MyPostViewModel::class.java)
        // Lets data-binding expressions in the layout observe LiveData with this activity's
        // lifecycle.
        binding.setLifecycleOwner(this)
        // initView runs before initData, so the observers are attached before the first load is
        // requested.
        initView()
        initData()
    }
    override fun onDestroy() {
        super.onDestroy()
        // Pairs with the registration in initData. The receiver would otherwise stay registered
        // after this activity is destroyed.
        LocalBroadcastManager.getInstance(DeviceConfigInternal.context)
                .unregisterReceiver(postCreationResultReceiver)
    }

    /**
     * An inner class so that it can call the activity's handlePostCreationResult.
     */
    inner class PostCreationReceiver : BroadcastReceiver() {
        override fun onReceive(context: Context, intent: Intent) {
            if ("post_creation_result" == intent.action) {
                // A missing "result" extra counts as failure, so the list reloads and the failure
                // toast shows.
                val success = intent.getBooleanExtra("result", false)
                handlePostCreationResult(success)
            }
        }
    }
    companion object {
        private const val KEY_POST_ID = "post_id"
        /**
         * Starts the screen with no extras. Routing through "/community/my_post" reaches the same
         * activity.
         */
        fun start(context: Context) {
            context.startActivity(Intent(context, MyPostActivity::class.java))
        }
    }
}
