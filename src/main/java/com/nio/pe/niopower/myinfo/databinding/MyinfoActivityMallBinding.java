/*
 * Data-binding class for the mall layout. It exposes the loading view, navigation bar, product
 * RecyclerView, refresh layout and title as final fields. It also holds a bindable MallViewModel
 * that is assigned after inflation rather than through the constructor. The subclass implements
 * setViewModel, and getViewModel reads the stored field back. The static inflate and bind
 * overloads all resolve through ViewDataBinding with one layout resource. Overloads without a
 * component supply DataBindingUtil's default component.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.viewmodel.MallViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class MyinfoActivityMallBinding extends ViewDataBinding {
  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RecyclerView products;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshView;

  @NonNull
  public final TextView title;

  @Bindable
  public MallViewModel mViewModel;

  /**
   * The model is not a parameter here. Views are fixed at construction, while the model is set
   * later through setViewModel.
   */
  public MyinfoActivityMallBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioPowerLoadingView loading, CommonNavigationBarView navigationBar,
      RecyclerView products, IgnoredAbleSwipeRefreshLayout swipeRefreshView, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.navigationBar = navigationBar;
    this.products = products;
    this.swipeRefreshView = swipeRefreshView;
    this.title = title;
  }

  /**
   * Left to the subclass, which decides whether storing the model also schedules a rebind.
   */
  public abstract void setViewModel(@Nullable MallViewModel viewModel);

  @Nullable
  public MallViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MyinfoActivityMallBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root and false return the inflated tree detached from any parent.
    return ViewDataBinding.<MyinfoActivityMallBinding>inflateInternal(inflater, R.layout.myinfo_activity_mall, null, false, component);
  }

  @NonNull
  public static MyinfoActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityMallBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    // The caller's root supplies LayoutParams and, if attachToParent is true, becomes the parent.
    return ViewDataBinding.<MyinfoActivityMallBinding>inflateInternal(inflater, R.layout.myinfo_activity_mall, root, attachToParent, component);
  }

  public static MyinfoActivityMallBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivityMallBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework resolving this layout id to a subclass of this type.
    return (MyinfoActivityMallBinding)bind(component, view, R.layout.myinfo_activity_mall);
  }
}
