/*
 * Abstract data-binding class for the one-click-power layout. It exposes the car time label, a
 * LinearLayout and textView2 as final fields, plus a bindable view model. Every inflate and bind
 * overload targets oneclickpower_view_one_click_power through the library's inflateInternal or
 * bind. The overloads without a component argument fill in DataBindingUtil.getDefaultComponent().
 * A concrete subclass implements setViewModel and supplies the views it found in the inflated
 * tree.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel;

public abstract class OneclickpowerViewOneClickPowerBinding extends ViewDataBinding {
    @NonNull
    public final TextView carTimeLabel;

    @NonNull
    public final LinearLayout linearLayout;

    /**
     * Null until setViewModel is called. getViewModel hands back exactly this reference.
     */
    @Bindable
    public OneClickPowerHomeViewModel mViewModel;

    @NonNull
    public final TextView textView2;

    /**
     * The views come from the subclass already cast, and _localFieldCount tells the base class how
     * many observable fields it must watch.
     */
    public OneclickpowerViewOneClickPowerBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView carTimeLabel, LinearLayout linearLayout, TextView textView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.carTimeLabel = carTimeLabel;
        this.linearLayout = linearLayout;
        this.textView2 = textView2;
    }

    public abstract void setViewModel(@Nullable OneClickPowerHomeViewModel viewModel);

    @Nullable
    public OneClickPowerHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OneclickpowerViewOneClickPowerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached from any parent, with the default component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static OneclickpowerViewOneClickPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // With a null root and false for attaching, the caller must add the returned root to a
        // parent.
        return ViewDataBinding.<OneclickpowerViewOneClickPowerBinding>inflateInternal(inflater, R.layout.oneclickpower_view_one_click_power, null, false, component);
    }

    @NonNull
    public static OneclickpowerViewOneClickPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Pass a parent here when the view needs that parent's layout params or should be attached
        // right away.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static OneclickpowerViewOneClickPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OneclickpowerViewOneClickPowerBinding>inflateInternal(inflater, R.layout.oneclickpower_view_one_click_power, root, attachToRoot, component);
    }

    public static OneclickpowerViewOneClickPowerBinding bind(@NonNull View view) {
        // Expects the root view of an inflated oneclickpower_view_one_click_power layout, because
        // binding is resolved by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OneclickpowerViewOneClickPowerBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the layout id resolves to this binding type, so a view from
        // another layout fails here.
        return (OneclickpowerViewOneClickPowerBinding)bind(component, view, R.layout.oneclickpower_view_one_click_power);
    }
}
