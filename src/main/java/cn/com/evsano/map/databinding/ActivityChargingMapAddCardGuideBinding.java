/*
 * Holds the add-card guide screen's navigation bar, loading view and guide list as fields fixed at
 * construction, and obtains an instance by inflating the layout or by binding a view already
 * inflated from it. Each static factory hands the layout resource id to DataBindingUtil, which
 * returns the binding for that layout; callers then reach the views through the public fields.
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

/** The views of {@code activity_charging_map_add_card_guide.xml} that the code reads. */
public abstract class ActivityChargingMapAddCardGuideBinding extends ViewDataBinding {
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar;
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView guideList;

    /**
     * Takes the views already looked up by the subclass; _localFieldCount is how many observable
     * fields the binding watches.
     */
    protected ActivityChargingMapAddCardGuideBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView navigationBar, com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView loadingView, androidx.recyclerview.widget.RecyclerView guideList) {
        super(_bindingComponent, _root, _localFieldCount);
        this.navigationBar = navigationBar;
        this.loadingView = loadingView;
        this.guideList = guideList;
    }

    @NonNull
    public static ActivityChargingMapAddCardGuideBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the view is added to root at once; with false, root only supplies
        // layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.activity_charging_map_add_card_guide, root, attachToRoot);
    }

    @NonNull
    public static ActivityChargingMapAddCardGuideBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.activity_charging_map_add_card_guide, null, false);
    }

    public static ActivityChargingMapAddCardGuideBinding bind(@NonNull View view) {
        return (ActivityChargingMapAddCardGuideBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.activity_charging_map_add_card_guide);
    }
}
