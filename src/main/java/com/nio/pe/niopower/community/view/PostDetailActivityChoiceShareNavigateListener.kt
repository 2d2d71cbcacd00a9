/*
 * Click listener for a share-choice dialog that closes the dialog, then navigates to the
 * /community/chat route through ARouter, forwarding four extras from the given intent.
 */
package com.nio.pe.niopower.community.view

import android.content.DialogInterface
import android.content.Intent

import com.alibaba.android.arouter.launcher.ARouter
import com.nio.pe.niopower.niopowerlibrary.dialog.OnClickListener

/**
 * Dismisses the dialog and opens the chat with the conversation passed in [intent].
 */
internal class PostDetailActivityChoiceShareNavigateListener(private val intent: Intent?, private val activity: PostDetailActivity) : OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss()
        // Each extra is read with a null-safe call, so a null intent passes null for all four
        // values instead of throwing.
        ARouter.getInstance().build("/community/chat")
                .withString("im_userid", intent?.getStringExtra("im_userid"))
                .withSerializable("conversation_type", intent?.getSerializableExtra("conversation_type"))
                .withString("title", intent?.getStringExtra("title"))
                .withString("avatar", intent?.getStringExtra("avatar"))
                .navigation(activity)
    }
}
