/*
 * Typed handle for the my-info layout: fourteen final view fields fixed in the constructor, plus a
 * bindable view-model field whose setter each subclass must implement. Inflate overloads all end
 * in inflateInternal with the my-info layout id, and bind ends in ViewDataBinding.bind. Overloads
 * without a component use DataBindingUtil's default one, and the deprecated ones take the
 * component as a plain Object.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.google.android.material.appbar.AppBarLayout;
import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.viewmodel.MyCommunityInfoViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityFragmentMyInfoBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout appBarLayout;

  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final ConstraintLayout followUnfollow;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView fansCountText;

  @NonNull
  public final TextView followCountText;

  @NonNull
  public final TextView postCountText;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextView levelText;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView descriptionText;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  public MyCommunityInfoViewModel mViewModel;

  /**
   * The argument order must match the casts in the implementing class. Two ConstraintLayouts are
   * passed, followUnfollow and rootLayout, so swapping them compiles but binds the wrong views.
   */
  public CommunityFragmentMyInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppBarLayout appBarLayout, AvatarImageView avatarImage, TextView nameText,
      ConstraintLayout followUnfollow, TextView titleText, TextView fansCountText,
      TextView followCountText, TextView postCountText, FrameLayout fragmentContainer,
      NioPowerLoadingView loadingView, TextView levelText, CommonNavigationBarView navigationBar,
      TextView descriptionText, ConstraintLayout rootLayout) {
    // _localFieldCount passes through unchanged as the number of observable fields the subclass
    // watches.
    super(_bindingComponent, _root, _localFieldCount);
    this.appBarLayout = appBarLayout;
    this.avatarImage = avatarImage;
    this.nameText = nameText;
    this.followUnfollow = followUnfollow;
    this.titleText = titleText;
    this.fansCountText = fansCountText;
    this.followCountText = followCountText;
    this.postCountText = postCountText;
    this.fragmentContainer = fragmentContainer;
    this.loadingView = loadingView;
    this.levelText = levelText;
    this.navigationBar = navigationBar;
    this.descriptionText = descriptionText;
    this.rootLayout = rootLayout;
  }

  /**
   * Abstract, so storing and binding the model is each subclass's job; the annotation allows null.
   */
  public abstract void setViewModel(@Nullable MyCommunityInfoViewModel viewModel);

  @Nullable
  public MyCommunityInfoViewModel getViewModel() {
    // Returns the field as is, so the result is null until something assigns mViewModel.
    return mViewModel;
  }

  @NonNull
  public static CommunityFragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Routes through the component overload, so the view gets no parent and is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters and becomes the parent only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentMyInfoBinding>inflateInternal(inflater, R.layout.community_fragment_my_info, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentMyInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<CommunityFragmentMyInfoBinding>inflateInternal(inflater, R.layout.community_fragment_my_info, null, false, component);
  }

  public static CommunityFragmentMyInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout, using the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentMyInfoBinding bind(@NonNull View view, @Nullable Object component) {
    // Looks up the binding for this layout id and casts it to this type.
    return (CommunityFragmentMyInfoBinding)bind(component, view, R.layout.community_fragment_my_info);
  }
}
