/*
 * Declares the typed view holder for the community_activity_group_notice layout. It holds twelve
 * non-null view references fixed at construction and a nullable GroupNoticeViewModel slot. The
 * views include an editable notice input, an auto-link notice text, a sender avatar, two
 * navigation bar variants and three text views. Instances are obtained only through the static
 * inflate or bind methods, which resolve to this layout resource and to the default binding
 * component unless one is supplied. Replacing the view model goes through the abstract
 * setViewModel of the concrete subclass; getViewModel just returns the stored reference.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.GroupNoticeViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarViewWithButtonAction;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

import io.github.armcha.autolink.AutoLinkTextView;

public abstract class CommunityActivityGroupNoticeBinding extends ViewDataBinding {
  @NonNull
  public final EditText noticeInput;

  @NonNull
  public final AutoLinkTextView noticeText;

  @NonNull
  public final AvatarImageView senderAvatar;

  @NonNull
  public final ImageView actionIcon;

  @NonNull
  public final RelativeLayout noticeContainer;

  @NonNull
  public final NioPowerLoadingView loadingView;

  /**
   * Both a plain navigation bar and one with a button action are referenced; this class neither
   * shows nor hides either of them.
   */
  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final CommonNavigationBarViewWithButtonAction navigationBarAction;

  @NonNull
  public final ConstraintLayout contentContainer;

  @NonNull
  public final TextView firstText;

  @NonNull
  public final TextView secondText;

  @NonNull
  public final TextView thirdText;

  /**
   * Null until setViewModel has been called on the subclass.
   */
  @Bindable
  public GroupNoticeViewModel mViewModel;

  /**
   * Views are assigned in parameter order, which must match the subclass's casts from its bindings
   * array; _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  public CommunityActivityGroupNoticeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, EditText noticeInput, AutoLinkTextView noticeText,
      AvatarImageView senderAvatar, ImageView actionIcon, RelativeLayout noticeContainer,
      NioPowerLoadingView loadingView, CommonNavigationBarView navigationBar,
      CommonNavigationBarViewWithButtonAction navigationBarAction,
      ConstraintLayout contentContainer, TextView firstText, TextView secondText,
      TextView thirdText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.noticeInput = noticeInput;
    this.noticeText = noticeText;
    this.senderAvatar = senderAvatar;
    this.actionIcon = actionIcon;
    this.noticeContainer = noticeContainer;
    this.loadingView = loadingView;
    this.navigationBar = navigationBar;
    this.navigationBarAction = navigationBarAction;
    this.contentContainer = contentContainer;
    this.firstText = firstText;
    this.secondText = secondText;
    this.thirdText = thirdText;
  }

  /**
   * Implemented by the concrete subclass, which decides whether setting the model also requests a
   * rebind.
   */
  public abstract void setViewModel(@Nullable GroupNoticeViewModel viewModel);

  @Nullable
  public GroupNoticeViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Inflates without a parent or attachment, using the default binding component.
   */
  @NonNull
  public static CommunityActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Explicit-component variant; the null root means the inflated top view gets no layout params
   * from a parent.
   */
  @Deprecated
  @NonNull
  public static CommunityActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_notice, null, false, component);
  }

  /**
   * A non-null root supplies layout params for the inflated top view; attachToRoot controls
   * whether it is also added to that root.
   */
  @NonNull
  public static CommunityActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityGroupNoticeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return inflateInternal(inflater, R.layout.community_activity_group_notice, root, attachToRoot, component);
  }

  /**
   * Wraps an existing view with the default component and casts the result to this type.
   */
  public static CommunityActivityGroupNoticeBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityGroupNoticeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityActivityGroupNoticeBinding)bind(component, view, R.layout.community_activity_group_notice);
  }
}
