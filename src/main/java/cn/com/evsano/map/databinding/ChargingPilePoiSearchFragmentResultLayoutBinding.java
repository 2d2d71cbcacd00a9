/*
 * Gives typed access to the result layout's two views: a CommentTabLayout and a ViewPager2. The
 * concrete subclass sets both once, in its constructor, from views found by id.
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

/** The views of {@code charging_pile_poi_search_fragment_result_layout.xml} that the code reads. */
public abstract class ChargingPilePoiSearchFragmentResultLayoutBinding extends ViewDataBinding {
    /**
     * Declared with its exact library type, so its own methods need no cast.
     */
    @NonNull
    public final com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout tabLayout;
    /**
     * A ViewPager2 shows no pages until it has an adapter.
     */
    @NonNull
    public final androidx.viewpager2.widget.ViewPager2 viewPager;

    /**
     * The parameters follow slot order 1 and 2 of the subclass's bindings array.
     */
    protected ChargingPilePoiSearchFragmentResultLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.ui.CommentTabLayout tabLayout, androidx.viewpager2.widget.ViewPager2 viewPager) {
        super(_bindingComponent, _root, _localFieldCount);
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    /**
     * With attachToRoot false, root only supplies layout parameters.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentResultLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_result_layout, root, attachToRoot);
    }

    /**
     * Inflates with no parent.
     */
    @NonNull
    public static ChargingPilePoiSearchFragmentResultLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        return DataBindingUtil.inflate(inflater, R.layout.charging_pile_poi_search_fragment_result_layout, null, false);
    }

    /**
     * Wraps an already inflated view of this layout, using the default binding component.
     */
    public static ChargingPilePoiSearchFragmentResultLayoutBinding bind(@NonNull View view) {
        return (ChargingPilePoiSearchFragmentResultLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.charging_pile_poi_search_fragment_result_layout);
    }
}
