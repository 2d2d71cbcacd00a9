/*
 * Connects load-more behaviour to a RecyclerView. attachLoadMoreView records the view's adapter,
 * which must be an LgRecyclerAdapterWithHF, and gives the load-more view a footer adder that
 * inflates its layout and appends it as a footer. attachScrollListener reports reaching the bottom
 * when scrolling comes to rest and no content remains below. addFootView and removeFootView toggle
 * the remembered footer using the adapter's footer count as the guard. Only attachLoadMoreView
 * sets the adapter, so it must run before either toggle.
 */
package com.nio.lego.widget.core.ptr.loadmore;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.ptr.LgRecyclerAdapterWithHF;

/**
 * 封装RecyclerView加载更多作为类似footview的处理机制
 */
public class RecyclerViewHandler implements LoadMoreHandler {

    /**
     * Set by attachLoadMoreView and null until then; addFootView and removeFootView dereference it
     * without a check.
     */
    private LgRecyclerAdapterWithHF adapter;
    /**
     * Set only by inflateFootView. If the load-more view adds a footer through addFootView
     * directly, this stays null and both toggles do nothing.
     */
    private View footView;

    @Override
    public void attachScrollListener(View contentView, OnScrollBottomListener onScrollBottomListener) {
        ((RecyclerView)contentView).addOnScrollListener(new RecyclerViewOnScrollListener(onScrollBottomListener));
    }

    @Override
    public void removeFootView() {
        // Any footer counts, not just this one, so this removes only when the adapter reports at
        // least one footer.
        if (adapter.getFootSize() > 0 && footView != null) {
            adapter.removeFooter(footView);
        }
    }

    @Override
    public void addFootView() {
        // Adding only when the adapter has no footers keeps repeated calls from stacking duplicate
        // footers.
        if (adapter.getFootSize() <= 0 && footView != null) {
            adapter.addFooter(footView);
        }
    }

    @Override
    public boolean attachLoadMoreView(View contentView, ILoadMoreViewFactory.ILoadMoreView loadMoreView, View.OnClickListener loadMoreClickListener) {
        RecyclerView recyclerView = (RecyclerView)contentView;
        // The cast throws for any other adapter type; a null adapter is stored as null and makes
        // the later footer calls fail.
        adapter = (LgRecyclerAdapterWithHF)(recyclerView.getAdapter());
        if(loadMoreView != null) {
            final RecyclerView v = recyclerView;
            // Inflation uses the application context rather than the RecyclerView's own context.
            final Context appContext = recyclerView.getContext().getApplicationContext();
            loadMoreView.init(new ILoadMoreViewFactory.FootViewAdder() {
                @Override
                public View addFootView(View footView) {
                    adapter.addFooter(footView);
                    return footView;
                }

                @Override
                public View inflateFootView(int layoutId) {
                    // The RecyclerView is passed as parent so the layout params resolve, with
                    // attachToRoot false because the adapter inserts the view itself.
                    footView = LayoutInflater.from(appContext).inflate(layoutId, v, false);
                    return addFootView(footView);
                }
            }, loadMoreClickListener);
            // The return value tells whether a load-more view was set up; false still leaves the
            // adapter recorded.
            return true;
        }
        return false;
    }

    public static class RecyclerViewOnScrollListener extends RecyclerView.OnScrollListener {
        public RecyclerViewOnScrollListener(OnScrollBottomListener listener) {
            this.listener = listener;
        }

        private OnScrollBottomListener listener;

        private boolean canScrollDown(RecyclerView rv) {
            // Direction 1 means downward, so this is true while content remains below the visible
            // area.
            return rv.canScrollVertically(1);
        }

        private boolean isAtBottom(RecyclerView rv) {
            return !this.canScrollDown(rv);
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // State 0 is RecyclerView.SCROLL_STATE_IDLE. The callback fires each time scrolling
            // settles at the bottom, so repeated flings there call it again.
            if(newState == 0 && this.isAtBottom(recyclerView) && listener != null) {
                listener.onScrollBottom();
            }
        }
    }
}
