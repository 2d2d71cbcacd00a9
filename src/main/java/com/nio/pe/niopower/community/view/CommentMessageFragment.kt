/*
 * Shows a list of comment and reply system messages with pull-to-refresh and paging, and routes
 * taps on each message to a link, a post, a comment thread or a user profile. onCreateView
 * inflates the binding and obtains the view model. onViewCreated then sets the layout manager,
 * registers the observers and calls initData, which builds the adapter and wires its listeners.
 * Message lists arrive through the view model's messages2 LiveData and replace the adapter's data.
 * The users LiveData is a map keyed by account id, from which each message's content.user is
 * filled in before the list is redrawn.
 */
package com.nio.pe.niopower.community.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentCommentMessageBinding
import com.nio.pe.niopower.community.view.adapter.CommentMessageAdapter
import com.nio.pe.niopower.community.viewmodel.CommentMessageViewModel
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import com.nio.pe.niopower.utils.Router
import kotlinx.coroutines.launch

class CommentMessageFragment : Fragment() {
    private lateinit var viewModel: CommentMessageViewModel
    private lateinit var binding: CommunityFragmentCommentMessageBinding
    private lateinit var adapter: CommentMessageAdapter

    companion object {
        private const val KEY_COMMENT_MESSAGE = "comment_message"

        /**
         * The arguments Bundle is attached empty, so it is non-null but carries no keys.
         */
        fun newInstance(): CommentMessageFragment {
            val fragment = CommentMessageFragment()
            val args = Bundle()
            fragment.arguments = args
            return fragment
        }
    }

    private fun initData() {
        // The adapter is created and the first refresh is requested before any listener is wired,
        // so the list gets its adapter only after refreshCommentMessages returns.
        lifecycleScope.launch {
            adapter = CommentMessageAdapter()
            viewModel.refreshCommentMessages()
            adapter.apply {
                // The empty-state view is set only while the fragment has a context.
                context?.let {
                    val noDataView = NioPowerNoDataView(it)
                    noDataView.setImageAndText(null, "还没有评价哦~")
                    this.emptyView = noDataView
                }
                setOnItemClickListener { adapter, view, position ->
                    val systemMessage = adapter.getItem(position) as? SystemMessage
                    val url = systemMessage?.content?.linkValue
                    if (url != null) {
                        val urlType = getUrlIsSchemaType(url)
                        when (urlType) {
                            "schema" -> {
                                startSchemaActivity(url)
                            }
                            "http" -> {
                                startHttpActivity(url)
                            }
                        }
                    }else{
                        val appInfo =
                            systemMessage?.content
                        // Any type other than "reply" or "subReply", or a null type, opens
                        // nothing.
                        when (appInfo?.type) {
                            "reply" -> {
                                appInfo?.postId?.let{
                                        postId->

                                    Router.openPostDetail(postId, appInfo?.replyId)
                                }

                            }
                            "subReply" -> {
                                // Both postId and postReplyId must be non-blank, but only
                                // postReplyId and replyId are passed to the detail screen.
                                context?.let {
                                    if (!appInfo?.postId.isNullOrBlank()) {
                                        if (!appInfo?.postReplyId.isNullOrBlank()) {
                                            appInfo?.postReplyId?.let{ replyId->
                                                CommentDetailActivity.start(
                                                    it,
                                                    replyId,
                                                    true,
                                                    appInfo?.replyId
                                                )
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }

                    // Tracking fires on every item click, whether or not a screen was opened.
                    TrackerEvent.commentMessageCenterMessageClick(context)
                }
                setOnItemChildClickListener { adapter, view, position ->
                    if (view.id == R.id.avatar) {
                        val systemMessage = adapter.getItem(position) as? SystemMessage
                        val userId =
                            systemMessage?.content?.fromAccountId
                        if (!userId.isNullOrBlank()) {
                            context?.let {
                                UserInfoActivity.start(it, userId)
                            }

                        }
                        TrackerEvent.commentMessageCenterMessageClick(context)
                    }

                }
                binding.commentList?.adapter = this
                // The refreshed list reaches the adapter through the messages2 observer, and the
                // spinner is cleared once the refresh call returns.
                SwipeRefreshHelper.startRefresh(binding.swipeRefreshLayout, {
                    lifecycleScope.launch {
                        viewModel.refreshCommentMessages()
                        binding.swipeRefreshLayout.isRefreshing = false
                    }
                }, null)
                this.setOnLoadMoreListener({
                    lifecycleScope.launch {
                        // A true result calls loadMoreComplete, which keeps paging open; false
                        // calls loadMoreEnd, which stops further load-more requests.
                        val hasMore = viewModel.loadMoreCommentMessages()
                        if (hasMore) {
                            this@apply.loadMoreComplete()
                        } else {
                            this@apply.loadMoreEnd()
                        }
                    }
                }, binding.commentList)
            }
        }


    }

    fun getUrlIsSchemaType(url: String): String {
        if (url.startsWith("niopower:"))
            return "schema"
        if (url.startsWith("http:") || url.startsWith("https:"))
            return "http"
        return ""
    }

    private fun initObserver() {
        viewModel.messages2.observe(this.viewLifecycleOwner) {
            // Each emission replaces the whole adapter list rather than appending to it.
            this.adapter.setNewData(it)
        }
        viewModel.users.observe(this.viewLifecycleOwner) {
            this.adapter.run {
                // A message whose fromAccountId is missing from the map gets a null user.
                this.data.forEach { systemMessage ->
                    systemMessage.content?.run {
                        this.user = it[this.fromAccountId]
                    }
                }
                notifyDataSetChanged()
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View? {
        // attachToParent is false because the fragment returns the root and the framework attaches
        // it.
        binding = DataBindingUtil.inflate(
            inflater, R.layout.community_fragment_comment_message, container, false
        )
        viewModel = ViewModelProvider(this).get(CommentMessageViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    fun startSchemaActivity(url: String) {
        try {
            // Any exception from parsing or starting the activity, including when no app handles
            // the URI, is caught and ignored, so the tap does nothing.
            val uri: Uri = Uri.parse(url)
            val webAction = Intent(Intent.ACTION_VIEW, uri)
            context!!.startActivity(webAction)
        } catch (e: Exception) {
        }
    }

    fun startHttpActivity(url: String) {
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The layout manager is set here, while the adapter is assigned later in initData.
        binding.commentList.layoutManager = LinearLayoutManager(context)
        // The observers are registered before initData runs.
        initObserver()
        initData()
    }
}
