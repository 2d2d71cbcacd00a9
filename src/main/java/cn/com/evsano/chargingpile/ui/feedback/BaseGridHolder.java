/*
 * Base view holder that stores an optional extra value and calls createView; bind then receives
 * each position and item.
 */
package cn.com.evsano.chargingpile.ui.feedback;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

abstract class BaseGridHolder<T, V> extends RecyclerView.ViewHolder {
    public V extra;

    public BaseGridHolder(final View itemView) {
        this(null, itemView);
    }

    public BaseGridHolder(V extra, final View itemView) {
        super(itemView);
        this.extra = extra;
        // Runs inside the superclass constructor, so subclass field initializers have not yet run
        // when createView executes.
        createView();
    }

    public abstract void createView();

    public abstract void bind(int position, BaseGridData<T> item);
}
