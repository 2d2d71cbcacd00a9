/*
 * Declares the typed base binding for the route-plan point-of-interest card: a bottom-sheet card
 * layout with two icons, four frames and three text views. The static inflate and bind overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and resolve through
 * ViewDataBinding with the chargingmap_view_route_plan_poi_card resource, so each path yields a
 * binding for that layout.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetCardLayout;

/**
 * Abstract holder of the card's ten views; a concrete subclass maps them from the inflated
 * hierarchy.
 */
public abstract class ChargingmapViewRoutePlanPoiCardBinding extends ViewDataBinding {

    /**
     * Card container from the widget library that holds the other views of this layout.
     */
    @NonNull
    public final PeBottomSheetCardLayout card;

    @NonNull
    public final ImageView iconOne;

    /**
     * The four frame fields are separate containers declared in the same layout; the binding holds
     * only references to them.
     */
    @NonNull
    public final FrameLayout mFrameOne;

    @NonNull
    public final FrameLayout mFrameTwo;

    @NonNull
    public final FrameLayout mFrameThree;

    @NonNull
    public final FrameLayout mFrameFour;

    @NonNull
    public final TextView textOne;

    @NonNull
    public final TextView textTwo;

    @NonNull
    public final ImageView iconTwo;

    @NonNull
    public final TextView textThree;

    /**
     * Stores the ten view references in parameter order after the base class records the root and
     * the observed-field count, so the argument order must match these fields one for one.
     */
    public ChargingmapViewRoutePlanPoiCardBinding(Object _bindingComponent, View _root, int _localFieldCount, PeBottomSheetCardLayout card, ImageView iconOne, FrameLayout mFrameOne, FrameLayout mFrameTwo, FrameLayout mFrameThree, FrameLayout mFrameFour, TextView textOne, TextView textTwo, ImageView iconTwo, TextView textThree) {
        super(_bindingComponent, _root, _localFieldCount);
        this.card = card;
        this.iconOne = iconOne;
        this.mFrameOne = mFrameOne;
        this.mFrameTwo = mFrameTwo;
        this.mFrameThree = mFrameThree;
        this.mFrameFour = mFrameFour;
        this.textOne = textOne;
        this.textTwo = textTwo;
        this.iconTwo = iconTwo;
        this.textThree = textThree;
    }

    @NonNull
    public static ChargingmapViewRoutePlanPoiCardBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the caller must attach the returned root itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ChargingmapViewRoutePlanPoiCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewRoutePlanPoiCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable ViewGroup root,
                                                                 boolean attachToRoot,
                                                                 @Nullable Object component) {
        // Per LayoutInflater rules, a non-null root with attachToRoot false only supplies layout
        // params, while true adds the card to root.
        return ViewDataBinding.<ChargingmapViewRoutePlanPoiCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_route_plan_poi_card, root, attachToRoot, component);
    }

    @Deprecated
    @NonNull
    public static ChargingmapViewRoutePlanPoiCardBinding inflate(@NonNull LayoutInflater inflater,
                                                                 @Nullable Object component) {
        // A null root leaves the card without parent layout params until it is added to a
        // container.
        return ViewDataBinding.<ChargingmapViewRoutePlanPoiCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_route_plan_poi_card, null, false, component);
    }

    /**
     * The view must be the root of an inflated chargingmap_view_route_plan_poi_card hierarchy.
     */
    public static ChargingmapViewRoutePlanPoiCardBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ChargingmapViewRoutePlanPoiCardBinding bind(@NonNull View view,
            @Nullable Object component) {
        // Looks up the binding registered for the card layout id and casts it to this type.
        return (ChargingmapViewRoutePlanPoiCardBinding) (ChargingmapViewRoutePlanPoiCardBinding) bind(component, view, R.layout.chargingmap_view_route_plan_poi_card);
    }
}
