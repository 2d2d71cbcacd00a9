/*
 * Gives typed access to the three views of the pe_scan_charging_ready_useinfo_item layout: an icon
 * and two text views. The subclass maps and casts the views and passes them to the constructor,
 * which stores each once in a public final field. The static bind and inflate helpers go through
 * ViewDataBinding.bind or inflateInternal with this layout id. The helpers without a component
 * first fetch DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeScanChargingReadyUseinfoItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView gridIcon;
    @NonNull
    public final TextView gridTitle;
    @NonNull
    public final TextView gridValue;

    /**
     * The order must match the subclass casts: gridIcon from slot 3, gridTitle from slot 1,
     * gridValue from slot 2. localFieldCount is handed to ViewDataBinding.
     */
    public PeScanChargingReadyUseinfoItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView gridIcon, TextView gridTitle, TextView gridValue) {
        super(bindingComponent, root, localFieldCount);
        this.gridIcon = gridIcon;
        this.gridTitle = gridTitle;
        this.gridValue = gridValue;
    }

    /**
     * Attaches a binding to a view that already exists rather than creating new views.
     */
    public static PeScanChargingReadyUseinfoItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from pe_scan_charging_ready_useinfo_item. component is passed on as the binding
     * component.
     */
    @Deprecated
    public static PeScanChargingReadyUseinfoItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (PeScanChargingReadyUseinfoItemBinding) ViewDataBinding.bind(component, view, R.layout.pe_scan_charging_ready_useinfo_item);
    }

    /**
     * Goes through inflateViewWithComponent, so the view is inflated with no parent and is not
     * attached.
     */
    @NonNull
    public static PeScanChargingReadyUseinfoItemBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToParent true the root is added to viewGroup at once; with false, viewGroup is
     * only used while inflating and the caller adds the view.
     */
    @NonNull
    public static PeScanChargingReadyUseinfoItemBinding inflateViewWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateViewWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * End point for inflateViewWithParent; component is passed unchanged.
     */
    @Deprecated
    @NonNull
    public static PeScanChargingReadyUseinfoItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (PeScanChargingReadyUseinfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_scan_charging_ready_useinfo_item, viewGroup, attachToParent, component);
    }

    /**
     * Equivalent to inflateViewWithParentAndComponent(layoutInflater, null, false, component).
     */
    @Deprecated
    @NonNull
    public static PeScanChargingReadyUseinfoItemBinding inflateViewWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (PeScanChargingReadyUseinfoItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_scan_charging_ready_useinfo_item, null, false, component);
    }
}
