/*
 * Exposes the ImageView and TextView of the share_menu_item_layout layout as the public fields
 * image and name. It provides static factories to create the binding. The inflateView overloads
 * without a component use DataBindingUtil's default component and forward to the deprecated
 * overloads, which inflate R.layout.share_menu_item_layout. bindView wraps an existing tree from
 * that layout.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class ShareMenuItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  @NonNull
  public final TextView name;

  /**
   * Takes views already resolved from the inflated tree. The subclass below passes the views from
   * slots 1 and 2 and a local field count of zero.
   */
  public ShareMenuItemLayoutBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.name = name;
  }

  @NonNull
  public static ShareMenuItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflateView(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShareMenuItemLayoutBinding inflateView(@NonNull LayoutInflater inflater) {
    // Inflates with a null parent and no attach, so the caller must add the root view to a
    // container.
    return inflateView(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShareMenuItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot true, the inflated tree is added to root.
    return ViewDataBinding.<ShareMenuItemLayoutBinding>inflateInternal(inflater, R.layout.share_menu_item_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShareMenuItemLayoutBinding inflateView(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ShareMenuItemLayoutBinding>inflateInternal(inflater, R.layout.share_menu_item_layout, null, false, component);
  }

  public static ShareMenuItemLayoutBinding bindView(@NonNull View view) {
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ShareMenuItemLayoutBinding bindView(@NonNull View view, @Nullable Object component) {
    // The view must be the root of a tree inflated from share_menu_item_layout, and the result is
    // cast to this type.
    return (ShareMenuItemLayoutBinding)bind(component, view, R.layout.share_menu_item_layout);
  }
}
