/*
 * Gives typed access to the single FrameLayout of community_activity_user_info and holds the
 * UserInfoViewModel bound to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id.
 * DataBindingUtil.getDefaultComponent() is filled in when no component is given. The subclass
 * supplies the FrameLayout and the setViewModel body, and getViewModel reads the shared field.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel;

public abstract class CommunityActivityUserInfoBinding extends ViewDataBinding {
  /**
   * This is filled from slot 0 of the subclass, which is the layout's root, so it is the same view
   * that getRoot() returns.
   */
  @NonNull
  public final FrameLayout frameLayout;

  /**
   * Null until the subclass's setViewModel runs.
   */
  @Bindable
  public UserInfoViewModel mViewModel;

  public CommunityActivityUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout frameLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the inflated FrameLayout is attached nowhere, so the caller places it.
    return ViewDataBinding.<CommunityActivityUserInfoBinding>inflateInternal(inflater, R.layout.community_activity_user_info, null, false, component);
  }

  @NonNull
  public static CommunityActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityUserInfoBinding>inflateInternal(inflater, R.layout.community_activity_user_info, root, attachToRoot, component);
  }

  public static CommunityActivityUserInfoBinding bind(@NonNull View view) {
    // Uses the default component for a tree that was inflated earlier from this layout.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityActivityUserInfoBinding)bind(component, view, R.layout.community_activity_user_info);
  }
}
