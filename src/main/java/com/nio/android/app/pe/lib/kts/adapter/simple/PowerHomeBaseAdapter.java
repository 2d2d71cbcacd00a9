/*
 * Abstract RecyclerView adapter for PowerHomeBaseViewHolder items that also implements IAdapter,
 * leaving item count to subclasses.
 */
package com.nio.android.app.pe.lib.kts.adapter.simple;

import androidx.recyclerview.widget.RecyclerView;

import com.nio.android.app.pe.lib.kts.adapter.holder.PowerHomeBaseViewHolder;
import com.nio.android.app.pe.lib.kts.adapter.interfaces.IAdapter;

import org.jetbrains.annotations.NotNull;

public abstract class PowerHomeBaseAdapter extends RecyclerView.Adapter<PowerHomeBaseViewHolder<?>> implements IAdapter {
    @Override
    public abstract int getItemCount();

    @Override
    public void onBindViewHolder2(@NotNull PowerHomeBaseViewHolder<?> holder, int position) {
        // Routes IAdapter binding into the subclass's normal onBindViewHolder, so binding logic
        // lives in one place.
        onBindViewHolder(holder, position);
    }
}
