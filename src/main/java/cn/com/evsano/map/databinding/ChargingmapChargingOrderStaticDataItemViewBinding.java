/*
 * Gives callers typed access to a static data item's three views: a leading icon, a description
 * text and a trailing next icon. It also provides the usual inflate and bind entry points. The
 * fields are set once by the constructor, which the concrete subclass calls with views found by
 * id. There are no bindable variables, so callers write the icon and text themselves after
 * obtaining the binding.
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

/** The views of {@code chargingmap_charging_order_static_data_item_view.xml} that the code reads. */
public abstract class ChargingmapChargingOrderStaticDataItemViewBinding extends ViewDataBinding {

    @NonNull
    public final ImageView icon;

    @NonNull
    public final TextView desc;

    @NonNull
    public final ImageView nextIcon;

    protected ChargingmapChargingOrderStaticDataItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
            ImageView icon, TextView desc, ImageView nextIcon) {
        super(_bindingComponent, _root, _localFieldCount);
        this.icon = icon;
        this.desc = desc;
        this.nextIcon = nextIcon;
    }

    @NonNull
    public static ChargingmapChargingOrderStaticDataItemViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the returned binding is for the child that was added to root.
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_charging_order_static_data_item_view, root, attachToRoot);
    }

    @NonNull
    public static ChargingmapChargingOrderStaticDataItemViewBinding inflate(@NonNull LayoutInflater inflater) {
        // With a null parent, LayoutInflater ignores the XML root's layout_* attributes.
        return DataBindingUtil.inflate(inflater, R.layout.chargingmap_charging_order_static_data_item_view, null, false);
    }

    public static ChargingmapChargingOrderStaticDataItemViewBinding bind(@NonNull View view) {
        // Expects the root view of this layout and casts the library's binding to this type.
        return (ChargingmapChargingOrderStaticDataItemViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.chargingmap_charging_order_static_data_item_view);
    }
}
