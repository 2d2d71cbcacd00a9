/*
 * Keeps typed references to the three text views of one seat fee row: a time, a fee amount and its
 * unit. The static inflate overloads build a row from
 * R.layout.chargingmap_resource_seat_fee_item_view, which is typically done by a list adapter with
 * a parent and attachToRoot false. The bind overloads wrap a row view that already exists. The
 * short overloads add the default component and delegate to the deprecated overloads that take
 * one.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingmapResourceSeatFeeItemViewBinding extends ViewDataBinding {

    @NonNull
    public final TextView feeText;

    @NonNull
    public final TextView feeUnitText;

    @NonNull
    public final TextView timeText;

    /**
     * Stores each text view once, after the superclass records the root. The subclass must pass
     * the views in this exact order: fee, unit, time.
     */
    public ChargingmapResourceSeatFeeItemViewBinding(Object _bindingComponent, View _root,
            int _localFieldCount, TextView feeText, TextView feeUnitText, TextView timeText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.feeText = feeText;
        this.feeUnitText = feeUnitText;
        this.timeText = timeText;
    }

    @NonNull
    public static ChargingmapResourceSeatFeeItemViewBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses the default component and delegates, so there is only one inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceSeatFeeItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable Object component) {
        // With no parent, the row root gets no layout params from a container until it is added to
        // one.
        return (ChargingmapResourceSeatFeeItemViewBinding) inflateInternal(inflater,
                        R.layout.chargingmap_resource_seat_fee_item_view,
                        null, false, component);
    }

    @NonNull
    public static ChargingmapResourceSeatFeeItemViewBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Passing the list's parent with attachToRoot false gives the row correct layout params
        // without adding it twice.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceSeatFeeItemViewBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // The layout id selects the concrete row binding, so the downcast is valid.
        return (ChargingmapResourceSeatFeeItemViewBinding) inflateInternal(inflater,
                        R.layout.chargingmap_resource_seat_fee_item_view,
                        root, attachToRoot, component);
    }

    public static ChargingmapResourceSeatFeeItemViewBinding bind(@NonNull View view) {
        // The view must be the root of an inflated seat fee row, such as a recycled item view.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapResourceSeatFeeItemViewBinding bind(
            @NonNull View view, @Nullable Object component) {
        return (ChargingmapResourceSeatFeeItemViewBinding)bind(
                component, view, R.layout.chargingmap_resource_seat_fee_item_view);
    }
}
