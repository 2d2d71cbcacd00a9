/*
 * Wraps the databindpartrecycleviewadapter_footer_layout layout and exposes its single moreOrClose
 * view as a non-null field. The inflate and bind overloads forward to ViewDataBinding for that
 * layout id. Those without a component use DataBindingUtil.getDefaultComponent().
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
import com.nio.pe.niopower.view.NioCheckedTextView;

public abstract class DatabindpartrecycleviewadapterFooterLayoutBinding extends ViewDataBinding {
  /**
   * Filled from the view with id moreorclose, slot 1.
   */
  @NonNull
  public final NioCheckedTextView moreOrClose;

  /**
   * Only stores the view. The subclass is what locates it.
   */
  public DatabindpartrecycleviewadapterFooterLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioCheckedTextView moreOrClose) {
    super(_bindingComponent, _root, _localFieldCount);
    this.moreOrClose = moreOrClose;
  }

  @NonNull
  public static DatabindpartrecycleviewadapterFooterLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // The default component is read at call time and may be null.
    return DatabindpartrecycleviewadapterFooterLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static DatabindpartrecycleviewadapterFooterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DatabindpartrecycleviewadapterFooterLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static DatabindpartrecycleviewadapterFooterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the footer to root. False with a non-null root takes only layout
    // parameters from it, which matters when inflating into a list.
    return ViewDataBinding.<DatabindpartrecycleviewadapterFooterLayoutBinding>inflateInternal(inflater, R.layout.databindpartrecycleviewadapter_footer_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static DatabindpartrecycleviewadapterFooterLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflated with no parent, so layout parameters from the XML root are not applied yet.
    return ViewDataBinding.<DatabindpartrecycleviewadapterFooterLayoutBinding>inflateInternal(inflater, R.layout.databindpartrecycleviewadapter_footer_layout, null, false, component);
  }

  public static DatabindpartrecycleviewadapterFooterLayoutBinding bind(@NonNull View view) {
    return DatabindpartrecycleviewadapterFooterLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static DatabindpartrecycleviewadapterFooterLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of the footer layout.
    return (DatabindpartrecycleviewadapterFooterLayoutBinding)bind(component, view, R.layout.databindpartrecycleviewadapter_footer_layout);
  }
}
