/*
 * Shows a chat screen by placing a MessageFragment into R.id.root, built from intent extras. The
 * companion launchers fill in either an IM user id or an account id, plus a conversation type,
 * title and avatar. onCreate and onNewIntent both call initFragment once the binding and
 * ChatViewModel exist. With conversation type 2 and a non-blank IM id the fragment is shown at
 * once; otherwise the id is resolved through getIMIdV2, and the fragment appears when imUser emits
 * a user, or the screen shows a toast and finishes.
 */
package com.nio.pe.niopower.community.im

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.lib.base.util.ToastUtil
import com.nio.pe.niopower.niopowerlibrary.util.AndroidBug5497Workaround
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityImActivityChatBinding
import com.nio.pe.niopower.community.im.input.AndroidEmoji
import com.nio.pe.niopower.community.im.viewmodel.ChatViewModel
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

@Route(path = "/community/chat")
class ChatActivity : TransBaseActivity(){
    private lateinit var binding: CommunityImActivityChatBinding
    private lateinit var viewModel: ChatViewModel

    private var messageFragment: MessageFragment?=null
    companion object{
        fun start(context: Context, imUserId: String, conversationType: Int, title: String? = "", avatar: String? = null) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("im_userid", imUserId)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("title", title)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }

        /**
         * Uses request code 100, which the calling activity receives in its own onActivityResult.
         */
        fun startForResult(context: Activity, imUserId: String, conversationType: Int, title: String? = "", avatar: String? = null) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("im_userid", imUserId)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("title", title)
            intent.putExtra("avatar", avatar)
            context.startActivityForResult(intent, 100)
        }

        /**
         * Sends an account id instead of an IM id; initFragment prefers it and asks the view model
         * to resolve it with hasAccountId set to true.
         */
        fun startWithAccount( context: Context,  accountId: String, conversationType: Int, title: String? = "", avatar: String? = null) {
            val intent = Intent(context, ChatActivity::class.java)
            intent.putExtra("account_id", accountId)
            intent.putExtra("conversation_type", conversationType)
            intent.putExtra("title", title)
            intent.putExtra("avatar", avatar)
            context.startActivity(intent)
        }
    }
    /**
     * Needs viewModel to be set first and reads the current intent, so onNewIntent must replace
     * the intent before calling this. The im_resouce_* extras are not set by the launchers here
     * and are null when absent.
     */
    private fun initFragment() {
        var imUserId = intent.getStringExtra("im_userid")
        var accountId = intent.getStringExtra("account_id")
        val imResouceType = intent.getStringExtra("im_resouce_type")
        val imResouceTitle = intent.getStringExtra("im_resouce_title")
        val imResouceId = intent.getStringExtra("im_resouce_id")
        val conversationType = intent.getIntExtra("conversation_type", 0)
        val title = intent.getStringExtra("title")
        val avatar = intent.getStringExtra("avatar")
        AndroidEmoji.init(this@ChatActivity)
        // On a repeat call the earlier observer is dropped so that only one handler swaps
        // fragments. staleUser keeps the previous value so that LiveData replaying it to the new
        // observer is ignored.
        viewModel.imUser.removeObservers(this)
        val staleUser = viewModel.imUser.value

        // For example, type 2 with an id of "abc" shows the chat directly, while type 1, or type 2
        // with a blank id, goes to the lookup.
        if (!imUserId.isNullOrBlank() && conversationType==2){
            messageFragment = MessageFragment.newInstance(imUserId,conversationType,title,avatar,imResouceType,imResouceTitle,imResouceId)
            val transaction = supportFragmentManager.beginTransaction()
            messageFragment?.let {
                transaction.replace(R.id.root, it)
            }

            // Allows the replace even after the state is saved, for example on a new intent while
            // stopped. The cost is that the change can be lost if the state is restored.
            try {
                transaction.commitAllowingStateLoss()
            } catch (e: Exception) {
                e.printStackTrace()
            }
            // Returning here skips the observer registration, so no lookup result can replace this
            // fragment.
            return
        }else{
            // resolve the IM id first; the fragment is shown once imUser emits
            val hasAccountId = !accountId.isNullOrBlank()

            // An account id wins when both ids are present. If neither is present, getIMIdV2
            // receives an empty string.
            if (hasAccountId) {
                imUserId = accountId ?: ""
            } else if (imUserId == null) {
                imUserId = ""
            }

            viewModel.getIMIdV2(imUserId,hasAccountId)
        }
        // Registered only for a lookup, replacing any earlier observer. Each new emission
        // replaces whatever fragment is in R.id.root.
        viewModel.imUser.observe(this) { result ->
            if (result === staleUser) return@observe
            // Only the second component, the user list, is used, and only its first entry.
            val (_, users) = result
            val user = users.firstOrNull()
            val imUserId = user?.imId
            // A fragment is built only when the list is non-empty and the first user's imId is
            // non-blank. A null or blank imId falls through to the "user does not exist" toast and
            // finish.
            if (users.isNotEmpty() && imUserId?.isNullOrBlank() == false) {
                messageFragment = MessageFragment.newInstance(imUserId,conversationType,title,avatar,imResouceType,imResouceTitle,imResouceId)

                val transaction = supportFragmentManager.beginTransaction()
                messageFragment?.let {
                    transaction.replace(R.id.root, it)
                }
                try {
                    transaction.commitAllowingStateLoss()
                } catch (e: Exception) {
                }
            } else {
                ToastUtil.showToast("该用户不存在")
                finish()
            }
        }

    }
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Forwards every result, including request code 100, to the current fragment if one
        // exists.
        messageFragment?.onActivityResult(requestCode, resultCode, data)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The content view and the view model must exist before initFragment, which reads
        // viewModel.
        binding = DataBindingUtil.setContentView(this, R.layout.community_im_activity_chat)
        viewModel = ViewModelProvider(this).get(ChatViewModel::class.java)
        binding.lifecycleOwner = this
        AndroidBug5497Workaround.assistActivity(this)
        initFragment()

    }
    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        // Each new intent rebuilds the chat and replaces the fragment in R.id.root.
        setIntent(intent)
        initFragment()

    }

}
