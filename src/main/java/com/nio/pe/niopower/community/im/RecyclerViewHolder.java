package com.nio.pe.niopower.community.im;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Renders one item type of an adapter into a BaseViewHolder. The adapter creates one per row
 * through the constructor taking the adapter.
 */
public abstract class RecyclerViewHolder<T extends RecyclerView.Adapter, V extends BaseViewHolder, K> {
    private final T adapter;

    public RecyclerViewHolder(T adapter) {
        this.adapter = adapter;
    }

    public T getAdapter() {
        return adapter;
    }

    public abstract void convert(V holder, K data, int position, boolean isScrolling);
}
