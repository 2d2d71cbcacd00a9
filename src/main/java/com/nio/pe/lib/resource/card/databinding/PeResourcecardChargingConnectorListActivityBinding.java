/*
 * Declares typed references to the sixteen views of the connector list screen layout, with
 * factories that inflate the layout or attach to an existing tree. The views include four
 * FilterItem widgets, a RecyclerView, two LgPageStatusView instances and the SwipeRefreshLayout
 * that the implementation takes as the layout root. Each bind or inflate path resolves the
 * concrete binding from the layout id through ViewDataBinding and casts it to this type. The
 * overloads without a component delegate with DataBindingUtil.getDefaultComponent(), so both paths
 * produce the same binding.
 */
package com.nio.pe.lib.resource.card.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.pe.lib.resource.card.R;
import com.nio.pe.lib.resourcecard.view.widget.FilterItem;

public abstract class PeResourcecardChargingConnectorListActivityBinding extends ViewDataBinding {

    @NonNull
    public final FilterItem acInfo;

    @NonNull
    public final ConstraintLayout characteristic;

    @NonNull
    public final TextView characteristicLabel;

    @NonNull
    public final TextView chargingInfoConnectorStatus;

    @NonNull
    public final ConstraintLayout chargingInfoDcLt;

    @NonNull
    public final LinearLayout connectStatus;

    /**
     * Holds the RecyclerView itself, not an adapter; callers still have to set an adapter and a
     * layout manager on it.
     */
    @NonNull
    public final RecyclerView connectorItemAdapter;

    @NonNull
    public final FilterItem dcInfo;

    @NonNull
    public final LgPageStatusView failPageStatusView;

    @NonNull
    public final FilterItem free;

    @NonNull
    public final LgTitleBar2 lgTitleBar;

    @NonNull
    public final LgPageStatusView pageStatusView;

    @NonNull
    public final FilterItem parkinglock;

    @NonNull
    public final NestedScrollView svContent;

    /**
     * This view is slot 0 in the implementation, the layout root, so getRoot() returns this same
     * SwipeRefreshLayout.
     */
    @NonNull
    public final SwipeRefreshLayout swipeRefresh;

    @NonNull
    public final TextView typeLabel;

    /**
     * Parameters come in alphabetical field order, not layout order. Passing two views of the same
     * type in swapped positions still compiles but binds the wrong view, so the subclass must
     * follow this order.
     */
    public PeResourcecardChargingConnectorListActivityBinding(Object bindingComponent, View root, int localFieldCount, FilterItem acInfo, ConstraintLayout characteristic, TextView characteristicLabel, TextView chargingInfoConnectorStatus, ConstraintLayout chargingInfoDcLt, LinearLayout connectStatus, RecyclerView connectorItemAdapter, FilterItem dcInfo, LgPageStatusView failPageStatusView, FilterItem free, LgTitleBar2 lgTitleBar, LgPageStatusView pageStatusView, FilterItem parkinglock, NestedScrollView svContent, SwipeRefreshLayout swipeRefresh, TextView typeLabel) {
        super(bindingComponent, root, localFieldCount);
        this.acInfo = acInfo;
        this.characteristic = characteristic;
        this.characteristicLabel = characteristicLabel;
        this.chargingInfoConnectorStatus = chargingInfoConnectorStatus;
        this.chargingInfoDcLt = chargingInfoDcLt;
        this.connectStatus = connectStatus;
        this.connectorItemAdapter = connectorItemAdapter;
        this.dcInfo = dcInfo;
        this.failPageStatusView = failPageStatusView;
        this.free = free;
        this.lgTitleBar = lgTitleBar;
        this.pageStatusView = pageStatusView;
        this.parkinglock = parkinglock;
        this.svContent = svContent;
        this.swipeRefresh = swipeRefresh;
        this.typeLabel = typeLabel;
    }

    /**
     * Attaches to a tree already inflated from this layout, using the default component.
     */
    public static PeResourcecardChargingConnectorListActivityBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * component may be null. The layout id decides which binding is built,
     * and the cast relies on it.
     */
    @Deprecated
    public static PeResourcecardChargingConnectorListActivityBinding bind(@NonNull View view, @Nullable Object component) {
        return (PeResourcecardChargingConnectorListActivityBinding) ViewDataBinding.bind(component, view, R.layout.pe_resourcecard_charging_connector_list_activity);
    }

    @NonNull
    public static PeResourcecardChargingConnectorListActivityBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fits an activity: inflate with no parent, then pass getRoot() to setContentView.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToRoot is true the root is added to viewGroup right away, so viewGroup
     * must then be non-null.
     */
    @Deprecated
    @NonNull
    public static PeResourcecardChargingConnectorListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates and maps the views together, so the fields are ready as soon as
        // this returns.
        return (PeResourcecardChargingConnectorListActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_charging_connector_list_activity, viewGroup, attachToRoot, component);
    }

    @NonNull
    public static PeResourcecardChargingConnectorListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Supplies the default component; the other arguments go to LayoutInflater unchanged.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static PeResourcecardChargingConnectorListActivityBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object component) {
        // Equivalent to the four-argument form with a null parent and attachToRoot false.
        return (PeResourcecardChargingConnectorListActivityBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.pe_resourcecard_charging_connector_list_activity, null, false, component);
    }
}
