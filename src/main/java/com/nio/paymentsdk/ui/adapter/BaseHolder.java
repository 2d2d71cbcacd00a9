/*
 * A RecyclerView view holder that caches child views by id, so a view found once is not searched
 * for again in the same holder. Factories a and b build a holder either from an existing view or
 * by inflating a layout into a parent. getView backs the Java setters m and j, which look up a
 * view, change it and return the holder so calls can be chained.
 */
package com.nio.paymentsdk.ui.adapter;

import android.annotation.SuppressLint;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import shellsuperv.vmppro;

public class BaseHolder extends RecyclerView.ViewHolder {
    //缓存View
    private SparseArray<View> views;

    static {
        vmppro.init(623);
        vmppro.init(622);
        vmppro.init(621);
        vmppro.init(620);
        vmppro.init(619);
        vmppro.init(618);
        vmppro.init(617);
        vmppro.init(616);
        vmppro.init(615);
        vmppro.init(614);
        vmppro.init(613);
        vmppro.init(612);
        vmppro.init(611);
        vmppro.init(610);
        vmppro.init(609);
        vmppro.init(608);
    }

    public BaseHolder(@NonNull View itemView) {
        super(itemView);
        views = new SparseArray<View>();
    }

    /**
     *  返回一个Holder对象
     * @param itemView ItemView
     * @return BaseHolder
     */
    public static BaseHolder a(View itemView) {
        return new BaseHolder(itemView);
    }

   /**
    * 返回一个Holder对象
    * @param parent ViewGroup
    * @param layoutId layoutId
    * @return BaseHolder
    */
    public static BaseHolder b(ViewGroup parent, int layoutId) {
        // Inflates with attachToRoot false, so the parent supplies layout params while
        // RecyclerView attaches the item view itself later.
        return new BaseHolder(LayoutInflater.from(parent.getContext()).inflate(layoutId, parent, false));
    }

    /**
     * 获取一个View
     */
    @SuppressWarnings("unchecked")
    public final <T extends View> T getView(int viewId) {
        // SparseArray.get returns null both for a missing key and for a stored null. So an id
        // absent from the layout is searched again on every call and still yields null.
        View view = views.get(viewId);
        if (view == null) {
            view = itemView.findViewById(viewId);
            views.put(viewId, view);
        }
        // Unchecked cast: a wrong T only fails at the caller with ClassCastException, for example
        // when a TextView is requested for an id that holds an ImageView.
        return (T) view;
    }


    /**
     * 给TextView设置值
     */
    public BaseHolder m(int viewId, CharSequence text) {
        // Throws NullPointerException if viewId is not in the item layout, because getView then
        // returns null.
        TextView view = getView(viewId);
        view.setText(text);
        return this;
    }

    public native BaseHolder n(int viewId, int value);
    public native BaseHolder e(int viewId, int value);

    /**
     * 设置Bitmap
     */
    public native BaseHolder g(int viewId, Bitmap bm);

    public native BaseHolder i(int viewId, int value);

    /**
     * 设置Drawable
     */
    public native BaseHolder h(int viewId, Drawable drawable);

    public native BaseHolder f(int viewId, int value);


    /**
     * 设置透明度
     * @param viewId
     * @param alpha
     * @return
     */
    @SuppressLint("NewApi")
    public native BaseHolder d(int viewId, float alpha);

    /**
     * 给View设置点击事件
     */
    public BaseHolder  j(int viewId, View.OnClickListener listener) {
        // The listener is set on the child view with that id, not on the whole row.
        getView(viewId).setOnClickListener(listener);
        return this;
    }
    public native BaseHolder  k(int viewId, View.OnLongClickListener listener);
    public native BaseHolder  l(int viewId, View.OnTouchListener listener);

    public native BaseHolder c(int viewId);

    public native BaseHolder o(int viewId, boolean value);
}
