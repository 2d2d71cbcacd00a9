/*
 * Abstract binding for the view_map_resource_filter_item layout, exposing its root linear layout,
 * tag flow view and two text views as final fields. Every inflate overload ends in inflateInternal
 * with that layout id. The bind overloads cast the binding built for an existing view. Overloads
 * without a component argument pass DataBindingUtil's default component, and a subclass supplies
 * the fields by handing the mapped views to the constructor.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.ui.TagFlowView;
import cn.com.evsano.map.R;

public abstract class ViewMapResourceFilterItemBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout filterRoot;

  @NonNull
  public final TagFlowView tagContainer;

  @NonNull
  public final TextView typeDesc;

  @NonNull
  public final TextView operation;

  public ViewMapResourceFilterItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout filterRoot, TagFlowView tagContainer, TextView typeDesc, TextView operation) {
    // _localFieldCount is the number of observed fields the subclass tracks, and the item
    // implementation passes 0.
    super(_bindingComponent, _root, _localFieldCount);
    this.filterRoot = filterRoot;
    this.tagContainer = tagContainer;
    this.typeDesc = typeDesc;
    this.operation = operation;
  }

  @NonNull
  public static ViewMapResourceFilterItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewMapResourceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is not null, the inflated view is added to root;
    // otherwise root only supplies layout parameters, as with LayoutInflater.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewMapResourceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Both deprecated component overloads remain callable, and the non-deprecated overloads route
    // here with the default component filled in.
    return ViewDataBinding.<ViewMapResourceFilterItemBinding>inflateInternal(inflater, R.layout.view_map_resource_filter_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewMapResourceFilterItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewMapResourceFilterItemBinding>inflateInternal(inflater, R.layout.view_map_resource_filter_item, null, false, component);
  }

  public static ViewMapResourceFilterItemBinding bind(@NonNull View view) {
    // Builds the binding for a view that has already been inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewMapResourceFilterItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The result of the base bind for this layout id is cast to this type.
    return (ViewMapResourceFilterItemBinding)bind(component, view, R.layout.view_map_resource_filter_item);
  }
}
