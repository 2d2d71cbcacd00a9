/*
 * Gives typed inflate and bind access to the activity_common_choosenavi layout. The binding
 * exposes no child views and no variables, so it carries only its root. The overloads delegate to
 * ViewDataBinding.inflateInternal or to bind with that layout id, using the default component
 * unless one is passed.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

public abstract class ActivityCommonChoosenaviBinding extends ViewDataBinding {
  public ActivityCommonChoosenaviBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    // The subclass passes 0 as the local field count because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
  }

  @NonNull
  public static ActivityCommonChoosenaviBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityCommonChoosenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // attachToRoot decides whether the inflated root is added to root, or whether root only lends
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityCommonChoosenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonChoosenaviBinding>inflateInternal(inflater, R.layout.activity_common_choosenavi, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityCommonChoosenaviBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ActivityCommonChoosenaviBinding>inflateInternal(inflater, R.layout.activity_common_choosenavi, null, false, component);
  }

  public static ActivityCommonChoosenaviBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityCommonChoosenaviBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Works only for the root view of this layout, since the cast assumes the lookup by layout id
    // returns this type.
    return (ActivityCommonChoosenaviBinding)bind(component, view, R.layout.activity_common_choosenavi);
  }
}
