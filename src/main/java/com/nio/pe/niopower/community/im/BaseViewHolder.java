package com.nio.pe.niopower.community.im;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A row of BaseMultiItemFetchLoadAdapter. It keeps the RecyclerViewHolder that renders it, so a
 * recycled row is rendered by the same holder instance again.
 */
public class BaseViewHolder extends RecyclerView.ViewHolder {
    RecyclerViewHolder itemHolder;

    public BaseViewHolder(View view) {
        super(view);
    }

    public View getConvertView() {
        return itemView;
    }

    public <V extends View> V getView(int viewId) {
        return itemView.findViewById(viewId);
    }
}
