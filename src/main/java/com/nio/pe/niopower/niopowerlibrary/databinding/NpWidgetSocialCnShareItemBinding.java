/*
 * Exposes the icon and name views of the np_widget_social_cn_share_item layout, plus static
 * inflate and bind routes that all resolve to R.layout.np_widget_social_cn_share_item. Overloads
 * without a component fill in DataBindingUtil.getDefaultComponent() and delegate, so every route
 * ends in either inflateInternal or the base bind. A subclass finds the two views and hands them
 * to the constructor once.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NpWidgetSocialCnShareItemBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView ivIcon;

  @NonNull
  public final TextView tvName;

  /**
   * Keeps both views exactly as passed, in this order, after the base constructor has taken the
   * component, root and field count.
   */
  public NpWidgetSocialCnShareItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView ivIcon, TextView tvName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivIcon = ivIcon;
    this.tvName = tvName;
  }

  /**
   * Uses the default component and reaches the overload that inflates with a null parent and no
   * attaching.
   */
  @NonNull
  public static NpWidgetSocialCnShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot true, the item is added to root. Otherwise root only supplies layout params.
   */
  @NonNull
  public static NpWidgetSocialCnShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NpWidgetSocialCnShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Layout selection depends only on this resource id.
    return ViewDataBinding.<NpWidgetSocialCnShareItemBinding>inflateInternal(inflater, R.layout.np_widget_social_cn_share_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NpWidgetSocialCnShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent and attachToRoot false give a detached item view.
    return ViewDataBinding.<NpWidgetSocialCnShareItemBinding>inflateInternal(inflater, R.layout.np_widget_social_cn_share_item, null, false, component);
  }

  /**
   * For a view that was already inflated from np_widget_social_cn_share_item; it creates nothing
   * new.
   */
  public static NpWidgetSocialCnShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NpWidgetSocialCnShareItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the base bind produced a binding for this layout id.
    return (NpWidgetSocialCnShareItemBinding)bind(component, view, R.layout.np_widget_social_cn_share_item);
  }
}
