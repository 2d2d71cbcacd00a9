/*
 * Gives typed access to the five views of the map resource filter layout: a title, a container, a
 * list, an action row and an icon. The fields are final and set once by a subclass through the
 * constructor. Instances come from the static inflate overloads, which create a new tree, or from
 * bind, which wraps an existing root, and both use R.layout.view_map_resource_filter.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

public abstract class ViewMapResourceFilterBinding extends ViewDataBinding {
    @NonNull
    public final TextView filterTitle;
    @NonNull
    public final LinearLayout filterContainer;
    @NonNull
    public final RecyclerView filterList;
    @NonNull
    public final LinearLayout filterActions;
    @NonNull
    public final ImageView filterIcon;
    public ViewMapResourceFilterBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TextView filterTitle
        , LinearLayout filterContainer
        , RecyclerView filterList
        , LinearLayout filterActions
        , ImageView filterIcon
    ) {
        // The super call must run before the fields are set. After that, each field keeps the same
        // view for the life of the binding.
        super(_bindingComponent, _root, _localFieldCount);
        this.filterTitle = filterTitle;
        this.filterContainer = filterContainer;
        this.filterList = filterList;
        this.filterActions = filterActions;
        this.filterIcon = filterIcon;
    }
    @NonNull
    public static ViewMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater) {
        // Uses the default binding component and no parent, so the root is created unattached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // The cast relies on the layout id resolving to a subclass of this type.
        return (ViewMapResourceFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_map_resource_filter, null, false, bindingComponent);
    }
    @NonNull
    public static ViewMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // When attachToRoot is true, the inflated root is added to the non-null root passed in.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    @NonNull
    public static ViewMapResourceFilterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (ViewMapResourceFilterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.view_map_resource_filter, root, attachToRoot, bindingComponent);
    }
    public static ViewMapResourceFilterBinding bind(@NonNull View view) {
        // Expects the root view of view_map_resource_filter, since the result is cast to this
        // type.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    @Deprecated
    public static ViewMapResourceFilterBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // Wraps an already inflated tree instead of inflating a new one, looked up by the layout
        // id.
        return (ViewMapResourceFilterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.view_map_resource_filter);
    }
}
