/*
 * Declares the typed base binding for the resource-card banner: a ViewPager2 and a numeric page
 * indicator. Inflate and bind overloads without a component fill in
 * DataBindingUtil.getDefaultComponent() and resolve through ViewDataBinding with the
 * chargingmap_view_resource_card_banner resource.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator;

/**
 * Abstract holder of the pager and its indicator; the concrete subclass maps them from the
 * inflated views.
 */
public abstract class ChargingmapViewResourceCardBannerBinding extends ViewDataBinding {

    @NonNull
    public final ViewPager2 pager;

    /**
     * Indicator view from the widget library that sits next to the pager in the same layout.
     */
    @NonNull
    public final PeViewPagerNumIndicator pageIndicator;

    /**
     * Both references are final and set once, after the base class records the root and the
     * observed-field count.
     */
    public ChargingmapViewResourceCardBannerBinding(Object _bindingComponent, View _root, int _localFieldCount, ViewPager2 pager, PeViewPagerNumIndicator pageIndicator) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pager = pager;
        this.pageIndicator = pageIndicator;
    }

    @NonNull
    public static ChargingmapViewResourceCardBannerBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates detached, with no parent supplying layout params.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingmapViewResourceCardBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewResourceCardBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable ViewGroup root,
                                                                   boolean attachToRoot,
                                                                   @Nullable Object component) {
        // Per LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
        // params, while true adds the new views to root.
        return ViewDataBinding.<ChargingmapViewResourceCardBannerBinding>inflateInternal(inflater, R.layout.chargingmap_view_resource_card_banner, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewResourceCardBannerBinding inflate(@NonNull LayoutInflater inflater,
                                                                   @Nullable Object component) {
        // A null root means the new views are neither attached nor given parent layout params.
        return ViewDataBinding.<ChargingmapViewResourceCardBannerBinding>inflateInternal(inflater, R.layout.chargingmap_view_resource_card_banner, null, false, component);
    }

    /**
     * The view must be the root of an inflated chargingmap_view_resource_card_banner hierarchy.
     */
    public static ChargingmapViewResourceCardBannerBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapViewResourceCardBannerBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding for the banner layout id and casts it to this type.
        return (ChargingmapViewResourceCardBannerBinding) (ChargingmapViewResourceCardBannerBinding) bind(component, view, R.layout.chargingmap_view_resource_card_banner);
    }
}
