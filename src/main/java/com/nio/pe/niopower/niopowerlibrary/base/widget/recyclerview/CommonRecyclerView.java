/*
 * Wraps whatever adapter is set in a NioWrapperAdapter, which orders positions as header views,
 * then the wrapped items, then footer views. The footer list starts with the load-more footer's
 * view, and later footers are inserted before it. The view and the wrapper share the same header
 * and footer lists by reference, so adding a view changes the wrapper's counts at once and only a
 * change notice must be sent. Touch dispatch records whether the finger moved up; when scrolling
 * then goes idle with the last position visible, the footer shows loading and the listener is
 * asked for more. Callers must then call finishLoadMore, which clears the loading flag and records
 * whether the end was reached.
 */
package com.nio.pe.niopower.niopowerlibrary.base.widget.recyclerview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import com.nio.pe.niopower.niopowerlibrary.R;

import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerView（支持头部、尾部视图和加载更多，可禁止滑动）
 */

public class CommonRecyclerView extends RecyclerView {


    /**
     * When false, idle scrolls never trigger loading, and the footer is hidden through
     * setLoadMoreEnabled2.
     */
    private boolean loadMoreEnabled = true;
    /**
     * Set when onLoadMore is requested and cleared only by finishLoadMore, so a second trigger
     * cannot fire while a load is pending.
     */
    private boolean loadingMore = false;
    /**
     * Set by finishLoadMore(false) and cleared by finishLoadMore(true) or clearReachedEnd; while
     * set, reaching the bottom requests no more data.
     */
    private boolean reachedEnd = false;


    /**
     * 是否可以滑动
     */
    private boolean scrollable = true;


    /**
     * Invoked from onScrollStateChanged when an upward drag ends with the last adapter position
     * visible; the implementation is expected to call finishLoadMore afterwards.
     */
    public interface OnLoadingMoreListener {
        //加载更多
        void onLoadMore();
    }

    /**
     * Rebuilt by each setAdapter or swapAdapter call; keeping it lets getAdapter hand back the
     * caller's adapter instead of the wrapper.
     */
    private NioWrapperAdapter wrapperAdapter;
    private OnLoadingMoreListener loadingListener;
    /**
     * Passed by reference into every wrapper, so edits here are exactly what the wrapper counts
     * and binds.
     */
    private LinkedList<View> headerViews = new LinkedList<>();
    /**
     * Holds the load-more footer's view as its last element after construction and after
     * resetHeaderAndFooter; addFooterView inserts before that last element.
     */
    private LinkedList<View> footerViews = new LinkedList<>();

    /**
     * Non-null after each constructor and each resetHeaderAndFooter, and setLoadMoreFooter ignores
     * null.
     */
    private AbstractLoadMoreFooter loadMoreFooter;


    /**
     * Every constructor ends with initLoadMoreFooter, so the footer list holds the load-more view
     * before any adapter can be set.
     */
    public CommonRecyclerView(Context context) {
        super(context, null);
        initLoadMoreFooter();
    }


