/*
 * Typed view references for the pe_charging_time_adapter_item layout, two ConstraintLayouts and
 * four TextViews, plus static factories that inflate or bind it through ViewDataBinding. The
 * fields are final and set once in the constructor from whatever views the implementing subclass
 * passes. The overloads without a component forward DataBindingUtil's default component to
 * deprecated variants, which call ViewDataBinding with the layout id.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeChargingTimeAdapterItemBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout chargeTimeRoot;
    @NonNull
    public final TextView titleView;
    @NonNull
    public final TextView socNameView;
    @NonNull
    public final TextView timeNameView;
    @NonNull
    public final TextView socView;
    @NonNull
    public final ConstraintLayout timeView;
    /**
     * The view arguments are positional and four of them share the TextView type, so a subclass
     * passing them in another order still compiles. Each field holds whatever view arrives in its
     * position.
     */
    public PeChargingTimeAdapterItemBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout chargeTimeRoot, TextView titleView,
            TextView socNameView, TextView timeNameView, TextView socView,
            ConstraintLayout timeView) {
        // The subclass shown passes 0 here, meaning no observable fields are watched.
        super(_bindingComponent, _root, _localFieldCount);
        this.chargeTimeRoot = chargeTimeRoot;
        this.titleView = titleView;
        this.socNameView = socNameView;
        this.timeNameView = timeNameView;
        this.socView = socView;
        this.timeView = timeView;
    }

    /**
     * root may be null. When root is non-null and attachToRoot is false, root still supplies
     * layout parameters for the inflated root without the view being added to it.
     */
    @NonNull
    public static PeChargingTimeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The component is handed untyped to ViewDataBinding.inflateInternal, which builds the
     * concrete binding for the layout id.
     */
    @Deprecated
    @NonNull
    public static PeChargingTimeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<PeChargingTimeAdapterItemBinding>inflateInternal(inflater, R.layout.pe_charging_time_adapter_item, root, attachToRoot, component);
    }

    /**
     * Inflates with no parent and without attaching, so the root's XML layout parameters are not
     * applied against any parent.
     */
    @NonNull
    public static PeChargingTimeAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeChargingTimeAdapterItemBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        return ViewDataBinding.<PeChargingTimeAdapterItemBinding>inflateInternal(inflater, R.layout.pe_charging_time_adapter_item, null, false, component);
    }

    /**
     * Attaches to a view already inflated from pe_charging_time_adapter_item instead of inflating
     * again.
     */
    public static PeChargingTimeAdapterItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast presumes view came from this layout. The component is passed through untyped.
     */
    @Deprecated
    public static PeChargingTimeAdapterItemBinding bind(@NonNull View view,
            @Nullable Object component) {
        return (PeChargingTimeAdapterItemBinding)bind(component, view, R.layout.pe_charging_time_adapter_item);
    }
}
