/*
 * Data-binding class for the pe_dialog_home_page_dialog layout, exposing its two image views as
 * final fields set once by the constructor. Static inflate and bind overloads delegate to
 * ViewDataBinding with the layout id. The component-free overloads forward DataBindingUtil's
 * default component to their deprecated variants.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.view.blur.LgGlideImageView;
import com.nio.pe.lib.widget.core.R;

/**
 * Two image views from R.layout.pe_dialog_home_page_dialog. ivPoster (iv_poster) is typed as
 * LgGlideImageView, while ivClose (iv_dismiss) is a plain ImageView.
 */
public abstract class PeDialogHomePageDialogBinding extends ViewDataBinding {
    @NonNull
    public final ImageView ivClose;
    @NonNull
    public final LgGlideImageView ivPoster;
    /**
     * ivClose comes before ivPoster, so subclasses must pass the views in that order.
     */
    public PeDialogHomePageDialogBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ImageView ivClose, LgGlideImageView ivPoster) {
        super(_bindingComponent, _root, _localFieldCount);
        this.ivClose = ivClose;
        this.ivPoster = ivPoster;
    }

    /**
     * root may be null. With attachToRoot false, root only supplies layout parameters for the
     * inflated root.
     */
    @NonNull
    public static PeDialogHomePageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is passed untyped to ViewDataBinding.inflateInternal.
     */
    @Deprecated
    @NonNull
    public static PeDialogHomePageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PeDialogHomePageDialogBinding>inflateInternal(inflater, R.layout.pe_dialog_home_page_dialog, root, attachToRoot, component);
    }

    /**
     * Inflates a detached tree, so the caller must place getRoot() itself.
     */
    @NonNull
    public static PeDialogHomePageDialogBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeDialogHomePageDialogBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PeDialogHomePageDialogBinding>inflateInternal(inflater, R.layout.pe_dialog_home_page_dialog, null, false, component);
    }

    /**
     * Binds to a view already inflated from this layout instead of inflating a new tree.
     */
    public static PeDialogHomePageDialogBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast presumes view was inflated from pe_dialog_home_page_dialog.
     */
    @Deprecated
    public static PeDialogHomePageDialogBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PeDialogHomePageDialogBinding)bind(component, view, R.layout.pe_dialog_home_page_dialog);
    }
}
