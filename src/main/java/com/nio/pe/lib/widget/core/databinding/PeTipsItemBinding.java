/*
 * Declares the binding type for the layout pe_tips_item, which exposes a single PeTipsItemView.
 * Every static inflate or bind call goes through ViewDataBinding with R.layout.pe_tips_item and
 * returns the concrete binding for that layout, such as PeTipsItemBindingImpl. The overloads
 * without a component pass DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.view.PeTipsItemView;

public abstract class PeTipsItemBinding extends ViewDataBinding {
    @NonNull
    public final PeTipsItemView tipsItem;

    /**
     * The subclass passes in the view it has already found, so the field is set once here and
     * never changes.
     */
    public PeTipsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
            PeTipsItemView tipsItem) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tipsItem = tipsItem;
    }

    @NonNull
    public static PeTipsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // Falls through to the deprecated overload with the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PeTipsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passes the parent and the attach flag along, so the parent's layout params can apply to
        // the new root.
        return ViewDataBinding.<PeTipsItemBinding>inflateInternal(inflater, R.layout.pe_tips_item,
                root, attachToRoot, component);
    }

    @NonNull
    public static PeTipsItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PeTipsItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // With no parent, the root is inflated detached and its layout params are not resolved
        // against any container.
        return ViewDataBinding.<PeTipsItemBinding>inflateInternal(inflater, R.layout.pe_tips_item, null, false, component);
    }

    public static PeTipsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PeTipsItemBinding bind(@NonNull View view, @Nullable Object component) {
        // The result is cast to this type, so the view must be the root of a pe_tips_item layout
        // for the cast to hold.
        return (PeTipsItemBinding)bind(component, view, R.layout.pe_tips_item);
    }
}
