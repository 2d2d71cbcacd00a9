/*
 * Data-binding class for the environment-setting layout. It holds references that are never null
 * to the root ConstraintLayout, the navigation bar and four RadioButtons, and it offers static
 * inflate and bind entry points. Each overload that takes no component forwards to a sibling,
 * passing DataBindingUtil.getDefaultComponent(). Every inflate path ends in
 * ViewDataBinding.inflateInternal with the same layout resource. The framework then builds
 * whichever concrete subclass it maps to that layout, so callers never construct one directly.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class MyinfoActivityEnvSettingBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RadioButton rbDev;

  @NonNull
  public final RadioButton rbProduction;

  @NonNull
  public final RadioButton rbStaging;

  @NonNull
  public final RadioButton rbTest;

  /**
   * The subclass resolves the views from the inflated tree, and this constructor stores each of
   * them once for the life of the binding. _localFieldCount is passed to ViewDataBinding as the
   * number of observable fields it will track.
   */
  public MyinfoActivityEnvSettingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout rootLayout, CommonNavigationBarView navigationBar,
      RadioButton rbDev, RadioButton rbProduction, RadioButton rbStaging, RadioButton rbTest) {
    super(_bindingComponent, _root, _localFieldCount);
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
    this.rbDev = rbDev;
    this.rbProduction = rbProduction;
    this.rbStaging = rbStaging;
    this.rbTest = rbTest;
  }

  /**
   * Inflates with no parent container and uses the component that DataBindingUtil holds as its
   * default.
   */
  @NonNull
  public static MyinfoActivityEnvSettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityEnvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToParent false returns the tree detached. The root's layout_
    // attributes therefore get no parent LayoutParams until a caller adds the view to a container.
    return ViewDataBinding.<MyinfoActivityEnvSettingBinding>inflateInternal(inflater, R.layout.myinfo_activity_env_setting, null, false, component);
  }

  @NonNull
  public static MyinfoActivityEnvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent) {
    // Forwards with the default component. With attachToParent true, the inflated tree is also
    // added to root.
    return inflate(inflater, root, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MyinfoActivityEnvSettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToParent, @Nullable Object component) {
    return ViewDataBinding.<MyinfoActivityEnvSettingBinding>inflateInternal(inflater, R.layout.myinfo_activity_env_setting, root, attachToParent, component);
  }

  /**
   * Wraps a view tree that was already inflated from this layout instead of inflating a new one.
   */
  public static MyinfoActivityEnvSettingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MyinfoActivityEnvSettingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework resolving this layout id to a subclass of this type.
    return (MyinfoActivityEnvSettingBinding)bind(component, view, R.layout.myinfo_activity_env_setting);
  }
}
