/*
 * Exposes eight views of the recommended-resource item: an icon, several text views, a container
 * and two RecyclerViews. Two inflate overloads build the view tree, and bind wraps an existing
 * root. All three delegate to DataBindingUtil with this layout id, and the library supplies the
 * concrete subclass. That subclass passes the found views to the protected constructor, which
 * stores them in final fields.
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

/** The views of {@code home_recommend_resource_item.xml} that the code reads. */
public abstract class HomeRecommendResourceItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView badge;
    @NonNull
    public final android.widget.TextView detail;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView equipmentList;
    @NonNull
    public final android.widget.ImageView icon;
    @NonNull
    public final android.widget.LinearLayout resourceContainer;
    @NonNull
    public final android.widget.TextView subtitle;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView tipsList;
    @NonNull
    public final android.widget.TextView title;

    /**
     * The views arrive positionally from slots 1 to 8 of the subclass's array. Five TextView
     * parameters and two RecyclerView parameters share types, so reordering them here without
     * changing the subclass would compile yet misplace views.
     */
    protected HomeRecommendResourceItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView badge, android.widget.TextView detail, androidx.recyclerview.widget.RecyclerView equipmentList, android.widget.ImageView icon, android.widget.LinearLayout resourceContainer, android.widget.TextView subtitle, androidx.recyclerview.widget.RecyclerView tipsList, android.widget.TextView title) {
        super(_bindingComponent, _root, _localFieldCount);
        this.badge = badge;
        this.detail = detail;
        this.equipmentList = equipmentList;
        this.icon = icon;
        this.resourceContainer = resourceContainer;
        this.subtitle = subtitle;
        this.tipsList = tipsList;
        this.title = title;
    }

    @NonNull
    public static HomeRecommendResourceItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is false, root only lends layout parameters, and the caller must add
        // the returned root itself.
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_item, root, attachToRoot);
    }

    @NonNull
    public static HomeRecommendResourceItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching; the root comes back detached.
        return DataBindingUtil.inflate(inflater, R.layout.home_recommend_resource_item, null, false);
    }

    public static HomeRecommendResourceItemBinding bind(@NonNull View view) {
        // The cast holds only when the view is the root of this layout, because the library picks
        // the binding class by layout id.
        return (HomeRecommendResourceItemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.home_recommend_resource_item);
    }
}
