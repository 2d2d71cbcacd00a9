/*
 * Gives typed access to the history item layout's icon ImageView and name TextView. The concrete
 * subclass fills both once, in its constructor; callers obtain an instance through inflate or
 * bind.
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

/** The views of {@code charging_pile_poi_search_hisory_item.xml} that the code reads. */
public abstract class ChargingPilePoiSearchHisoryItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView itemIcon;
    @NonNull
    public final android.widget.TextView itemName;

    /**
     * The parameters follow slot order 1 and 2 of the subclass's bindings array.
     */
    protected ChargingPilePoiSearchHisoryItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView itemIcon, android.widget.TextView itemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.itemIcon = itemIcon;
        this.itemName = itemName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchHisoryItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_hisory_item, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ChargingPilePoiSearchHisoryItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_hisory_item, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchHisoryItemBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchHisoryItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_hisory_item);
    }
}
