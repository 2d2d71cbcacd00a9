// Stand-in for BaseRecyclerViewAdapterHelper v2 (com.chad.library): the load-more footer, one of its
// three state views (loading, failed, ended) shown at a time.
package com.chad.library.adapter.base.loadmore;

import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseViewHolder;

public abstract class LoadMoreView {
    public static final int STATUS_DEFAULT = 1;
    public static final int STATUS_LOADING = 2;
    public static final int STATUS_FAIL = 3;
    public static final int STATUS_END = 4;

    private int mLoadMoreStatus = STATUS_DEFAULT;
    private boolean mLoadMoreEndGone = false;

    public void setLoadMoreStatus(int loadMoreStatus) {
        this.mLoadMoreStatus = loadMoreStatus;
    }

    public int getLoadMoreStatus() {
        return mLoadMoreStatus;
    }

    public final void setLoadMoreEndGone(boolean loadMoreEndGone) {
        this.mLoadMoreEndGone = loadMoreEndGone;
    }

    public final boolean isLoadEndMoreGone() {
        return getLoadEndViewId() == 0 || mLoadMoreEndGone;
    }

    public View createView(ViewGroup parent) {
        return LayoutInflater.from(parent.getContext()).inflate(getLayoutId(), parent, false);
    }

    public void convert(BaseViewHolder holder) {
        show(holder, getLoadingViewId(), mLoadMoreStatus == STATUS_LOADING);
        show(holder, getLoadFailViewId(), mLoadMoreStatus == STATUS_FAIL);
        show(holder, getLoadEndViewId(), mLoadMoreStatus == STATUS_END && !mLoadMoreEndGone);
    }

    private static void show(BaseViewHolder holder, int id, boolean visible) {
        View view = id == 0 ? null : holder.itemView.findViewById(id);
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public abstract int getLayoutId();

    public abstract int getLoadingViewId();

    public abstract int getLoadFailViewId();

    public abstract int getLoadEndViewId();

    /** The footer used when the adapter is given none: three plain texts. */
    public static class Simple extends LoadMoreView {
        private static final int LOADING = 0x7f0c0001, FAIL = 0x7f0c0002, END = 0x7f0c0003;

        @Override
        public View createView(ViewGroup parent) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT));
            String[] texts = {"正在加载中...", "加载失败，请点我重试", "没有更多数据"};
            int[] ids = {LOADING, FAIL, END};
            for (int i = 0; i < ids.length; i++) {
                TextView text = new TextView(parent.getContext());
                text.setId(ids[i]);
                text.setText(texts[i]);
                text.setGravity(Gravity.CENTER);
                text.setPadding(0, 24, 0, 24);
                layout.addView(text, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT));
            }
            return layout;
        }

        /**
         * Layout id 0 here, because createView builds the three texts in code, whereas the
         * library's simple footer inflates them from its own layout resource.
         */
        @Override public int getLayoutId() { return 0; }
        @Override public int getLoadingViewId() { return LOADING; }
        @Override public int getLoadFailViewId() { return FAIL; }
        @Override public int getLoadEndViewId() { return END; }
    }
}
