/*
 * Keeps typed references to the views of the resource fee screen, so callers reach each view
 * through a final field instead of looking it up by id. The static inflate overloads build a new
 * view tree from R.layout.chargingmap_resource_fee_activity. The bind overloads wrap a tree that
 * already exists. The one- and three-argument forms add the default binding component and pass the
 * call on to the deprecated overloads that take a component, so each path ends in one
 * inflateInternal or bind call. Subclasses provide the view instances through the constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.lego.widget.core.tablayout.LgTabLayout;
import com.nio.lego.widget.core.titlebar.LgTitleBar;

public abstract class ChargingmapResourceFeeActivityBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout chargingFee;

    @NonNull
    public final RecyclerView feeList;

    @NonNull
    public final LgTitleBar headerTitleBar;

    @NonNull
    public final ConstraintLayout occupationFee;

    @NonNull
    public final RecyclerView occupationFeeList;

    @NonNull
    public final TextView privateChargeStationDesc;

    @NonNull
    public final TextView seatFeeDesc;

    @NonNull
    public final NestedScrollView contentScrollView;

    @NonNull
    public final LgTabLayout tabLayout;

    /**
     * The superclass records the root and the local field count first, and then each view is
     * stored exactly once. The view arguments come from the concrete subclass, which takes them
     * from its mapped view array, so the parameter order here has to match what that subclass
     * passes.
     */
    public ChargingmapResourceFeeActivityBinding(Object _bindingComponent, View _root,
            int _localFieldCount, ConstraintLayout chargingFee, RecyclerView feeList,
            LgTitleBar headerTitleBar, ConstraintLayout occupationFee,
            RecyclerView occupationFeeList, TextView privateChargeStationDesc,
            TextView seatFeeDesc, NestedScrollView contentScrollView, LgTabLayout tabLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chargingFee = chargingFee;
        this.feeList = feeList;
        this.headerTitleBar = headerTitleBar;
        this.occupationFee = occupationFee;
        this.occupationFeeList = occupationFeeList;
        this.privateChargeStationDesc = privateChargeStationDesc;
        this.seatFeeDesc = seatFeeDesc;
        this.contentScrollView = contentScrollView;
        this.tabLayout = tabLayout;
    }

    @NonNull
    public static ChargingmapResourceFeeActivityBinding inflate(
            @NonNull LayoutInflater inflater) {
        // Uses the default component and delegates, so both one-argument and component-taking
        // calls share a single inflation path.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceFeeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null parent with attachToRoot false returns a detached tree, and the caller must
        // attach getRoot() itself.
        return (ChargingmapResourceFeeActivityBinding) inflateInternal(inflater,
                R.layout.chargingmap_resource_fee_activity, null, false, component);
    }

    @NonNull
    public static ChargingmapResourceFeeActivityBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapResourceFeeActivityBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // With attachToRoot true and a non-null root, the inflated layout is added to root. With a
        // null root, the tree is returned detached whatever the flag says.
        return (ChargingmapResourceFeeActivityBinding) inflateInternal(inflater,
                R.layout.chargingmap_resource_fee_activity, root, attachToRoot, component);
    }

    public static ChargingmapResourceFeeActivityBinding bind(@NonNull View view) {
        // The view must be the root of an inflated chargingmap_resource_fee_activity tree, because
        // the result is cast to this type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapResourceFeeActivityBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the superclass which concrete binding to build, and that makes the
        // downcast here valid.
        return (ChargingmapResourceFeeActivityBinding) bind(component, view, R.layout.chargingmap_resource_fee_activity);
    }
}
