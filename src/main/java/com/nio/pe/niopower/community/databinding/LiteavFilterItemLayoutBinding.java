/*
 * Exposes the three views of the liteav_filter_item_layout layout, an ImageView, a CircleImageView
 * and a TextView, as public final fields set once in the constructor. The static inflateLayout and
 * bindView overloads without a component argument supply DataBindingUtil.getDefaultComponent().
 * They delegate to the overloads that take one, which inflate or bind through ViewDataBinding and
 * cast the result to this type.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public abstract class LiteavFilterItemLayoutBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final android.widget.ImageView filterHint;
    @NonNull
    public final de.hdodenhof.circleimageview.CircleImageView filterImage;
    @NonNull
    public final android.widget.TextView filterTvName;

    /**
     * Subclasses pass filterHint, filterImage and filterTvName in this order, which differs from
     * their slot order in the implementing class.
     */
    public LiteavFilterItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                            android.widget.ImageView filterHint, de.hdodenhof.circleimageview.CircleImageView filterImage, android.widget.TextView filterTvName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.filterHint = filterHint;
        this.filterImage = filterImage;
        this.filterTvName = filterTvName;
    }

    @NonNull
    public static LiteavFilterItemLayoutBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiteavFilterItemLayoutBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates without a parent, so the view is not attached and gets no layout parameters
        // from a container.
        return (LiteavFilterItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.liteav_filter_item_layout, null, false, component);
    }

    @NonNull
    public static LiteavFilterItemLayoutBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LiteavFilterItemLayoutBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (LiteavFilterItemLayoutBinding) ViewDataBinding.inflateInternal(inflater, R.layout.liteav_filter_item_layout, root, attachToRoot, component);
    }

    public static LiteavFilterItemLayoutBinding bindView(@NonNull View view) {
        // Behaves like the deprecated overload called with DataBindingUtil.getDefaultComponent().
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LiteavFilterItemLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout rather than inflating a new one.
        return (LiteavFilterItemLayoutBinding) ViewDataBinding.bind(component, view, R.layout.liteav_filter_item_layout);
    }
}
