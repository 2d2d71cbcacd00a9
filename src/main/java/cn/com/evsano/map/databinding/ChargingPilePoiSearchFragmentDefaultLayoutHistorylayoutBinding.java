/*
 * Gives typed access to the history layout: a LinearLayout clear control, a RecyclerView list, and
 * an icon and name. The concrete subclass fills all four fields once, in its constructor, from
 * views found by id.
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

/** The views of {@code charging_pile_poi_search_fragment_default_layout_historylayout.xml} that the code reads. */
public abstract class ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding extends ViewDataBinding {
    /**
     * Typed as LinearLayout; if the layout's view with this id has another class, the cast in the
     * subclass throws ClassCastException.
     */
    @NonNull
    public final android.widget.LinearLayout historyClear;
    /**
     * The list shows nothing until it has an adapter and a layout manager.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView historyList;
    /**
     * itemIcon and itemName use the same ids as the history item layout, but here they are views
     * of this layout itself.
     */
    @NonNull
    public final android.widget.ImageView itemIcon;
    @NonNull
    public final android.widget.TextView itemName;

    /**
     * The parameters follow slot order 1 to 4 of the subclass's bindings array.
     */
    protected ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout historyClear, androidx.recyclerview.widget.RecyclerView historyList, android.widget.ImageView itemIcon, android.widget.TextView itemName) {
        super(_bindingComponent, _root, _localFieldCount);
        this.historyClear = historyClear;
        this.historyList = historyList;
        this.itemIcon = itemIcon;
        this.itemName = itemName;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_default_layout_historylayout, root, attachToRoot);
    }

    /**
     * Inflates with no parent.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_default_layout_historylayout, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_fragment_default_layout_historylayout);
    }
}
