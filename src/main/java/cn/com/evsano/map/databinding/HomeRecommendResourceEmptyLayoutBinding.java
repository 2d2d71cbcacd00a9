/*
 * Exposes the container, title text and button of the empty-result layout. Two inflate overloads
 * build the view tree, and bind wraps an existing root. The data binding library picks the
 * concrete subclass for this layout id, and that subclass fills the final fields through the
 * protected constructor.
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

/** The views of {@code home_recommend_resource_empty_layout.xml} that the code reads. */
public abstract class HomeRecommendResourceEmptyLayoutBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.LinearLayout emptyContainer;
    @NonNull
    public final android.widget.TextView titleTextView;
    @NonNull
    public final android.widget.TextView emptyButton;

    /**
     * The subclass passes the views by position from its mapped array, so this parameter order
     * must match its casts. Two TextViews sit side by side, and a swap would not fail to compile.
     */
    protected HomeRecommendResourceEmptyLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout emptyContainer, android.widget.TextView titleTextView, android.widget.TextView emptyButton) {
        super(_bindingComponent, _root, _localFieldCount);
        this.emptyContainer = emptyContainer;
        this.titleTextView = titleTextView;
        this.emptyButton = emptyButton;
    }

    @NonNull
    public static HomeRecommendResourceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_empty_layout, root, attachToRoot);
    }

    @NonNull
    public static HomeRecommendResourceEmptyLayoutBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the returned root has no container to
        // take layout parameters from.
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_empty_layout, null, false);
    }

    public static HomeRecommendResourceEmptyLayoutBinding bind(@NonNull View view) {
        // The view must be the root inflated from this layout, since the cast depends on the
        // library resolving this layout id to its subclass.
        return (HomeRecommendResourceEmptyLayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_recommend_resource_empty_layout);
    }
}
