/*
 * Typed handle for the like-message layout: the list, the loading view and the swipe-refresh
 * container are final fields fixed in the constructor. Every inflate overload ends in
 * inflateInternal with the like-message layout id, and both bind overloads end in
 * ViewDataBinding.bind. Overloads without a component supply DataBindingUtil's default one.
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

public abstract class CommunityFragmentLikeMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView likeMessageList;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshLayout;

  /**
   * Subclasses pass the views in field-name order: list, loading view, then refresh layout.
   * _localFieldCount is the number of observable fields the subclass watches.
   */
  public CommunityFragmentLikeMessageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RecyclerView likeMessageList, NioPowerLoadingView loadingView,
      IgnoredAbleSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.likeMessageList = likeMessageList;
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static CommunityFragmentLikeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Goes through the component overload, so the view is inflated with no parent and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentLikeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentLikeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root supplies layout parameters and becomes the parent of the inflated view only when
    // attachToRoot is true.
    return ViewDataBinding.<CommunityFragmentLikeMessageBinding>inflateInternal(inflater, R.layout.community_fragment_like_message, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentLikeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentLikeMessageBinding>inflateInternal(inflater, R.layout.community_fragment_like_message, null, false, component);
  }

  public static CommunityFragmentLikeMessageBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentLikeMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (CommunityFragmentLikeMessageBinding)bind(component, view, R.layout.community_fragment_like_message);
  }
}
