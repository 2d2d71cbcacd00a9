/*
 * Declares the binding for the charging_map_view_activity layout, exposing its title text and its
 * back and search icons as final fields, with static inflate and bind factories. Each factory
 * without a component argument forwards to the deprecated overload with DataBindingUtil's default
 * component. That overload calls ViewDataBinding and casts the result to this type.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ChargingMapViewActivityBinding extends ViewDataBinding {

    @NonNull
    public final TextView titleText;
    @NonNull
    public final ImageView backIcon;
    @NonNull
    public final ImageView searchIcon;

    /**
     * The views arrive already resolved, in the order titleText, backIcon, searchIcon;
     * localFieldCount goes straight to ViewDataBinding.
     */
    public ChargingMapViewActivityBinding(Object bindingComponent, View root, int localFieldCount, TextView titleText, ImageView backIcon, ImageView searchIcon) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.backIcon = backIcon;
        this.searchIcon = searchIcon;
    }

    /**
     * Inflates detached, with no parent, through the two-argument overload.
     */
    @NonNull
    public static ChargingMapViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingMapViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent, @Nullable Object obj) {
        return (ChargingMapViewActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_map_view_activity, viewGroup, attachToParent, obj);
    }

    @Deprecated
    @NonNull
    public static ChargingMapViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (ChargingMapViewActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.charging_map_view_activity, null, false, obj);
    }

    @NonNull
    public static ChargingMapViewActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        return inflate(layoutInflater, viewGroup, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Use this for a view tree already inflated from charging_map_view_activity; the layout id is
     * fixed.
     */
    public static ChargingMapViewActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingMapViewActivityBinding bind(@NonNull View view, @Nullable Object obj) {
        return (ChargingMapViewActivityBinding) ViewDataBinding.bind(obj, view, R.layout.charging_map_view_activity);
    }
}
