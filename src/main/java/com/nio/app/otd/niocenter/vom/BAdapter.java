/*
 * RecyclerView adapter base that stores an item-click and an item-select listener in public fields
 * but never calls them itself. Because getItemCount returns 0, RecyclerView never asks this class
 * to create or bind a holder. A subclass that reports items must therefore override all three
 * methods.
 */
package com.nio.app.otd.niocenter.vom;

import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * desc: 自定义 Adapter
 */
public class BAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {
    public OnItemClickListener onItemClickListener;
    public OnItemSelectListener onItemSelectListener;

    public interface OnItemClickListener {
        void onItemClick(RecyclerView.Adapter adapter, View view, int position);
    }

    public interface OnItemSelectListener {
        void onItemSelect(RecyclerView.Adapter adapter, View view, int position, boolean z);
    }

    public void setOnItemClickListener(OnItemClickListener onItemClickListener) {
        this.onItemClickListener = onItemClickListener;
    }

    public void setOnItemSelectListener(OnItemSelectListener onItemSelectListener) {
        this.onItemSelectListener = onItemSelectListener;
    }

    @Override
    public VH onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return null;
    }

    @Override
    public void onBindViewHolder(VH vh, int position) {
    }

    public int getItemCount() {
        return 0;
    }
}
