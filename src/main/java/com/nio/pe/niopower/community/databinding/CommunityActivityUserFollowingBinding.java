/*
 * Gives typed access to the views of the community_activity_user_following layout and holds the
 * UserRelationshipViewModel bound to it. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The shorter
 * overloads first fill in DataBindingUtil.getDefaultComponent(). The concrete subclass supplies
 * the views and the body of setViewModel.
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
import com.nio.pe.niopower.community.viewmodel.UserRelationshipViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityActivityUserFollowingBinding extends ViewDataBinding {
  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * This is declared as a plain View, so without a cast only View methods such as setVisibility
   * apply to it.
   */
  @NonNull
  public final View noRelationship;

  @NonNull
  public final RecyclerView userRecyclerview;

  /**
   * Only the subclass's setViewModel writes this field, so getViewModel returns null until that
   * runs.
   */
  @Bindable
  public UserRelationshipViewModel mViewModel;

  /**
   * Arguments must follow the declared order, which the subclass matches when it casts its slot
   * array entries.
   */
  public CommunityActivityUserFollowingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NioPowerLoadingView loading, CommonNavigationBarView navigationBar,
      View noRelationship, RecyclerView userRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loading = loading;
    this.navigationBar = navigationBar;
    this.noRelationship = noRelationship;
    this.userRecyclerview = userRecyclerview;
  }

  public abstract void setViewModel(@Nullable UserRelationshipViewModel viewModel);

  @Nullable
  public UserRelationshipViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityUserFollowingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and attachToRoot false, the caller must add the returned root to a
    // container itself.
    return ViewDataBinding.<CommunityActivityUserFollowingBinding>inflateInternal(inflater, R.layout.community_activity_user_following, null, false, component);
  }

  @NonNull
  public static CommunityActivityUserFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserFollowingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // When attachToRoot is true, LayoutInflater adds the tree to root; when false, root only
    // supplies layout parameters.
    return ViewDataBinding.<CommunityActivityUserFollowingBinding>inflateInternal(inflater, R.layout.community_activity_user_following, root, attachToRoot, component);
  }

  public static CommunityActivityUserFollowingBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityUserFollowingBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from community_activity_user_following rather than
    // inflating a new one.
    return (CommunityActivityUserFollowingBinding)bind(component, view, R.layout.community_activity_user_following);
  }
}
