/*
 * Exposes the container, hint text and reset button of the empty-result layout that has no image.
 * Two inflate overloads build the view tree from the layout resource, and bind wraps an existing
 * root. Each goes through DataBindingUtil, which resolves this layout id to the concrete subclass
 * that fills the final fields.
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

/** The views of {@code home_recommend_resource_empty_layout_noimage.xml} that the code reads. */
public abstract class HomeRecommendResourceEmptyLayoutNoimageBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final android.widget.TextView emptyHint;
    @NonNull
    public final android.widget.TextView resetFilterButton;

    /**
     * The subclass passes the views positionally from its mapped array. The two TextView
     * parameters could be swapped without a compile error, so their order must match the casts
     * there.
     */
    protected HomeRecommendResourceEmptyLayoutNoimageBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyContainer, android.widget.TextView emptyHint, android.widget.TextView resetFilterButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.emptyHint = emptyHint;
        this.resetFilterButton = resetFilterButton;
    }

    @NonNull
    public static HomeRecommendResourceEmptyLayoutNoimageBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // attachToRoot decides whether the new root is added to root. When it is not, root only
        // lends layout parameters.
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_empty_layout_noimage, root, attachToRoot);
    }

    @NonNull
    public static HomeRecommendResourceEmptyLayoutNoimageBinding inflate(@NonNull LayoutInflater inflater) {
        // Equivalent to inflating with a null parent and attachToRoot false. The root is returned
        // detached.
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_empty_layout_noimage, null, false);
    }

    public static HomeRecommendResourceEmptyLayoutNoimageBinding bind(@NonNull View view) {
        // The view must be the root of this layout. Otherwise the library cannot produce this
        // binding type, and the cast has nothing valid to act on.
        return (HomeRecommendResourceEmptyLayoutNoimageBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_recommend_resource_empty_layout_noimage);
    }
}
