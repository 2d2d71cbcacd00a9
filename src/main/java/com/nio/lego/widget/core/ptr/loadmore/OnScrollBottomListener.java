/*
 * Called by a LoadMoreHandler when its content view scrolls to the bottom.
 */
package com.nio.lego.widget.core.ptr.loadmore;

public interface OnScrollBottomListener {
    void onScrollBottom();
}
