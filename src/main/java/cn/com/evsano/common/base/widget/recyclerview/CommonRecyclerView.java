/*
 * Wraps whatever adapter it is given in NioWrapperAdapter, which shows a list of header views
 * before the inner adapter's items and a list of footer views after them, with the load-more
 * footer kept as the last footer. The header and footer lists are shared by reference with the
 * wrapper, so changing them here changes the wrapper's counts at once and the view only has to
 * notify it. Touch dispatch records whether the finger moved up; when scrolling then goes idle
 * with the last item visible, the footer shows loading and the listener is called. Further loads
 * stay blocked until finishLoadMore clears the loading flag and, if there is more data, the
 * finished flag.
 */
package cn.com.evsano.common.base.widget.recyclerview;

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

import com.nio.pe.niopower.community.R;

import java.util.LinkedList;
import java.util.List;

/**
 * RecyclerView 组件
 */
public class CommonRecyclerView extends RecyclerView {

    // 加载更多监听
    private OnLoadingMoreListener loadingListener;

    /**
     * These static accessors reach private state for code outside the instance methods, such as
     * the delayed runnable in finishLoadMore.
     */
    public static int firstPositionOf(final CommonRecyclerView listView) {
        return listView.getFirstVisiblePosition();
    }

    public static int lastPositionOf(final CommonRecyclerView listView) {
        return listView.getLastVisiblePosition();
    }

    public static int contentCountOf(final CommonRecyclerView listView) {
        return listView.getContentItemCount();
    }

    public static LinkedList headerViewsOf(final CommonRecyclerView listView) {
        return listView.headerViews;
    }

    public static LinkedList footerViewsOf(final CommonRecyclerView listView) {
        return listView.footerViews;
    }

    public static boolean showFinishStateOf(final CommonRecyclerView listView) {
        return listView.showFinishStateInAnyCase;
    }

    public static AbstractLoadMoreFooter loadMoreFooterOf(final CommonRecyclerView listView) {
        return listView.loadMoreFooter;
    }

    // 是否允许加载更多
    private boolean loadMoreEnabled = true;
    // 无论是否有更多数据都显示马上滚动完成
    private boolean showFinishStateInAnyCase = false;
    /**
     * Set when onScrollStateChanged calls the listener and cleared by finishLoadMore; while it is
     * set, no further load is started.
     */
    private boolean loadingMore = false;
    // 已经完成
    private boolean loadMoreFinished = false;
    // 是否可以滚动
    private boolean scrollable = true;

    /**
     * Its view is the last entry in footerViews, so addFooterView inserts before it and
     * setLoadMoreFooter replaces it in place.
     */
    private AbstractLoadMoreFooter loadMoreFooter;

    /**
     * The same list objects are handed to every wrapper that setAdapter or swapAdapter creates.
     */
    private LinkedList<View> headerViews = new LinkedList<>();
    private LinkedList<View> footerViews = new LinkedList<>();

    /**
     * Read when scrolling goes idle, so a load starts only after an upward drag.
     */
    public boolean scrollingUp = false;

