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

    protected ChargingPilePoiSearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount) {
        super(_bindingComponent, _root, _localFieldCount);
    }

    @NonNull
    public static ChargingPilePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment, root, attachToRoot);
    }

    @NonNull
    public static ChargingPilePoiSearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment, null, false);
    }

    public static ChargingPilePoiSearchFragmentBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchFragmentBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_fragment);
    }
}
