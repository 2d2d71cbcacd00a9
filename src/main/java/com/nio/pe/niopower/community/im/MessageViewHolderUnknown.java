/*
 * Fallback holder returned when no holder is registered for a message. It inflates its own layout
 * but binds nothing into it, and it reports that the head image is shown.
 */
package com.nio.pe.niopower.community.im;

import android.widget.FrameLayout;

import com.nio.pe.niopower.community.R;

public class MessageViewHolderUnknown extends BaseMessageHolder {
    public MessageViewHolderUnknown(BaseMultiItemFetchLoadAdapter adapter) {
        super(adapter);
    }

    @Override
    public void inflateContentView(FrameLayout frameLayout) {

    }

    @Override
    public void bindContentView() {

    }

    @Override
    public int getContentResId() {
        return R.layout.weilai_message_item_unknown;
    }

    @Override
    public boolean isShowHeadImage() {
        return true;
    }
}
