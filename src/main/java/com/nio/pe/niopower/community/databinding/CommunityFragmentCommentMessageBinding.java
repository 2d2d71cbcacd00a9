/*
 * Declares the views of the comment message fragment layout: a RecyclerView, a loading view and an
 * IgnoredAbleSwipeRefreshLayout. It also provides static methods to inflate that layout or bind a
 * view already inflated from it. Each route ends in the data binding library, which creates the
 * concrete subclass that fills these final fields once in the constructor.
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

public abstract class CommunityFragmentCommentMessageBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView commentList;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final IgnoredAbleSwipeRefreshLayout swipeRefreshLayout;

  /**
   * The views arrive as comment list, loading view and refresh layout, and a subclass must pass
   * them in that order. _localFieldCount is the number of observed fields it tracks.
   */
  public CommunityFragmentCommentMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView commentList, NioPowerLoadingView loadingView,
      IgnoredAbleSwipeRefreshLayout swipeRefreshLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentList = commentList;
    this.loadingView = loadingView;
    this.swipeRefreshLayout = swipeRefreshLayout;
  }

  @NonNull
  public static CommunityFragmentCommentMessageBinding inflateLayout(
      @NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned view is detached.
    return inflateLayout(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentCommentMessageBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root. When it is false, root only
    // supplies layout parameters.
    return inflateLayout(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCommentMessageBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // The cast holds only while the comment message layout maps to this binding type.
    return (CommunityFragmentCommentMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_fragment_comment_message, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCommentMessageBinding inflateLayout(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Passes a null parent and false, so nothing is attached.
    return (CommunityFragmentCommentMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_fragment_comment_message, null, false, bindingComponent);
  }

  public static CommunityFragmentCommentMessageBinding bindView(@NonNull View view) {
    // Binds a view that is already inflated, using the default component.
    return bindView(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentCommentMessageBinding bindView(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from the comment message layout.
    return (CommunityFragmentCommentMessageBinding)bind(bindingComponent, view, R.layout.community_fragment_comment_message);
  }
}
