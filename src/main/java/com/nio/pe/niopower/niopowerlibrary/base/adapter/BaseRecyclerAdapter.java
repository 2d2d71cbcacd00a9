/*
 * Drives a RecyclerView from a list of items that each report their own view type, with one
 * prototype holder registered per type. onCreateViewHolder looks up the prototype for the type and
 * has it build a new holder wrapped in a ViewHolderProxy. onBindViewHolder passes the position,
 * item and item count to that holder. A prototype must be registered for every type the data can
 * report before items are shown. Most methods that change the list are synchronized on the
 * adapter.
 */
package com.nio.pe.niopower.niopowerlibrary.base.adapter;

import android.content.Context;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

@SuppressWarnings("unchecked")
public class BaseRecyclerAdapter<T extends IDataAdapter> extends
        RecyclerView.Adapter<BaseRecyclerViewHolder.ViewHolderProxy> {
    // 标记RecyclerView特殊冗余ViewType
    public static final int TYPE_HEADER = -10;
    public static final int TYPE_FOOTER = -20;

    /**
     * Keyed by view type; registering a second holder for the same type replaces the first.
     */
    private HashMap<Integer, BaseRecyclerViewHolder<T>> holderMap = new HashMap<>();
    private List<T> datas = new ArrayList<>();
    public Context context;

    public BaseRecyclerAdapter(Context context) {
        this.context = context;
    }

    public synchronized void addItem(T item) {
        // Adds the item and refreshes the whole list.
        addItemNotify(item, true);
    }

    public synchronized void addItemNotify(T item, boolean notify) {
        datas.add(item);
        if (notify) {
            notifyDataSetChanged();
        }
    }

    public synchronized void addAll(List<T> data) {
        datas.addAll(data);
        notifyDataSetChanged();
    }

    public synchronized void registerViewHolder(BaseRecyclerViewHolder<T> holder) {
        holderMap.put(holder.getViewType(), holder);
    }

    public synchronized T getItem(int position) {
        return datas.get(position);
    }

    /**
     * Returns the extra value of the prototype registered for the item's view type, or 0 when none
     * is registered.
     */
    public int getItemExtra(int position) {
        int type = this.getItemViewType(position);
        BaseRecyclerViewHolder holder = holderMap.get(type);
        if (holder == null) {
            return 0;
        }
        return holder.getExtra();
    }

    public void insertItem(T item, int index) {
        insertItemNotify(item, index, true);
    }

    /**
     * Not synchronized, unlike the other edits. index must lie between 0 and the current size, and
     * only the single inserted row is announced.
     */
    public void insertItemNotify(T item, int index, boolean notify) {
        datas.add(index, item);
        if (notify) {
            notifyItemRangeInserted(index, 1);
        }
    }

    @Override
    public final void onBindViewHolder(BaseRecyclerViewHolder.ViewHolderProxy holder, int position) {
        holder.bindData(position, getItem(position), getItemCount());
    }

    @Override
    public final BaseRecyclerViewHolder.ViewHolderProxy onCreateViewHolder(ViewGroup parent, int viewType) {
        BaseRecyclerViewHolder holder = holderMap.get(viewType);
        // null is returned when no prototype is registered for the view type.
        if (holder == null) {
            return null;
        }
        return holder.createViewHolderProxy(parent);
    }

    public synchronized void clear() {
        // Does not notify the RecyclerView, so the caller must trigger a refresh.
        datas.clear();
    }

    public synchronized List<T> getDatas() {
        // Returns the live backing list; changes made through it bypass both notification and
        // synchronization.
        return datas;
    }

    @Override
    public synchronized int getItemCount() {
        return datas.size();
    }

    @Override
    public final int getItemViewType(int position) {
        // The view type comes from the item itself, so it must match a key in holderMap.
        return datas.get(position).getViewType();
    }

    public synchronized void remove(int index) {
        datas.remove(index);
        notifyDataSetChanged();
    }

}
