/*
 * Stores the adapter, then calls createView from the constructor, before any subclass field
 * initializers run; bind fills the views for each item.
 */
package com.nio.pe.niopower.niopowerlibrary.ui;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseGridHolder<T, V> extends RecyclerView.ViewHolder {
    public V adapter;

    public BaseGridHolder(View view) {
        this(null, view);
    }

    public BaseGridHolder(V adapter, View view) {
        super(view);

        this.adapter = adapter;
        createView();
    }


    public abstract void createView();

    public abstract void bind(int pos, BaseGridData<T> item);
}
