/*
 * Holds typed references to every view of the order detail layout plus the bindable
 * OrderDetailViewModel, and offers static ways to build the binding. The inflate and bind
 * overloads without a component argument supply DataBindingUtil's default component and fall
 * through to the deprecated overloads. Those hand the layout resource id to ViewDataBinding and
 * return the result as this type. Subclasses implement setViewModel to store the model and
 * schedule a rebind, while getViewModel simply reads the stored field.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.OrderDetailViewModel;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

/**
 * Abstract so that the concrete binding can own dirty tracking and executeBindings; every view
 * field is final and assigned exactly once in the constructor.
 */
public abstract class NiopowerActivityOrderDetailBinding extends ViewDataBinding {

    @NonNull
    public final AvatarImageView avatarView;

    @NonNull
    public final ConstraintLayout orderInfoLayout;

    @NonNull
    public final TextView hintView;

    @NonNull
    public final ConstraintLayout containerLayout;

    @NonNull
    public final TextView electronicFeeView;

    @NonNull
    public final ImageView callFellowIcon;

    @NonNull
    public final LinearLayout progressLayout;

    @NonNull
    public final TextureMapView mapView;

    @NonNull
    public final CommonNavigationBarView navigationBar;

    @NonNull
    public final NioPowerLoadingView loadingView;

    @NonNull
    public final ConstraintLayout orderLayout;

    @NonNull
    public final TextView titleView;

    @NonNull
    public final RecyclerView recyclerView;

    @NonNull
    public final ScrollView scrollContainer;

    @NonNull
    public final TextView textView10;

    @NonNull
    public final TextView staffNameView;

    @NonNull
    public final TextView textView12;

    @NonNull
    public final TextView poiNameView;

    @NonNull
    public final TextView textView14;

    @NonNull
    public final TextView statusTextView;

    @NonNull
    public final TextView labelView16;

    @NonNull
    public final TextView plateNumberView;

    @NonNull
    public final TextView labelView18;

    @NonNull
    public final TextView contactView;

    @NonNull
    public final TextView labelView20;

    @NonNull
    public final TextView orderIdView;

    @NonNull
    public final TextView priceView;

    @NonNull
    public final TextView timeView;

    @NonNull
    public final TextView labelView24;

    @NonNull
    public final TextView serviceDescView;

    @NonNull
    public final TextView resourceTypeLabel;

    @NonNull
    public final TextView vehicleLocationLabel;

    @NonNull
    public final View dividerView1;

    @NonNull
    public final View dividerView2;

    /**
     * Written by setViewModel implementations and read at bind time; it stays null until a model
     * is set, and getViewModel returns it as is.
     */
    @Bindable
    public OrderDetailViewModel viewModel;

    /**
     * Receives the views in the fixed parameter order that the subclass pulls from its binding
     * array, so adding or reordering a parameter must be mirrored in that subclass's super call;
     * _localFieldCount is the number of observable slots the base class reserves.
     */
    public NiopowerActivityOrderDetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
            AvatarImageView avatarView, ConstraintLayout orderInfoLayout, TextView hintView,
            ConstraintLayout containerLayout, TextView electronicFeeView, ImageView callFellowIcon,
            LinearLayout progressLayout, TextureMapView mapView, CommonNavigationBarView navigationBar,
            NioPowerLoadingView loadingView, ConstraintLayout orderLayout, TextView titleView,
            RecyclerView recyclerView, ScrollView scrollContainer, TextView textView10, TextView staffNameView,
            TextView textView12, TextView poiNameView, TextView textView14, TextView statusTextView,
            TextView labelView16, TextView plateNumberView, TextView labelView18, TextView contactView,
            TextView labelView20, TextView orderIdView, TextView priceView, TextView timeView, TextView labelView24,
            TextView serviceDescView, TextView resourceTypeLabel, TextView vehicleLocationLabel, View dividerView1,
            View dividerView2) {
        super(_bindingComponent, _root, _localFieldCount);
        this.avatarView = avatarView;
        this.orderInfoLayout = orderInfoLayout;
        this.hintView = hintView;
        this.containerLayout = containerLayout;
        this.electronicFeeView = electronicFeeView;
        this.callFellowIcon = callFellowIcon;
        this.progressLayout = progressLayout;
        this.mapView = mapView;
        this.navigationBar = navigationBar;
        this.loadingView = loadingView;
        this.orderLayout = orderLayout;
        this.titleView = titleView;
        this.recyclerView = recyclerView;
        this.scrollContainer = scrollContainer;
        this.textView10 = textView10;
        this.staffNameView = staffNameView;
        this.textView12 = textView12;
        this.poiNameView = poiNameView;
        this.textView14 = textView14;
        this.statusTextView = statusTextView;
        this.labelView16 = labelView16;
        this.plateNumberView = plateNumberView;
        this.labelView18 = labelView18;
        this.contactView = contactView;
        this.labelView20 = labelView20;
        this.orderIdView = orderIdView;
        this.priceView = priceView;
        this.timeView = timeView;
        this.labelView24 = labelView24;
        this.serviceDescView = serviceDescView;
        this.resourceTypeLabel = resourceTypeLabel;
        this.vehicleLocationLabel = vehicleLocationLabel;
        this.dividerView1 = dividerView1;
        this.dividerView2 = dividerView2;
    }

    /**
     * Implementations must both store the model in viewModel and trigger a rebind; a null argument
     * is allowed and leaves the bound views showing null values.
     */
    public abstract void setViewModel(@Nullable OrderDetailViewModel viewModel);

    @Nullable
    public OrderDetailViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Convenience form for inflating with a parent; with attachToRoot false the parent only
     * supplies layout params to the inflated root.
     */
    @NonNull
    public static NiopowerActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static NiopowerActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static NiopowerActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root,
            boolean attachToRoot, @Nullable Object component
    ) {
        // Both deprecated inflate overloads call inflateInternal with the same layout id, so
        // renaming the layout means changing both, along with the bind overload.
        return ViewDataBinding.inflateInternal(inflater, R.layout.niopower_activity_order_detail, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static NiopowerActivityOrderDetailBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // A null root with attachToRoot false means the inflated view has no parent layout params
        // until the caller attaches it.
        return ViewDataBinding.inflateInternal(inflater, R.layout.niopower_activity_order_detail, null, false, component);
    }

    /**
     * Attaches to a view that was already inflated from this layout, for example one passed to
     * setContentView, rather than inflating a new one.
     */
    public static NiopowerActivityOrderDetailBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static NiopowerActivityOrderDetailBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast relies on the binding registered for this layout id being a subclass of this
        // type.
        return (NiopowerActivityOrderDetailBinding) bind(component, view, R.layout.niopower_activity_order_detail);
    }
}
