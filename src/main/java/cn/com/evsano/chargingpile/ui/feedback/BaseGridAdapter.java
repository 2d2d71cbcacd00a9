/*
 * Holds a list of items, each tagged with a view type, and reports that type per position so
 * RecyclerView can pick a holder; each item is then handed to its holder's bind. Subclasses supply
 * onCreateViewHolder. The add, remove and clear methods change the list without notifying the
 * adapter, so callers must trigger the refresh themselves.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.content.Context;

import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

abstract class BaseGridAdapter<T> extends RecyclerView.Adapter<BaseGridHolder> {
    public List<BaseGridData<T>> datas;

    public Context context;

    public BaseGridAdapter(Context context) {
        this.datas = new ArrayList<>();
        this.context = context;
    }

    @Override
    public void onBindViewHolder(BaseGridHolder holder, int position) {
        holder.bind(position, datas.get(position));
    }

    public synchronized void addData(BaseGridData<T> data) {
        this.datas.add(data);
    }

    public synchronized BaseGridData<T> getData(int position) {
        return this.datas.get(position);
    }

    public synchronized void remove(int position) {
        this.datas.remove(position);
    }


    public synchronized void clear() {
        this.datas.clear();
    }

    public List<BaseGridData<T>> getDatas() {
        return datas;
    }

    @Override
    public int getItemCount() {
        return datas.size();
    }

    @Override
    public int getItemViewType(int position) {
        return this.datas.get(position).getViewType();
    }
}
