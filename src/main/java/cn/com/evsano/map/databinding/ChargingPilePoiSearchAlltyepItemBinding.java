/*
 * Gives typed access to three views of the charging_pile_poi_search_alltyep_item layout: a title
 * TextView, a more view and a RecyclerView. Callers get an instance from one of the inflate
 * overloads or from bind, and the concrete subclass fills the three final fields once, in its
 * constructor, from views it found by id.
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

/** The views of {@code charging_pile_poi_search_alltyep_item.xml} that the code reads. */
public abstract class ChargingPilePoiSearchAlltyepItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView titleView;
    @NonNull
    public final android.view.View moreView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    /**
     * The subclass passes the views in slot order 1 to 3 of its bindings array; a field ends up
     * null only if the layout has no view with the matching id.
     */
    protected ChargingPilePoiSearchAlltyepItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView titleView, android.view.View moreView, androidx.recyclerview.widget.RecyclerView recyclerView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
        this.moreView = moreView;
        this.recyclerView = recyclerView;
    }

    /**
     * With attachToRoot true the new layout is added to root; with false, root only supplies
     * layout parameters. Either way the binding wraps the new layout's root view.
     */
    @NonNull
    public static ChargingPilePoiSearchAlltyepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_alltyep_item, root, attachToRoot);
    }

    /**
     * Same as the three-argument form with no parent and no attaching, so the root view gets no
     * layout parameters from a parent.
     */
    @NonNull
    public static ChargingPilePoiSearchAlltyepItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_alltyep_item, null, false);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default binding component.
     */
    public static ChargingPilePoiSearchAlltyepItemBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchAlltyepItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_alltyep_item);
    }
}
