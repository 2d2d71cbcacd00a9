/*
 * Controls paging: enables loading more, starts it, reports progress, and marks the end.
 */
package com.nio.lego.widget.core.loadmore;

public interface LgLoadMoreController {
    void setLoadMoreEnabled(boolean enabled);
    boolean isLoading();
    void startLoadMore();
    void setNoMoreData(boolean noMoreData);
}
