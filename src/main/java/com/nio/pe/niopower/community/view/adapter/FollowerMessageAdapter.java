/*
 * Binds SystemMessage items into follower-message rows.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.im.SystemMessage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class FollowerMessageAdapter extends BaseQuickAdapter<SystemMessage, FollowerMessageViewHolder> {

    public FollowerMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.community_recycler_item_follower_message, data);
    }

    @Override
    public void convert(@Nullable FollowerMessageViewHolder helper, @Nullable SystemMessage item) {
        // follow_unfollow is registered for child clicks so a listener set on the adapter can act
        // on that button per row; the holder then fills the row from the item, which may be null.
        if (helper != null) {
            helper.addOnClickListener(R.id.follow_unfollow);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
