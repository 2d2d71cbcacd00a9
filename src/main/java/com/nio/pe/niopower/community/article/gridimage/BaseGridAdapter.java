/*
 * Base RecyclerView adapter holding a list of wrappers, each tagged with a view type. The count,
 * the view type and the binding for each position are read from that list and handed to the
 * holder, while subclasses create the holders.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract class BaseGridAdapter<T> extends RecyclerView.Adapter<BaseGridHolder> {

    public Context mContext;
    public List<BaseGridData<T>> mDatas = new ArrayList<>();

    public BaseGridAdapter(Context context) {
        this.mContext = context;
    }

    /**
     * None of these mutators notify the RecyclerView, so callers must call a notify method after
     * changing the list.
     */
    public synchronized void remove(int position) {
        mDatas.remove(position);
    }

    public synchronized void addItem(BaseGridData<T> data) {
        mDatas.add(data);
    }

    public synchronized void clear() {
        mDatas.clear();
    }

    public synchronized BaseGridData<T> getItem(int position) {
        return mDatas.get(position);
    }

    public List<BaseGridData<T>> getDatas() {
        return mDatas;
    }

    @Override
    public int getItemCount() {
        return mDatas.size();
    }

    @Override
    public int getItemViewType(int position) {
        // A subclass's onCreateViewHolder receives this value to pick a holder.
        return mDatas.get(position).getViewType();
    }

    @Override
    public void onBindViewHolder(BaseGridHolder holder, int position) {
        holder.bindView(position, mDatas.get(position));
    }
}
