/*
 * Binds SystemMessage items into like-message rows, registering the avatar as a child-click target
 * so taps reach the adapter's child-click listener, then delegating field binding to
 * LikeMessageViewHolder.bindData.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.im.SystemMessage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class LikeMessageAdapter extends BaseQuickAdapter<SystemMessage, LikeMessageViewHolder> {

    public LikeMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.community_recycler_item_like_message, data);
    }

    @Override
    public void convert(@Nullable LikeMessageViewHolder helper, @Nullable SystemMessage item) {
        if (helper != null) {
            helper.addOnClickListener(R.id.avatar);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
