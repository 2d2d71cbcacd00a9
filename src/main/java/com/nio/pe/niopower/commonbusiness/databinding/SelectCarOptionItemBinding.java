/*
 * Holds the row layout, name text and selection image of one car option item, received ready-made
 * through the constructor. Static inflate overloads without a component add the default binding
 * component and forward to the overloads that take one, which inflate this layout through
 * ViewDataBinding. bind does the same for an existing view and casts the result to this type.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Binding for R.layout.select_car_option_item.
 */
public abstract class SelectCarOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.LinearLayout rootLayout;

  @NonNull
  public final android.widget.TextView carName;

  @NonNull
  public final android.widget.ImageView carSelect;

  /**
   * rootLayout, carName and carSelect are stored as given; the subclass supplies them from its
   * walk of the layout.
   */
  public SelectCarOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout rootLayout, android.widget.TextView carName, android.widget.ImageView carSelect) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.carName = carName;
    this.carSelect = carSelect;
  }

  @NonNull
  public static SelectCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the row is added to root; with false, root only provides layout
    // parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectCarOptionItemBinding>inflateInternal(inflater, R.layout.select_car_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectCarOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given, so the caller attaches the inflated row itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<SelectCarOptionItemBinding>inflateInternal(inflater, R.layout.select_car_option_item, null, false, component);
  }

  public static SelectCarOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectCarOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the view, then narrows it to this
    // type.
    return (SelectCarOptionItemBinding)bind(component, view, R.layout.select_car_option_item);
  }
}
