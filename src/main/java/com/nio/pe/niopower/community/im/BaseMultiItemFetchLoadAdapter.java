/*
 * Maps a data list onto RecyclerView positions, with an optional header row at position 0 that
 * fetches older items. Data index i is adapter position i plus getHeaderLayoutCount(), which is 1
 * only while both a fetch listener and a fetch view are set; every notify call adds that offset.
 * Binding the header row starts a request through the listener. The caller ends the request with
 * fetchMoreComplete, fetchMoreEnd or fetchMoreFailed, each of which clears the fetching flag. Item
 * rows are built by reflection from the holder class registered for each view type.
 */
package com.nio.pe.niopower.community.im;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of items of several types, each drawn by its own RecyclerViewHolder class in its own
 * layout, with a fetch-more row on top that asks for older items when it comes into view (a chat
 * history grows upwards).
 */
public abstract class BaseMultiItemFetchLoadAdapter<T, K extends BaseViewHolder> extends RecyclerView.Adapter<K> {
    public interface RequestFetchMoreListener {
        void onFetchMoreRequested();
    }

    /**
     * View type of the header row. No type passed to addItemType may equal it, or those rows would
     * be built as the header.
     */
    private static final int FETCHING_VIEW = 0x00000222;

    protected final RecyclerView recyclerView;
    /**
     * Kept as given and changed in place by add, addAll and remove, so a list passed in must be
     * mutable.
     */
    private List<T> data;
    private final SparseIntArray layouts = new SparseIntArray();
    private final SparseArray<Class<? extends RecyclerViewHolder>> holderClasses = new SparseArray<>();

    private LoadMoreView fetchMoreView;
    private RequestFetchMoreListener fetchMoreListener;
    private boolean fetchMoreEnable;
    private boolean fetching;

    public BaseMultiItemFetchLoadAdapter(RecyclerView recyclerView, List<T> data) {
        this.recyclerView = recyclerView;
        this.data = data == null ? new ArrayList<>() : data;
    }

    /**
     * Each type that getViewType can return must be registered here before the list is shown. The
     * holder class needs a public constructor taking BaseMultiItemFetchLoadAdapter.
     */
    protected void addItemType(int type, int layoutResId, Class<? extends RecyclerViewHolder> holderClass) {
        layouts.put(type, layoutResId);
        holderClasses.put(type, holderClass);
    }

    protected abstract int getViewType(T data);

    protected abstract String getItemKey(T data);

    public List<T> getData() {
        return data;
    }

    public int getDataSize() {
        return data.size();
    }

    /**
     * Returns null outside 0..size-1, for example getItem(0) on an empty list.
     */
    public T getItem(int position) {
        return position >= 0 && position < data.size() ? data.get(position) : null;
    }

    /** The rows above the first item: the fetch-more row while fetching more is on. */
    public int getHeaderLayoutCount() {
        return fetchMoreEnable && fetchMoreView != null ? 1 : 0;
    }

    public void setFetchMoreView(LoadMoreView view) {
        fetchMoreView = view;
    }

    public void setOnFetchMoreListener(RequestFetchMoreListener listener) {
        fetchMoreListener = listener;
        fetchMoreEnable = listener != null;
    }

    public void setNewData(List<T> newData) {
        data = newData == null ? new ArrayList<>() : newData;
        fetching = false;
        if (fetchMoreView != null) {
            fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        notifyDataSetChanged();
    }

    /** Older items arrived: they go before the current ones. */
    public void fetchMoreComplete(List<T> older) {
        fetching = false;
        if (fetchMoreView != null) {
            fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_DEFAULT);
        }
        if (older != null && !older.isEmpty()) {
            data.addAll(0, older);
            // Example: with the header on and 20 items already shown, 10 older items land at
            // positions 1 to 10. The header at 0 is then redrawn to show its new status.
            notifyItemRangeInserted(getHeaderLayoutCount(), older.size());
        }
        notifyItemChanged(0);
    }

    /** Nothing older is left: the last page (if any) is added and fetching stops. */
    public void fetchMoreEnd(List<T> older, boolean gone) {
        fetching = false;
        if (older != null && !older.isEmpty()) {
            data.addAll(0, older);
        }
        if (fetchMoreView != null) {
            fetchMoreView.setLoadMoreEndGone(gone);
            fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_END);
        }
        // With gone, the header row disappears and every position shifts by one, so the whole list
        // is refreshed.
        if (gone) {
            fetchMoreEnable = false;
        }
        notifyDataSetChanged();
    }

    /**
     * The status stays STATUS_FAIL, so binding the header again sends no request until setNewData
     * or fetchMoreComplete sets it back to STATUS_DEFAULT.
     */
    public void fetchMoreFailed() {
        fetching = false;
        if (fetchMoreView != null) {
            fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_FAIL);
        }
        notifyItemChanged(0);
    }

    public void appendData(T item) {
        data.add(item);
        // Example: with the header on, appending to 5 items makes 6, notified at position 6.
        notifyItemInserted(data.size() - 1 + getHeaderLayoutCount());
    }

    public void remove(int index) {
        if (index < 0 || index >= data.size()) {
            return;
        }
        data.remove(index);
        notifyItemRemoved(index + getHeaderLayoutCount());
    }

    public void update(int index) {
        if (index >= 0 && index < data.size()) {
            notifyItemChanged(index + getHeaderLayoutCount());
        }
    }

    public void notifyDataItemChanged(int index) {
        update(index);
    }

    @Override
    public int getItemCount() {
        return data.size() + getHeaderLayoutCount();
    }

    @Override
    public int getItemViewType(int position) {
        if (position < getHeaderLayoutCount()) {
            return FETCHING_VIEW;
        }
        return getViewType(data.get(position - getHeaderLayoutCount()));
    }

    @NonNull
    @Override
    @SuppressWarnings("unchecked")
    public K onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout = viewType == FETCHING_VIEW ? fetchMoreView.getLayoutId() : layouts.get(viewType);
        View view = LayoutInflater.from(parent.getContext()).inflate(layout, parent, false);
        K holder = (K) new BaseViewHolder(view);
        if (viewType != FETCHING_VIEW) {
            try {
                // getConstructor matches the exact parameter type BaseMultiItemFetchLoadAdapter,
                // not a subclass. A missing or failing constructor ends in IllegalStateException.
                holder.itemHolder = holderClasses.get(viewType)
                        .getConstructor(BaseMultiItemFetchLoadAdapter.class).newInstance(this);
            } catch (ReflectiveOperationException e) {
                throw new IllegalStateException("no holder for view type " + viewType, e);
            }
        }
        return holder;
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull K holder, int position) {
        if (holder.getItemViewType() == FETCHING_VIEW) {
            fetchMoreView.convert(holder);
            // Older items are asked for once the first page is in: asked before, the "older"
            // page is the first page itself, which the list's first load also adds.
            if (fetchMoreEnable && !fetching && fetchMoreListener != null && !data.isEmpty()
                    && fetchMoreView.getLoadMoreStatus() == LoadMoreView.STATUS_DEFAULT) {
                // Set before the post, so further binds of the header during this layout pass do
                // not ask again.
                fetching = true;
                fetchMoreView.setLoadMoreStatus(LoadMoreView.STATUS_LOADING);
                // Asked after the layout pass, as the answer changes the list.
                RequestFetchMoreListener listener = fetchMoreListener;
                recyclerView.post(listener::onFetchMoreRequested);
            }
            return;
        }
        // Example: with the header on, position 3 renders data index 2.
        holder.itemHolder.convert(holder, data.get(position - getHeaderLayoutCount()), position, false);
    }
}