    public CommonRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs, 0);
        initLoadMoreFooter();
    }

    public CommonRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initLoadMoreFooter();
    }

    /**
     * 获取第一个可见的条目坐标
     *
     * @return 返回第一个可见的条目坐标
     */
    private int getFirstVisiblePosition() {
        // Stays 0 when the layout manager is none of the checked types.
        int firstVisibleItemPosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            firstVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            firstVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            //因为StaggeredGridLayoutManager的特殊性可能导致第一个显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最小的那个就是我们想要的position值
            int[] lastVisiblePositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            //获得第一个可见view的位置
            firstVisibleItemPosition = Integer.MAX_VALUE;
            // Takes the smallest per-span position, e.g. spans reporting [4, 3] give 3.
            for (int value : lastVisiblePositions) {
                firstVisibleItemPosition = Math.min(firstVisibleItemPosition, value);
            }
        }
        return firstVisibleItemPosition;
    }

    /**
     * 获取最后一个可见条目的位置
     *
     * @return 最后一个可是条目的位置
     */
    private int getLastVisiblePosition() {
        int lastVisibleItemPosition = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            lastVisibleItemPosition = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            lastVisibleItemPosition = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            //因为StaggeredGridLayoutManager的特殊性可能导致最后显示的item存在多个，所以这里取到的是一个数组
            //得到这个数组后再取到数组中position值最大的那个就是我们想要的position值
            int[] lastVisiblePositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            //获得最后一个可见view的位置
            lastVisibleItemPosition = Integer.MIN_VALUE;
            // Takes the largest per-span position, e.g. spans reporting [7, 8] give 8.
            for (int value : lastVisiblePositions) {
                lastVisibleItemPosition = Math.max(lastVisibleItemPosition, value);
            }
        } else {
            // For any other layout manager the last item is treated as visible; with no layout
            // manager set this call throws a NullPointerException.
            lastVisibleItemPosition = getLayoutManager().getItemCount() - 1;
        }
        return lastVisibleItemPosition;
    }


    /**
     * 获取内容的条目
     *
     * @return 内容条目的个数
     */
    private int getContentItemCount() {
        // The layout manager reports the item count of the attached adapter, which is the wrapper,
        // so this count already includes header and footer rows.
        return getLayoutManager().getItemCount();
    }


    private void initLoadMoreFooter() {

        //使用默认的footer
        if (loadMoreFooter == null) {
            // The default footer inflates its view during construction, so getContentView below
            // returns a ready view.
            loadMoreFooter = new AbstractLoadMoreFooter.DefaultLoadMoreFooter(getContext());
        }
        // Hides both the loading and the done views before the view joins the list.
        loadMoreFooter.resetState();
        // Appended; in both callers the footer list is empty at this point, so the load-more view
        // becomes the only footer.
        footerViews.add(loadMoreFooter.getContentView());
    }


    public void addFooterView(View view) {
        // Inserts just before the load-more view. Example: 5 items, no headers and footers
        // [load-more]: pos is 0, the list becomes [new, load-more], the wrapper counts 7, and the
        // notice is for 7 - 2 + 0 = 5, the row right after the items.
        int pos = footerViews.size() - 1;
        footerViews.add(pos, view);
        // super.getAdapter returns the wrapper, whose count includes the footers; this class's own
        // getAdapter would return the caller's adapter instead.
        Adapter adapter = super.getAdapter();
        //adapter有可能为空
        if (adapter != null) {
            adapter.notifyItemInserted(adapter.getItemCount() - footerViews.size() + pos);
        }
    }


    public void addHeaderView(View headerView) {
        headerViews.add(headerView);
        Adapter adapter = super.getAdapter();
        if (adapter != null) {
            // Headers are appended and start at position 0, so the new one sits at the last header
            // index with no offset.
            adapter.notifyItemInserted(headerViews.size() - 1);
        }
    }


    /**
     * Returns the caller's adapter, not the wrapper; code that needs positions including headers
     * and footers must use super.getAdapter.
     */
    @Override
    public Adapter getAdapter() {
        if (wrapperAdapter != null) {
            return wrapperAdapter.getWrappedAdapter();
        } else {
            return super.getAdapter();
        }
    }


    /**
     * Returns the live list, so changes made through it reach the wrapper without any change
     * notice.
     */
    public LinkedList<View> getFooterViews() {
        return footerViews;
    }


    public void finishLoadMore(boolean hasMoreData) {
        if (this.loadMoreFooter != null) {
            // Hides both state views at once; the done view can only reappear through the delayed
            // check below.
            loadMoreFooter.resetState();
            if (!hasMoreData) {
                if (loadMoreEnabled) {
                    // The check waits 100 ms so layout can reflect newly added items before the
                    // visible positions are read.
                    postDelayed(new Runnable() {
                        @Override
                        public void run() {
                            // The done view is skipped when the first visible position is 0 and
                            // the last visible one equals the layout manager count plus header
                            // count plus footer count minus one; otherwise the footer shows the
                            // done view.
                            boolean notScrolled =
                                    getFirstVisiblePosition() == 0 && getLastVisiblePosition() == getContentItemCount() + headerViews.size() + footerViews.size() - 1;
                            if (notScrolled) return;
                            loadMoreFooter.showNoMore();
                        }
                    }, 100);
                }
            }
        }

        // Updated right away, unlike the footer view, so a scroll during the 100 ms delay already
        // sees the new state.
        this.reachedEnd = !hasMoreData;
        loadingMore = false;
    }

    // 清除已到底部状态
    public void clearReachedEnd() {
        // Lets reaching the bottom trigger loading again; the footer keeps whatever it shows until
        // its next state change.
        this.reachedEnd = false;
    }


    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // With scrolling off, the gesture is never intercepted and super is not called, so
        // children keep receiving it.
        return scrollable && super.onInterceptTouchEvent(e);
    }

    // 是否上滑动
    public boolean scrollingUp = false;
    // 最后的触摸位置的Y坐标
    public int lastTouchY = 0;


    @SuppressWarnings("ConstantConditions")
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        // 判断是否上滑
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down point is kept for the whole gesture; each move is compared with it, not
                // with the previous move.
                lastTouchY = (int) ev.getY();
                break;

            case MotionEvent.ACTION_MOVE:
                // Y grows downward, so an upward drag makes this difference positive; e.g. down at
                // 500 and a move to 480 give 20, above the 10-pixel threshold. The flag keeps its
                // last value after the finger lifts, which is what onScrollStateChanged reads once
                // the fling ends.
                scrollingUp = (lastTouchY - ev.getY()) > 10;
                break;
        }
        // The flag is only recorded; the event always continues through RecyclerView's normal
        // dispatch.
        return super.dispatchTouchEvent(ev);

    }


    @Override
    public void onScrollStateChanged(int state) {
        // Only an idle state after an upward drag counts, so a downward scroll that ends at the
        // bottom does not trigger a load.
        super.onScrollStateChanged(state);
        // 当不滚动时
        if (state == RecyclerView.SCROLL_STATE_IDLE) {
            // 判断是否滚动到底部，自动加载更多
            if (loadMoreFooter != null &&
                    loadingListener != null &&
                    loadMoreEnabled && !loadingMore && !reachedEnd
                    // 当手指向上滑才可以自动加载更多!!
                    && scrollingUp
                ) {
                // 判断最后一个可见的元素位置是最底部
                boolean notScrolled =
                        getLayoutManager().getChildCount() > 0  // 判断页面是否有元素
                                && getLastVisiblePosition() >= getLayoutManager().getItemCount() - 1;
                // Despite its name, true means the list has children and the last visible position
                // is the wrapper's last one, i.e. the last footer row is on screen.
                if (notScrolled) {
                    loadMoreFooter.showLoading();
                    loadingListener.onLoadMore();
                    // Blocks further triggers until finishLoadMore clears it.
                    loadingMore = true;
                }
            }
        }
    }


    @Override
    public boolean onTouchEvent(MotionEvent e) {
        // Returning false without calling super drops the gesture, so the list does not scroll
        // while scrollable is false.
        return scrollable && super.onTouchEvent(e);
    }


    @Override
    public void setAdapter(Adapter adapter) {
        // Stops the previous adapter's change notices from being forwarded through a wrapper that
        // is no longer attached.
        releaseWrapperAdapter();
        // A null adapter still gets a wrapper, which then shows only the headers and footers.
        wrapperAdapter = new NioWrapperAdapter(headerViews, footerViews, adapter);
        super.setAdapter(wrapperAdapter);
    }


    public void resetHeaderAndFooter() {
        // The footer list is rebuilt with a fresh default footer, so a custom one set through
        // setLoadMoreFooter is dropped here.
        headerViews.clear();
        footerViews.clear();
        loadMoreFooter = null;
        initLoadMoreFooter();
        // The new footer has no memory of the enabled flag, so it is applied again.
        loadMoreFooter.setLoadMoreEnabled2(loadMoreEnabled);
        Adapter adapter = super.getAdapter();
        if (adapter != null) {
            // Every position may have shifted, so a full change notice is sent instead of ranged
            // ones.
            adapter.notifyDataSetChanged();
        }
    }

    private void releaseWrapperAdapter() {
        if (wrapperAdapter != null && wrapperAdapter.wrappedObserver != null) {
            // The outer class reads the nested class's private fields directly; the observer is
            // non-null only when a wrapped adapter was registered.
            wrapperAdapter.wrappedAdapter.unregisterAdapterDataObserver(wrapperAdapter.wrappedObserver);
        }
    }


    public void setLoadMoreEnabled(boolean enabled) {
        this.loadMoreEnabled = enabled;
        if (loadMoreFooter != null) {
            // Only the footer's visibility changes; its row stays in the adapter, so the item
            // count does not change.
            loadMoreFooter.setLoadMoreEnabled2(enabled);
        }
    }


    public void setLoadMoreFooter(AbstractLoadMoreFooter loadMoreFooter) {
        if (loadMoreFooter == null) {
            return;
        }
        if (loadMoreFooter.getContentView() == null) {
            throw new IllegalArgumentException("load more footer view is null");
        }
        // The current footer's view must still be in footerViews; if it was removed, indexOf gives
        // -1 and set throws IndexOutOfBoundsException.
        View v = this.loadMoreFooter.getContentView();
        int pos = footerViews.indexOf(v);
        // The slot is replaced in place so the new view keeps the old footer's position; no change
        // notice is sent here.
        footerViews.set(pos, loadMoreFooter.getContentView());
        this.loadMoreFooter = loadMoreFooter;
    }


    public void setOnLoadingListener(OnLoadingMoreListener listener) {
        loadingListener = listener;
    }


    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }


    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        releaseWrapperAdapter();
        wrapperAdapter = new NioWrapperAdapter(headerViews, footerViews, adapter);
        super.swapAdapter(wrapperAdapter, removeAndRecycleExistingViews);
    }


    /**
     * Defines the load-more footer used by the list: one content view that lives in the footer
     * list, three display states (cleared, loading, no more) and a visibility switch.
     */
    public static abstract class AbstractLoadMoreFooter {
        public Context context;

        public AbstractLoadMoreFooter(Context context) {
            if (context == null) {
                throw new IllegalArgumentException();
            }
            this.context = context;
            // Runs the subclass's getContentView before the subclass constructor body;
            // DefaultLoadMoreFooter's fields have no initializers, so the views it stores here are
            // not overwritten afterwards.
            getContentView();
        }


        /**
         * Called from setLoadMoreEnabled and resetHeaderAndFooter with the list's current flag.
         */
        public abstract void setLoadMoreEnabled2(boolean enabled);


        /**
         * Should return the same view on each call, since setLoadMoreFooter finds the footer slot
         * with indexOf on this view.
         */
        public abstract View getContentView();


        public abstract void resetState();


        public abstract void showNoMore();


        public abstract void showLoading();

        public static class DefaultLoadMoreFooter extends AbstractLoadMoreFooter {
            private View doneView;
            private View loadingView;

            private ViewGroup rootView;

            private RelativeLayout footerRootLayout;


            public DefaultLoadMoreFooter(Context context) {
                super(context);
            }


            @Override
            public void setLoadMoreEnabled2(boolean enabled) {
                if (enabled) {
                    footerRootLayout.setVisibility(VISIBLE);
                } else {
                    footerRootLayout.setVisibility(GONE);
                }
            }


            @Override
            public View getContentView() {
                if (rootView == null) {
                    // Inflated without a parent so the list attaches it later; the layout params
                    // then give it full width and content height.
                    rootView = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.recycler_view_load_more_footer, null);
                    footerRootLayout = rootView.findViewById(R.id.footer_root_view);
                    this.loadingView = rootView.findViewById(R.id.footer_loading);
                    this.doneView = rootView.findViewById(R.id.footer_done);
                    ViewGroup.LayoutParams lp = new LinearLayout.LayoutParams(LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                    rootView.setLayoutParams(lp);
                    // Starts with both state views hidden.
                    resetState();
                }
                return rootView;
            }


            @Override
            public void resetState() {
                // These fields are set by getContentView, which the base constructor calls, so
                // they are assigned before any state method runs.
                loadingView.setVisibility(GONE);
                doneView.setVisibility(GONE);
            }


            @Override
            public void showNoMore() {
                loadingView.setVisibility(GONE);
                doneView.setVisibility(VISIBLE);
            }


            @Override
            public void showLoading() {
                loadingView.setVisibility(VISIBLE);
                doneView.setVisibility(GONE);
            }
        }
    }


    /**
     * Presents headers, wrapped items and footers as one list: positions below the header count
     * are headers, the last footer-count positions are footers, and the rest map to wrapped
     * position pos minus the header count. Header and footer rows use NioViewHolder around the
     * view itself and are never bound.
     */
    public static class NioWrapperAdapter extends Adapter<ViewHolder> {
        private List<View> headerViews;
        private List<View> footerViews;
        private Adapter wrappedAdapter;
        /**
         * Kept so the list can unregister it when the wrapper is replaced.
         */
        private AdapterDataObserver wrappedObserver;
        /**
         * Grows as header and footer views are first seen; a view's index here fixes its negative
         * view type for this wrapper's lifetime.
         */
        private List<View> typeViews = new LinkedList<>();


        public static class NioViewHolder extends ViewHolder {
            public NioViewHolder(View itemView) {
                super(itemView);
            }
        }


        public NioWrapperAdapter(List<View> headerViews, List<View> footerViews, Adapter adapter) {
            this.headerViews = headerViews;
            this.footerViews = footerViews;
            wrappedAdapter = adapter;
            if (wrappedAdapter != null) {
                // Each forwarded notice is shifted by the current header count, e.g. with 2
                // headers an insert at wrapped position 0 becomes an insert at 2.
                wrappedAdapter.registerAdapterDataObserver(wrappedObserver = new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        notifyDataSetChanged();
                    }


                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        notifyItemRangeChanged(positionStart + headerViews.size(), itemCount);
                    }


                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        notifyItemRangeInserted(positionStart + headerViews.size(), itemCount);
                    }


                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        // Forwarded as a single move between the shifted positions; itemCount is
                        // not passed on.
                        notifyItemMoved(fromPosition + headerViews.size(), toPosition + headerViews.size());
                    }


                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        notifyItemRangeRemoved(positionStart + headerViews.size(), itemCount);
                    }


                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                        notifyItemRangeChanged(positionStart + headerViews.size(), itemCount, payload);
                    }
                });
            }
        }


        private boolean isHeaderPosition(int pos) {
            return pos >= 0 && pos < headerViews.size();
        }


        private boolean isFooterPosition(int fixedPos) {
            int pos = fixedPos;
            // Footers are the last footers.size() positions, e.g. with a total of 8 and 2 footers,
            // positions 6 and 7.
            return pos < getItemCount() && pos >= getItemCount() - footerViews.size();
        }


        private int getFootersCount() {
            return footerViews.size();
        }


        private int getHeadersCount() {
            return headerViews.size();
        }


        public Adapter getWrappedAdapter() {
            return wrappedAdapter;
        }


        @Override
        public int getItemCount() {
            int count = 0;
            if (wrappedAdapter != null) {
                count = wrappedAdapter.getItemCount();
            }
            return count + getHeadersCount() + getFootersCount();
        }


        @Override
        public long getItemId(int pos) {
            // Header and footer rows have no stable id, so they report NO_ID.
            if (wrappedAdapter != null && pos >= getHeadersCount()) {
                int wrappedPos = pos - getHeadersCount();
                if (wrappedPos < wrappedAdapter.getItemCount()) {
                    return wrappedAdapter.getItemId(wrappedPos);
                }
            }
            return NO_ID;
        }


        @Override
        public int getItemViewType(int pos) {
            int dataStartPos = getHeadersCount();
            //取负数，防止view type重复
            if (wrappedAdapter != null && pos >= dataStartPos) {
                int wrappedPos = pos - dataStartPos;
                if (wrappedPos < wrappedAdapter.getItemCount()) {
                    return wrappedAdapter.getItemViewType(wrappedPos);
                }
            }
            // Header and footer views map to negative types by their index in typeViews, e.g. the
            // first view gives -1. Each header or footer view therefore keeps its own view type
            // as positions shift, and wrapped adapters must return non-negative types.
            return typeOf(isHeaderPosition(pos) ? headerViews.get(pos) : footerViews.get(pos - (getItemCount() - getFootersCount())));
        }

        private int typeOf(View view) {
            int index = typeViews.indexOf(view);
            // A view not yet seen is appended, so its type stays the same even when headers are
            // later added before it.
            if (index < 0) {
                typeViews.add(view);
                index = typeViews.size() - 1;
            }
            return -(index + 1);
        }


        @Override
        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);
            LayoutManager mgr = recyclerView.getLayoutManager();
            if (mgr instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = (GridLayoutManager) mgr;
                // The previous lookup is kept and consulted only for data rows.
                final GridLayoutManager.SpanSizeLookup oldLkup = gridManager.getSpanSizeLookup();
                gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {

                    @Override
                    public int getSpanSize(int position) {
                        if (isHeaderOf(NioWrapperAdapter.this, position) || isFooterOf(NioWrapperAdapter.this, position)) {
                            // Header and footer rows take the whole row width.
                            return gridManager.getSpanCount();
                        } else {
                            // The old lookup sees wrapped positions, e.g. with 2 headers position
                            // 5 is asked as 3. This lookup is installed only if the grid manager
                            // is set before the adapter attaches.
                            return oldLkup.getSpanSize(position - headerViewsOf(NioWrapperAdapter.this).size());
                        }
                    }
                });
            }
        }


        /**
         * Returns the live header list as a raw List, which the span lookup uses for its position
         * offset.
         */
        public static List headerViewsOf(NioWrapperAdapter nioWrapperAdapter) {
            return nioWrapperAdapter.headerViews;
        }


        public static boolean isHeaderOf(NioWrapperAdapter adater, int pos) {
            return adater.isHeaderPosition(pos);
        }


        public static boolean isFooterOf(NioWrapperAdapter adater, int pos) {
            return adater.isFooterPosition(pos);
        }


        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int pos) {
            // Header and footer holders hold ready views, so only data holders are bound, at the
            // wrapped position.
            if (!(holder instanceof NioViewHolder)) {
                wrappedAdapter.onBindViewHolder(holder, pos - getHeadersCount());
            }
        }


        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            // Negative types come only from typeOf, so the view is taken back out of typeViews;
            // non-negative types go to the wrapped adapter.
            if (viewType < 0) {
                // Reverses the mapping in getItemViewType, e.g. -1 gives the first view in
                // typeViews.
                return new NioViewHolder(typeViews.get(-(viewType + 1)));
            } else {
                return wrappedAdapter.onCreateViewHolder(parent, viewType);
            }
        }


        //onAttachedToRecyclerView、onViewAttachedToWindow两个方法同时使用可让瀑布流正常工作
        @Override
        public void onViewAttachedToWindow(ViewHolder holder) {
            super.onViewAttachedToWindow(holder);
            ViewGroup.LayoutParams lp = holder.itemView.getLayoutParams();
            // In a staggered grid, header and footer rows are set to full span when they reach the
            // window, since that layout has no span lookup.
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams && (isHeaderPosition(holder.getLayoutPosition())
                    || isFooterPosition(holder.getLayoutPosition()))) {
                StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams) lp;
                params.setFullSpan(true);
            }
        }


        @SuppressWarnings("unchecked")
        @Override
        public void onBindViewHolder(ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof NioViewHolder)) {
                // Data holders receive the payloads together with the shifted position.
                wrappedAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            } else {
                // For header and footer holders the default routes to the two-argument
                // onBindViewHolder, which skips them.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
