/*
 * Exposes the two views of the layout_item_usericonwitname layout, an AvatarImageView and a
 * TextView, as public final fields. The static inflateLayout and bindView overloads without a
 * component argument fill in DataBindingUtil.getDefaultComponent(). They delegate to the overloads
 * that take one, which inflate or bind through ViewDataBinding and cast the result to this type.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

public abstract class LayoutItemUsericonwitnameBinding extends androidx.databinding.ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView imgChattuser;
    @NonNull
    public final android.widget.TextView tvUsername;

    /**
     * Subclasses must pass imgChattuser and then tvUsername. The fields are final, so they stay
     * fixed for the binding's lifetime.
     */
    public LayoutItemUsericonwitnameBinding(Object _bindingComponent, View _root, int _localFieldCount,
                                               com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView imgChattuser, android.widget.TextView tvUsername) {
        super(_bindingComponent, _root, _localFieldCount);
        this.imgChattuser = imgChattuser;
        this.tvUsername = tvUsername;
    }

    @NonNull
    public static LayoutItemUsericonwitnameBinding inflateLayout(@NonNull LayoutInflater inflater) {
        return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemUsericonwitnameBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (LayoutItemUsericonwitnameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_usericonwitname, null, false, component);
    }

    @NonNull
    public static LayoutItemUsericonwitnameBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static LayoutItemUsericonwitnameBinding inflateLayout(@NonNull LayoutInflater inflater, @Nullable android.view.ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is false, root only supplies layout parameters for the inflated view,
        // and the caller adds the view itself.
        return (LayoutItemUsericonwitnameBinding) ViewDataBinding.inflateInternal(inflater, R.layout.layout_item_usericonwitname, root, attachToRoot, component);
    }

    public static LayoutItemUsericonwitnameBinding bindView(@NonNull View view) {
        return bindView(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static LayoutItemUsericonwitnameBinding bindView(@NonNull View view, @Nullable Object component) {
        // Wraps a view already inflated from this layout instead of creating a new one.
        return (LayoutItemUsericonwitnameBinding) ViewDataBinding.bind(component, view, R.layout.layout_item_usericonwitname);
    }
}
