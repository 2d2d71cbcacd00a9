/*
 * Declares the typed view fields and static factories for the bottomsheetdialogrecycleview layout.
 * A concrete subclass fills the fields. inflate creates the views and bind attaches to an existing
 * view, and both resolve to that same layout resource. The overloads without a component use
 * DataBindingUtil's default component.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.view.MaxMinWidthHeightrecycleView;

public abstract class BottomsheetdialogrecycleviewBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout container;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final MaxMinWidthHeightrecycleView recyclerView;

  @NonNull
  public final TextView titleText;

  /**
   * _localFieldCount is passed to ViewDataBinding and sets how many observed fields the subclass
   * can register. The four views are kept as public final fields.
   */
  public BottomsheetdialogrecycleviewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout container, ImageView closeIcon,
      MaxMinWidthHeightrecycleView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.container = container;
    this.closeIcon = closeIcon;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  /**
   * Inflates with no parent and no attaching, so the caller must add the root view somewhere
   * itself.
   */
  @NonNull
  public static BottomsheetdialogrecycleviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetdialogrecycleviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // inflateInternal inflates R.layout.bottomsheetdialogrecycleview and returns the binding for
    // that layout.
    return ViewDataBinding.<BottomsheetdialogrecycleviewBinding>inflateInternal(inflater, R.layout.bottomsheetdialogrecycleview, null, false, component);
  }

  @NonNull
  public static BottomsheetdialogrecycleviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Passing attachToRoot true adds the inflated view to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static BottomsheetdialogrecycleviewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<BottomsheetdialogrecycleviewBinding>inflateInternal(inflater, R.layout.bottomsheetdialogrecycleview, root, attachToRoot, component);
  }

  /**
   * Binds a view already inflated from this layout instead of inflating a new one.
   */
  public static BottomsheetdialogrecycleviewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static BottomsheetdialogrecycleviewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast expects the binding found for this view to be of this type.
    return (BottomsheetdialogrecycleviewBinding)bind(component, view, R.layout.bottomsheetdialogrecycleview);
  }
}
