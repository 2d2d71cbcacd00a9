/*
 * Declares adapter operations built around PowerHomeBaseViewHolder: item count and view type
 * queries, holder creation and binding, and change notifications shaped like
 * RecyclerView.Adapter's notify methods.
 */
package com.nio.android.app.pe.lib.kts.adapter.interfaces;

import android.view.ViewGroup;

import com.nio.android.app.pe.lib.kts.adapter.holder.PowerHomeBaseViewHolder;

import org.jetbrains.annotations.NotNull;

public interface IAdapter {
    int getItemViewType(int position);

    @NotNull
    PowerHomeBaseViewHolder<?> createViewHolder(@NotNull ViewGroup parent, int viewType);

    /**
     * PowerHomeBaseAdapter implements this by forwarding to RecyclerView.Adapter's
     * onBindViewHolder.
     */
    void onBindViewHolder2(@NotNull PowerHomeBaseViewHolder<?> holder, int position);

    int getItemCount();

    void notifyItemInserted(int position);

    void notifyItemChanged(int position);

    void notifyItemRemoved(int position);

    void notifyDataSetChanged();

    void notifyItemMoved(int fromPosition, int toPosition);

    void notifyItemRangeInserted(int positionStart, int itemCount);

    void notifyItemRangeChanged(int positionStart, int itemCount);

    void notifyItemRangeRemoved(int positionStart, int itemCount);
}
