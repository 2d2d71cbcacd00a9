/*
 * Shows one community post in a WebView and links the page's script calls to native actions:
 * likes, comments and replies, deletes, follows, image viewing, sharing and reporting. The post
 * comes from a Post extra, a "postId" string extra, or a deep-link query, and each path ends in
 * loading the detail URL built by H5Link. Script calls go through PostJSBridge into the view
 * model, and the view model's LiveData results come back through initObserver. There they complete
 * the CompletionHandler stored for that call. A new comment or reply passes a text check in
 * TianyuViewModel before it is posted. On back or post deletion the activity returns the latest
 * RefreshData to its caller.
 */
package com.nio.pe.niopower.community.view

import android.app.Activity
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.view.View
import android.view.WindowManager
import android.webkit.WebChromeClient
import android.webkit.WebResourceError
import android.webkit.WebResourceRequest
import android.webkit.WebSettings
import android.webkit.WebView
import android.webkit.WebViewClient
import android.widget.Toast
import androidx.activity.viewModels
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.florent37.viewtooltip.ViewTooltip
import com.google.gson.reflect.TypeToken
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.GsonCore
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.api.request.CommentCreationRequest
import com.nio.pe.niopower.commonbusiness.H5Link
import com.nio.pe.niopower.commonbusiness.tianyu.TianyuViewModel
import com.nio.pe.niopower.commonbusiness.webview.PostJSBridge
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityPostDetailBinding
import com.nio.pe.niopower.community.viewmodel.PostDetailViewModel
import com.nio.pe.niopower.coremodel.community.Post
import com.nio.pe.niopower.coremodel.community.ReplyType
import com.nio.pe.niopower.coremodel.community.ShareInfo
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.trackevent.TrackerEventItem
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.eventbus.BlackListUpdateEvent
import com.nio.pe.niopower.init.PeShareAction
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.exts.autoRegisterActivityEventBus
import com.nio.pe.niopower.niopowerlibrary.gallery.GalleryFinal
import com.nio.pe.niopower.niopowerlibrary.share.ShareDialogBottomFragment
import com.nio.pe.niopower.niopowerlibrary.share.ShareItem
import com.nio.pe.niopower.niopowerlibrary.util.DateTimeUtil
import com.nio.pe.niopower.utils.Router
import com.nio.pe.niopower.utils.WebViewUtil
import com.umeng.socialize.bean.SHARE_MEDIA
import com.umeng.socialize.media.UMImage
import com.umeng.socialize.media.UMWeb
import kotlinx.coroutines.launch
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import wendu.dsbridge.CompletionHandler

/**
 * Reached through ARouter at this path or through start() in the companion, which launches it for
 * a result.
 */
@Route(path = "/community/post_detail")
class PostDetailActivity : TransBaseActivity() {
    /**
     * Built in onCreate through ViewModelProvider. It holds postId, which every URL build, delete,
     * like and share in this activity reads.
     */
    lateinit var viewModel: PostDetailViewModel
    /**
     * Checks comment text before it is posted. Its result arrives in initObserver, which then
     * posts a comment or a reply.
     */
    private val tianyuViewModel by viewModels<TianyuViewModel>()
    lateinit var binding: CommunityActivityPostDetailBinding
    private lateinit var webSettings: WebSettings

    /**
     * Created in loadWebView. It must exist before initWebSettingsConfig registers it, or the
     * lateinit access throws.
     */
    private lateinit var jsBridge: PostJSBridge
    /**
     * Set only from the Post extra, so it stays null on the "postId" extra and deep-link paths. On
     * those paths postType falls back to null in every later URL build.
     */
    private var postinfo:Post? = null

    /**
     * These three hold the comment being written across the asynchronous text check. A
     * lastCommentId above zero makes the check observer post a reply, and anything else makes it
     * post a top-level comment.
     */
    private var lastCommentId: Long? = null
    private var lastReplyToAccountId: String? = null
    private var lastReplyContent: String? = null

    /**
     * Read when the page reports a refresh, and copied into the RefreshData that goes back to the
     * caller.
     */
    var isFollowing: Boolean? = null
    /**
     * Latest page data reported by the script. When it is non-null, back and post deletion return
     * it with RESULT_OK.
     */
    var refreshData : PostJSBridge.RefreshData? = null
    /**
     * Fed into tracker events and into the IM share. Set from the post, the deep-link query or the
     * fetched detail, and the later value overwrites the earlier one.
     */
    var posterId:String=""
    /**
     * The reply dialog that is showing now. Result observers hide its loading state and dismiss it
     * on success.
     */
    private var replyDialog: CommonReplyDialog ?= null
    private var shoudrefreshData = true

    /**
     * Script callbacks wait here until the matching view model result arrives. Each new request
     * overwrites the last one, so only the newest handler is completed.
     */
    private var postCommentHandler: CompletionHandler<String>? = null
    private var likePostHandler: CompletionHandler<String>? = null
    private var deleteCommentHandler: CompletionHandler<String>? = null

