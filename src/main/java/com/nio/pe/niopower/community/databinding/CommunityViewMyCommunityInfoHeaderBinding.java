/*
 * Gives typed access to the views of the current user's community header layout and holds a
 * bindable MyCommunityInfoViewModel for that layout. The static inflate and bind factories pass
 * the layout id to ViewDataBinding, which builds the concrete subclass. That subclass hands the
 * looked-up views to the constructor here and implements setViewModel, turning the model's values
 * into view contents. Callers get an instance from a factory and then supply the view model.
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
import com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityViewMyCommunityInfoHeaderBinding extends ViewDataBinding {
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
   * Holds the model last passed to setViewModel and is null until then. The subclass reads it on
   * each rebind, and getViewModel returns it unchanged.
   */
  @Bindable
  public MyCommunityInfoViewModel mViewModel;

  /**
   * Receives views already found by the subclass. _localFieldCount sets how many observable slots
   * the base class keeps for the listeners that the subclass registers on the model's LiveData.
   */
  public CommunityViewMyCommunityInfoHeaderBinding(Object _bindingComponent, View _root,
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
   * Implementations store the model in mViewModel and schedule a rebind. A null model is accepted,
   * and the views then show their empty values.
   */
  public abstract void setViewModel(@Nullable MyCommunityInfoViewModel viewModel);

  @Nullable
  public MyCommunityInfoViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. When attachToRoot is false, the LayoutInflater uses root
   * only for layout parameters, so the caller must add the returned root view itself.
   */
  @NonNull
  public static CommunityViewMyCommunityInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as above with an explicit component, which inflateInternal passes on to the binding it
   * creates for this layout.
   */
  @Deprecated
  @NonNull
  public static CommunityViewMyCommunityInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityViewMyCommunityInfoHeaderBinding>inflateInternal(inflater, R.layout.community_view_my_community_info_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so no parent layout parameters are applied and the view is not
   * attached anywhere.
   */
  @NonNull
  public static CommunityViewMyCommunityInfoHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityViewMyCommunityInfoHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityViewMyCommunityInfoHeaderBinding>inflateInternal(inflater, R.layout.community_view_my_community_info_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from this layout. The cast holds because
   * bind(component, view, layoutId) creates the binding registered for that layout id.
   */
  public static CommunityViewMyCommunityInfoHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityViewMyCommunityInfoHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityViewMyCommunityInfoHeaderBinding)bind(component, view, R.layout.community_view_my_community_info_header);
  }
}
