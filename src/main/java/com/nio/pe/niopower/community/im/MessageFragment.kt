/*
 * Sets up one chat screen from its arguments: the conversation id and type, the title, and an
 * optional shared resource for the top panel. onViewCreated builds the ConversationIdInfo and
 * wires the message list, the input bar and the resource panel. It then asks the view model for
 * the conversation and marks it read. Results of fetching older messages, sending from the input
 * bar and the panel's submit button are each passed, together with this fragment, to a callback
 * class. Mention tracking runs only in group chats and is torn down with the view.
 */
package com.nio.pe.niopower.community.im

import android.content.Intent
import android.os.Bundle
import android.text.Editable
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.databinding.DataBindingUtil
import androidx.fragment.app.Fragment
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import com.nio.pe.niopower.commonbusiness.im.ConversationIdInfo
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityFragmentMessageFragmentBinding
import com.nio.pe.niopower.community.im.input.ChartPanelView
import com.nio.pe.niopower.community.im.input.IExtensionClickListener
import com.nio.pe.niopower.community.im.input.IPluginModule
import com.nio.pe.niopower.community.im.input.UIMessage
import com.nio.pe.niopower.community.im.input.message.C2CReceiveCouponMessage
import com.nio.pe.niopower.community.im.input.message.CouponMessage
import com.nio.pe.niopower.community.im.input.message.GroupReceiveCouponMessage
import com.nio.pe.niopower.community.im.view.MentionManager
import com.nio.pe.niopower.community.im.view.MsgListFetchLoadMoreView
import com.nio.pe.niopower.community.im.viewmodel.MessageViewModel
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo
import com.tencent.imsdk.v2.V2TIMConversation

/**
 * One chat: its messages (older pages load when scrolled to the top), the input bar with its
 * plugins, and the panel of the resource the chat was opened about.
 */
class MessageFragment : Fragment() {
    lateinit var binding: CommunityFragmentMessageFragmentBinding
    lateinit var viewModel: MessageViewModel
    lateinit var usereInfoManager: InitIMUserInfoManager
    /**
     * Set in initList. It is null only before the view is created, so scrollToBottom and
     * showRevokeMessage do nothing then.
     */
    var mAdapter: ChatListAdapter? = null
    var mChartPanelView: ChartPanelView? = null
    /**
     * Set in onViewCreated. showCouponDialog reads it for the group id, and onDestroyView uses it
     * to end mention tracking.
     */
    var conversationIdInfo: ConversationIdInfo? = null

