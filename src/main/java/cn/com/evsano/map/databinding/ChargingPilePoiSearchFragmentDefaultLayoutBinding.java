/*
 * Gives typed access to the default search layout: a hot search, a collection and a topic group,
 * each with its own RecyclerView, and a history group. The history content comes as a nested
 * binding of the history layout rather than as plain views. The concrete subclass sets every field
 * once, in its constructor.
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

/** The views of {@code charging_pile_poi_search_fragment_default_layout.xml} that the code reads. */
public abstract class ChargingPilePoiSearchFragmentDefaultLayoutBinding extends ViewDataBinding {
    /**
     * The group fields are typed only as View, so without a cast only View methods such as
     * setVisibility apply to them.
     */
    @NonNull
    public final android.view.View hotSearchGroup;
    /**
     * Each RecyclerView needs an adapter and a layout manager before it shows any items.
     */
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView hotSearchRecyclerView;
    @NonNull
    public final android.view.View collectionGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView collectionRecyclerView;
    @NonNull
    public final android.view.View topicGroup;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView topicRecyclerView;
    @NonNull
    public final android.view.View historyGroup;
    /**
     * A nested binding, not a view; its own fields give the clear control, the history list, an
     * icon and a name.
     */
    @NonNull
    public final ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardHistoryLayout;

    /**
     * The parameter order is the subclass's slot order 1 to 8; reordering either side breaks its
     * casts.
     */
    protected ChargingPilePoiSearchFragmentDefaultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.view.View hotSearchGroup, androidx.recyclerview.widget.RecyclerView hotSearchRecyclerView, android.view.View collectionGroup, androidx.recyclerview.widget.RecyclerView collectionRecyclerView, android.view.View topicGroup, androidx.recyclerview.widget.RecyclerView topicRecyclerView, android.view.View historyGroup, ChargingPilePoiSearchFragmentDefaultLayoutHistorylayoutBinding cardHistoryLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.hotSearchGroup = hotSearchGroup;
        this.hotSearchRecyclerView = hotSearchRecyclerView;
        this.collectionGroup = collectionGroup;
        this.collectionRecyclerView = collectionRecyclerView;
        this.topicGroup = topicGroup;
        this.topicRecyclerView = topicRecyclerView;
        this.historyGroup = historyGroup;
        this.cardHistoryLayout = cardHistoryLayout;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_default_layout, root, attachToRoot);
    }

    /**
     * Inflates with no parent, so no parent layout parameters apply.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentDefaultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_default_layout, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchFragmentDefaultLayoutBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchFragmentDefaultLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_fragment_default_layout);
    }
}
