/*
 * Abstract data-binding class for the add-vehicle layout. It holds final references to the
 * layout's notice text, add button and VehicleEditView, and a bindable view model field. Every
 * inflate and bind overload ends in the library's inflateInternal or bind with
 * oneclickpower_view_add_vehicle. The overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent(). A concrete subclass supplies setViewModel and passes in
 * the views it found in the inflated tree.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.vehicle.VehicleEditView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.OneClickPowerHomeViewModel;

public abstract class OneclickpowerViewAddVehicleBinding extends ViewDataBinding {
    @NonNull
    public final TextView addButton;

    @NonNull
    public final TextView noticeText;

    /**
     * Only the subclass's setViewModel writes this, and getViewModel returns it as is, so it stays
     * null until a view model is set.
     */
    @Bindable
    public OneClickPowerHomeViewModel mViewModel;

    @NonNull
    public final VehicleEditView vehicleEditView;

    /**
     * The three views arrive already found and cast by the subclass, and _localFieldCount is how
     * many observable fields the base class should track for change callbacks.
     */
    public OneclickpowerViewAddVehicleBinding(Object _bindingComponent, View _root, int _localFieldCount, TextView addButton, TextView noticeText, VehicleEditView vehicleEditView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.addButton = addButton;
        this.noticeText = noticeText;
        this.vehicleEditView = vehicleEditView;
    }

    public abstract void setViewModel(@Nullable OneClickPowerHomeViewModel viewModel);

    @Nullable
    public OneClickPowerHomeViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static OneclickpowerViewAddVehicleBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static OneclickpowerViewAddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // A null root with attachToRoot false gives a detached view, and the caller must add it to
        // a parent itself.
        return ViewDataBinding.<OneclickpowerViewAddVehicleBinding>inflateInternal(inflater, R.layout.oneclickpower_view_add_vehicle, null, false, component);
    }

    @NonNull
    public static OneclickpowerViewAddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot) {
        // Use this overload when the view needs layout params from a parent or should be added to
        // it at once.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    @SuppressWarnings("unchecked")
    public static OneclickpowerViewAddVehicleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<OneclickpowerViewAddVehicleBinding>inflateInternal(inflater, R.layout.oneclickpower_view_add_vehicle, root, attachToRoot, component);
    }

    public static OneclickpowerViewAddVehicleBinding bind(@NonNull View view) {
        // The view must be the root of an already inflated oneclickpower_view_add_vehicle layout,
        // since binding is looked up by that layout id.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static OneclickpowerViewAddVehicleBinding bind(@NonNull View view, @Nullable Object component) {
        // The cast holds only when the library maps this layout id to this binding type, so
        // passing a root from another layout breaks here.
        return (OneclickpowerViewAddVehicleBinding)bind(component, view, R.layout.oneclickpower_view_add_vehicle);
    }
}
