package com.nio.pe.niopower.kts.adapter.interfaces;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

/**
 * Same method names and shapes as RecyclerView.Adapter, so an adapter can expose its bind and
 * notify calls through this type.
 */
public interface IAdapter {
    @NotNull
    RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup viewGroup, int viewType);

    void notifyDataSetChanged();

    void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int i);

    void notifyItemChanged(int i);

    void notifyItemInserted(int i);

    void notifyItemRemoved(int i);

    void notifyItemRangeChanged(int i, int i2);

    void notifyItemRangeInserted(int i, int i2);

    void notifyItemRangeRemoved(int i, int i2);

    void notifyItemMoved(int i, int i2);

    int getItemCount();

    int getItemViewType(int i);
}
