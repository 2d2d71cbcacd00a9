/*
 * Shows CommunityUserWrapper items with the community user view layout.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.community.CommunityUserWrapper;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class CommunityUserAdapter extends BaseQuickAdapter<CommunityUserWrapper, CommunityUserViewHolder> {

    public CommunityUserAdapter(@Nullable List<CommunityUserWrapper> data) {
        super(R.layout.community_view_community_user, data);
    }

    @Override
    public void convert(@Nullable CommunityUserViewHolder helper, @Nullable CommunityUserWrapper item) {
        // Registering follow_unfollow makes its taps arrive through the adapter's child-click
        // listener rather than the row click; binding all fields is left to
        // CommunityUserViewHolder.
        if (helper != null) {
            helper.addOnClickListener(R.id.follow_unfollow);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
