/*
 * Binds SystemMessage items into rows inflated from the at-me message layout; convert registers
 * the avatar as a child-click target, then passes the item to AtMeMessageViewHolder.bindData.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.coremodel.im.SystemMessage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class AtMeMessageAdapter extends BaseQuickAdapter<SystemMessage, AtMeMessageViewHolder> {

    public AtMeMessageAdapter(@Nullable List<SystemMessage> data) {
        super(R.layout.community_recycler_item_at_me_message, data);
    }

    @Override
    public void convert(@Nullable AtMeMessageViewHolder helper, @Nullable SystemMessage item) {
        // Both steps are skipped only when the holder is null; a null item still reaches bindData.
        if (helper != null) {
            helper.addOnClickListener(R.id.avatar);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
