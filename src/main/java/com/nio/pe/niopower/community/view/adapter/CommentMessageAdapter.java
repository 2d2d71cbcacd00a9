/*
 * Binds SystemMessage items into comment-message rows, registering the avatar for child clicks
 * before delegating to bindData; the constructor passes no list, so rows appear only after data is
 * set on the adapter.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.im.SystemMessage;

import org.jetbrains.annotations.Nullable;

public final class CommentMessageAdapter extends BaseQuickAdapter<SystemMessage, CommentMessageViewHolder> {

    public CommentMessageAdapter() {
        super(R.layout.community_recycler_item_comment_message);
    }

    @Override
    public void convert(@Nullable CommentMessageViewHolder helper, @Nullable SystemMessage item) {
        if (helper != null) {
            helper.addOnClickListener(R.id.avatar);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
