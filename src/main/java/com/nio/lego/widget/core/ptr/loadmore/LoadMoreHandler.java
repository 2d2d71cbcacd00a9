package com.nio.lego.widget.core.ptr.loadmore;

import android.view.View;

/**
 * Adds the "load more" footer to a content view and reports when the content reaches its end.
 */
public interface LoadMoreHandler {
    boolean attachLoadMoreView(View contentView, ILoadMoreViewFactory.ILoadMoreView loadMoreView, View.OnClickListener loadMoreClickListener);

    void attachScrollListener(View contentView, OnScrollBottomListener onScrollBottomListener);

    void removeFootView();

    void addFootView();
}