    companion object {
        private const val KEY_IM_USER_ID = "im_userid"
        private const val KEY_CONVERSATION_TYPE = "conversation_type"
        private const val KEY_TITLE = "title"
        private const val KEY_AVATAR = "avatar"
        private const val KEY_RESOURCE_TYPE = "im_resouce_type"
        private const val KEY_RESOURCE_TITLE = "im_resouce_title"
        private const val KEY_RESOURCE_ID = "im_resouce_id"

        /**
         * Builds the fragment with its arguments. conversationType is compared with
         * V2TIMConversation.V2TIM_GROUP in onViewCreated, and the resource values drive the top
         * panel.
         */
        fun newInstance(
            imUserId: String,
            conversationType: Int,
            title: String?,
            avatar: String?,
            imResouceType: String?,
            imResouceTitle: String?,
            imResouceId: String?
        ): MessageFragment = MessageFragment().apply {
            arguments = Bundle().apply {
                putString(KEY_IM_USER_ID, imUserId)
                putInt(KEY_CONVERSATION_TYPE, conversationType)
                putString(KEY_TITLE, title)
                putString(KEY_AVATAR, avatar)
                putString(KEY_RESOURCE_TYPE, imResouceType)
                putString(KEY_RESOURCE_TITLE, imResouceTitle)
                putString(KEY_RESOURCE_ID, imResouceId)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.community_fragment_message_fragment, container, false)
        // Scoped to the fragment, so the view model outlives a recreated view.
        viewModel = ViewModelProvider(this).get(MessageViewModel::class.java)
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val args = requireArguments()
        // Any value other than the group constant, including a missing argument, is treated as a
        // one-to-one chat.
        val type = if (args.getInt(KEY_CONVERSATION_TYPE) == V2TIMConversation.V2TIM_GROUP) {
            V2TIMConversation.V2TIM_GROUP
        } else {
            V2TIMConversation.V2TIM_C2C
        }
        val info = ConversationIdInfo(type, args.getString(KEY_IM_USER_ID) ?: "")
        conversationIdInfo = info
        val title = args.getString(KEY_TITLE)
        // Set before initInput and initChartPanel, which read it. Only groups get a name, which
        // MessageFactory.sendTo uses as the push title.
        viewModel.groupName = if (type == V2TIMConversation.V2TIM_GROUP) title else null

        binding.navigationBar.setTitle(title)
        binding.navigationBar.setBackListener { activity?.onBackPressed() }

        // Created before the conversation request, because InitIMConversationCallback is given it.
        usereInfoManager = InitIMUserInfoManager(this)
        initList(info)
        initInput(info)
        initChartPanel(info, args)

        viewModel.getConversation(info, InitIMConversationCallback(this, usereInfoManager))
        viewModel.markConversationMessageReaded()
    }

    private fun initList(info: ConversationIdInfo) {
        val adapter = ChatListAdapter(binding.recyclerView, mutableListOf())
        adapter.setFetchMoreView(MsgListFetchLoadMoreView())
        // Anchored on the oldest shown item; the adapter asks only when its list is not empty, so
        // getItem(0) is not null here. The older page goes with a conversation request to
        // RecyclerViewMessagesCallback. Until the adapter's fetchMoreComplete, fetchMoreEnd or
        // fetchMoreFailed runs, its fetching flag stays set and no further page is asked for.
        adapter.setOnFetchMoreListener {
            viewModel.getMessage(adapter.getItem(0)).observe(viewLifecycleOwner) { older ->
                viewModel.getConversation(info, RecyclerViewMessagesCallback(older, this))
            }
        }
        adapter.setEventListener(ViewHolderUi(viewModel, adapter, activity, object : ViewHolderUi.Callback {
            override fun onReceivedCouponClick(message: UIMessage?) {
                // A row whose content is not one of the coupon types has no transfer id, and the
                // click is ignored.
                val transferId = transferIdOf(message) ?: return
                binding.nplLoading.showLoading()
                // The conversation's group id goes along with the transfer id, and the result goes
                // to ReceivedCouponClickResultCallback with this fragment.
                viewModel.getTransferCouponDetail(transferId, info.takeGroupId).observe(viewLifecycleOwner) {
                    ReceivedCouponClickResultCallback(this@MessageFragment, transferId).invoke(it)
                }
            }

            override fun onCouponClick(message: UIMessage?) {
                // Unlike the received-coupon click, this one passes the message itself on to
                // CouponClickResultCallback, so a null message ends here.
                message ?: return
                val transferId = transferIdOf(message) ?: return
                binding.nplLoading.showLoading()
                viewModel.getTransferCouponDetail(transferId, info.takeGroupId).observe(viewLifecycleOwner) {
                    CouponClickResultCallback(this@MessageFragment, transferId, message).invoke(it)
                }
            }

            override fun onCollapseExtension() {
                binding.inputPanel.collapseExtension()
            }
        }))
        binding.recyclerView.layoutManager = LinearLayoutManager(context)
        binding.recyclerView.adapter = adapter
        mAdapter = adapter
    }

    private fun initInput(info: ConversationIdInfo) {
        val input = binding.inputPanel
        input.setFragment(this)
        input.setConversation(info, viewModel.groupName)
        if (info.conversationType == V2TIMConversation.V2TIM_GROUP) {
            // Mention tracking exists only for group chats and is keyed by the conversation;
            // onDestroyView ends it.
            MentionManager.getInstance().createInstance(info, input.inputEditText) {}
        }
        input.setExtensionClickListener(object : IExtensionClickListener {
            override fun onSendToggleClick(v: View, text: String) {
                // Blank text, such as only spaces, is not sent.
                if (text.isBlank()) return
                // MentionManager is asked for mentions only in groups. A one-to-one chat passes
                // null, so sendMessage gets no mention info.
                val mentioned = if (info.conversationType == V2TIMConversation.V2TIM_GROUP) {
                    MentionManager.getInstance().onSendButtonClick()
                } else {
                    null
                }
                // A null result sends no follow-up. Otherwise the sent message goes with a new
                // conversation request to SendToggleConversationAction.
                viewModel.sendMessage(text, mentioned).observe(viewLifecycleOwner) { sent ->
                    sent ?: return@observe
                    viewModel.getConversation(info, SendToggleConversationAction(sent, this@MessageFragment))
                }
            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
                if (info.conversationType == V2TIMConversation.V2TIM_GROUP) {
                    MentionManager.getInstance().onTextEdit(info, start, count, s.toString())
                }
            }

            override fun onKey(v: View, keyCode: Int, event: KeyEvent): Boolean {
                // Only a delete key press in a group is passed to MentionManager, with the cursor
                // position. The key release is not passed.
                if (keyCode == KeyEvent.KEYCODE_DEL && event.action == KeyEvent.ACTION_DOWN
                    && info.conversationType == V2TIMConversation.V2TIM_GROUP) {
                    MentionManager.getInstance().onDeleteClick(info, input.inputEditText, input.inputEditText.selectionStart)
                }
                // Returning false reports the key as not handled.
                return false
            }

            override fun onExtensionExpanded(h: Int) {
                // Keeps the last message in view when the extension board opens.
                scrollToBottom()
            }

            override fun onSwitchToggleClick(v: View, inputBoard: ViewGroup) {}
            override fun onVoiceInputToggleTouch(v: View, event: MotionEvent) {}
            override fun onEmoticonToggleClick(v: View, extensionBoard: ViewGroup) {}
            override fun onPluginToggleClick(v: View, extensionBoard: ViewGroup) {}
            override fun onPluginClicked(pluginModule: IPluginModule, position: Int) {}
            override fun onEditTextClick(editText: EditText) {}
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {}
            override fun afterTextChanged(s: Editable) {}
            override fun onExtensionCollapsed() {}
        })
    }

    private fun initChartPanel(info: ConversationIdInfo, args: Bundle) {
        val panel = binding.xiangnengChartPanel
        mChartPanelView = panel
        val resourceType = args.getString(KEY_RESOURCE_TYPE)
        // With no resource type, whether null or blank, there is no panel, and the title and id
        // are ignored.
        if (resourceType.isNullOrBlank()) {
            panel.visibility = View.GONE
            return
        }
        panel.visibility = View.VISIBLE
        panel.initInfoData(resourceType, args.getString(KEY_RESOURCE_TITLE), args.getString(KEY_RESOURCE_ID))
        panel.setChartPanelOnClickListener(object : ChartPanelView.ChartPanelOnClickListener {
            override fun closeOnclick() {
                panel.visibility = View.GONE
            }

            override fun subBtnOnclick(title: String?, id: String?) {
                // Example: title "Station A" and id "42" send "Station A\n42"; if the id is null,
                // only the title is sent.
                val text = listOfNotNull(title, id).joinToString("\n")
                // There is no error callback, so a failure is only published through
                // TimMessageEvent by sendTo.
                MessageFactory.sendTo(MessageFactory.textMessage(text), info, viewModel.groupName, null) {
                    // Inside this lambda, this is the sent message, which is passed on with a
                    // conversation request.
                    viewModel.getConversation(info, SubBtnOnclickConversationCallback(this, this@MessageFragment))
                }
            }
        })
    }

    /**
     * CouponMessage carries transfer_id, while the two received-coupon types carry transferId. A
     * null message or null content gives null.
     */
    private fun transferIdOf(message: UIMessage?): String? = when (val content = message?.content) {
        is CouponMessage -> content.content?.transfer_id
        is C2CReceiveCouponMessage -> content.content?.transferId
        is GroupReceiveCouponMessage -> content.content?.transferId
        else -> null
    }

    fun scrollToBottom() {
        // The count includes the fetch-more row, so count - 1 is still the last message's
        // position.
        val count = mAdapter?.itemCount ?: 0
        if (count > 0) {
            binding.recyclerView.scrollToPosition(count - 1)
        }
    }

    fun showCouponDialog(info: TransferCouponInfo, message: UIMessage) {
        val dialog = GetCouponDialogFragment.newInstance(info, conversationIdInfo?.takeGroupId)
        dialog.callback = CouponDialogCallback(message, this)
        // Shown on the child fragment manager, so the dialog belongs to this fragment; its
        // callback gets the message.
        dialog.show(childFragmentManager, "get_coupon")
    }

    /** Redraws the row of a message that its sender took back. */
    fun showRevokeMessage(msgId: String) {
        // indexOfLast returns a data index, and notifyDataItemChanged adds the header offset
        // itself. With no adapter or no match, nothing is redrawn.
        val index = mAdapter?.getData()?.indexOfLast { it.message.msgID == msgId } ?: -1
        if (index >= 0) {
            mAdapter?.notifyDataItemChanged(index)
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Passes results on, so an input plugin that started an activity gets its answer.
        binding.inputPanel.onActivityPluginResult(requestCode, resultCode, data)
    }

    override fun onPause() {
        super.onPause()
        // Saves the input's text on every pause, including when leaving the chat.
        viewModel.saveDraft(binding.inputPanel.inputEditText.text?.toString())
    }

    override fun onDestroyView() {
        // Done before super.onDestroyView, while the binding's input panel is still reachable.
        conversationIdInfo?.let { MentionManager.getInstance().destroyInstance(it) }
        binding.inputPanel.onDestroy()
        super.onDestroyView()
    }
}
