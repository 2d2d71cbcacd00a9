/*
 * Wraps the tips_item_layout layout, whose only exposed view is a NioLevelListButton, and offers
 * static factories for the binding. The inflateView overloads without a component use
 * DataBindingUtil's default component and forward to the deprecated overloads, which inflate
 * R.layout.tips_item_layout through inflateInternal. bindView wraps a view that was already
 * inflated from that layout.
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
import com.nio.pe.niopower.view.NioLevelListButton;

public abstract class TipsItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final NioLevelListButton nioLevelListButton;

  /**
   * Receives the button already resolved from the tree. In the subclass below, that button is the
   * layout's root view itself.
   */
  public TipsItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      NioLevelListButton nioLevelListButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.nioLevelListButton = nioLevelListButton;
  }

  @NonNull
  public static TipsItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static TipsItemLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller has to add the button to a
    // container.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static TipsItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated button is added to root.
    return ViewDataBinding.<TipsItemLayoutBinding>inflateInternal(inflater, R.layout.tips_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static TipsItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<TipsItemLayoutBinding>inflateInternal(inflater, R.layout.tips_item_layout, null, false, component);
  }

  public static TipsItemLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static TipsItemLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from tips_item_layout, which here is the button
    // itself.
    return (TipsItemLayoutBinding)bind(component, view, R.layout.tips_item_layout);
  }
}
