/*
 * Declares the binding for the filter item layout, whose only referenced view is the filterText
 * TextView. It also has factories that inflate that layout or attach to an existing view. Both
 * routes pass the layout id to ViewDataBinding, which builds the concrete binding, and the result
 * is cast to this type.
 */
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

public abstract class PeResourcecardFilteritemViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView filterText;

    /**
     * The single view arrives already cast from the implementation's mapped array.
     */
    public PeResourcecardFilteritemViewBinding(Object bindingComponent, View root, int localFieldCount, TextView filterText) {
        super(bindingComponent, root, localFieldCount);
        this.filterText = filterText;
    }

    /**
     * Attaches to an existing view from this layout with the default component.
     */
    public static PeResourcecardFilteritemViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PeResourcecardFilteritemViewBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id selects the concrete binding, and the cast depends on that id belonging to
        // this layout.
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.bind(component, view, R.layout.pe_resourcecard_filteritem_view);
    }

    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so nothing is attached and the root takes no layout params from
        // a container.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null.
     */
    @Deprecated
    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // When attachToRoot is true the result is added to viewGroup at once, so viewGroup must
        // then be non-null.
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_filteritem_view, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Delegates with the default component.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeResourcecardFilteritemViewBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Same as passing a null parent and attachToRoot false.
        return (PeResourcecardFilteritemViewBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_filteritem_view, null, false, component);
    }
}
