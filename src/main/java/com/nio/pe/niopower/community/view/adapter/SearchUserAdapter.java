/*
 * Binds CommunityUserWrapper items into friend rows through FriendViewHolder.bindData; no child
 * view is registered for clicks, so only whole-row clicks come from this adapter.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class SearchUserAdapter extends BaseQuickAdapter<CommunityUserWrapper, FriendViewHolder> {

    public SearchUserAdapter(@Nullable List<CommunityUserWrapper> data) {
        super(R.layout.community_recycler_item_friend, data);
    }

    @Override
    public void convert(@Nullable FriendViewHolder helper, @Nullable CommunityUserWrapper item) {
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