    /**
     * The order matters. Views come first, then the WebView and bridge, then the observers, and
     * initData comes last, so LiveData results and page loads find everything already wired.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_post_detail)

        viewModel = ViewModelProvider(this)[PostDetailViewModel::class.java]
        initView()
        loadWebView()
        initObserver()
        initData()
        // The loading view is put into status 0 here, and each page start resets it to the same
        // value.
        binding.loadingView.setStatus(0)

        TrackerEvent.postDetailView(this,viewModel.postId.toString())
        autoRegisterActivityEventBus()
        // When the caller supplies a tracker item, the page-view event is sent as a copy of it, so
        // the caller's context carries over. Otherwise a fresh item with an empty second field is
        // used.
        val trackerEventItem: TrackerEventItem? = intent.getSerializableExtra(KEY_EVENT) as TrackerEventItem?
        if (trackerEventItem == null) {
            TrackerEvent.sendEvent(TrackerEventItem("postDetailPage_view", ""))
        } else {
            trackerEventItem.copyForJava("postDetailPage_view", "").sendEvent()
        }
    }
    override fun onResume() {
        super.onResume()
    }
    /**
     * Goes fullscreen in landscape and leaves it in portrait. This pairs with MyWebChromeClient,
     * which requests landscape for fullscreen video and portrait when the video closes.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        when (newConfig.orientation) {
            Configuration.ORIENTATION_LANDSCAPE -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
            }
            Configuration.ORIENTATION_PORTRAIT -> {
                window.clearFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN)
                window.addFlags(WindowManager.LayoutParams.FLAG_FORCE_NOT_FULLSCREEN)
            }
        }
    }



    /**
     * Picks the post source in order: the serialized Post extra first, then a numeric "postId"
     * string extra, then the intent data URI. Each path ends in a loadUrl of the detail page. A
     * postId that cannot be parsed finishes the activity with a toast.
     */
    private fun initData() {
        val post = intent.getSerializableExtra(KEY_POST) as? Post
        postinfo = post
        if (post != null) {
            viewModel.post.value = post
            posterId= post.posterId
        }
        // When set, "&jump_reply=1" is added to the detail URL. This assumes H5Link already
        // returns a query string; for example "...?id=5" becomes "...?id=5&jump_reply=1".
        val toReply = intent.getBooleanExtra(KEY_TO_REPLY, false)
        val postId = intent.getStringExtra("postId")
        // With a full Post in hand there is no network fetch. The share icon, post id, share info
        // and owner menu all come straight from the extra.
        if (post != null) {
            setNavigationBarShareStatus(post.isPostPass())
            viewModel.postId = post.postId
            var postDetailUrl = H5Link.postDetailUrl(post.postId.toString(),post.postType);
            if (toReply) {
                postDetailUrl = "$postDetailUrl&jump_reply=1"
            }
            binding.postWebView.loadUrl(postDetailUrl);
            viewModel.requestShareInfo()
            showIsMyPost(isMyPost = post.isMyPost())
        }else if (postId != null) {
            val numId:Long? = postId.toLongOrNull()
            if(numId != null){
                viewModel.postId = numId;
                // getPostDetail runs as a coroutine tied to the lifecycle. If it yields null, the
                // page still loads from viewModel.postId, but sharing stays hidden and share info
                // is never requested.
                lifecycleScope.launch {
                    val postData = viewModel.getPostDetail();
                    posterId = postData?.posterId ?: "";
                    if (postData == null) {
                        setNavigationBarShareStatus(false)
                        var postDetailUrl = H5Link.postDetailUrl(viewModel.postId.toString(),postinfo?.postType);
                            if (toReply) {
                                postDetailUrl = "$postDetailUrl&jump_reply=1"
                            }
                            Log.d("postWebView",postDetailUrl)
                        binding.postWebView.loadUrl(postDetailUrl);
                    }else{
                        setNavigationBarShareStatus(postData.isPostPass())
                        viewModel.postId = postData.postId
                        var postDetailUrl = H5Link.postDetailUrl(postData.postId.toString(),postData.postType);
                            if (toReply) {
                                postDetailUrl = "$postDetailUrl&jump_reply=1"
                            }
                        binding.postWebView.loadUrl(postDetailUrl);
                        viewModel.requestShareInfo()
                        showIsMyPost(isMyPost = postData.isMyPost())
                    }
                }

                // Runs right away, next to the coroutine. When the page was opened for a given
                // reply, the user is told if that reply has been deleted.
                val replyId = intent.getStringExtra("replyId");
                if (replyId != null) {
                    viewModel.isReplyDeleted(replyId).observe(this) {
                        if(it){
                            ToastUtil.showToastInMiddle(this, "该评论已被删除")
                        }
                    }
                }
            }else{
                ToastUtil.showToast("获取帖子详情失败");
                finish();
            }
        } else {
            // Deep-link path. The URI's post_id query wins over postId, and post_account_id gives
            // an early posterId. Any exception thrown in this block is caught and ignored.
            try{
                val jsonUri = intent.data;
                var postId = "";
                // If neither query key is present, a toast is shown and finish() is called, but
                // execution goes on. The empty postId then fails the check below, so nothing
                // loads.
                if(jsonUri != null && !TextUtils.isEmpty(jsonUri.getQueryParameter("post_id"))){
                    postId = jsonUri?.getQueryParameter("post_id") ?: "";
                }else if (jsonUri != null && !TextUtils.isEmpty(jsonUri.getQueryParameter("postId"))){
                    postId = jsonUri?.getQueryParameter("postId") ?: "";
                }else{
                    ToastUtil.showToast("获取帖子详情失败");
                    finish();
                }

                if(jsonUri != null && !TextUtils.isEmpty(jsonUri.getQueryParameter("post_account_id"))){
                  posterId = jsonUri.getQueryParameter("post_account_id") ?: ""
                }
                if(!postId.isNullOrEmpty()){
                    val numId:Long? = postId.toLongOrNull()
                    if(numId != null){
                        viewModel.postId = numId;



                        lifecycleScope.launch {
                        val postData = viewModel.getPostDetail();
                        // This overwrites any posterId taken from post_account_id, so a failed
                        // fetch leaves posterId empty.
                        posterId = postData?.posterId ?: "";
                            if (postData == null) {
                                setNavigationBarShareStatus(false)
                                var postDetailUrl = H5Link.postDetailUrl(viewModel.postId.toString(),postinfo?.postType);
                                if (toReply) {
                                    postDetailUrl = "$postDetailUrl&jump_reply=1"
                                }
                                binding.postWebView.loadUrl(postDetailUrl);
                            }else{
                                viewModel.postId = postData.postId
                                setNavigationBarShareStatus(postData.isPostPass())
                                var postDetailUrl = H5Link.postDetailUrl(postData.postId.toString(),postData.postType);
                                if (toReply) {
                                    postDetailUrl = "$postDetailUrl&jump_reply=1"
                                }
                                binding.postWebView.loadUrl(postDetailUrl);
                                viewModel.requestShareInfo()
                                showIsMyPost(isMyPost = postData.isMyPost())
                            }
                        }

                        val replyId = intent.getStringExtra("replyId");
                        if (replyId != null) {
                            viewModel.isReplyDeleted(replyId).observe(this) {
                                if(it){
                                    ToastUtil.showToastInMiddle(this, "该评论已被删除")
                                }
                            }
                        }

                    }
                }

            }catch (e:Exception){

            }

        }
    }

