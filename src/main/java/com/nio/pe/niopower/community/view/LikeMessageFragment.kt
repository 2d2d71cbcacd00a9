package com.nio.pe.niopower.community.view

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentLikeMessageBinding
import com.nio.pe.niopower.community.view.adapter.LikeMessageAdapter
import com.nio.pe.niopower.community.viewmodel.LikeMessageViewModel
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import kotlinx.coroutines.launch

/**
 * Fragment that lists like notifications from LikeMessageViewModel in a RecyclerView, with
 * pull-to-refresh and paging, and opens a link, a post or a user profile when an item is tapped.
 */
class LikeMessageFragment : Fragment() {

    companion object {
        private const val KEY_LIKE_MESSAGE = "like_message"
        /**
         * The arguments bundle is always empty; nothing in this class reads it.
         */
        fun newInstance(): LikeMessageFragment = LikeMessageFragment().apply {
            arguments = Bundle()
        }
    }

    /**
     * The binding and view model are assigned in onCreateView, and the adapter in initData, so
     * none of them may be touched before those run.
     */
    lateinit var binding: CommunityFragmentLikeMessageBinding
    lateinit var viewModel: LikeMessageViewModel
    lateinit var adapter: LikeMessageAdapter

    private fun initData() {
        // The list, adapter and listeners are set up inside a lifecycle coroutine because
        // refreshLikes, loadMoreLikes and the refresh callback are called as suspend work here.
        lifecycleScope.launch {
            binding.likeMessageList.layoutManager = LinearLayoutManager(context)
            // The adapter starts with an empty list; rows arrive only through the likeMessages
            // observer calling setNewData.
            adapter = LikeMessageAdapter(emptyList<SystemMessage>().toMutableList())
            viewModel.refreshLikes()
            // The empty-state view needs a context, so when the fragment is detached the adapter
            // is left without one.
            if (context != null) {
                val v = NioPowerNoDataView(requireContext())
                v.setImageAndText(null, "还没有点赞哦~")
                adapter.emptyView = v
            }
            binding.likeMessageList?.adapter = adapter
            adapter.setOnItemClickListener { baseQuickAdapter, _, position ->
                val msg = baseQuickAdapter.getItem(position) as? SystemMessage
                val linkValue = msg?.content?.linkValue
                // A link on the message takes priority: a "schema" link opens through an
                // ACTION_VIEW intent, an "http" link goes to startHttpActivity, and any other
                // string is ignored.
                if (linkValue != null) {
                    val type = getUrlIsSchemaType(linkValue)

                    if (type == "schema") {
                        startSchemaActivity(linkValue)
                    } else if (type == "http") {
                        startHttpActivity(linkValue)
                    }
                } else {
                    // Without a link, only "thumbUp" messages that carry a postId open
                    // PostDetailActivity with that postId.
                    val type = msg?.content?.type
                    if ("thumbUp" == type) {
                        if (msg != null) {
                            val postId = msg.content?.postId
                            if (postId != null) {
                                val intent = Intent(context, PostDetailActivity::class.java)
                                intent.putExtra("postId", postId)
                                startActivity(intent)
                            }
                        }
                    }
                }
                // The click is tracked for every tapped row, whether or not anything was opened.
                TrackerEvent.likeMessageCenterMessageClick(context)
            }
            adapter.setOnItemChildClickListener { baseQuickAdapter, view, position ->
                if (view.id == R.id.avatar) {
                    val msg = baseQuickAdapter.getItem(position) as? SystemMessage
                    val ctx = context
                    if (msg != null && ctx != null) {
                        val fromId = msg.content?.fromAccountId
                        if (!fromId.isNullOrBlank()) {
                            UserInfoActivity.Companion.start(ctx, fromId)
                        }
                    }
                    TrackerEvent.likeMessageCenterMessageClick(context)
                }
            }

            SwipeRefreshHelper.startRefresh(binding.swipeRefreshLayout, {
                lifecycleScope.launch {
                    viewModel.refreshLikes()
                    // The spinner is cleared only after refreshLikes has finished.
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }, null)

            adapter.setOnLoadMoreListener({
                lifecycleScope.launch {
                    // loadMoreLikes reporting true keeps paging enabled through loadMoreComplete,
                    // while false marks the end through loadMoreEnd.
                    if (viewModel.loadMoreLikes()) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            }, binding.likeMessageList)
        }
    }

    private fun initObserver() {
        // Observers are registered before initData triggers the first load, so the first result is
        // not missed.
        viewModel.likeMessages.observe(viewLifecycleOwner, Observer {
            adapter.setNewData(it)
        })
        // The users map is keyed by account id. Each message's user is replaced with the entry for
        // its fromAccountId, so a sender missing from the map gets null.
        viewModel.users.observe(viewLifecycleOwner, Observer {
            adapter.data.forEach { msg ->
                if (msg.content == null) {
                    return@forEach
                }
                msg.content?.user = it[msg.content?.fromAccountId]
            }
            adapter.notifyDataSetChanged()
        })
    }

    fun getUrlIsSchemaType(url: String): String {
        var type = ""
        if (url.startsWith("niopower:")) { //schema
            type = "schema"
        } else if (url.startsWith("http:") || url.startsWith("https:")) {
            type = "http"
        }
        return type
    }


    fun startSchemaActivity(url: String) {
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            requireContext().startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun startHttpActivity(url: String) {
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.community_fragment_like_message, container, false)
        // The view model is scoped to this fragment, so it survives view recreation within the
        // same fragment instance.
        viewModel = ViewModelProvider(this).get(LikeMessageViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initData()
    }

}
