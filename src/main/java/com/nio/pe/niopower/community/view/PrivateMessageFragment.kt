package com.nio.pe.niopower.community.view

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentPrivateMessageBinding
import com.nio.pe.niopower.community.im.ChatActivity
import com.nio.pe.niopower.community.im.PMMessage
import com.nio.pe.niopower.community.view.adapter.PrivateMessageAdapter
import com.nio.pe.niopower.community.viewmodel.PrivateMessageViewModel
import com.nio.pe.niopower.niopowerlibrary.ui.NioPowerNoDataView
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * The chats of the message centre, newest first; a tap opens the chat. The list reloads each
 * time the screen comes back, so read chats lose their badge; the 私信 tab counts the unread
 * messages of the chats listed here (muted groups left out, as their rows show no count).
 */
class PrivateMessageFragment : Fragment() {
    private lateinit var binding: CommunityFragmentPrivateMessageBinding
    private lateinit var viewModel: PrivateMessageViewModel
    private val adapter = PrivateMessageAdapter(mutableListOf())

    companion object {
        fun newInstance(): PrivateMessageFragment = PrivateMessageFragment().apply {
            arguments = Bundle()
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.community_fragment_private_message, container, false)
        viewModel = ViewModelProvider(this).get(PrivateMessageViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.privateMessageList.layoutManager = LinearLayoutManager(context)
        adapter.emptyView = NioPowerNoDataView(requireContext()).apply { setImageAndText(null, "还没有私信哦~") }
        binding.privateMessageList.adapter = adapter
        // The adapter hands taps on a row's content container (where its name and text lie) to the child listener.
        adapter.setOnItemChildClickListener { _, view, position ->
            if (view.id != R.id.content_container) return@setOnItemChildClickListener
            val message = adapter.getItem(position) as? PMMessage ?: return@setOnItemChildClickListener
            val imId = message.imId ?: return@setOnItemChildClickListener
            val type = message.conversationType ?: V2TIMConversation.V2TIM_C2C
            ChatActivity.start(requireContext(), imId, type, message.name, message.avatar)
        }
        binding.swipeRefresh.setOnRefreshListener { load() }
    }

    override fun onResume() {
        super.onResume()
        load()
    }

    private fun load() {
        viewModel.loadPMConversations().observe(viewLifecycleOwner) {
            binding.swipeRefresh.isRefreshing = false
            adapter.setNewData(it)
            val unread = it.filter { m -> m.noPush != true }.sumOf { m -> m.unReadCount ?: 0 }
            (activity as? MessageCenterActivity)?.binding?.messageTab?.setBadge(0, unread)
        }
    }
}