    /**
     * Wires every view model result back to the UI and to the stored script handlers. Each
     * observer is tied to this activity's lifecycle.
     */
    private fun initObserver() {
        tianyuViewModel.getCheckResult().observe(this) { isCompliant ->
            if (isCompliant) {
                // The check passed, so the saved dialog state chooses the request. For example, a
                // lastCommentId of 42 posts a reply to 42, while null or 0 posts a top-level
                // comment. Null account or content becomes an empty string.
                val replyId = lastCommentId
                if (replyId != null && replyId > 0) {
                    postReply(replyId, lastReplyToAccountId ?: "", lastReplyContent ?: "")
                } else {
                    postComment(lastReplyToAccountId ?: "", lastReplyContent ?: "")
                }
            } else {
                binding.loadingView.hide()
                replyDialog?.hideLoading()
            }
        }
        // An empty or null message means success. Success dismisses the dialog and completes the
        // page's pending comment callback with "true". Any other message is shown to the user.
        viewModel.commentResult.observe(this) { message ->
            binding.loadingView.hide()
            replyDialog?.hideLoading()
            if (message .isNullOrEmpty()) {
                ToastUtil.showToast("评论成功")
                replyDialog?.dismiss()
                postCommentHandler?.complete("true")
            } else {
                ToastUtil.showToast(message)
            }
        }
        // Replies complete the same postCommentHandler as comments, because both start from the
        // script's single postReply call.
        viewModel.replyResult.observe(this) { message ->
            binding.loadingView.hide()
            replyDialog?.hideLoading()
            if (message .isNullOrEmpty()) {
                ToastUtil.showToast("回复成功")
                replyDialog?.dismiss()
                postCommentHandler?.complete("true")
            } else {
                ToastUtil.showToast(message)
            }
        }


        // On success the result intent carries post_deleted=true and, when present, the last
        // RefreshData, so the caller can drop or update its copy.
        viewModel.deletePostResult.observe(this) { isDeleted ->
            if (isDeleted) {
                ToastUtil.showToast("删除成功")
                var intent = Intent()
                intent.putExtra("post_deleted", true)
                refreshData?.let {
                    intent.putExtra("refreshData", refreshData)
                }
                setResult(RESULT_OK,intent)
                finish()
            } else {
                ToastUtil.showToast("删除失败")
            }
        }
        // The value unpacks into an error message and a flag for whether this was a like, not an
        // unlike. A motivational toast shows only on a successful like, and only while unused
        // messages for today remain.
        viewModel.likeResult.observe(this) { (errorMessage, isLiking) ->
            if (errorMessage.isNullOrEmpty()) {
                if (isLiking){
                    getRandomToastMessage()?.let {
                        Toast.makeText(this, it,  Toast.LENGTH_SHORT).show()
                    }
                }

                likePostHandler?.complete("true")
                // Flips the local liked flag on each success. It stays in step only as long as
                // every successful toggle passes through here.
                postinfo?.hasLiked=!(postinfo?.hasLiked?:false)
            } else {
                ToastUtil.showToast(errorMessage)
            }
        }
        // A failed delete completes nothing, so the page's callback stays pending.
        viewModel.deleteCommentResult.observe(this) { isDeleted ->
            if (isDeleted) {
                deleteCommentHandler?.complete("true")
            }
        }
    }

