/*
 * Declares the views and the view-model slot for the private-message fragment layout: a loading
 * view, a RecyclerView and a swipe-refresh container, all set once through the constructor. Every
 * static inflate and bind method ends in ViewDataBinding with
 * R.layout.community_fragment_private_message, using the default component when none is passed. A
 * subclass supplies setViewModel.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.PrivateMessageViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityFragmentPrivateMessageBinding extends ViewDataBinding {
  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final RecyclerView privateMessageList;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefresh;

  /**
   * Backs getViewModel. Only the subclass's setViewModel writes it, never this class.
   */
  @Bindable
  public PrivateMessageViewModel viewModel;

  /**
   * _localFieldCount sizes the observer slots a subclass may register. The three views are stored
   * as passed and never reassigned.
   */
  public CommunityFragmentPrivateMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioPowerLoadingView loading, RecyclerView privateMessageList,
      IgnoredAbleSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.privateMessageList = privateMessageList;
    this.swipeRefresh = swipeRefresh;
  }

  public abstract void setViewModel(@Nullable PrivateMessageViewModel viewModel);

  @Nullable
  public PrivateMessageViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Inflates with no parent, so no container's layout params are applied to the root.
   */
  @NonNull
  public static CommunityFragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The caller sets root and attachToRoot; with attachToRoot true, the inflated view is added to
    // root.
    return ViewDataBinding.<CommunityFragmentPrivateMessageBinding>inflateInternal(inflater, R.layout.community_fragment_private_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentPrivateMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentPrivateMessageBinding>inflateInternal(inflater, R.layout.community_fragment_private_message, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout. The cast assumes the lookup yields a binding
   * of this type for that layout.
   */
  public static CommunityFragmentPrivateMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentPrivateMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityFragmentPrivateMessageBinding)bind(component, view, R.layout.community_fragment_private_message);
  }
}
