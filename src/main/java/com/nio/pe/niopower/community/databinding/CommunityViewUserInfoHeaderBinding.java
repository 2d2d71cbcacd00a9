/*
 * Gives typed access to the views of the user info header layout and holds a bindable
 * UserInfoViewModel for that layout. The static inflate and bind factories pass the layout id to
 * ViewDataBinding, which builds the concrete subclass. That subclass supplies the views to the
 * constructor and implements setViewModel, which pushes the model's values into the views. A
 * caller gets an instance from a factory, then sets the model.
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

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityViewUserInfoHeaderBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final TextView followerCountView;

  @NonNull
  public final TextView followerLabel;

  @NonNull
  public final TextView followingView;

  @NonNull
  public final TextView followingCountView;

  @NonNull
  public final TextView nameView;

  @NonNull
  public final TextView postCountLabel;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * Holds the model last given to setViewModel and is null until then. getViewModel returns this
   * reference unchanged, and the subclass reads it when it rebinds.
   */
  @Bindable
  public UserInfoViewModel mViewModel;

  /**
   * Takes the views as the subclass found them. _localFieldCount tells the base class how many
   * LiveData listener slots to reserve.
   */
  public CommunityViewUserInfoHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarView, TextView followerCountView,
      TextView followerLabel, TextView followingView, TextView followingCountView,
      TextView nameView, TextView postCountLabel, ConstraintLayout userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarView = avatarView;
    this.followerCountView = followerCountView;
    this.followerLabel = followerLabel;
    this.followingView = followingView;
    this.followingCountView = followingCountView;
    this.nameView = nameView;
    this.postCountLabel = postCountLabel;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * Implementations store the model and schedule a rebind. A null model is allowed and leaves the
   * views with empty or null values.
   */
  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot false, root only provides layout
   * parameters, and the caller must attach the returned view.
   */
  @NonNull
  public static CommunityViewUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityViewUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityViewUserInfoHeaderBinding>inflateInternal(inflater, R.layout.community_view_user_info_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the view is detached and has no parent layout parameters.
   */
  @NonNull
  public static CommunityViewUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityViewUserInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityViewUserInfoHeaderBinding>inflateInternal(inflater, R.layout.community_view_user_info_header, null, false, component);
  }

  /**
   * Wraps a view already inflated from community_view_user_info_header. The cast holds because the
   * binding created for that layout id is returned.
   */
  public static CommunityViewUserInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityViewUserInfoHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityViewUserInfoHeaderBinding)bind(component, view, R.layout.community_view_user_info_header);
  }
}
