/*
 * Gives typed access to the views of the community_activity_user_follower layout and holds the
 * UserInfoViewModel bound to it. Callers get an instance from one of the static inflate or bind
 * methods. Each overload without a component argument forwards to its deprecated twin with
 * DataBindingUtil.getDefaultComponent(), and those twins end in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id. The concrete subclass finds the views, passes them to
 * the constructor and implements setViewModel, while getViewModel just reads the shared mViewModel
 * field.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;

public abstract class CommunityActivityUserFollowerBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout followUnfollow;

  @NonNull
  public final TextView followUnfollowText;

  @NonNull
  public final NioPowerLoadingView loading;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RecyclerView userPostRecyclerview;

  /**
   * Written by the subclass's setViewModel and null until then, which is why getViewModel is
   * marked nullable.
   */
  @Bindable
  public UserInfoViewModel mViewModel;

  /**
   * The subclass locates each view and passes it in; _localFieldCount tells the base class how
   * many observable slots to reserve for change tracking.
   */
  public CommunityActivityUserFollowerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout followUnfollow, TextView followUnfollowText,
      NioPowerLoadingView loading, CommonNavigationBarView navigationBar,
      RecyclerView userPostRecyclerview) {
    super(_bindingComponent, _root, _localFieldCount);
    this.followUnfollow = followUnfollow;
    this.followUnfollowText = followUnfollowText;
    this.loading = loading;
    this.navigationBar = navigationBar;
    this.userPostRecyclerview = userPostRecyclerview;
  }

  /**
   * The subclass must store the model in mViewModel here, because getViewModel reads only that
   * field.
   */
  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityActivityUserFollowerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null parent with attachToRoot false means the inflated tree is added to no view group, so
    // the caller must attach the returned root itself.
    return ViewDataBinding.<CommunityActivityUserFollowerBinding>inflateInternal(inflater, R.layout.community_activity_user_follower, null, false, component);
  }

  @NonNull
  public static CommunityActivityUserFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityUserFollowerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityUserFollowerBinding>inflateInternal(inflater, R.layout.community_activity_user_follower, root, attachToRoot, component);
  }

  public static CommunityActivityUserFollowerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityUserFollowerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Wraps a view tree already inflated from community_activity_user_follower instead of
    // inflating a new one; the layout id passed along selects this binding type for the cast.
    return (CommunityActivityUserFollowerBinding)bind(component, view, R.layout.community_activity_user_follower);
  }
}
