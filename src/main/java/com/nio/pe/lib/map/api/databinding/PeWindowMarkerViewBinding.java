/*
 * Typed data binding for the pe_window_marker_view layout, exposing its windowText TextView as a
 * final field. The factories either bind an existing view or inflate the layout. Those without a
 * component argument pass DataBindingUtil.getDefaultComponent() to the deprecated variants, which
 * call ViewDataBinding.bind or inflateInternal and cast the result to this type.
 */
package com.nio.pe.lib.map.api.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.map.api.R;

public abstract class PeWindowMarkerViewBinding extends ViewDataBinding {
    @NonNull
    public final TextView windowText;

    /**
     * Passes component, root and localFieldCount straight to ViewDataBinding and keeps windowText
     * as handed in by the subclass.
     */
    public PeWindowMarkerViewBinding(Object component, View root, int localFieldCount, TextView windowText) {
        super(component, root, localFieldCount);
        this.windowText = windowText;
    }

    public static PeWindowMarkerViewBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PeWindowMarkerViewBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the binding created for this view under this layout id is a
        // PeWindowMarkerViewBinding; otherwise it throws ClassCastException.
        return (PeWindowMarkerViewBinding) ViewDataBinding.bind(component, view, R.layout.pe_window_marker_view);
    }

    @NonNull
    public static PeWindowMarkerViewBinding inflateView(@NonNull LayoutInflater inflater) {
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PeWindowMarkerViewBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateViewWithParentAndComponent(inflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeWindowMarkerViewBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
        return (PeWindowMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pe_window_marker_view, root, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PeWindowMarkerViewBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with a null parent and attachToParent false, so the root view is left detached
        // and gets no layout parameters from a parent.
        return (PeWindowMarkerViewBinding) ViewDataBinding.inflateInternal(inflater, R.layout.pe_window_marker_view, null, false, component);
    }
}
