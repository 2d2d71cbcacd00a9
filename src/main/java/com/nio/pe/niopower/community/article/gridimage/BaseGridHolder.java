/*
 * Base holder that keeps its owning adapter; subclasses set up views and bind data.
 */
package com.nio.pe.niopower.community.article.gridimage;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseGridHolder<T,V> extends RecyclerView.ViewHolder {

    public V mAdapter;

    public BaseGridHolder(View itemView) {
        this(null,itemView);
    }

    public BaseGridHolder(V adapter,View itemView) {
        super(itemView);
        mAdapter = adapter;
        // This runs before subclass field initializers, so any subclass field that has an
        // initializer is reset after createView.
        createView();
    }

    public abstract void createView();

    public abstract void bindView(int position,BaseGridData<T> gridData);

}
