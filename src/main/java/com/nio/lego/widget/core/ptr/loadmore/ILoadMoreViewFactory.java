package com.nio.lego.widget.core.ptr.loadmore;

import android.view.View;

/**
 * Makes the footer view that shows the load-more state.
 */
public interface ILoadMoreViewFactory {

    ILoadMoreView madeLoadMoreView();

    interface ILoadMoreView {
        /**
         * Adds the footer through footViewAdder; a click on it calls onClickLoadMoreListener.
         */
        void init(FootViewAdder footViewAdder, View.OnClickListener onClickLoadMoreListener);
    }

    interface FootViewAdder {
        View addFootView(View footView);

        View inflateFootView(int layoutId);
    }
}
