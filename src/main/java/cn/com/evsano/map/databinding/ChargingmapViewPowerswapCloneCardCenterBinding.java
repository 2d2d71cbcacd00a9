/*
 * Declares the typed base binding for the center section of the power-swap card layout: six view
 * references plus static factories that inflate or bind that layout. The overloads without a
 * component fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take
 * one. Those call ViewDataBinding.inflateInternal or ViewDataBinding.bind with the
 * chargingmap_view_powerswap_clone_card_center resource, so every path yields a binding for that
 * single layout.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

/**
 * Abstract holder of the center section's views; a concrete subclass supplies the bind logic and
 * finds the views.
 */
public abstract class ChargingmapViewPowerswapCloneCardCenterBinding extends ViewDataBinding {

    /**
     * Container of the center content, separate from the layout's outer root view.
     */
    @NonNull
    public final ConstraintLayout rootLayout;

    /**
     * Each reference is final and set once in the constructor, so it stays tied to the inflated
     * hierarchy for the binding's life.
     */
    @NonNull
    public final RecyclerView imageList;

    @NonNull
    public final TextView infoText;

    @NonNull
    public final RecyclerView actionList;

    @NonNull
    public final RecyclerView tagList;

    @NonNull
    public final TextView addressText;

    /**
     * _localFieldCount is the number of observed fields; the view arguments are stored unchanged
     * after the base class is set up.
     */
    public ChargingmapViewPowerswapCloneCardCenterBinding(Object _bindingComponent, View _root, int _localFieldCount, ConstraintLayout rootLayout, RecyclerView imageList, TextView infoText, RecyclerView actionList, RecyclerView tagList, TextView addressText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.rootLayout = rootLayout;
        this.imageList = imageList;
        this.infoText = infoText;
        this.actionList = actionList;
        this.tagList = tagList;
        this.addressText = addressText;
    }

    @NonNull
    public static ChargingmapViewPowerswapCloneCardCenterBinding inflate(@NonNull LayoutInflater inflater) {
        // Passes no parent and no attachment, so the result is a detached hierarchy built with the
        // default binding component.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingmapViewPowerswapCloneCardCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root,
                                                                     boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewPowerswapCloneCardCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable ViewGroup root,
                                                                     boolean attachToRoot,
                                                                     @Nullable Object component) {
        // Per LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
        // params, while true adds the new views to root.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_view_powerswap_clone_card_center, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewPowerswapCloneCardCenterBinding inflate(@NonNull LayoutInflater inflater,
                                                                     @Nullable Object component) {
        // A null root means the inflated views get no parent layout params and are not attached
        // anywhere.
        return ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_view_powerswap_clone_card_center, null, false, component);
    }

    /**
     * The view must be the root of an inflated chargingmap_view_powerswap_clone_card_center
     * hierarchy for the binding to map its views.
     */
    public static ChargingmapViewPowerswapCloneCardCenterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapViewPowerswapCloneCardCenterBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The cast depends on the binding registered for this layout id being this type.
        return (ChargingmapViewPowerswapCloneCardCenterBinding) ViewDataBinding.bind(component, view, R.layout.chargingmap_view_powerswap_clone_card_center);
    }
}
