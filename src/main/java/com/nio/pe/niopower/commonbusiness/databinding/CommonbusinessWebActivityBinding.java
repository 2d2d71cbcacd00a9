/*
 * Declares the typed view fields of the web activity layout, a RelativeLayout root holding a
 * FrameLayout fragment container, and the static ways to get a binding for it. Overloads without a
 * component argument fill in DataBindingUtil's default component. Inflation ends in
 * inflateInternal with commonbusiness_web_activity, and bind wraps an existing view of that
 * layout.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommonbusinessWebActivityBinding extends ViewDataBinding {
    @NonNull
    public final FrameLayout fragmentContainer;

    @NonNull
    public final RelativeLayout rootLayout;

    /**
     * rootLayout is the layout's root view itself, so in the subclass shown it and _root are the
     * same view.
     */
    public CommonbusinessWebActivityBinding(Object _bindingComponent, View _root,
        int _localFieldCount, FrameLayout fragmentContainer, RelativeLayout rootLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.rootLayout = rootLayout;
    }
  @NonNull
  public static CommonbusinessWebActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, which inflates with no parent and attachToRoot false,
    // so the caller adds the returned root to a view tree itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommonbusinessWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CommonbusinessWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessWebActivityBinding>inflateInternal(inflater, R.layout.commonbusiness_web_activity, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static CommonbusinessWebActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessWebActivityBinding>inflateInternal(inflater, R.layout.commonbusiness_web_activity, null, false, component);
  }
  public static CommonbusinessWebActivityBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CommonbusinessWebActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding for this layout id and narrows it to this type.
    return (CommonbusinessWebActivityBinding)bind(component, view, R.layout.commonbusiness_web_activity);
  }
}
