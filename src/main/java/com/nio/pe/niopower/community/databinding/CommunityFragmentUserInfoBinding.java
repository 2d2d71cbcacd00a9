/*
 * Declares the binding surface for the user-info fragment layout: public final fields for its
 * views, the bindable view-model reference, and static inflate and bind helpers. Every factory
 * path ends in ViewDataBinding.inflateInternal or the base bind call with
 * R.layout.community_fragment_user_info. The object returned is a concrete subclass that supplies
 * setViewModel.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.UserInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityFragmentUserInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBar;

  @NonNull
  public final AvatarImageView avatarView;

  @NonNull
  public final LinearLayout followUnfollowLayout;

  @NonNull
  public final TextView followingText;

  @NonNull
  public final TextView followerLabelText;

  @NonNull
  public final TextView followingLabelText;

  @NonNull
  public final TextView followerCountText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextView nicknameText;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView followActionText;

  @NonNull
  public final TextView tvBlacklist;

  @NonNull
  public final TextView tvChat;

  @NonNull
  public final TextView tvFollow;

  @NonNull
  public final ConstraintLayout userInfoLayout;

  /**
   * The subclass's setViewModel writes this field and getViewModel reads it back. It is null until
   * a model is set.
   */
  @Bindable
  public UserInfoViewModel mViewModel;

  /**
   * The subclass has already located these views; here they are fixed in final fields.
   * _localFieldCount tells the base class how many LiveData observer slots to keep.
   */
  public CommunityFragmentUserInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout appBar, AvatarImageView avatarView,
      LinearLayout followUnfollowLayout, TextView followingText, TextView followerLabelText,
      TextView followingLabelText, TextView followerCountText, FrameLayout fragmentContainer,
      NioPowerLoadingView loadingView, TextView nicknameText, CommonNavigationBarView navigationBar,
      TextView followActionText, TextView tvBlacklist, TextView tvChat, TextView tvFollow,
      ConstraintLayout userInfoLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.appBar = appBar;
    this.avatarView = avatarView;
    this.followUnfollowLayout = followUnfollowLayout;
    this.followingText = followingText;
    this.followerLabelText = followerLabelText;
    this.followingLabelText = followingLabelText;
    this.followerCountText = followerCountText;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.nicknameText = nicknameText;
    this.navigationBar = navigationBar;
    this.followActionText = followActionText;
    this.tvBlacklist = tvBlacklist;
    this.tvChat = tvChat;
    this.tvFollow = tvFollow;
    this.userInfoLayout = userInfoLayout;
  }

  /**
   * The shown implementation stores the model, raises its dirty bit and requests a rebind.
   */
  public abstract void setViewModel(@Nullable UserInfoViewModel viewModel);

  @Nullable
  public UserInfoViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentUserInfoBinding>inflateInternal(inflater, R.layout.community_fragment_user_info, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentUserInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentUserInfoBinding>inflateInternal(inflater, R.layout.community_fragment_user_info, null, false, component);
  }

  /**
   * Attaches a binding to a view already inflated from this layout, using the default component.
   */
  public static CommunityFragmentUserInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentUserInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes that view was inflated from community_fragment_user_info.
    return (CommunityFragmentUserInfoBinding)bind(component, view, R.layout.community_fragment_user_info);
  }
}
