/*
 * Declares the typed base binding for the recall-loading layout, which holds a progress bar and a
 * text view. The static inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and resolve through ViewDataBinding with the
 * chargingmap_view_recall_loading resource.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/**
 * Abstract holder of the two loading views; the concrete subclass finds them and runs binding.
 */
public abstract class ChargingmapViewRecallLoadingBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final TextView textView6;

    /**
     * Stores both view references after the base class records the root and the observed-field
     * count.
     */
    public ChargingmapViewRecallLoadingBinding(Object _bindingComponent, View _root, int _localFieldCount, ProgressBar progressBar, TextView textView6) {
        super(_bindingComponent, _root, _localFieldCount);
        this.progressBar = progressBar;
        this.textView6 = textView6;
    }

    @NonNull
    public static ChargingmapViewRecallLoadingBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the hierarchy comes back detached and must be added to a
        // container by the caller.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingmapViewRecallLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewRecallLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable ViewGroup root,
                                                              boolean attachToRoot,
                                                              @Nullable Object component) {
        // Per LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
        // params to the new views.
        return ViewDataBinding.<ChargingmapViewRecallLoadingBinding>inflateInternal(inflater, R.layout.chargingmap_view_recall_loading, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewRecallLoadingBinding inflate(@NonNull LayoutInflater inflater,
                                                              @Nullable Object component) {
        // A null root leaves the inflated views without parent layout params.
        return ViewDataBinding.<ChargingmapViewRecallLoadingBinding>inflateInternal(inflater, R.layout.chargingmap_view_recall_loading, null, false, component);
    }

    /**
     * The view must come from an inflated chargingmap_view_recall_loading layout so its tagged
     * views can be mapped.
     */
    public static ChargingmapViewRecallLoadingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapViewRecallLoadingBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Resolves against the chargingmap_view_recall_loading id, and the result is cast to this
        // type.
        return (ChargingmapViewRecallLoadingBinding) (ChargingmapViewRecallLoadingBinding) bind(component, view, R.layout.chargingmap_view_recall_loading);
    }
}
