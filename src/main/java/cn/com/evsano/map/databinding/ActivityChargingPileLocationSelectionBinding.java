/*
 * Holds the location selection screen's header bar, Tencent map view, request-location view and
 * the binding of the included search info layout as fields fixed at construction. An instance
 * comes from inflating the layout or from binding a view already inflated from it. Each static
 * factory passes the layout resource id to DataBindingUtil, which returns the binding for that
 * layout, including the nested one for the search info block.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/** The views of {@code activity_charging_pile_location_selection.xml} that the code reads. */
public abstract class ActivityChargingPileLocationSelectionBinding extends ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView header;
    @NonNull
    public final com.tencent.tencentmap.mapsdk.maps.TextureMapView mapView;
    @NonNull
    public final android.view.View requestLocationButton2;
    /**
     * A binding of its own rather than a view: the search info block's views are reached through
     * this object's fields.
     */
    @NonNull
    public final LayoutLocationSearchinfoBinding searchInfoLayout;

    protected ActivityChargingPileLocationSelectionBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView header, com.tencent.tencentmap.mapsdk.maps.TextureMapView mapView, android.view.View requestLocationButton2, LayoutLocationSearchinfoBinding searchInfoLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.header = header;
        this.mapView = mapView;
        this.requestLocationButton2 = requestLocationButton2;
        this.searchInfoLayout = searchInfoLayout;
    }

    @NonNull
    public static ActivityChargingPileLocationSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_charging_pile_location_selection, root, attachToRoot);
    }

    @NonNull
    public static ActivityChargingPileLocationSelectionBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent and no attaching, so the caller places the returned root view itself.
        return DataBindingUtil.inflate(inflater, R.layout.activity_charging_pile_location_selection, null, false);
    }

    public static ActivityChargingPileLocationSelectionBinding bind(@NonNull View view) {
        return (ActivityChargingPileLocationSelectionBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_charging_pile_location_selection);
    }
}
