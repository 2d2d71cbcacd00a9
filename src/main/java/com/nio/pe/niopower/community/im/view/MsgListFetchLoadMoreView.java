/*
 * Supplies the load-more footer layout and the view IDs that LoadMoreView shows for its loading,
 * failed and finished states.
 */
package com.nio.pe.niopower.community.im.view;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.LoadMoreView;

public final class MsgListFetchLoadMoreView extends LoadMoreView {

    @Override
    public int getLayoutId() {
        return R.layout.weilai_msg_list_fetch_load_more;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.load_more_loading_view;
    }

    @Override
    public int getLoadFailViewId() {
        return R.id.load_more_load_fail_view;
    }

    @Override
    public int getLoadEndViewId() {
        return R.id.load_more_load_end_view;
    }
}
