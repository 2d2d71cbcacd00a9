package com.nio.pe.lib.resource.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.resource.card.R;

/**
 * Binding for the filter item layout. Its only view with a reference is filterText.
 */
public abstract class PeResourcecardFilteritemViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView filterText;

    /**
     * filterText is the one view found for this layout, and the field is non-null.
     */
    public PeResourcecardFilteritemViewBinding(Object obj, View view, int i, TextView filterText) {
        super(obj, view, i);
        this.filterText = filterText;
    }

    /**
     * Uses the default component, which is null unless one was set through DataBindingUtil.
     */
    public static PeResourcecardFilteritemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PeResourcecardFilteritemViewBinding bind(@NonNull View view, @Nullable Object obj) {
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.bind(obj, view, R.layout.pe_resourcecard_filteritem_view);
    }

    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * z is attachToRoot. obj is taken as the component and may be null.
     */
    @Deprecated
    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_filteritem_view, viewGroup, z, obj);
    }

    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and without attaching.
     */
    @Deprecated
    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_filteritem_view, null, false, obj);
    }
}
