/*
 * Shows one comment with its replies, and lets the signed-in user reply, delete their own comments
 * or report other people's. onCreate binds the layout and a header view to CommentDetailViewModel.
 * It then calls initView to wire clicks and initData to load the comment whose id came in the
 * launch intent. Reply, delete and report actions start from a click or a long press and pass a
 * gate that sends users without a login or a complete profile elsewhere. They end in view-model
 * calls whose LiveData results the observers in initData turn into toasts, a reload or finishing
 * the activity. replyDialog is shared between showCommentDialog and the reply-result observer.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.Color
import android.os.Bundle
import android.view.View
import android.widget.TextView
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.github.florent37.viewtooltip.ViewTooltip
import com.nio.lego.lib.core.utils.UiUtils
import com.nio.pe.lib.base.context.PeAccountManager
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityCommentDetailBinding
import com.nio.pe.niopower.community.databinding.CommunityViewCommentHeaderBinding
import com.nio.pe.niopower.community.view.adapter.ReplyAdapter
import com.nio.pe.niopower.community.viewmodel.CommentDetailViewModel
import com.nio.pe.niopower.coremodel.community.Comment
import com.nio.pe.niopower.coremodel.network.AccountManager
import com.nio.pe.niopower.coremodel.network.AccountOnekeyLoginInterface
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.coremodel.user.LoginQuickBindBean
import com.nio.pe.niopower.niopowerlibrary.NoDoubleClickListener
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity
import com.nio.pe.niopower.niopowerlibrary.dialog.CommonAlertDialog
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import kotlinx.coroutines.launch
import timber.log.Timber

@Route(path = "/community/comment_detail")
class CommentDetailActivity : TransBaseActivity() {

    /**
     * Created in onCreate before initView and initData, which both read it; it is also bound to
     * both the page layout and the header layout.
     */
    private lateinit var viewModel: CommentDetailViewModel

    /**
     * Holds the most recently shown reply dialog; the reply-result observer hides its loading and
     * dismisses it, and each new dialog replaces this reference.
     */
    private var replyDialog: CommonReplyDialog? = null
    private lateinit var binding: CommunityActivityCommentDetailBinding

    /**
     * Starts with no data; the replyList2 observer swaps in the replies, and onCreate adds the
     * main comment as a header view.
     */
    private val replyAdapter = ReplyAdapter(listOf())

    private fun initView() {
        binding.navigationBar.setBackListener { onBackPressed() }
        // The link to the original post appears only when the launcher asked for it; a missing
        // flag reads as false.
        if (intent.getBooleanExtra(KEY_SHOW_ORIGINAL_POST, false)) {
            binding.navigationBar.setOptText("查看原文")
            binding.navigationBar.setOptTextVisibility(true)
            binding.navigationBar.setOptTextListener {
                val intent = Intent(this, PostDetailActivity::class.java)
                // Tapping does nothing until comment2 has loaded, because the postId comes from
                // it.
                viewModel.comment2.value?.let {
                    intent.putExtra("postId", it.postId.toString())
                    startActivity(intent)
                }
            }
        }
        binding.replyRecyclerView.layoutManager = LinearLayoutManager(this)
        binding.replyRecyclerView.adapter = replyAdapter

        // Tapping a reply row opens a reply aimed at that reply's id and poster, with the poster's
        // nickname in the hint.
        replyAdapter.setOnItemClickListener { adapter, _, position ->
            Timber.e("on item click")
            if (isApplicableForPostComment()) {
                val item = adapter.getItem(position) as Comment
                showCommentDialog(
                    "回复 ${item.poster.nickName}:",
                    item.replyId.toString(),
                    item.poster.accountId
                )
            }
        }
        replyAdapter.setOnItemChildClickListener { adapter, view, position ->
            Timber.e("on item child click")
            val item = adapter.getItem(position) as Comment
            // Tapping the title child replies the same way a row tap does; tapping the avatar
            // opens the poster's profile only when it has an account id.
            if (view.id == R.id.title) {
                if (isApplicableForPostComment()) {
                    showCommentDialog(
                        "回复 ${item.poster.nickName}:",
                        item.replyId.toString(),
                        item.poster.accountId
                    )
                }
            } else if (view.id == R.id.avatar) {
                item.poster.accountId?.let {
                    UserInfoActivity.start(this, it)
                }
            }
        }

        // Looks up the title view inside the row; if none is found, showDeleteIcon gets null and
        // shows nothing. Returning true consumes the press, so no click follows.
        replyAdapter.setOnItemLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Comment
            showDeleteIcon(view.findViewById(R.id.title), item)
            true
        }
        // On a child view, findViewById also matches the view itself, so a long press on the title
        // anchors the tooltip on that title.
        replyAdapter.setOnItemChildLongClickListener { adapter, view, position ->
            val item = adapter.getItem(position) as Comment
            showDeleteIcon(view.findViewById(R.id.title), item)
            true
        }

        // A reply to the main comment needs its id, its poster's account and the prefix from the
        // view model; if any of them is still null, for example before loading finishes, the tap
        // is ignored.
        binding.postCommentLayout.setOnClickListener(object : NoDoubleClickListener() {
            override fun onViewClick(v: View?) {
                val commentId = viewModel.commentId.value
                val toAccId = viewModel.comment2.value?.poster?.accountId
                if (commentId != null && toAccId != null && isApplicableForPostComment()) {
                    viewModel.replyPrefix.value?.let {
                        showCommentDialog(it, commentId, toAccId)
                    }
                }
            }

        })
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The binding and the view model must exist before initView and initData run, since both
        // read them.
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_comment_detail)
        viewModel = ViewModelProvider(this).get(CommentDetailViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        // The main comment lives in a separate header binding that shares the view model and
        // lifecycle owner, so its bindings update with comment2.
        val headerViewBinding = CommunityViewCommentHeaderBinding.inflate(layoutInflater)
        headerViewBinding.avatarView.setOnClickListener {
            viewModel.comment2.value?.poster?.accountId?.let {
                UserInfoActivity.start(this, it)
            }
        }
        replyAdapter.addHeaderView(headerViewBinding.root)
        // Name taps inside nested replies open that user's profile; a null account id is ignored.
        replyAdapter.setListener(object :ReplyAdapter.OnSecondCommentViewClick{
            override fun onNameClick(accountId: String?) {
                if(accountId !=null){
                    UserInfoActivity.start(this@CommentDetailActivity,accountId)
                }
            }
        })
        headerViewBinding.viewModel = viewModel
        headerViewBinding.lifecycleOwner = this
        // A long press on the header offers delete or report for the main comment, with the
        // tooltip anchored on its text.
        headerViewBinding.root.setOnLongClickListener { view: View ->
            viewModel.comment2.value?.let {
                showDeleteIcon(headerViewBinding.contentText, it)
            }
            true
        }

        // initView runs before initData, so the click handlers exist before any data arrives.
        initView()
        initData()
    }

    /**
     * With no phone info, or an empty number, it falls back to the regular login page; otherwise
     * it starts one-key login with that bean. The loading indicator shown here is hidden inside
     * the callback, and the popup transition is applied after either path.
     */
    private fun goOneKeyLogin() {
        showFragmentLoading()
        AccountManager.getInstance()
            .getPhoneInfo(object : AccountOnekeyLoginInterface {
                override fun onekeyLoginPhoneNumberListener(loginQuickBindBean: LoginQuickBindBean?) {
                    hideFragmentLoading()
                    if (loginQuickBindBean != null) {
                        if (loginQuickBindBean.mNumber.isNullOrEmpty()) {
                            PeAccountManager.goLogin()
                        } else {
                            AccountManager.getInstance()
                                .goOnkeyLogin(loginQuickBindBean)
                        }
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
     * Gate used before a reply. A user who is not logged in is sent to login. A missing avatar, or
     * a nickname flagged by isNickname, routes to add-user-info. It returns true only when neither
     * case applies.
     */
    private fun isApplicableForPostComment(): Boolean {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return false
        }
        if (AccountManager.getInstance().userInfo.headImageUrl.isEmpty() ||
            AccountManager.getInstance().userInfo.isNickname
        ) {
            ARouter.getInstance().build("/community/add_user_info").navigation()
            return false
        }
        return true
    }

    /**
     * Repeats the same checks as isApplicableForPostComment, so a caller that skips the gate is
     * still stopped here.
     */
    private fun showCommentDialog(hint: String, commentId: String, replyAccId: String) {
        if (!PeAccountManager.isLogin2()) {
            goOneKeyLogin()
            return
        }
        if (AccountManager.getInstance().userInfo.headImageUrl.isEmpty() ||
            AccountManager.getInstance().userInfo.isNickname
        ) {
            ARouter.getInstance().build("/community/add_user_info").navigation()
            return
        }

        // commentId must parse as a Long, or toLong throws NumberFormatException. On submit the
        // dialog shows loading until the postReplyResult observer hides it.
        replyDialog = CommonReplyDialog.Builder(supportFragmentManager)
            .setHint(hint)
            .setListener { dialog, editContent ->
                binding.loadingView.setStatus(0)
                replyDialog?.showLoading()
                viewModel.postReply(commentId.toLong(), replyAccId, editContent)
            }
            .setDismissEvent {
            }
            .show()
    }

    /**
     * Shows a tooltip above targetView with a single action. For the user's own comment it offers
     * delete, after confirmation; for anyone else's comment it offers report. A null target shows
     * nothing.
     */
    private fun showDeleteIcon(targetView: View?, comment: Comment) {
        targetView?.let {
            val reportView: View =
                layoutInflater.inflate(R.layout.community_view_post_report_new, null)
            val tvReport: TextView = reportView.findViewById(R.id.tv_report_text)
            if (comment.isMyComment()) {
                tvReport.text = "删除"
                reportView.setOnClickListener {
                    showDeletePostAlert(comment)
                }
            } else {
                tvReport.text = "举报"
                reportView.setOnClickListener {
                    showReportPostAlert(comment)
                }
            }

            // The tooltip hides itself after 1500 ms or when tapped.
            ViewTooltip.on(it)
                .padding(
                    UiUtils.dp2px(this@CommentDetailActivity, 10F),
                    UiUtils.dp2px(this@CommentDetailActivity, 8F),
                    UiUtils.dp2px(this@CommentDetailActivity, 10F),
                    UiUtils.dp2px(this@CommentDetailActivity, 10F)
                )
                .position(ViewTooltip.Position.TOP)
                .align(ViewTooltip.ALIGN.CENTER)
                .autoHide(true, 1500)
                .color(Color.parseColor("#040B29"))
                .customView(reportView)
                .withShadow(false)
                .corner(UiUtils.dp2px(this@CommentDetailActivity, 5F))
                .clickToHide(true)
                .distanceWithView(0)
                .show()
        }
    }

    private fun initData() {
        // Either extra may be null; subCommentId is null when the launcher passed none.
        val commentId = intent.getStringExtra(KEY_COMMENT_ID)
        val subCommentId = intent.getStringExtra(KEY_SUB_COMMENT_ID)
        lifecycleScope.launch {
            // commentId is set before loadCommentDetail runs, because that call reads it from the
            // view model.
            viewModel.commentId.value = commentId
            viewModel.loadCommentDetail()
            //是否已经被删除,简单判断下
            if (viewModel.isReplyDeleted(commentId)) {
                // When the main comment is gone, the empty view is shown and the coroutine returns
                // before any observer is registered, so the reply list is never filled.
                findViewById<NioPowerNoDataView>(R.id.main_comment_deleted).setImageAndText(
                    null,
                    "内容已被删除"
                )
                findViewById<NioPowerNoDataView>(R.id.main_comment_deleted).visibility = View.VISIBLE
                return@launch
            } else {
                findViewById<NioPowerNoDataView>(R.id.main_comment_deleted).visibility = View.GONE
            }

            viewModel.comment2.observe(this@CommentDetailActivity) {
            }
            // Each new reply list replaces the adapter data, while the header view stays in place.
            viewModel.replyList2.observe(this@CommentDetailActivity) {
                replyAdapter.setNewData(it)
            }
            // Page and dialog loading are hidden first for both outcomes; on success the dialog
            // closes and the detail reloads to show the new reply.
            viewModel.postReplyResult.observe(this@CommentDetailActivity) {
                binding.loadingView.setStatus(2)
                replyDialog?.hideLoading()
                if (it) {
                    ToastUtil.showToastInMiddle(this@CommentDetailActivity, "回复成功", 1500)
                    replyDialog?.dismiss()
                    viewModel.loadCommentDetail()
                } else {
                    ToastUtil.showToastInMiddle(this@CommentDetailActivity, "回复失败", 1000)
                }
            }
            // first tells whether the delete worked. On success the detail reloads, and when
            // second is also true the activity closes.
            viewModel.deleteResult.observe(this@CommentDetailActivity) {
                if (it.first) {
                    ToastUtil.showToast("删除成功")
                    viewModel.loadCommentDetail()
                    if (it.second) {
                        finish()
                    }
                } else {
                    ToastUtil.showToast("删除失败")
                }
            }
            // Only a sub-comment id from the launcher triggers this second check, which just shows
            // a toast and leaves the page open.
            subCommentId ?: return@launch
            if (viewModel.isReplyDeleted(subCommentId)) {
                ToastUtil.showToastInMiddle(this@CommentDetailActivity, "该评论已被删除")
            }
        }
    }

    /**
     * Taps outside the dialog cannot cancel it; only the confirm button calls deleteComment, whose
     * result reaches the deleteResult observer.
     */
    private fun showDeletePostAlert(comment: Comment) {
        CommonAlertDialog.Builder(this)
            .setContent("确定删除?")
            .setLeftButton("取消", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }

            })
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    deleteComment(comment.replyId)
                    dialog.dismiss()
                }

            })
            .build().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }

    private fun deleteComment(id: Long) {
        viewModel.deleteComment(id)
    }

    /**
     * Confirming only shows a success toast and sends a tracking event with the reply id, post id
     * and poster account; nothing else is called here.
     */
    private fun showReportPostAlert(comment: Comment) {
        CommonAlertDialog.Builder(this)
            .setContent("确定举报?")
            .setLeftButton("取消", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                }
            })
            .setRightButton("确定", object : OnClickListener {
                override fun onClick(dialog: DialogInterface, which: Int) {
                    dialog.dismiss()
                    ToastUtil.showToast("举报成功")
                    TrackerEvent.postReportComment(
                        this@CommentDetailActivity,
                        comment.replyId.toString(),
                        comment.postId.toString(),
                        comment.poster.accountId
                    )
                }
            })
            .build().apply {
                setCanceledOnTouchOutside(false)
                show()
            }
    }


    companion object {
        private const val KEY_COMMENT_ID = "comment_id"
        private const val KEY_SHOW_ORIGINAL_POST = "show_original_post"
        private const val KEY_SUB_COMMENT_ID = "sub_comment_id"

        //commentId 是主评论的Id,subCommentId可以为null,有值则弹出toast提示被删除
        fun start(
            context: Context,
            commentId: String,
            showOriginalPost: Boolean? = false,
            subCommentId: String? = null
        ) {
            // showOriginalPost is stored as a nullable Boolean; a null value reads back as false
            // through the default of getBooleanExtra.
            val intent = Intent(context, CommentDetailActivity::class.java)
            intent.putExtra(KEY_COMMENT_ID, commentId)
            intent.putExtra(KEY_SHOW_ORIGINAL_POST, showOriginalPost)
            intent.putExtra(KEY_SUB_COMMENT_ID, subCommentId)
            context.startActivity(intent)
        }


    }
}
