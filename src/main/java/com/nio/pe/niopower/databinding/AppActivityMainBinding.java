/*
 * Abstract data-binding class for the app_activity_main layout, holding its bottom navigation,
 * content frame and lineView, plus a bindable MainViewModel whose setter the concrete subclass
 * provides. The static factories mirror the login binding: the short overloads add
 * DataBindingUtil's default component and forward to the deprecated ones, which pass
 * R.layout.app_activity_main to ViewDataBinding.
 */
package com.nio.pe.niopower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.bottomnavigation.BottomNavigationView;
import com.nio.pe.niopower.R;
import com.nio.pe.niopower.community.viewmodel.MainViewModel;

public abstract class AppActivityMainBinding extends ViewDataBinding {

  @NonNull
  public final BottomNavigationView bottomNav;

  @NonNull
  public final FrameLayout contentFrame;

  @NonNull
  public final View lineView;

  /**
   * Set through the subclass's setMainViewModel and read by getMainViewModel; it is null until a
   * model is assigned.
   */
  @Bindable
  public MainViewModel mMainViewModel;

  /**
   * Called by the subclass with the views it located; the three view fields are final, so they
   * stay fixed for the binding's lifetime.
   */
  public AppActivityMainBinding(Object _bindingComponent, View _root, int _localFieldCount,
      BottomNavigationView bottomNav, FrameLayout contentFrame, View lineView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomNav = bottomNav;
    this.contentFrame = contentFrame;
    this.lineView = lineView;
  }

  public abstract void setMainViewModel(@Nullable MainViewModel mainViewModel);

  @Nullable
  public MainViewModel getMainViewModel() {
    return mMainViewModel;
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only supplies layout parameters, and the caller adds the
    // returned root view itself.
    return ViewDataBinding.<AppActivityMainBinding>inflateInternal(inflater, R.layout.app_activity_main, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AppActivityMainBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AppActivityMainBinding>inflateInternal(inflater, R.layout.app_activity_main, null, false, component);
  }

  public static AppActivityMainBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppActivityMainBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps an already inflated view, using the layout id to pick the binding.
    return (AppActivityMainBinding)bind(component, view, R.layout.app_activity_main);
  }
}
