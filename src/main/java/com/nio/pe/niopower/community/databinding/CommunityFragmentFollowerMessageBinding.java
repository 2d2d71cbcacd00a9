/*
 * Declares the binding for the follower message layout, exposing its RecyclerView, loading view
 * and swipe-refresh layout as public final fields. It has no bindable variables, so callers only
 * inflate or bind it and then use the views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the community_fragment_follower_message layout.
 * They use DataBindingUtil's default component unless one is passed.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.view.refreshlayout.IgnoredAbleSwipeRefreshLayout;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityFragmentFollowerMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefresh;

  /**
   * Stores the views in the order the implementing subclass passes them. _localFieldCount is the
   * number of observed data slots the parent keeps.
   */
  public CommunityFragmentFollowerMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView recyclerView, NioPowerLoadingView loadingView,
      IgnoredAbleSwipeRefreshLayout swipeRefresh) {
    super(_bindingComponent, _root, _localFieldCount);
    this.recyclerView = recyclerView;
    this.loadingView = loadingView;
    this.swipeRefresh = swipeRefresh;
  }

  @NonNull
  public static CommunityFragmentFollowerMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentFollowerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentFollowerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentFollowerMessageBinding>inflateInternal(inflater, R.layout.community_fragment_follower_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentFollowerMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentFollowerMessageBinding>inflateInternal(inflater, R.layout.community_fragment_follower_message, null, false, component);
  }

  /**
   * Wraps a view tree already inflated from this layout, using the default component.
   */
  public static CommunityFragmentFollowerMessageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentFollowerMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The lookup is keyed by the community_fragment_follower_message layout id, which is why the
    // result is cast to this type.
    return (CommunityFragmentFollowerMessageBinding)bind(component, view, R.layout.community_fragment_follower_message);
  }
}
