/*
 * A generic RecyclerView adapter over a list, where subclasses only fill in views in convert. With
 * a single layout id, every item inflates that layout. With a MultiTypeSupport, getItemViewType
 * returns a layout id for each item, and onCreateViewHolder inflates whatever id it receives as
 * the view type. onBindViewHolder attaches the optional click and long-click listeners to the
 * whole item view, then calls convert.
 */
package com.nio.paymentsdk.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.List;

import shellsuperv.vmppro;

/**
 * 通用的 recyclerAdapter
 * example:
 *     mAdapter = new ComRecyclerAdapter<String>(mList, R.layout.view_item) {
 *             @Override
 *             public void convert(BaseHolder holder, String s, int position) {
 *                  holder.m(R.id.tvContent, s);
 *             }
 *  };
 */
public abstract class ComRecyclerAdapter<T> extends RecyclerView.Adapter {
    private LayoutInflater layoutInflater;
    /**
     * Never null after construction, because a null list becomes an empty ArrayList. The caller's
     * list is kept by reference, so changes to it show through getData and getItemCount.
     */
    private List<T> data;
    /**
     * Set to -1 by the multi-type constructor. It is not used then, because onCreateViewHolder
     * passes the view type instead.
     */
    private int layoutId;
    private ItemLongClickListener itemLongClickListener;
    private ItemClickListener itemClickListener;
    private MultiTypeSupport multiTypeSupport;

    static {
        vmppro.init(670);
        vmppro.init(669);
        vmppro.init(668);
        vmppro.init(667);
        vmppro.init(666);
        vmppro.init(665);
        vmppro.init(664);
        vmppro.init(663);
        vmppro.init(662);
        vmppro.init(661);
        vmppro.init(660);
        vmppro.init(659);
        vmppro.init(658);
        vmppro.init(657);
    }

    /**
     * convert 核心方法
     * @param holder
     * @param t
     * @param position
     */
    public abstract void convert(BaseHolder holder, T t, int position);

    public ComRecyclerAdapter(List<T> mData, int layoutId) {
        this.data = mData;
        if (this.data == null) {
            this.data = new ArrayList<>();
        }
        this.layoutId = layoutId;
    }

    /**
     * Delegates with layoutId -1, then sets multiTypeSupport, which switches both getItemViewType
     * and onCreateViewHolder to per-item layouts.
     */
    public ComRecyclerAdapter(List<T> mData, MultiTypeSupport<T> multiTypeSupport) {
        this(mData, -1);
        this.multiTypeSupport = multiTypeSupport;
    }

    public native void S();
    public native void T(@NonNull BaseHolder holder, int position);
    @NonNull
    public native BaseHolder U(@NonNull ViewGroup parent, int viewType);
    private native void Q(BaseHolder holder, int position, View itemView);
    private native boolean R(BaseHolder holder, int position, View itemView);

    public static native void O(ComRecyclerAdapter adapter, BaseHolder holder, int position, View itemView);
    public static native boolean N(ComRecyclerAdapter adapter, BaseHolder holder, int position, View itemView);

    /**
     * onBindViewHolder only sets a listener when this field is non-null. Passing null therefore
     * stops new rows getting one, but rows bound earlier keep their old listener.
     */
    public void W(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }
    public native void V(ItemLongClickListener itemLongClickListener);

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // In single-layout mode viewType is the default from super.getItemViewType and is ignored
        // in favour of layoutId.
        return BaseHolder.b(parent, multiTypeSupport != null ? viewType : layoutId);
    }
    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseHolder baseHolder = (BaseHolder) holder;
        // The lambdas below capture item and position at bind time. If the list changes without a
        // rebind, a click reports the old values.
        T item = data.get(position);
        if (itemClickListener != null) {
            baseHolder.itemView.setOnClickListener(v -> itemClickListener.onItemClick(baseHolder, item, position));
        }
        if (itemLongClickListener != null) {
            baseHolder.itemView.setOnLongClickListener(v -> itemLongClickListener.onItemLongClick(baseHolder, item, position));
        }
        convert(baseHolder, item, position);
    }
    @Override
    @SuppressWarnings("unchecked")
    public int getItemViewType(int position) {
        // In multi-type mode the returned layout id doubles as the view type. For example, two
        // items mapping to the same layout share one view type and can reuse each other's holders.
        return multiTypeSupport != null ? multiTypeSupport.getLayoutId(data.get(position)) : super.getItemViewType(position);
    }
    @Override
    public int getItemCount() {
        return data.size();
    }
    public List<T> getData() {
        return data;
    }

    /**
     * 多布局
     */
    public interface MultiTypeSupport<T> {
        int getLayoutId(T item);
    }

    /**
     * item点击事件
     */
    public interface ItemClickListener<T> {
        void onItemClick(BaseHolder holder, T t, int position);
    }

    /**
     * item长按事件
     */
    public interface ItemLongClickListener<T> {
        boolean onItemLongClick(BaseHolder holder, T t, int position);
    }
}
