/*
 * Gives typed, non-null access to the result-state views of the common_poisearch_fragment layout:
 * an empty-result panel, a location-permission panel, a location-error panel and the open and
 * refresh location texts. All inflate and bind overloads route to ViewDataBinding for that one
 * layout id. Those without a component use DataBindingUtil.getDefaultComponent(). The constructor
 * only stores views it receives, so their order is fixed by the caller.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class CommonPoisearchFragmentBinding extends ViewDataBinding {
  /**
   * Filled from the view with id open_location, slot 3 in the mapping.
   */
  @NonNull
  public final TextView openLocationText;

  @NonNull
  public final TextView refreshLocationText;

  /**
   * Filled from id empty_result_layout, slot 1.
   */
  @NonNull
  public final LinearLayout emptyResultLayout;

  @NonNull
  public final LinearLayout locationErrorLayout;

  @NonNull
  public final LinearLayout locationPermissionLayout;

  /**
   * Takes three LinearLayouts and then two TextViews. Because the panels share a type, passing
   * locationErrorLayout and locationPermissionLayout in swapped places compiles but shows the
   * wrong panel.
   */
  public CommonPoisearchFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout emptyResultLayout, LinearLayout locationErrorLayout,
      LinearLayout locationPermissionLayout, TextView openLocationText,
      TextView refreshLocationText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.emptyResultLayout = emptyResultLayout;
    this.locationErrorLayout = locationErrorLayout;
    this.locationPermissionLayout = locationPermissionLayout;
    this.openLocationText = openLocationText;
    this.refreshLocationText = refreshLocationText;
  }

  @NonNull
  public static CommonPoisearchFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return CommonPoisearchFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonPoisearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return CommonPoisearchFragmentBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonPoisearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root. With false and a non-null root,
    // root only supplies layout parameters.
    return ViewDataBinding.<CommonPoisearchFragmentBinding>inflateInternal(inflater, R.layout.common_poisearch_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonPoisearchFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is given, so the XML layout parameters of the root are not applied until a caller
    // adds it somewhere.
    return ViewDataBinding.<CommonPoisearchFragmentBinding>inflateInternal(inflater, R.layout.common_poisearch_fragment, null, false, component);
  }

  public static CommonPoisearchFragmentBinding bind(@NonNull View view) {
    return CommonPoisearchFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonPoisearchFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a common_poisearch_fragment layout.
    return (CommonPoisearchFragmentBinding)bind(component, view, R.layout.common_poisearch_fragment);
  }
}
