/*
 * Exposes the name and number texts and the checkbox of one car option row, taken as constructor
 * arguments rather than looked up. The inflate overloads without a component pass the default
 * binding component to the overloads that take one, which inflate this layout through
 * ViewDataBinding. bind does the same for a view that already exists and casts the result to this
 * type.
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
 * Binding for R.layout.select_my_car_option_item.
 */
public abstract class SelectMyCarOptionItemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView carName;

  @NonNull
  public final android.widget.TextView carNumber;

  /**
   * Only the view holds the checked state; this binding keeps no selection of its own.
   */
  @NonNull
  public final android.widget.CheckBox carCheckBox;

  /**
   * _localFieldCount tells the base class how many observable fields a subclass watches.
   */
  public SelectMyCarOptionItemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView carName, android.widget.TextView carNumber, android.widget.CheckBox carCheckBox) {
    super(_bindingComponent, _root, _localFieldCount);
    this.carName = carName;
    this.carNumber = carNumber;
    this.carCheckBox = carCheckBox;
  }

  @NonNull
  public static SelectMyCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Takes DataBindingUtil's default component, then delegates to the overload below.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectMyCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SelectMyCarOptionItemBinding>inflateInternal(inflater, R.layout.select_my_car_option_item, root, attachToRoot, component);
  }

  @NonNull
  public static SelectMyCarOptionItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static SelectMyCarOptionItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Passes a null parent and attachToRoot false, so the caller must add the returned root to a
    // view group.
    return ViewDataBinding.<SelectMyCarOptionItemBinding>inflateInternal(inflater, R.layout.select_my_car_option_item, null, false, component);
  }

  public static SelectMyCarOptionItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static SelectMyCarOptionItemBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout on the given view; the cast assumes the view was
    // inflated from select_my_car_option_item.
    return (SelectMyCarOptionItemBinding)bind(component, view, R.layout.select_my_car_option_item);
  }
}
