/*
 * Declares the service-progress screen binding: public final references to two images, a linear
 * layout, a MapView, the navigation bar and a status TextView, plus a bindable
 * ServiceProgressViewModel. Static inflate and bind factories target
 * R.layout.oneclickpower_activity_service_progress. The plain overloads pass DataBindingUtil's
 * default component to the deprecated ones. A subclass implements setViewModel.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.oneclickpower.R;
import com.nio.pe.niopower.oneclickpower.viewmodel.ServiceProgressViewModel;
import com.tencent.tencentmap.mapsdk.maps.MapView;

public abstract class OneclickpowerActivityServiceProgressBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView10;

  @NonNull
  public final ImageView imageView9;

  @NonNull
  public final LinearLayout linearLayout2;

  @NonNull
  public final MapView mapView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * In the subclass this is the only view whose content comes from the view model, by way of the
   * order status LiveData.
   */
  @NonNull
  public final TextView statusText;

  /**
   * Written by the subclass's setViewModel and returned by getViewModel; it stays null until a
   * view model is set.
   */
  @Bindable
  public ServiceProgressViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable slots passed on to ViewDataBinding, and the view
   * arguments must already come from the inflated layout.
   */
  public OneclickpowerActivityServiceProgressBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView10, ImageView imageView9,
      LinearLayout linearLayout2, MapView mapView, CommonNavigationBarView navigationBar,
      TextView statusText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView10 = imageView10;
    this.imageView9 = imageView9;
    this.linearLayout2 = linearLayout2;
    this.mapView = mapView;
    this.navigationBar = navigationBar;
    this.statusText = statusText;
  }

  public abstract void setViewModel(@Nullable ServiceProgressViewModel viewModel);

  @Nullable
  public ServiceProgressViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static OneclickpowerActivityServiceProgressBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true the inflated layout is added to root; root may be null.
   */
  @NonNull
  public static OneclickpowerActivityServiceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static OneclickpowerActivityServiceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<OneclickpowerActivityServiceProgressBinding>inflateInternal(inflater, R.layout.oneclickpower_activity_service_progress, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent and without attaching, which the single-argument overload relies on.
   */
  @Deprecated
  @NonNull
  public static OneclickpowerActivityServiceProgressBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<OneclickpowerActivityServiceProgressBinding>inflateInternal(inflater, R.layout.oneclickpower_activity_service_progress, null, false, component);
  }

  /**
   * Binds to a view already inflated from this layout; the overload below casts the result to this
   * type.
   */
  public static OneclickpowerActivityServiceProgressBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static OneclickpowerActivityServiceProgressBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (OneclickpowerActivityServiceProgressBinding)bind(component, view, R.layout.oneclickpower_activity_service_progress);
  }
}
