/*
 * Binds PMMessage items into private-message rows.
 */
package com.nio.pe.niopower.community.view.adapter;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.PMMessage;

import java.util.List;

import org.jetbrains.annotations.Nullable;

public final class PrivateMessageAdapter extends BaseQuickAdapter<PMMessage, PrivateMessageViewHolder> {

    public PrivateMessageAdapter(@Nullable List<PMMessage> data) {
        super(R.layout.community_recycler_item_private_message, data);
    }

    @Override
    public void convert(@Nullable PrivateMessageViewHolder helper, @Nullable PMMessage item) {
        // Two views are registered, delete and content_container, so a single child-click listener
        // on the adapter receives both and must tell them apart by view id; the holder binds the
        // item afterwards.
        if (helper != null) {
            helper.addOnClickListener(R.id.delete);
        }
        if (helper != null) {
            helper.addOnClickListener(R.id.content_container);
        }
        if (helper != null) {
            helper.bindData(item);
        }
    }
}
