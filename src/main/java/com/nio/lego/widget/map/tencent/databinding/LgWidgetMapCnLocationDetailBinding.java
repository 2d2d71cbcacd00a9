/*
 * View binding for the location detail screen: a RelativeLayout root holding a title bar, a map
 * view, address and description texts, and action, bottom bar, navigator and send-car rows. bind
 * looks up each child by resource id and fails fast with a named error if any is missing. Both
 * inflate methods inflate the layout and then route through bind, so every field is non-null once
 * a binding exists.
 */
package com.nio.lego.widget.map.tencent.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.map.tencent.R;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public final class LgWidgetMapCnLocationDetailBinding implements ViewBinding {

    @NonNull
    public final LinearLayout actionLayout;

    @NonNull
    public final TextView addressText;

    @NonNull
    public final LinearLayout bottomBarLayout;

    @NonNull
    public final TextView descriptionText;

    @NonNull
    public final LinearLayout navigatorLayout;

    @NonNull
    public final LinearLayout sendCarLayout;

    /**
     * Typed as RelativeLayout because bind casts the bound view to it; getRoot returns this
     * reference.
     */
    @NonNull
    private final RelativeLayout rootView;

    @NonNull
    public final MapView mapView;

    @NonNull
    public final LgTitleBar titleBar;

    private LgWidgetMapCnLocationDetailBinding(@NonNull RelativeLayout rootView, @NonNull LinearLayout actionLayout, @NonNull LinearLayout bottomBarLayout, @NonNull LinearLayout navigatorLayout, @NonNull LinearLayout sendCarLayout, @NonNull MapView mapView, @NonNull TextView addressText, @NonNull TextView descriptionText, @NonNull LgTitleBar titleBar) {
        this.rootView = rootView;
        this.actionLayout = actionLayout;
        this.bottomBarLayout = bottomBarLayout;
        this.navigatorLayout = navigatorLayout;
        this.sendCarLayout = sendCarLayout;
        this.mapView = mapView;
        this.addressText = addressText;
        this.descriptionText = descriptionText;
        this.titleBar = titleBar;
    }

    @NonNull
    public static LgWidgetMapCnLocationDetailBinding bind(@NonNull View view) {
        // Checks the eight children in a fixed order and reassigns id before each lookup, so on
        // the first miss id names exactly the absent view. For example, if llAction and
        // llBottomBar are found but llNavigator is not, the exception reports llNavigator.
        int id = R.id.llAction;
        LinearLayout actionLayout = ViewBindings.findChildViewById(view, id);
        if (actionLayout != null) {
            id = R.id.llBottomBar;
            LinearLayout bottomBarLayout = ViewBindings.findChildViewById(view, id);
            if (bottomBarLayout != null) {
                id = R.id.llNavigator;
                LinearLayout navigatorLayout = ViewBindings.findChildViewById(view, id);
                if (navigatorLayout != null) {
                    id = R.id.llSendCar;
                    LinearLayout sendCarLayout = ViewBindings.findChildViewById(view, id);
                    if (sendCarLayout != null) {
                        id = R.id.mapView;
                        MapView mapView = ViewBindings.findChildViewById(view, id);
                        if (mapView != null) {
                            id = R.id.tvAddress;
                            TextView addressText = ViewBindings.findChildViewById(view, id);
                            if (addressText != null) {
                                id = R.id.tvDescription;
                                TextView descriptionText = ViewBindings.findChildViewById(view, id);
                                if (descriptionText != null) {
                                    id = R.id.vTitleBar;
                                    LgTitleBar titleBar = ViewBindings.findChildViewById(view, id);
                                    if (titleBar != null) {
                                        // Reached only when all eight lookups succeeded; the root
                                        // is cast to RelativeLayout, so a root of another type
                                        // throws ClassCastException.
                                        return new LgWidgetMapCnLocationDetailBinding((RelativeLayout) view, actionLayout, bottomBarLayout, navigatorLayout, sendCarLayout, mapView, addressText, descriptionText, titleBar);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached on the first null lookup; getResourceName turns the id recorded at that point
        // into its full resource name for the message.
        throw new NullPointerException("Missing required view with ID: ".concat(view.getResources().getResourceName(id)));
    }

    @NonNull
    public static LgWidgetMapCnLocationDetailBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Inflates with no parent, so the root gets no parent layout params and stays detached.
        return inflateWithParent(layoutInflater, null, false);
    }

    @NonNull
    public static LgWidgetMapCnLocationDetailBinding inflateWithParent(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToParent) {
        // The parent is passed only for layout params, with attach false; attaching happens below
        // when requested and then needs a non-null viewGroup.
        View view = layoutInflater.inflate(R.layout.lg_widget_map_cn_location_detail, viewGroup, false);
        if (attachToParent) {
            viewGroup.addView(view);
        }
        return bind(view);
    }

    @Override // androidx.viewbinding.ViewBinding
    @NonNull
    public RelativeLayout getRoot() {
        return this.rootView;
    }
}
