/*
 * Exposes the three views of the car list screen that carry ids, plus static factories that create
 * or attach the binding. Each inflate overload without a component passes the default binding
 * component to the overload that takes one, which inflates the layout through ViewDataBinding.
 * bind does the same for a view that is already inflated. The constructor takes the views
 * ready-made rather than looking them up, so whoever builds the binding must supply them.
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
 * Binding for R.layout.commonbusiness_activity_my_car_list.
 */
public abstract class CommonbusinessActivityMyCarListBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView addVinCarDescText;

  @NonNull
  public final android.widget.LinearLayout addVinCarLayout;

  @NonNull
  public final android.widget.TextView addCarVinNameText;

  /**
   * The views are stored as given; _localFieldCount tells the base class how many observable
   * fields the subclass watches.
   */
  public CommonbusinessActivityMyCarListBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.TextView addVinCarDescText, android.widget.LinearLayout addVinCarLayout, android.widget.TextView addCarVinNameText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addVinCarDescText = addVinCarDescText;
    this.addVinCarLayout = addVinCarLayout;
    this.addCarVinNameText = addCarVinNameText;
  }

  @NonNull
  public static CommonbusinessActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // With attachToRoot true the inflated view is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessActivityMyCarListBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_my_car_list, root, attachToRoot, component);
  }

  @NonNull
  public static CommonbusinessActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and unattached, so the caller adds the returned root view itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessActivityMyCarListBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessActivityMyCarListBinding>inflateInternal(inflater, R.layout.commonbusiness_activity_my_car_list, null, false, component);
  }

  public static CommonbusinessActivityMyCarListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessActivityMyCarListBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up or creates the binding for this layout id on the view, then narrows it to this
    // type.
    return (CommonbusinessActivityMyCarListBinding)bind(component, view, R.layout.commonbusiness_activity_my_car_list);
  }
}
