/*
 * Places five message fragments each in its own frame. A MessageTabLayout selection makes one
 * frame visible and hides the others. The selected tab survives recreation through the saved-state
 * bundle, which stores the index of the visible frame. start opens the screen from a given
 * context.
 */
package com.nio.pe.niopower.community.view

import android.content.Context
import android.content.Intent
import android.os.Bundle
import android.view.View
import androidx.databinding.DataBindingUtil
import com.alibaba.android.arouter.facade.annotation.Route
import com.nio.pe.niopower.community.R
import com.nio.pe.niopower.community.databinding.CommunityActivityMessageCenterBinding
import com.nio.pe.niopower.niopowerlibrary.base.TransBaseActivity

/**
 * The message centre: chats, comments, likes, mentions and new followers, one tab each. Each list
 * lives in its own frame and the tab row shows one frame at a time.
 */
@Route(path = "/community/message_center")
class MessageCenterActivity : TransBaseActivity() {
    lateinit var binding: CommunityActivityMessageCenterBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = DataBindingUtil.setContentView(this, R.layout.community_activity_message_center)
        binding.navigationBar.setBackListener { onBackPressed() }
        binding.title.setText(R.string.community_message_center_title)

        // Fragments are added only on first creation. After recreation the fragment manager
        // restores them into their frames, and adding them again would stack duplicates.
        if (savedInstanceState == null) {
            supportFragmentManager.beginTransaction()
                .add(R.id.private_message, PrivateMessageFragment.newInstance())
                .add(R.id.comment, CommentMessageFragment.newInstance())
                .add(R.id.like, LikeMessageFragment.newInstance())
                .add(R.id.atme, AtMeMessageFragment.newInstance())
                .add(R.id.follower, FollowerMessageFragment.newInstance())
                .commit()
        }

        // This order must match the tab title array and the list in onSaveInstanceState, since a
        // tab index is also a frame index.
        val frames = listOf(binding.privateMessage, binding.comment, binding.like, binding.atme, binding.follower)
        binding.messageTab.setTabs(resources.getStringArray(R.array.community_message_center_tabs).toList())
        binding.messageTab.setOnTabSelectedListener { index ->
            frames.forEachIndexed { i, frame -> frame.visibility = if (i == index) View.VISIBLE else View.GONE }
        }
        // Runs after the listener is set because select invokes it, and that call sets the frames'
        // visibility. With no saved state the first tab is shown.
        binding.messageTab.select(savedInstanceState?.getInt(KEY_TAB) ?: 0)
    }

    override fun onSaveInstanceState(outState: Bundle) {
        super.onSaveInstanceState(outState)
        // Stores the position of the first visible frame, which onCreate passes back to select.
        outState.putInt(KEY_TAB, listOf(binding.privateMessage, binding.comment, binding.like, binding.atme, binding.follower)
            .indexOfFirst { it.visibility == View.VISIBLE })
    }

    companion object {
        private const val KEY_TAB = "tab"

        fun start(context: Context) {
            context.startActivity(Intent(context, MessageCenterActivity::class.java))
        }
    }
}
