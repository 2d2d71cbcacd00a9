/*
 * Exposes the views of the position selection layout as typed final fields and holds a nullable
 * view model reference. The static inflate overloads build a binding by inflating
 * R.layout.niopower_activity_position_selection. The bind overloads wrap a view that is already
 * inflated. Every path ends in the superclass helpers with that layout id, and the Impl subclass
 * finds the views and passes them to the constructor. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.Space;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.map.viewmodel.PositionSelectionViewModel;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class NiopowerActivityPositionSelectionBinding extends ViewDataBinding {
  /**
   * Holds the view with id imageView2, slot 3 of the array the Impl constructor maps, so the field
   * name and the layout id differ.
   */
  @NonNull
  public final ImageView imageView;

  /**
   * Holds the view with id iv_current_location, slot 8.
   */
  @NonNull
  public final ImageView currentLocationIcon;

  /**
   * Holds the view with id linearLayout2, slot 7.
   */
  @NonNull
  public final LinearLayout linearLayout;

  /**
   * Holds the view with id ll_search, slot 2.
   */
  @NonNull
  public final LinearLayout searchLayout;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Holds the view with id rl_no_data, slot 10.
   */
  @NonNull
  public final RelativeLayout noDataLayout;

  /**
   * Holds the view with id rv_poi_list, slot 9.
   */
  @NonNull
  public final RecyclerView poiList;

  @NonNull
  public final Space space;

  @NonNull
  public final TextView textView;

  /**
   * Stays null until setViewModel runs, and getViewModel returns whatever was last stored.
   */
  @Bindable
  public PositionSelectionViewModel viewModel;

  /**
   * The views arrive already cast, in this parameter order. The Impl constructor's argument list
   * must keep the same order, or fields of the same type, such as the two ImageViews, would
   * silently swap.
   */
  public NiopowerActivityPositionSelectionBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView currentLocationIcon,
      LinearLayout linearLayout, LinearLayout searchLayout, TextureMapView mapView,
      CommonNavigationBarView navigationBar, RelativeLayout noDataLayout, RecyclerView poiList,
      Space space, TextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.currentLocationIcon = currentLocationIcon;
    this.linearLayout = linearLayout;
    this.searchLayout = searchLayout;
    this.mapView = mapView;
    this.navigationBar = navigationBar;
    this.noDataLayout = noDataLayout;
    this.poiList = poiList;
    this.space = space;
    this.textView = textView;
  }

  /**
   * The Impl class assigns the field here without marking anything dirty.
   */
  public abstract void setViewModel(@Nullable PositionSelectionViewModel viewModel);

  @Nullable
  public PositionSelectionViewModel getViewModel() {
    return viewModel;
  }

  @NonNull
  public static NiopowerActivityPositionSelectionBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates with no parent and does not attach.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerActivityPositionSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityPositionSelectionBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<NiopowerActivityPositionSelectionBinding>inflateInternal(inflater, R.layout.niopower_activity_position_selection, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityPositionSelectionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent, no parent layout params are applied to the root view, and the caller
    // must attach it, for example through setContentView.
    return ViewDataBinding.<NiopowerActivityPositionSelectionBinding>inflateInternal(inflater, R.layout.niopower_activity_position_selection, null, false, bindingComponent);
  }

  public static NiopowerActivityPositionSelectionBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerActivityPositionSelectionBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The superclass helper returns a general ViewDataBinding for this layout id, so the result is
    // cast to this type.
    return (NiopowerActivityPositionSelectionBinding)bind(bindingComponent, view, R.layout.niopower_activity_position_selection);
  }
}
