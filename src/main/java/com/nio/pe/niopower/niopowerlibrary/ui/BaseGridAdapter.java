/*
 * Keeps a list of items that each carry a view type and a payload, and binds each item to its
 * holder by position; the list alone decides the item count and each row's view type.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract class BaseGridAdapter<T> extends RecyclerView.Adapter<BaseGridHolder> {
    public Context context;
    public List<BaseGridData<T>> items = new ArrayList<>();

    public BaseGridAdapter(Context context) {
        this.context = context;
    }

    /**
     * The list mutators do not notify RecyclerView, so callers must call a notify method
     * afterwards.
     */
    public synchronized void addItem(BaseGridData<T> item) {
        items.add(item);
    }

    public synchronized BaseGridData<T> getItem(int position) {
        return items.get(position);
    }

    @Override
    public void onBindViewHolder(BaseGridHolder holder, int position) {
        BaseGridData<T> item = items.get(position);

        holder.bind(position, item);
    }

    public synchronized void clear() {
        items.clear();
    }

    /**
     * Returns the live list, so changes made through it show up in the adapter.
     */
    public List<BaseGridData<T>> getDatas() {
        return items;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {

        return items.get(position).getViewType();
    }

    public synchronized void remove(int pos) {
        items.remove(pos);
    }
}
