/*
 * Declares the typed view holder for the community_activity_group_manager layout. It holds eleven
 * non-null view references, handed in once through the constructor, plus a nullable
 * GroupManagerViewModel slot. Callers get an instance through the static inflate or bind methods.
 * These all route to this layout resource and to the default binding component unless a component
 * is passed. Setting the view model is abstract, so the concrete subclass can mark its state dirty
 * and schedule a rebind; getViewModel only reads the field back.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupManagerViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityActivityGroupManagerBinding extends ViewDataBinding {
  @NonNull
  public final TextView groupAvatarLeftTitle;

  @NonNull
  public final TextView groupNameText;

  @NonNull
  public final TextView groupNameLeftTitle;

  @NonNull
  public final AvatarImageView groupAvatar;

  @NonNull
  public final ImageView groupAvatarNext;

  @NonNull
  public final ImageView groupNameNext;

  @NonNull
  public final LinearLayout groupAvatarContainer;

  @NonNull
  public final LinearLayout groupNameContainer;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Written by the subclass's setViewModel and null until a model has been set; the subclass then
   * shows null text and a null avatar url.
   */
  @Bindable
  public GroupManagerViewModel mViewModel;

  /**
   * Each view argument is stored as passed and never reassigned, so the argument order must match
   * the order in which the subclass casts entries of its bindings array; _localFieldCount goes
   * straight to ViewDataBinding.
   */
  public CommunityActivityGroupManagerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView groupAvatarLeftTitle, TextView groupNameText,
      TextView groupNameLeftTitle, AvatarImageView groupAvatar, ImageView groupAvatarNext,
      ImageView groupNameNext, LinearLayout groupAvatarContainer, LinearLayout groupNameContainer,
      NioPowerLoadingView loadingView, RelativeLayout rootLayout,
      CommonNavigationBarView navigationBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.groupAvatarLeftTitle = groupAvatarLeftTitle;
    this.groupNameText = groupNameText;
    this.groupNameLeftTitle = groupNameLeftTitle;
    this.groupAvatar = groupAvatar;
    this.groupAvatarNext = groupAvatarNext;
    this.groupNameNext = groupNameNext;
    this.groupAvatarContainer = groupAvatarContainer;
    this.groupNameContainer = groupNameContainer;
    this.loadingView = loadingView;
    this.rootLayout = rootLayout;
    this.navigationBar = navigationBar;
  }

  /**
   * The subclass stores the model in mViewModel, sets its dirty bit and requests a rebind, so the
   * views update on the next binding pass rather than immediately.
   */
  public abstract void setViewModel(@Nullable GroupManagerViewModel viewModel);

  @Nullable
  public GroupManagerViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates with no parent and no attachment, using the default binding component.
   */
  @NonNull
  public static CommunityActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Same as the one-argument form but with an explicit component; the null root means the layout's
   * top view gets no layout params from a parent.
   */
  @Deprecated
  @NonNull
  public static CommunityActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_manager, null, false,
      component);
  }

  /**
   * A non-null root supplies the layout params for the inflated top view; attachToRoot decides
   * whether it is also added to that root.
   */
  @NonNull
  public static CommunityActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityGroupManagerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_manager, root, attachToRoot, component);
  }

  /**
   * Wraps a view that is already inflated instead of inflating a new one; the result is cast to
   * this type.
   */
  public static CommunityActivityGroupManagerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityGroupManagerBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityActivityGroupManagerBinding)bind(component, view, R.layout.community_activity_group_manager);
  }
}
