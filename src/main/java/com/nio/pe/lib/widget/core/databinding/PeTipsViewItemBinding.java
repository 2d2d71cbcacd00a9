/*
 * Declares the binding type for the layout pe_tips_view_item, which has a root LinearLayout, an
 * icon, a description, a sub-description and a select image. Subclasses hand the five views to the
 * constructor, and the fields are final after that. The static inflate and bind calls resolve
 * through ViewDataBinding with R.layout.pe_tips_view_item, and the overloads without a component
 * use the default one.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeTipsViewItemBinding extends ViewDataBinding {
    /**
     * This public field is named root, but it is a typed LinearLayout field apart from getRoot();
     * in PeTipsViewItemBindingImpl both refer to the same view.
     */
    @NonNull
    public final LinearLayout root;

    @NonNull
    public final TextView tipDesc;

    @NonNull
    public final ImageView tipIcon;

    @NonNull
    public final ImageView tipSelect;

    @NonNull
    public final TextView tipSubDesc;

    /**
     * The parameters come in alphabetical order rather than layout order, so a subclass must pass
     * tipIcon third and tipSelect fourth; since both are ImageViews, swapping them would still
     * compile but bind the wrong view.
     */
    public PeTipsViewItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            LinearLayout root, TextView tipDesc, ImageView tipIcon, ImageView tipSelect,
            TextView tipSubDesc) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.tipDesc = tipDesc;
        this.tipIcon = tipIcon;
        this.tipSelect = tipSelect;
        this.tipSubDesc = tipSubDesc;
    }

    @NonNull
    public static PeTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and keeps the caller's choice of whether to attach to root.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PeTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The parent lets the inflater resolve layout params even when the view is not attached.
        return ViewDataBinding.<PeTipsViewItemBinding>inflateInternal(inflater, R.layout.pe_tips_view_item, root, attachToRoot, component);
    }

    @NonNull
    public static PeTipsViewItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PeTipsViewItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Inflates detached with no parent, so the root's layout params are not resolved against a
        // container.
        return ViewDataBinding.<PeTipsViewItemBinding>inflateInternal(inflater, R.layout.pe_tips_view_item, null, false, component);
    }

    public static PeTipsViewItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PeTipsViewItemBinding bind(@NonNull View view, @Nullable Object component) {
        // Casts the result, so the view passed in must be the root of pe_tips_view_item.
        return (PeTipsViewItemBinding)bind(component, view, R.layout.pe_tips_view_item);
    }
}