    public int lastTouchY = 0;

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        int action = event.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                lastTouchY = (int) event.getY();
                break;
            case MotionEvent.ACTION_UP:
                break;
            case MotionEvent.ACTION_MOVE:
                // Example: down at y=500 and a move to 480 gives 20 > 10, so true; a move to 495
                // gives 5, so false.
                scrollingUp = lastTouchY - event.getY() > 10.0F;
                break;
        }
        // The touch is always passed on, so tracking never consumes events, even when scrolling is
        // disabled.
        return super.dispatchTouchEvent(event);
    }

    private int getContentItemCount() {
        // The layout manager sees the wrapper, so this count includes headers and footers.
        return getLayoutManager().getItemCount();
    }

    /**
     * 获取第一个可见元素的位置
     */
    private int getFirstVisiblePosition() {
        // Layout managers other than the three listed give 0.
        int position = 0;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findFirstVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            // Each span reports its own first visible position and the smallest is taken; for
            // example [3, 1] gives 1.
            int[] lastPositions = layoutManager.findFirstVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int firstAppearPos = Integer.MAX_VALUE;
            for (int value : lastPositions) {
                firstAppearPos = Math.min(firstAppearPos, value);
            }
            position = firstAppearPos;
        }
        return position;
    }

    /**
     * 获取最后一个可见item 的位置
     */
    private int getLastVisiblePosition() {
        int position;
        if (getLayoutManager() instanceof LinearLayoutManager) {
            position = ((LinearLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof GridLayoutManager) {
            position = ((GridLayoutManager) getLayoutManager()).findLastVisibleItemPosition();
        } else if (getLayoutManager() instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) getLayoutManager();
            // The largest position over all spans is taken; for example [7, 8] gives 8.
            int[] lastPositions = layoutManager.findLastVisibleItemPositions(new int[layoutManager.getSpanCount()]);
            int lastPos = Integer.MIN_VALUE;
            for (int value : lastPositions) {
                lastPos = Math.max(lastPos, value);
            }
            position = lastPos;
        } else {
            // Other layout managers give the last index, as if the whole list were visible.
            position = getLayoutManager().getItemCount() - 1;
        }
        return position;
    }

    /**
     * Called from every constructor and from reset, so footerViews always starts out holding the
     * load-more footer's view with its status hidden.
     */
    private void initLoadMoreFooter() {
        if (loadMoreFooter == null) {
            loadMoreFooter = new AbstractLoadMoreFooter.DefaultLoadMoreFooter(getContext());
        }
        loadMoreFooter.hideStatus();
        footerViews.add(loadMoreFooter.getFooterView());
    }

    /**
     * 把view 放到listView的最底部
     */
    public void addFooterView(View view) {
        int size = footerViews.size();
        // Inserting at size - 1 puts the view before the last footer, the load-more footer; for
        // example [loadMore] becomes [view, loadMore].
        footerViews.add(size - 1, view);
        Adapter adapter = super.getAdapter();
        if (adapter != null) {
            // The list already grew, so itemCount - footerViews.size() is the first footer
            // position and adding size - 1 gives the new view's index; with 2 headers, 5 items and
            // footers [view, loadMore], 9 - 2 + 0 = 7.
            adapter.notifyItemInserted(adapter.getItemCount() - footerViews.size() + (size - 1));
        }
    }

    /**
     * 把view 放到listView的最顶部
     */
    public void addHeaderView(View view) {
        // The wrapper's count already includes the view through the shared list, so only the new
        // last header position is reported.
        headerViews.add(view);
        Adapter adapter = super.getAdapter();
        if (adapter != null) {
            adapter.notifyItemInserted(headerViews.size() - 1);
        }
    }

    @Override
    public Adapter getAdapter() {
        // Callers get back their own adapter; internal notifications use super.getAdapter(), which
        // is the wrapper.
        return wrapperAdapter != null ? wrapperAdapter.getInnerAdapter() : super.getAdapter();
    }

    public LinkedList<View> getFooterViews() {
        return footerViews;
    }

    /**
     * Any footer set through setLoadMoreFooter is dropped and a new default footer takes its
     * place.
     */
    public void reset() {
        headerViews.clear();
        footerViews.clear();
        loadMoreFooter = null;
        initLoadMoreFooter();
        Adapter adapter = super.getAdapter();
        if (adapter != null) {
            adapter.notifyDataSetChanged();
        }
    }

    /**
     * 数据正在加载
     */
    public boolean isLoadingMore() {
        return loadingMore;
    }

    /**
     * 加载完成
     *
     * @param hasMore 数据是否还有更多
     */
    public void finishLoadMore(boolean hasMore) {
        if (loadMoreFooter != null) {
            loadMoreFooter.hideStatus();

            // 没有更多的数据时，稍后检查是否要显示结束的状态
            if (!hasMore && loadMoreEnabled) {
                // The 100 ms delay gives the list time to lay out the new data before visible
                // positions are read.
                postDelayed(new Runnable() {
                    @Override
                    public void run() {
                        // The flag is true when the first and last items are both visible, meaning
                        // the whole list fits; the done state is then shown only if
                        // showFinishStateInAnyCase is set. Example: 10 items, first visible 0,
                        // last 9, count 10 gives true.
                        boolean canScroll = firstPositionOf(CommonRecyclerView.this) == 0 && lastPositionOf(CommonRecyclerView.this) == contentCountOf(CommonRecyclerView.this) - 1;
                        if (!canScroll || showFinishStateOf(CommonRecyclerView.this)) {
                            loadMoreFooterOf(CommonRecyclerView.this).showDone();
                        }
                    }
                }, 100);
            }
        }

        // A finished list starts no more loads until resetLoadMoreFinished or a later
        // finishLoadMore(true).
        loadMoreFinished = !hasMore;
        loadingMore = false;
    }

    /**
     * 重置加载完成状态
     */
    public void resetLoadMoreFinished() {
        loadMoreFinished = false;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        // When scrolling is off, touches are neither intercepted nor handled here, but
        // dispatchTouchEvent still records them.
        return scrollable && super.onInterceptTouchEvent(e);
    }

    @Override
    public void onScrollStateChanged(int state) {
        super.onScrollStateChanged(state);
        if (state == SCROLL_STATE_IDLE && loadMoreFooter != null) {
            if (loadingListener != null && loadMoreEnabled && !loadingMore && !loadMoreFinished && scrollingUp) {
                // The last visible position is compared with the wrapper's item count, so the
                // load-more footer, being the last item, has to be on screen.
                boolean isBottom = getLayoutManager().getChildCount() > 0 && (getLastVisiblePosition() >= getLayoutManager().getItemCount() - 1);
                if (isBottom) {
                    loadMoreFooter.showLoading();
                    // The flag is set before the listener runs, so a finishLoadMore call made from
                    // inside onLoadMore clears it and does not leave it stuck.
                    loadingMore = true;
                    loadingListener.onLoadMore();
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        return scrollable && super.onTouchEvent(e);
    }

    private NioWrapperAdapter wrapperAdapter;

    @Override
    public void setAdapter(Adapter adapter) {
        // The old inner adapter stops forwarding its changes to a wrapper that is being replaced.
        releaseWrapperAdapter();
        // The new wrapper starts with an empty typeViews, so header and footer view types are
        // numbered again from -1.
        wrapperAdapter = new NioWrapperAdapter(headerViews, footerViews, adapter);
        super.setAdapter(wrapperAdapter);
    }

    private void releaseWrapperAdapter() {
        if (wrapperAdapter != null && wrapperAdapter.innerAdapter != null) {
            wrapperAdapter.innerAdapter.unregisterAdapterDataObserver(wrapperAdapter.innerObserver);
        }
    }

    /**
     * 设置是否允许加载更多
     */
    public void setLoadMoreEnabled(boolean enabled) {
        // Only the footer's visibility changes; its view stays in footerViews and in the wrapper's
        // item count.
        loadMoreEnabled = enabled;
        if (loadMoreFooter != null) {
            loadMoreFooter.setFooterVisible(enabled);
        }
    }

    /**
     * Holds the footer view that sits at the end of the list and switches it between hidden,
     * loading and done. The constructor calls getFooterView, so a subclass builds its view before
     * its own constructor body runs. Fields assigned there must have no initializers, or the
     * initializer would reset them after super returns.
     */
    public abstract static class AbstractLoadMoreFooter {

        public Context context;

        public AbstractLoadMoreFooter(Context context) {
            if (context == null) throw new IllegalArgumentException();
            this.context = context;
            getFooterView();
        }

        public abstract void setFooterVisible(boolean visible);

        public abstract View getFooterView();

        public abstract void hideStatus();

        //已经到底了
        public abstract void showDone();

        //正在加载
        public abstract void showLoading();

        /**
         * Inflates its layout once on the first getFooterView call and toggles the loading and
         * done views inside it.
         */
        public static class DefaultLoadMoreFooter extends AbstractLoadMoreFooter {

            private ViewGroup rootGroup;
            private RelativeLayout footerRootView;
            private View loadingView;
            private View doneView;

            public DefaultLoadMoreFooter(Context context) {
                super(context);
            }

            @Override
            public void setFooterVisible(boolean visible) {
                if (visible) {
                    footerRootView.setVisibility(VISIBLE);
                } else {
                    footerRootView.setVisibility(GONE);
                }
            }

            @Override
            public View getFooterView() {
                if (rootGroup == null) {
                    // The view is inflated with no parent, so its layout params are set by hand
                    // just below.
                    rootGroup = (ViewGroup) LayoutInflater.from(context).inflate(R.layout.recycler_view_load_more_footer, null);
                    footerRootView = rootGroup.findViewById(R.id.footer_root_view);

                    loadingView = rootGroup.findViewById(R.id.footer_loading);
                    doneView = rootGroup.findViewById(R.id.footer_done);

                    // The footer fills the list's width and wraps its content height.
                    rootGroup.setLayoutParams(new LinearLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT));

                    hideStatus();

                }
                return rootGroup;
            }

            @Override
            public void hideStatus() {
                // This relies on getFooterView having run, which the base constructor ensures.
                loadingView.setVisibility(GONE);
                doneView.setVisibility(GONE);
            }

            @Override
            public void showDone() {
                loadingView.setVisibility(GONE);
                doneView.setVisibility(VISIBLE);
            }

            //正在加载
            @Override
            public void showLoading() {
                loadingView.setVisibility(VISIBLE);
                doneView.setVisibility(GONE);
            }
        }
    }

    /**
     * A null footer is ignored; a footer whose view is null is rejected. The old footer's view is
     * looked up in footerViews and replaced at the same index. If that view is no longer in the
     * list, the index is -1 and set throws. No adapter notification is sent.
     */
    public void setLoadMoreFooter(AbstractLoadMoreFooter loadMoreFooter) {
        if (loadMoreFooter == null) {
            return;
        }
        if (loadMoreFooter.getFooterView() == null) {
            throw new IllegalArgumentException("load more footer view is null");
        }
        View oldFooter = this.loadMoreFooter.getFooterView();
        int index = footerViews.indexOf(oldFooter);
        footerViews.set(index, loadMoreFooter.getFooterView());
        this.loadMoreFooter = loadMoreFooter;
    }

    /**
     * 设置加载更多监听
     */
    public void setOnLoadingListener(OnLoadingMoreListener loadingListener) {
        this.loadingListener = loadingListener;
    }

    /**
     * 是否允许listView 滑动
     *
     * @param scrollable true 允许滑动
     */
    public void setScrollable(boolean scrollable) {
        this.scrollable = scrollable;
    }

    /**
     * 如果设置，则无论是否有数据都显示已经滚到底部的状态
     */
    public void setShowFinishStateInAnyCase(boolean enabled) {
        // The flag is also read in the delayed check in finishLoadMore.
        this.showFinishStateInAnyCase = enabled;
        if (this.loadMoreFooter != null && enabled) {
            // The done state shows right away when the flag is set.
            this.loadMoreFooter.showDone();
        }
    }

    /**
     * 数据加载监听
     */
    public interface OnLoadingMoreListener {
        //加载更多
        void onLoadMore();
    }

    @Override
    public void swapAdapter(Adapter adapter, boolean removeAndRecycleExistingViews) {
        // Works like setAdapter, but the swap goes through super.swapAdapter with the caller's
        // recycle flag.
        releaseWrapperAdapter();
        wrapperAdapter = new NioWrapperAdapter(headerViews, footerViews, adapter);
        super.swapAdapter(wrapperAdapter, removeAndRecycleExistingViews);
    }

    public CommonRecyclerView(Context context) {
        // Each constructor ends with initLoadMoreFooter, which addFooterView depends on for a
        // non-empty footer list.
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
     * item View的外部总的Adapter
     */
    public static class NioWrapperAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

        /**
         * May be null; the count methods then treat the inner adapter as having no items.
         */
        private RecyclerView.Adapter innerAdapter;

        private List<View> headerViews;
        private List<View> footerViews;

        /**
         * Kept so that releaseWrapperAdapter can unregister it from the inner adapter.
         */
        private AdapterDataObserver innerObserver;
        /**
         * Maps each header or footer view to its view type by its index in this list.
         */
        private List<View> typeViews = new LinkedList<>();
        /**
         * The grid manager and its earlier lookup are saved on attach so the earlier lookup can be
         * put back on detach.
         */
        private GridLayoutManager spanManager;
        private GridLayoutManager.SpanSizeLookup previousLookup;
        private GridLayoutManager.SpanSizeLookup ownLookup;

        public static class NioViewHolder extends RecyclerView.ViewHolder {
            public NioViewHolder(final View itemView) {
                super(itemView);
            }
        }

        public static List headersOf(final NioWrapperAdapter adapter) {
            return adapter.headerViews;
        }

        public static boolean isHeaderPositionOf(final NioWrapperAdapter adapter, final int position) {
            return adapter.isHeaderPosition(position);
        }

        public static boolean isFooterPositionOf(final NioWrapperAdapter adapter, final int position) {
            return adapter.isFooterPosition(position);
        }

        private boolean isFooterPosition(int position) {
            // Footers are the last footerViews.size() positions; with 2 headers, 5 items and 1
            // footer, the total is 8 and only position 7 is a footer.
            return position < getItemCount()
                    && position >= getItemCount() - footerViews.size();
        }

        private boolean isHeaderPosition(int position) {
            return position >= 0 && position < headerViews.size();
        }

        private int getFootersCount() {
            return footerViews.size();
        }

        private int getHeadersCount() {
            return headerViews.size();
        }

        public RecyclerView.Adapter getInnerAdapter() {
            return innerAdapter;
        }

        @Override
        public int getItemCount() {
            int adapterItemCount = 0;
            if (innerAdapter != null) {
                adapterItemCount = innerAdapter.getItemCount();
            }
            // The items are laid out in the order headers, inner items, footers.
            return getHeadersCount() + getFootersCount() + adapterItemCount;
        }

        @Override
        public long getItemId(int position) {
            // Headers and footers get -1, which is RecyclerView.NO_ID.
            long index = -1;
            if (innerAdapter != null && position >= getHeadersCount()) {
                int adjPosition = position - getHeadersCount();
                int adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    index = innerAdapter.getItemId(adjPosition);
                }
            }
            return index;
        }

        @Override
        public int getItemViewType(int position) {
            int headersCount = getHeadersCount();
            if (innerAdapter != null && position >= headersCount) {
                int adjPosition = position - headersCount;
                int adapterCount = innerAdapter.getItemCount();
                if (adjPosition < adapterCount) {
                    return innerAdapter.getItemViewType(adjPosition);
                }
            }
            // Headers and footers get the type -(index + 1) of their view in typeViews: the first
            // view seen gives -1. A view keeps its type as positions shift. Inner adapter types
            // must be non-negative so they never collide with these.
            View view = isHeaderPosition(position) ? headerViews.get(position) : footerViews.get(position - (getItemCount() - getFootersCount()));
            // The lookup is linear in the number of views seen so far, and a view is added the
            // first time it appears.
            int index = typeViews.indexOf(view);
            if (index < 0) {
                typeViews.add(view);
                index = typeViews.size() - 1;
            }
            return -(index + 1);
        }

        public NioWrapperAdapter(List<View> headers, List<View> footers, Adapter adapter) {
            headerViews = headers;
            footerViews = footers;
            innerAdapter = adapter;

            if (adapter != null) {
                adapter.registerAdapterDataObserver(innerObserver = new AdapterDataObserver() {
                    @Override
                    public void onChanged() {
                        // A full change in the inner adapter refreshes the whole wrapper, headers
                        // and footers included.
                        notifyDataSetChanged();
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount) {
                        // Inner positions are moved past the headers; with 2 headers, an inner
                        // change at 0 is reported at 2.
                        positionStart += headersOf(NioWrapperAdapter.this).size();
                        notifyItemRangeChanged(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeInserted(int positionStart, int itemCount) {
                        positionStart += headersOf(NioWrapperAdapter.this).size();
                        notifyItemRangeInserted(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                        fromPosition += headersOf(NioWrapperAdapter.this).size();
                        toPosition += headersOf(NioWrapperAdapter.this).size();
                        // Both ends of the move are shifted by the header count.
                        notifyItemMoved(fromPosition, toPosition);
                    }

                    @Override
                    public void onItemRangeRemoved(int positionStart, int itemCount) {
                        positionStart += headersOf(NioWrapperAdapter.this).size();
                        notifyItemRangeRemoved(positionStart, itemCount);
                    }

                    @Override
                    public void onItemRangeChanged(int positionStart, int itemCount, Object payload) {
                        positionStart += headersOf(NioWrapperAdapter.this).size();
                        notifyItemRangeChanged(positionStart, itemCount, payload);
                    }
                });
            }
        }

        @Override
        public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
            super.onAttachedToRecyclerView(recyclerView);

            if (innerAdapter != null) {
                innerAdapter.onAttachedToRecyclerView(recyclerView);
            }

            // With a grid, headers and footers take the full row and inner items keep the span
            // size from the earlier lookup, moved to inner positions.
            RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
            if (layoutManager instanceof GridLayoutManager) {
                final GridLayoutManager gridManager = ((GridLayoutManager) layoutManager);
                final GridLayoutManager.SpanSizeLookup lookup = gridManager.getSpanSizeLookup();
                spanManager = gridManager;
                previousLookup = lookup;
                gridManager.setSpanSizeLookup(ownLookup = new GridLayoutManager.SpanSizeLookup() {
                    @Override
                    public int getSpanSize(int position) {
                        // Example: span count 3 and 1 header, so position 0 gives 3 and position 4
                        // asks the earlier lookup for position 3.
                        return (isHeaderPositionOf(NioWrapperAdapter.this, position) || isFooterPositionOf(NioWrapperAdapter.this, position)) ? gridManager.getSpanCount() : lookup.getSpanSize(position - headersOf(NioWrapperAdapter.this).size());
                    }
                });
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
            if (!(viewHolder instanceof NioViewHolder)) {
                // Header and footer holders need no binding because their view is already built;
                // inner items get a position moved back past the headers, so 2 headers and
                // position 5 give 3.
                innerAdapter.onBindViewHolder(viewHolder, position - getHeadersCount());
            }
        }

        @Override
        public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
            if (viewType < 0) {
                // This reverses the type encoding: -1 gives the first view in typeViews.
                return new NioViewHolder(typeViews.get(-(viewType + 1)));
            } else {
                // Non-negative types always belong to the inner adapter.
                return innerAdapter.onCreateViewHolder(parent, viewType);
            }
        }

        @Override
        public void onDetachedFromRecyclerView(RecyclerView recyclerView) {
            super.onDetachedFromRecyclerView(recyclerView);
            if (innerAdapter != null) {
                innerAdapter.onDetachedFromRecyclerView(recyclerView);
            }
            // The earlier lookup is put back only if ours is still set, so a lookup someone else
            // set later is left alone.
            if (spanManager != null && spanManager.getSpanSizeLookup() == ownLookup) {
                spanManager.setSpanSizeLookup(previousLookup);
            }
            spanManager = null;
        }

        /**
         * view 渲染
         */
        @Override
        public void onViewAttachedToWindow(ViewHolder viewHolder) {
            super.onViewAttachedToWindow(viewHolder);
            // Header and footer holders belong to the wrapper and are not passed on to the inner
            // adapter.
            if (innerAdapter != null && !(viewHolder instanceof NioViewHolder)) {
                innerAdapter.onViewAttachedToWindow(viewHolder);
            }
            ViewGroup.LayoutParams lp = viewHolder.itemView.getLayoutParams();
            if (lp != null && lp instanceof StaggeredGridLayoutManager.LayoutParams) {
                // 当View为瀑布流时占满屏幕宽度
                if (this.isHeaderPosition(viewHolder.getLayoutPosition())
                        || this.isFooterPosition(viewHolder.getLayoutPosition())) {
                    StaggeredGridLayoutManager.LayoutParams p = (StaggeredGridLayoutManager.LayoutParams) viewHolder.itemView.getLayoutParams();
                    p.setFullSpan(true);
                }
            }
        }

        @Override
        public void onViewDetachedFromWindow(ViewHolder viewHolder) {
            super.onViewDetachedFromWindow(viewHolder);
            if (innerAdapter != null && !(viewHolder instanceof NioViewHolder)) {
                innerAdapter.onViewDetachedFromWindow(viewHolder);
            }
        }

        @Override
        public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, List<Object> payloads) {
            if (!(holder instanceof NioViewHolder)) {
                innerAdapter.onBindViewHolder(holder, position - getHeadersCount(), payloads);
            } else {
                // The base implementation calls the two-argument onBindViewHolder, which does
                // nothing for header and footer holders.
                super.onBindViewHolder(holder, position, payloads);
            }
        }
    }
}
