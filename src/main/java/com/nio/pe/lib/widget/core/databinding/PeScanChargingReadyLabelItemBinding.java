/*
 * Gives typed access to the four views of the pe_scan_charging_ready_label_item layout: an arrow
 * image and three text views. A subclass maps the inflated tree and passes the views to the
 * constructor, which stores them in public final fields. The static helpers inflate or bind that
 * layout through ViewDataBinding. The variants without a component use
 * DataBindingUtil.getDefaultComponent() and forward to the component variants.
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

public abstract class PeScanChargingReadyLabelItemBinding extends ViewDataBinding {

    @NonNull
    public final ImageView arrowsRight;
    @NonNull
    public final TextView currentLabel;
    @NonNull
    public final TextView currentValue;
    @NonNull
    public final TextView notice;

    /**
     * The order must match the subclass casts: arrowsRight comes from slot 4, then currentLabel,
     * currentValue and notice from slots 1 to 3. localFieldCount is handed to
     * ViewDataBinding.
     */
    public PeScanChargingReadyLabelItemBinding(Object bindingComponent, View root, int localFieldCount, ImageView arrowsRight, TextView currentLabel, TextView currentValue, TextView notice) {
        super(bindingComponent, root, localFieldCount);
        this.arrowsRight = arrowsRight;
        this.currentLabel = currentLabel;
        this.currentValue = currentValue;
        this.notice = notice;
    }

    /**
     * Binds an existing view instead of inflating one; the object ViewDataBinding.bind produces
     * for this layout is cast here.
     */
    public static PeScanChargingReadyLabelItemBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The view must come from pe_scan_charging_ready_label_item. component is passed on as the binding
     * component.
     */
    @Deprecated
    public static PeScanChargingReadyLabelItemBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        return (PeScanChargingReadyLabelItemBinding) ViewDataBinding.bind(component, view, R.layout.pe_scan_charging_ready_label_item);
    }

    /**
     * Returns a detached item: the chain ends in inflateInternal with a null parent and attach set
     * to false, so the caller adds the root view itself.
     */
    @NonNull
    public static PeScanChargingReadyLabelItemBinding inflateView(@NonNull LayoutInflater layoutInflater) {
        return inflateViewWithComponent(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * For list items, pass the parent with attachToParent false: the parent is used during
     * inflation, and the caller still controls when the view is added.
     */
    @NonNull
    public static PeScanChargingReadyLabelItemBinding inflateViewWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflateViewWithParentAndComponent(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * End point for inflateViewWithParent; component is forwarded unchanged to inflateInternal.
     */
    @Deprecated
    @NonNull
    public static PeScanChargingReadyLabelItemBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object component) {
        return (PeScanChargingReadyLabelItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_scan_charging_ready_label_item, viewGroup, attachToParent, component);
    }

    @Deprecated
    @NonNull
    public static PeScanChargingReadyLabelItemBinding inflateViewWithComponent(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        return (PeScanChargingReadyLabelItemBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_scan_charging_ready_label_item, null, false, component);
    }
}
