/*
 * Exposes the search fragment layout as a scroll container, a result container and an empty view,
 * plus nested bindings for the two layouts it includes. Through defaultLayout and resultLayout,
 * callers reach the included layouts' own views without id lookups. The concrete subclass supplies
 * every field once, in its constructor.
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

/** The views of {@code charging_pile_poi_search_fragment.xml} that the code reads. */
public abstract class ChargingPilePoiSearchFragmentBinding extends ViewDataBinding {
    @NonNull
    public final android.view.View defaultScrollView;
    /**
     * A full binding of the included default layout, not a plain view, so its fields are reachable
     * as defaultLayout.hotSearchRecyclerView and so on.
     */
    @NonNull
    public final ChargingPilePoiSearchFragmentDefaultLayoutBinding defaultLayout;
    @NonNull
    public final android.view.View resultView;
    /**
     * Nested binding of the included result layout, exposing its tab layout and ViewPager2.
     */
    @NonNull
    public final ChargingPilePoiSearchFragmentResultLayoutBinding resultLayout;
    @NonNull
    public final android.view.View emptyView;

    /**
     * Takes the views and nested bindings in slot order 1 to 5 of the subclass's bindings array;
     * reordering either side breaks the casts there.
     */
    protected ChargingPilePoiSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View defaultScrollView, ChargingPilePoiSearchFragmentDefaultLayoutBinding defaultLayout, android.view.View resultView, ChargingPilePoiSearchFragmentResultLayoutBinding resultLayout, android.view.View emptyView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultScrollView = defaultScrollView;
        this.defaultLayout = defaultLayout;
        this.resultView = resultView;
        this.resultLayout = resultLayout;
        this.emptyView = emptyView;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters and the layout is not added to
     * it.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so the root view gets no parent layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchFragmentBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_fragment);
    }
}
