/*
 * Abstract binding for a dialog layout with a dismiss icon, a title and a link container, all
 * handed in by the subclass constructor. The overloads without a component pass
 * DataBindingUtil.getDefaultComponent() to the deprecated overloads. Those inflate through
 * ViewDataBinding.inflateInternal, or bind an existing view, using this layout's id, so the mapper
 * builds the concrete binding.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.common_fragment_notify_dialog.
 */
public abstract class CommonFragmentNotifyDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView dismissIcon;

  @NonNull
  public final android.widget.TextView tipTitle;

  @NonNull
  public final android.widget.LinearLayout linkContainer;

  /**
   * The three views arrive from the subclass, which takes them from its mapBindings array.
   */
  public CommonFragmentNotifyDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView dismissIcon, android.widget.TextView tipTitle, android.widget.LinearLayout linkContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.dismissIcon = dismissIcon;
    this.tipTitle = tipTitle;
    this.linkContainer = linkContainer;
  }

  @NonNull
  public static CommonFragmentNotifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentNotifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // The root and the attach flag are passed through unchanged.
    return ViewDataBinding.<CommonFragmentNotifyDialogBinding>inflateInternal(inflater, R.layout.common_fragment_notify_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static CommonFragmentNotifyDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonFragmentNotifyDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent and without attaching.
    return ViewDataBinding.<CommonFragmentNotifyDialogBinding>inflateInternal(inflater, R.layout.common_fragment_notify_dialog, null, false, component);
  }

  public static CommonFragmentNotifyDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonFragmentNotifyDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The layout id lets the mapper pick the binding class. The returned ViewDataBinding is cast
    // to this type.
    return (CommonFragmentNotifyDialogBinding)bind(component, view, R.layout.common_fragment_notify_dialog);
  }
}
