/*
 * Gives typed access to six views of the POI item layout: two ImageViews and four TextViews. The
 * concrete subclass assigns all six once, in its constructor, from views it found by id. Callers
 * get an instance through inflate or bind.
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

/** The views of {@code charging_pile_poi_search_poi_item.xml} that the code reads. */
public abstract class ChargingPilePoiSearchPoiItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView descView;
    /**
     * icon and iconView come from different ids, so changing one never changes the other.
     */
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.ImageView iconView;
    /**
     * text and text2 likewise come from separate ids.
     */
    @NonNull
    public final android.widget.TextView text;
    @NonNull
    public final android.widget.TextView text2;
    @NonNull
    public final android.widget.TextView titleView;

    /**
     * The parameter order, from descView to titleView, is the subclass's slot order 1 to 6; the
     * ImageView and TextView slots must not be swapped, or its casts fail.
     */
    protected ChargingPilePoiSearchPoiItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView descView, android.widget.ImageView icon, android.widget.ImageView iconView, android.widget.TextView text, android.widget.TextView text2, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.descView = descView;
        this.icon = icon;
        this.iconView = iconView;
        this.text = text;
        this.text2 = text2;
        this.titleView = titleView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchPoiItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_poi_item, root, attachToRoot);
    }

    /**
     * Inflates with no parent.
     */
    @NonNull
    public static ChargingPilePoiSearchPoiItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_poi_item, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchPoiItemBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchPoiItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_poi_item);
    }
}
