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
    public final android.widget.LinearLayout defaultLayout;
    @NonNull
    public final android.widget.LinearLayout defaultScrollView;
    @NonNull
    public final android.view.View emptyView;
    @NonNull
    public final android.view.View moreView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    @NonNull
    public final android.widget.LinearLayout resultLayout;
    @NonNull
    public final android.widget.TextView resultView;
    @NonNull
    public final android.widget.TextView titleView;

    protected ChargingPilePoiSearchAlltyepItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout defaultLayout, android.widget.LinearLayout defaultScrollView, android.view.View emptyView, android.view.View moreView, androidx.recyclerview.widget.RecyclerView recyclerView, android.widget.LinearLayout resultLayout, android.widget.TextView resultView, android.widget.TextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.defaultLayout = defaultLayout;
        this.defaultScrollView = defaultScrollView;
        this.emptyView = emptyView;
        this.moreView = moreView;
        this.recyclerView = recyclerView;
        this.resultLayout = resultLayout;
        this.resultView = resultView;
        this.titleView = titleView;
    }

    @NonNull
    public static ChargingPilePoiSearchAlltyepItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_alltyep_item, root, attachToRoot);
    }

    @NonNull
    public static ChargingPilePoiSearchAlltyepItemBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_alltyep_item, null, false);
    }

    public static ChargingPilePoiSearchAlltyepItemBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchAlltyepItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_alltyep_item);
    }
}