    /**
     * The share icon starts hidden. initData shows it once the post is known to have passed
     * review.
     */
    private fun initView() {
        binding.navigationBar.setBackListener {
           onBackPressed()
        }
        setNavigationBarShareStatus(false)
    }

    /**
     * Opens the input dialog only when a reply-to account is given. A null replyId means a
     * top-level comment with the default hint, and any other value means a reply addressed to
     * replyToName.
     */
    private fun showCommentDialog(replyId: Long?, replyToAccountId: String?, replyToName: String = "") {
        lastCommentId = replyId
        lastReplyToAccountId = replyToAccountId
        if (replyToAccountId != null) {
            val hintText = if (replyId != null) "回复 $replyToName" else "发表评论~"
            replyDialog = CommonReplyDialog.Builder(supportFragmentManager)
                    .setHint(hintText)
                    .setListener { _, comment ->
                        lastReplyContent = comment
                        binding.loadingView.showLoading()
                        replyDialog?.showLoading()
                        val strings: MutableList<String> = ArrayList()
                        strings.add(comment)
                        // The text is not posted here. It goes to the text check first, and the
                        // check observer in initObserver posts it. Both loading indicators stay on
                        // until a result observer hides them.
                        tianyuViewModel.check("jiadian_community", strings, null)
                    }
                    .setDismissEvent {
                    }
                    .show()

        }
    }

    private fun postComment(replyToAccountId: String, replyContent: String) {
        viewModel.postComment(replyToAccountId, replyContent)
    }

    private fun postReply(replyTo: Long, replyToAccountId: String, replyContent: String) {
        viewModel.postReply(replyTo, replyToAccountId, replyContent)
    }

