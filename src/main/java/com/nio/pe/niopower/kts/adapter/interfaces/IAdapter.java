/*
 * Mirrors the core RecyclerView.Adapter surface: creating and binding view holders, reporting the
 * item count and view type, and notifying single-item, range, move and full changes. Code can
 * drive an adapter through this type alone, and each range call takes a start position plus a
 * count.
 */
package com.nio.pe.niopower.kts.adapter.interfaces;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import org.jetbrains.annotations.NotNull;

public interface IAdapter {
    @NotNull
    RecyclerView.ViewHolder createViewHolder(@NotNull ViewGroup viewGroup, int viewType);

    void notifyDataSetChanged();

    void onBindViewHolder(@NotNull RecyclerView.ViewHolder viewHolder, int position);

    void notifyItemChanged(int position);

    void notifyItemInserted(int position);

    void notifyItemRemoved(int position);

    void notifyItemRangeChanged(int positionStart, int itemCount);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRangeRemoved(int positionStart, int itemCount);

    void notifyItemMoved(int fromPosition, int toPosition);

    int getItemCount();

    int getItemViewType(int position);
}
