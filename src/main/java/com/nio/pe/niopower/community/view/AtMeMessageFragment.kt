/*
 * Shows a pull-to-refresh, paged list of "@ me" system messages and opens the right screen when a
 * message or avatar is tapped. The view model is the data source: the fragment observes its
 * message list and user map, and the coroutines it starts tell it when to refresh or load more.
 * The observers call setNewData or rewrite the adapter's items, and taps route a message either by
 * its link prefix or by its type and post id. The observers are registered before the adapter
 * exists, so they rely on initData assigning it before any data arrives.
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
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentAtmeMessageBinding
import com.nio.pe.niopower.community.view.adapter.AtMeMessageAdapter
import com.nio.pe.niopower.community.viewmodel.AtMeMessageViewModel
import com.nio.pe.niopower.coremodel.im.SystemMessage
import com.nio.pe.niopower.coremodel.trackevent.TrackerEvent
import com.nio.pe.niopower.niopowerlibrary.SwipeRefreshHelper
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import kotlinx.coroutines.launch

class AtMeMessageFragment : Fragment() {


    /**
     * Created lazily on first use and scoped to this fragment, so the same instance and its loaded
     * data survive a configuration change.
     */
    private val viewModel: AtMeMessageViewModel by lazy {
        ViewModelProvider(this).get(AtMeMessageViewModel::class.java)
    }

    lateinit var binding: CommunityFragmentAtmeMessageBinding

    lateinit var adapter: AtMeMessageAdapter

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.community_fragment_atme_message, container, false)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        initObserver()
        initData()
    }

    private fun initData() {
        lifecycleScope.launch {
            binding.likeMessageList.layoutManager = LinearLayoutManager(context)
            // Assigned before the first refresh, so the observers registered in initObserver find
            // the adapter set when data arrives.
            adapter = AtMeMessageAdapter(mutableListOf())
            viewModel.refreshAtMeMessages()
            // The empty-state view needs a context, so a detached fragment shows the list without
            // it.
            if (context != null) {
                val noDataView = NioPowerNoDataView(requireContext())
                noDataView.setImageAndText(null, "还没有@我哦~")
                adapter.setEmptyView(noDataView)
            }
            binding.likeMessageList.adapter = adapter

            adapter.setOnItemClickListener { adapter, view, position ->
                val systemMessage = adapter.getItem(position) as? SystemMessage
                // A link takes priority; the post-detail fallback is used only when the message
                // has no link.
                val url = systemMessage?.content?.linkValue
                if (url != null) {
                    // Links that match neither prefix fall into the empty branch, so the tap does
                    // nothing.
                    when (getUrlIsSchemaType(url)) {
                        "schema" -> startSchemaActivity(url)
                        "http" -> startHttpActivity(url)
                        else -> {}
                    }
                } else {
                    val type = systemMessage?.content?.type
                    val postId = systemMessage?.content?.postId
                    // Only "thumbUp" messages with a post id open the post detail screen; other
                    // types without a link do nothing.
                    if ("thumbUp" == type && postId != null) {
                        val intent = Intent(context, PostDetailActivity::class.java)
                        intent.putExtra("postId", postId)
                        startActivity(intent)
                    }
                }
                // Tracked on every item tap, including taps that open nothing.
                TrackerEvent.likeMessageCenterMessageClick(context)
            }


            adapter.setOnItemChildClickListener { adapter, view, position ->
                when (view.id) {
                    R.id.avatar -> {
                        val systemMessage = adapter.getItem(position) as? SystemMessage
                        if (systemMessage != null && context != null) {
                            val accountId = systemMessage.content?.fromAccountId
                            // A null or blank sender id skips navigation, but the tap is still
                            // tracked below.
                            if (!accountId.isNullOrBlank()) {
                                UserInfoActivity.start(requireContext(), accountId)
                            }
                        }
                        TrackerEvent.likeMessageCenterMessageClick(context)
                    }
                    else -> {}
                }
            }

            SwipeRefreshHelper.startRefresh(binding.swipeRefreshLayout, {
                // The spinner is stopped only after the refresh suspend call returns, so it stays
                // visible while the request runs.
                lifecycleScope.launch {
                    viewModel.refreshAtMeMessages()
                    binding.swipeRefreshLayout.isRefreshing = false
                }
            }, null)

            adapter.setOnLoadMoreListener({
                lifecycleScope.launch {
                    // True keeps paging enabled with loadMoreComplete; false calls loadMoreEnd, so
                    // the adapter stops requesting pages.
                    val hasMore = viewModel.loadMoreLikeMessages()
                    if (hasMore) {
                        adapter.loadMoreComplete()
                    } else {
                        adapter.loadMoreEnd()
                    }
                }
            }, binding.likeMessageList)
        }
    }

    private fun initObserver() {
        // Replaces the adapter's whole list on each emission, so refresh results overwrite earlier
        // pages.
        viewModel.atMeMessages.observe(viewLifecycleOwner, Observer<List<SystemMessage>> { atMeMessages ->
            adapter.setNewData(atMeMessages)
        })

        viewModel.users.observe(viewLifecycleOwner, Observer { map ->
            for (systemMessage in adapter.data) {
                systemMessage.content?.let {
                    // Looks up each sender in the map; a sender missing from the map gets a null
                    // user, which clears any earlier value.
                    systemMessage.content?.user = map[systemMessage.content?.fromAccountId]
                }
            }
            // A full redraw is used because any row's user may have changed.
            adapter.notifyDataSetChanged()
        })
    }

    fun startSchemaActivity(url: String) {
        // Any exception, such as one thrown when no app handles the URI, is swallowed, so the tap
        // just does nothing.
        try {
            val uri = Uri.parse(url)
            val intent = Intent(Intent.ACTION_VIEW, uri)
            context?.startActivity(intent)
        } catch (e: Exception) {
        }
    }

    fun startHttpActivity(url: String) {
    }

    companion object {
        private const val KEY_LIKE_MESSAGE = "like_message"
        fun newInstance(): AtMeMessageFragment {
            // The fragment takes no arguments, so it gets an empty Bundle.
            val args = Bundle()
            val fragment = AtMeMessageFragment()
            fragment.arguments = args
            return fragment
        }
    }

    fun getUrlIsSchemaType(url: String): String {
        // Matching is case-sensitive by prefix: a value starting with "niopower:" gives "schema",
        // one starting with "https:" gives "http", and one starting with "HTTP:" gives "".
        return when {
            url.startsWith("niopower:") -> "schema"  // SCHEMA
            url.startsWith("http:") || url.startsWith("https:") -> "http" //HTTP
            else -> ""
        }
    }
}
