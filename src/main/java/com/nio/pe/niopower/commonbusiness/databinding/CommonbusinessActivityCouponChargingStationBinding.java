/*
 * Holds the views of commonbusiness_activity_coupon_charging_station, one bindable string mTitle,
 * and the static entry points that create the binding. The inflate and bind overloads without a
 * component forward DataBindingUtil.getDefaultComponent() to the component-taking ones, which pass
 * the layout id to inflateInternal or bind. getTitle reads the field directly. setTitle is left to
 * the subclass, which stores the value and schedules the view update.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class CommonbusinessActivityCouponChargingStationBinding extends ViewDataBinding {
    @NonNull
    public final CommonNavigationBarView navigationBar;
    @NonNull
    public final RecyclerView chargingStationList;
    @NonNull
    public final TextView statusText;
    @NonNull
    public final TextView titleText;
    /**
     * Set this through setTitle. A direct assignment marks nothing dirty, so the view shows the
     * new value only after some other rebind.
     */
    @Bindable
    public String mTitle;

    /**
     * The subclass passes views in this parameter order. statusText and titleText are both
     * TextViews and would swap silently if the order changed.
     */
    public CommonbusinessActivityCouponChargingStationBinding(Object _bindingComponent, View _root, int _localFieldCount
        , CommonNavigationBarView navigationBar
        , RecyclerView chargingStationList
        , TextView statusText
        , TextView titleText
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.chargingStationList = chargingStationList;
        this.statusText = statusText;
        this.titleText = titleText;
    }

    //bindingInflateMethods
    @NonNull
    public static CommonbusinessActivityCouponChargingStationBinding inflateView(@NonNull LayoutInflater inflater) {
       // No parent and no attach, so the root gets no layout params from a container.
       return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static CommonbusinessActivityCouponChargingStationBinding inflateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflateViewWithComponent(inflater,  root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityCouponChargingStationBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return ViewDataBinding.<CommonbusinessActivityCouponChargingStationBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_coupon_charging_station, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static CommonbusinessActivityCouponChargingStationBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return ViewDataBinding.<CommonbusinessActivityCouponChargingStationBinding>inflateInternal(inflater,  R.layout.commonbusiness_activity_coupon_charging_station, null, false, component);
    }
    //endBindingInflateMethods

    //bindingViewInitMethods
    public static CommonbusinessActivityCouponChargingStationBinding bindView(@NonNull View view) {
        return bindViewWithComponent(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static CommonbusinessActivityCouponChargingStationBinding bindViewWithComponent(@NonNull View view, @Nullable Object component) {
        // The layout id lets bind choose the binding class for view, and the cast narrows it to
        // this type.
        return (CommonbusinessActivityCouponChargingStationBinding)bind(component, view, R.layout.commonbusiness_activity_coupon_charging_station);
    }
    //endBindingViewInitMethods
    //variableGetters
    public @Nullable String getTitle() {
        return mTitle;
    }
    //endVariableGetters
    //variableSetters
    public abstract void setTitle(@Nullable String title);
    //endVariableSetters
}
