/*
 * Declares the binding type for activity_oneclick_power, exposing its single FrameLayout,
 * flOneclickPower. Its static factories either inflate the layout or bind an already inflated
 * view. The overloads without a component argument pass DataBindingUtil.getDefaultComponent() to
 * the deprecated overloads, which do the work, and ActivityOneclickPowerBindingImpl supplies the
 * concrete subclass.
 */
package com.nio.pe.niopower.oneclickpower.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.oneclickpower.R;

public abstract class ActivityOneclickPowerBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout flOneclickPower;

  /**
   * Called by the subclass with the view it found for the container id, which is stored once and
   * never changes.
   */
  public ActivityOneclickPowerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout flOneclickPower) {
    super(_bindingComponent, _root, _localFieldCount);
    this.flOneclickPower = flOneclickPower;
  }

  /**
   * Works only on a view inflated from this layout; the mapper rejects a root whose tag doesn't
   * match.
   */
  public static ActivityOneclickPowerBinding from(@NonNull View root) {
    return bind(root, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOneclickPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityOneclickPowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityOneclickPowerBinding bind(@NonNull View root,
      @Nullable Object component) {
    return (ActivityOneclickPowerBinding)bind(component, root, R.layout.activity_oneclick_power);
  }

  @Deprecated
  @NonNull
  public static ActivityOneclickPowerBinding inflate(@NonNull LayoutInflater inflater, @Nullable
      ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityOneclickPowerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_oneclick_power, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityOneclickPowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the inflated view is returned detached.
    return (ActivityOneclickPowerBinding)ViewDataBinding.inflateInternal(inflater, R.layout.activity_oneclick_power, null, false, component);
  }
}
