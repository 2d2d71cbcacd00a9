/*
 * Declares the view fields and the SettingViewModel slot for the auto pay settings screen, plus
 * static entry points that inflate or bind its layout. Overloads without a component use
 * DataBindingUtil's default component. The overloads that take a component pass the
 * auto_pay_setting_activity layout id to the data binding library, which creates the concrete
 * binding. setViewModel is left to subclasses, and getViewModel returns only what they store in
 * mViewModel.
 */
package com.nio.pe.niopower.myinfo.databinding;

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

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.SwitchButton;
import com.nio.pe.niopower.myinfo.viewmodel.SettingViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class AutoPaySettingActivityBinding extends ViewDataBinding {
  /**
   * This root is a LinearLayout field passed in by the subclass; getRoot() still returns the _root
   * view given to the superclass.
   */
  @NonNull
  public final LinearLayout root;

  @NonNull
  public final SwitchButton autoPaySwitch;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final LinearLayout contentContainer;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ImageView secondArrowIcon;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView actionText;

  @Bindable
  public SettingViewModel mViewModel;

  /**
   * The first three parameters go to ViewDataBinding, with _localFieldCount giving the number of
   * observable values the subclass will register. The views follow in this parameter order, which
   * differs from field order and must be matched by the subclass.
   */
  public AutoPaySettingActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout root, SwitchButton autoPaySwitch, TextView statusText,
      ImageView arrowIcon, TextView titleText, CommonNavigationBarView navigationBar,
      LinearLayout contentContainer, TextView descriptionText, ImageView secondArrowIcon,
      TextView valueText, TextView actionText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
    this.autoPaySwitch = autoPaySwitch;
    this.statusText = statusText;
    this.arrowIcon = arrowIcon;
    this.titleText = titleText;
    this.navigationBar = navigationBar;
    this.contentContainer = contentContainer;
    this.descriptionText = descriptionText;
    this.secondArrowIcon = secondArrowIcon;
    this.valueText = valueText;
    this.actionText = actionText;
  }

  public abstract void setViewModel(@Nullable SettingViewModel viewModel);

  @Nullable
  public SettingViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static AutoPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the component-only overload, which inflates with no parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AutoPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static AutoPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<AutoPaySettingActivityBinding>inflateInternal(inflater, R.layout.auto_pay_setting_activity, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static AutoPaySettingActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<AutoPaySettingActivityBinding>inflateInternal(inflater, R.layout.auto_pay_setting_activity, null, false, component);
  }

  public static AutoPaySettingActivityBinding bind(@NonNull View view) {
    // Binds a view of this layout that is already inflated, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AutoPaySettingActivityBinding bind(@NonNull View view, @Nullable Object component) {
    return (AutoPaySettingActivityBinding)bind(component, view, R.layout.auto_pay_setting_activity);
  }
}