    /**
     * Only the owner gets the three-dot icon, whose tooltip offers deletion. Calling it with false
     * changes nothing, so an icon set earlier stays.
     */
    fun showIsMyPost(isMyPost: Boolean = false) {
        if (isMyPost) binding.navigationBar.setThirdOptIcon(R.drawable.niopower_three_dot)
        if (isMyPost) binding.navigationBar.setThirdOptIconVisibility(true)
        if (isMyPost) {
            binding.navigationBar.setThirdOptIconListener { view: View ->
                val customView = layoutInflater.inflate(R.layout.community_view_post_deletion, null)
                customView.setOnClickListener { showDeletePostAlert() }
                // The tooltip sits below the tapped icon and hides itself after 3000 ms or when
                // tapped. Tapping its custom view opens the delete confirmation.
                val tooltipView = ViewTooltip.on(view)
                    .position(ViewTooltip.Position.BOTTOM)
                    .autoHide(true, 3000)
                    .color(
                        Color.parseColor("#9B9DA9")
                    )
                    .customView(customView)
                    .corner(10)
                    .clickToHide(true)
                    .distanceWithView(0)
                tooltipView.show()
            }
        }
    }
    /**
     * Confirming calls deletePost, whose outcome arrives through deletePostResult. The dialog
     * cannot be dismissed by touching outside it.
     */
    private fun showDeletePostAlert() {
        val alertDialog = CommonAlertDialog.Builder(this)
            .setContent("确定删除?")
            .setLeftButton("取消", PostDetailActivityDeletePostAlertListener())
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    deletePost()
                    dialog.dismiss()
                }
            })
            .build()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
    private fun deletePost() {
        viewModel.deletePost()
    }

    /**
     * Same confirmation as for the post. It sends the parsed comment id to the view model, and
     * deleteCommentResult completes the stored script handler.
     */
    private fun showDeleteCommentAlert(replyId:Long) {
        val alertDialog = CommonAlertDialog.Builder(this)
            .setContent("确定删除?")
            .setLeftButton("取消", PostDetailActivityDeleteCommentAlertListener())
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    deleteComment(replyId)
                    dialog.dismiss()
                }
            })
            .build()
        alertDialog.setCanceledOnTouchOutside(false)
        alertDialog.show()
    }
    private fun deleteComment(replyId:Long) {
        viewModel.deleteComment(replyId)
    }


    private fun goToCommentDetail(replyId: String) {
        CommentDetailActivity.start(this, replyId)
    }

    /**
     * After a login started by the bridge, the detail page reloads so it picks up the new session.
     * A successful return from the chat-user picker offers to stay or go to the chat.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == PostJSBridge.RC_LOGIN && resultCode == Activity.RESULT_OK) {
            val postDetailUrl = H5Link.postDetailUrl(viewModel.postId.toString(),postinfo?.postType)
            binding.postWebView.loadUrl(postDetailUrl);
        } else if (resultCode == Activity.RESULT_OK && requestCode == CHOICE_USER_SHARE_CODE) {
            showChoiceUserShareCommentDialog(data)
        }
    }

    /**
     * When the page has reported data, back returns it with RESULT_OK so the caller can refresh
     * its list. Otherwise the normal back handling runs.
     */
    override fun onBackPressed() {
        if(refreshData != null){
            val intent = Intent();
            refreshData?.let {
                intent.putExtra("refreshData",refreshData)
            }
            setResult(RESULT_OK, intent);
            finish()
        }else{
            super.onBackPressed();
        }
    }
    /**
     * Received because onCreate registers the activity on the event bus. It runs on the main
     * thread, so the WebView can reload directly.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun onBlackListUpdateEvent(event: BlackListUpdateEvent) {
        binding.postWebView.reload();
    }

    /**
     * Every event is tagged with the page name "postDetailPage". posterId is the value passed to
     * setPostId.
     */
    private fun sendCommonEvent(eventName: String){
        val item = TrackerEventItem(eventName,"postDetailPage")
        item.setPostId(posterId)
        TrackerEvent.sendEvent(item)
    }

    /**
     * Enables JavaScript and DOM storage for the detail page and registers the bridge object under
     * the default namespace. jsBridge must already be built.
     */
    fun initWebSettingsConfig() {
        val webView = binding.postWebView
        webSettings = webView.getSettings()
        webSettings.setJavaScriptEnabled(true)
        webSettings.setDomStorageEnabled(true)
        webSettings.setCacheMode(WebSettings.LOAD_DEFAULT)

        webView.getSettings().setJavaScriptCanOpenWindowsAutomatically(true)
        // 允许访问文件
        webSettings.setAllowFileAccess(true)
        // 自适应屏幕
        webSettings.setLoadWithOverviewMode(true)
        webSettings.setUseWideViewPort(true)

        webSettings.setUseWideViewPort(true)
        webSettings.setLoadWithOverviewMode(true)

        webSettings.setSupportMultipleWindows(true)
        // Runs after the file-access and viewport settings above, so any of those it changes ends
        // with its value.
        WebViewUtil.disableFileAccess(webSettings)

        binding.postWebView.addJavascriptObject(jsBridge, null)
    }
    /**
     * Builds the bridge whose callbacks the page's script invokes, then applies the settings, the
     * chrome client for fullscreen video, and a client that keeps only post-page URLs inside the
     * WebView.
     */
    fun loadWebView(){
         jsBridge = PostJSBridge(this, object : PostJSBridge.PostH5Interface {
            // Stamps the page's data with this activity's postId and follow state before storing
            // it as the result for back and delete.
            override fun dataRefreshed(data: PostJSBridge.RefreshData?) {
                data?.postId = viewModel.postId
                data?.isFollowing=isFollowing
                refreshData = data
            }

             // Not logged in starts the login flow, and no like request is made. When logged in,
             // the handler is kept until likeResult reports back.
             override fun like(likeToAccountId: String, handler: CompletionHandler<String>) {
                 if (!PeAccountManager.isLogin2()) {
                     goOneKeyLogin()
                 } else {
                     likePostHandler = handler
                     likePost(likeToAccountId)
                 }
             }

             // The handler is stored before the id is parsed. A non-numeric id such as "x1" shows
             // no dialog.
             override fun deleteComment(commentId: String, handler: CompletionHandler<String>) {
                 deleteCommentHandler = handler
                 val replyId = commentId.toLongOrNull()
                 if (replyId != null) {
                     showDeleteCommentAlert(replyId)
                 }
             }

             override fun c2cConversation(accountId: String, handler: CompletionHandler<String>) {
                 lifecycleScope.launch { PostDetailActivityC2cConversation(this@PostDetailActivity, accountId)() }
             }

             override fun follow(accountId: String, handler: CompletionHandler<String>) {
                 sendCommonEvent("follow_click")
                 lifecycleScope.launch { PostDetailActivityFollow(this@PostDetailActivity, accountId, handler)() }
             }

             override fun unfollow(accountId: String, handler: CompletionHandler<String>) {
                 sendCommonEvent("unfollow_click")
                 lifecycleScope.launch { PostDetailActivityUnfollow(this@PostDetailActivity, accountId, handler)() }
             }

             // Taps on the comment box need login plus a profile image and a non-default nickname.
             // A POST resource opens a top-level comment, and a REPLY resource opens a reply to
             // param.replyToId.
             override fun postReply(param: CommentCreationRequest, handler: CompletionHandler<String>) {
                 sendCommonEvent("commentBox_click")
                 if(isApplicableForPostComment()){
                     postCommentHandler = handler
                     if (param.resourceType == ReplyType.POST) {
                         showCommentDialog(null, param.replyToAccountId)
                     } else if (param.resourceType == ReplyType.REPLY){
                         showCommentDialog(param.replyToId, param.replyToAccountId, param.nickName)
                     }
                 }
             }

            override fun lookMoreReplies(replyId: String) {
                goToCommentDetail(replyId)
            }

            override fun onGetAccessTokenCalled(){
                lifecycleScope.launch { PostDetailActivityOnGetAccessTokenCalled(this@PostDetailActivity)() }
            }

            // The authorId value is used as the watermark name, and the post's poster nickname is
            // the fallback when it is blank. For example "abc" gives the watermark "@abc", while
            // two empty values give no watermark. A null image list opens nothing.
            override fun showImages(images: List<String>?, index: Int, authorId:String?){
                val realImages = ArrayList<String>();
                if (images != null) {
                    realImages.addAll(images)
                    var authorNickname = authorId;
                    if(authorNickname.isNullOrEmpty()){
                        authorNickname = postinfo?.poster?.nickName ?: ""
                    }
                    var watermark: String? = null;
                    if(!authorNickname.isEmpty()){
                        watermark = "@$authorNickname"
                    }
                    shoudrefreshData =false
                    GalleryFinal.create(this@PostDetailActivity)
                        .withJustPreview(false)
                        .startPictureViewerWithWaterMark(realImages, index, watermark);
                }
            }

            override fun showUserInfo(userId: String){
                UserInfoActivity.start(this@PostDetailActivity, userId);
            }

             // A URL with scheme niopower, host homepage and an account_id query opens the profile
             // screen and replies "true". Any other URL goes to Router, and the reply reports
             // whether it opened.
             override fun openAppPage(url:String,reachback: CompletionHandler<String>) {
                val uri = Uri.parse(url)
                 shoudrefreshData =false
                 if (uri.scheme == "niopower" && uri.host == "homepage" && uri.getQueryParameter("account_id") != null) {
                     val accountId = uri.getQueryParameter("account_id");
                     if (accountId != null) {
                         UserInfoActivity.start(this@PostDetailActivity,accountId);
                         reachback.complete("true")
                     }
                 } else{
                     val isOpened = Router.openUrlSafely(this@PostDetailActivity, url)
                     if(isOpened){
                         reachback.complete("true")
                     }else{
                         reachback.complete("false")
                     }
                 }
            }
        })
         initWebSettingsConfig();
         binding.postWebView.setWebChromeClient(MyWebChromeClient())
         // The WebViewClient keeps the post page in the WebView and sends other links out through
         // Router. Page starts and main-frame errors drive the loading view.
         binding.postWebView.setWebViewClient(object : WebViewClient() {
             override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
                 binding.loadingView.setStatus(0)
             }

             override fun onPageFinished(view: WebView?, url: String?) {
             }

             // This overload reports errors for any resource, not only the main page, so only a
             // main-frame failure switches the loading view to the error state.
             override fun onReceivedError(
                     view: WebView?,
                     request: WebResourceRequest?,
                     error: WebResourceError?
             ) {
                 if (request?.isForMainFrame == true) {
                     binding.loadingView.setStatus(2)
                 }
             }

             // Always returns true, so the WebView never follows a link by itself. Post-page URLs
             // are loaded again explicitly, and everything else leaves through Router.
             override fun shouldOverrideUrlLoading(
                     view: WebView,
                     url: String
             ): Boolean {
                 if (isPostPageUrl(url)) {
                     view.loadUrl(url)
                 } else {
                     shoudrefreshData = false
                     Router.openUrlSafely(this@PostDetailActivity, url)
                 }
                 return true
             }
         })
    }

    /**
     * A URL counts as part of the post page when its scheme and host match the detail URL,
     * ignoring case. Path and query are not compared, so any page on the same host passes.
     */
    private fun isPostPageUrl(url: String): Boolean {
        val base = Uri.parse(H5Link.postDetailUrl(viewModel.postId.toString(), postinfo?.postType))
        val target = Uri.parse(url)
        // A URL with no host, such as one with a custom or mail scheme and no authority, is never
        // treated as a post page.
        val host = target.host ?: return false
        return target.scheme != null &&
            target.scheme.equals(base.scheme, ignoreCase = true) &&
            host.equals(base.host, ignoreCase = true)
    }

    private fun likePost(likeToAccountId: String) {
        viewModel.likePost(likeToAccountId)
    }

    /**
     * Returns true only for a logged-in user who has a head image and whose isNickname flag is
     * false. A user who is not logged in goes to login, and any other user is routed to the
     * profile-completion screen.
     */
    private fun isApplicableForPostComment() : Boolean {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return false
        } else if (AccountManager.getInstance().userInfo.headImageUrl.isNotEmpty() && !AccountManager.getInstance().userInfo.isNickname) {
            return true
        }
        ARouter.getInstance().build("/community/add_user_info").navigation()
        return false
    }

     /**
      * Handles the page's fullscreen video. It swaps the WebView for videoContainer, and it keeps
      * the shown view and its callback so the view can be taken down later.
      */
     inner class MyWebChromeClient : WebChromeClient() {
        private var mCustomView: View? = null
        private var mCustomViewCallback: WebChromeClient.CustomViewCallback? = null

        override fun onShowCustomView(view: View, callback: WebChromeClient.CustomViewCallback) {
            super.onShowCustomView(view, callback)
            // Only one fullscreen view at a time. A second request is told right away that its
            // view was hidden, and nothing else changes.
            if (mCustomView != null) {
                callback.onCustomViewHidden()
                return
            }
            mCustomView = view
            binding.videoContainer.addView(mCustomView)
            mCustomViewCallback = callback
            binding.videoContainer.bringToFront()
            // The WebView is hidden while the video shows, and the landscape request triggers the
            // fullscreen flags in onConfigurationChanged.
            binding.postWebView.visibility = View.GONE
            //横屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE
        }

        /**
         * The WebView is made visible again before the null check, so it comes back even when no
         * custom view was recorded.
         */
        override fun onHideCustomView() {
            super.onHideCustomView()
            binding.postWebView.visibility = View.VISIBLE
            if (mCustomView == null) {
                return
            }
            mCustomView!!.visibility = View.GONE
            binding.videoContainer.removeView(mCustomView)
            if (mCustomViewCallback != null) {
                mCustomViewCallback!!.onCustomViewHidden()
            }
            mCustomView = null
            //竖屏
            requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_PORTRAIT
        }
    }

    /**
     * Each call sets the visibility and installs the click listener again. The listener reads the
     * share info at click time, so info that arrives later is still used. With no info yet,
     * PostDetailActivityShareStatus runs in a coroutine.
     */
    fun setNavigationBarShareStatus(isPostPass: Boolean) {
        Log.d("isBarShareStatus","isBarShareStatus"+isPostPass)
        binding.navigationBar.setSecondaryOptIconVisibility(isPostPass)
        binding.navigationBar.setSecondaryOptIcon(R.drawable.niopower_share)
        binding.navigationBar.setSecondaryOptIconListener { v: View? ->
            val shareInfo: ShareInfo ? =viewModel.shareInfoResult.value
            if(shareInfo != null){
                sharePost(shareInfo)
            }else{
                lifecycleScope.launch {
                    PostDetailActivityShareStatus(this@PostDetailActivity)()
                }
            }
        }
    }

    /**
     * Builds four share-sheet items: two social platform targets, in-app chat and report. Chat and
     * report each require login first, and the platform targets do not.
     */
    fun sharePost(shareInfo: ShareInfo?) {
        if (shareInfo == null) {
            return
        }
        val shareItems: MutableList<ShareItem> = ArrayList()
        shareItems.add(
            ShareItem(com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat, "微信") {
                share(SHARE_MEDIA.WEIXIN, shareInfo)
                sendCommonEvent("shareToWechatFriend_click")
            }
        );
        shareItems.add(
            ShareItem(com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_wechat_timeline, "朋友圈") {
                share(SHARE_MEDIA.WEIXIN_CIRCLE, shareInfo)
                sendCommonEvent("shareToWechatCircle_click")
            }
        );
        shareItems.add(
            ShareItem(com.nio.pe.niopower.niopowerlibrary.R.drawable.niopower_pechat, "聊天") {
                if(!PeAccountManager.isLogin2()){
                    goOneKeyLogin()
                }else{
                    shareIM(shareInfo);
                    sendCommonEvent("shareToChat_click")
                }
            }
        );
        shareItems.add(
            ShareItem(com.nio.pe.niopower.niopowerlibrary.R.drawable.common_report_abuse, "举报") {
                if (!PeAccountManager.isLogin2()) {
                    goOneKeyLogin()
                } else {
                    showCommonAlertDialog()
                    sendCommonEvent("report_click")
                }
            }
        );
        ShareDialogBottomFragment.newInstance().showWithItems(
            shareItems,
            this.supportFragmentManager
        )
    }

    /**
     * Confirming a report shows a success toast and sends a tracker event with the post and poster
     * ids. No other request is made here.
     */
    fun showCommonAlertDialog() {
        val alertDialog = CommonAlertDialog.Builder(this)
            .setContent("确定举报?")
            .setLeftButton("取消", PostDetailActivityCommonAlertDialogListener())
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(
                    dialog: DialogInterface,
                    which: Int
                ) {
                    ToastUtil.showToast("举报成功")
                    TrackerEvent.postReportAbuse(this@PostDetailActivity,viewModel.postId.toString(),posterId)
                    dialog.dismiss()
                }
            })
            .build()
        alertDialog.show()
    }

    /**
     * Shown after the chat-user picker returns. The right button gets the returned intent so it
     * can open the chosen chat.
     */
    fun showChoiceUserShareCommentDialog(data: Intent?) {
        val alertDialog = CommonAlertDialog.Builder(this)
            .setContent("分享成功")
            .setLeftButton("留在此页", PostDetailActivityChoiceShareDismissListener())
            .setRightButton("前往聊天", PostDetailActivityChoiceShareNavigateListener(data, this))
            .build()
        alertDialog.show()
    }

    /**
     * A loading indicator covers the phone-info lookup. When a phone number comes back, one-key
     * login is used, and otherwise the normal login screen opens. A pop-up transition is applied
     * either way.
     */
    private fun goOneKeyLogin() {
        showFragmentLoading();
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(loginQuickBindBean: LoginQuickBindBean?) {
                    hideFragmentLoading()
                    if (loginQuickBindBean != null && !TextUtils.isEmpty(loginQuickBindBean.mNumber)) {
                        AccountManager.getInstance()
                            .goOnkeyLogin(loginQuickBindBean)
                    } else {
                        PeAccountManager.goLogin()
                    }
                    overridePendingTransition(
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_enter_in,
                        com.nio.pe.niopower.niopowerlibrary.R.anim.activity_popup_silent
                    )
                }
            })
    }

    /**
     * Picks a like message not yet shown today. Used messages are stored as a JSON list under
     * today's formatted date in the toast_message preferences. For example, with three messages of
     * which two were used today, only the third can be picked, and after it null is returned until
     * the date key changes.
     */
    private fun getRandomToastMessage(): String? {
        if(sharedPreference == null){
            sharedPreference = getSharedPreferences("toast_message", Context.MODE_PRIVATE);
        }
        val currentDate = DateTimeUtil.formatDate(System.currentTimeMillis());
        val toastListJsonStr = sharedPreference?.getString(currentDate, null);
        val type = object : TypeToken<MutableList<String?>>() {}.type;
        val usedMessageList:MutableList<String?>? = GsonCore.fromJsonType(toastListJsonStr, type)

        // A fresh mutable copy of the message list, so removing today's used entries leaves the
        // source list unchanged.
        val availableMessageList: MutableList<String?> = ToastMessage.getMessageList().toMutableList()
        if (usedMessageList != null && usedMessageList.size>0) {
            for (usedMessage in usedMessageList) {
                availableMessageList.remove(usedMessage)
            }
        }
        if (availableMessageList.isEmpty()) {
            return null
        }
        val nextToastMessage = availableMessageList.random()
        var usedMessageListRealtime = usedMessageList;
        // A missing or empty stored list is replaced by a new list before the pick is appended, so
        // the !! below never sees null.
        if(usedMessageList == null || usedMessageList.isEmpty()){
            usedMessageListRealtime = mutableListOf()
        }
       usedMessageListRealtime!!.add(nextToastMessage)
        // commit() writes synchronously. The next like on the same day then reads the updated
        // list.
        sharedPreference?.edit()?.putString(currentDate, GsonCore.toJson(usedMessageListRealtime))?.commit()

        return nextToastMessage
    }

    /**
     * Created on first use in getRandomToastMessage and reused after that.
     */
    private var sharedPreference:SharedPreferences ? = null
    companion object {
        private const val KEY_POST = "post"
        private const val KEY_TO_REPLY = "to_reply"
        private const val KEY_EVENT = "event"
        const val CHOICE_USER_SHARE_CODE = 1001
        /**
         * Passes the full Post, so initData takes the branch with no fetch. The req code comes
         * back in the caller's onActivityResult along with any RefreshData or deletion flag.
         */
        fun start(context: Activity,req:Int, post: Post, toReply: Boolean = false,trackerEventItem: TrackerEventItem? =null) {
            val intent = Intent(context, PostDetailActivity::class.java).apply {
                putExtra(KEY_POST, post)
                putExtra(KEY_TO_REPLY, toReply)
                putExtra(KEY_EVENT, trackerEventItem)
            }
            context.startActivityForResult(intent,req)
        }
    }

    /**
     * The tracker event is sent only when a Post extra was supplied. It names the friend share for
     * WEIXIN and the other share for every other platform, and then shares the landing page with
     * title, description and thumbnail.
     */
    private fun share(type: SHARE_MEDIA, shareInfo: ShareInfo) {
        postinfo?.let {
            TrackerEvent.sendEvent(
                this,
                if (type == SHARE_MEDIA.WEIXIN) "PostDetailsPage_WechatFriendsShare_Click" else "PostDetailsPage_WechatDiscoverShare_Click",
                mapOf("postid" to it.postId.toString())
            )
        }
        val web = UMWeb(shareInfo.landing_page)
        web.setTitle(shareInfo.share_title)
        web.setDescription(shareInfo.description)
        web.setThumb(UMImage(this, shareInfo.share_pic))
        val action = PeShareAction(this)
        action.setPlatform(type).withMedia(web).share()
    }

    /**
     * Opens the chat-user picker for a result with CHOICE_USER_SHARE_CODE. The preview text is the
     * share-type description in brackets followed by the description, with null becoming an empty
     * string.
     */
    private fun shareIM(shareInfo: ShareInfo ) {
        ARouter.getInstance().build("/community/ChoiceChatUserActivity")
            .withString("context_str", "[" + shareInfo.getShareTypeDesc() + "] " + (shareInfo.description ?: ""))
            .withString("posterid", posterId)
            .withString("action","Share")
            .withSerializable("choice_chatorchat_activity_share_content", shareInfo)
            .navigation(this, CHOICE_USER_SHARE_CODE)
    }

}
