/*
 * Declares the binding for the screen that shows a coupon received by the user. It holds public
 * references to the avatar, coupon background, navigation bar and three text views, plus the
 * bindable CouponReceivedByMeDetailViewModel. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with the community_fragment_coupon_received_by_me
 * layout, using DataBindingUtil's default component when none is given. The subclass implements
 * setViewModel to mark bindings dirty.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.CouponReceivedByMeDetailViewModel;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityFragmentCouponReceivedByMeBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final ImageView couponBackground;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewCouponText;

  /**
   * Null until setViewModel is called; getViewModel returns it unchanged.
   */
  @Bindable
  public CouponReceivedByMeDetailViewModel mViewModel;

  /**
   * The subclass constructor supplies each view already cast from the bindings array.
   * _localFieldCount sizes the parent's table of observed data slots.
   */
  public CommunityFragmentCouponReceivedByMeBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, ImageView couponBackground,
      CommonNavigationBarView navigationBar, TextView nameText, TextView titleText,
      TextView viewCouponText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.couponBackground = couponBackground;
    this.navigationBar = navigationBar;
    this.nameText = nameText;
    this.titleText = titleText;
    this.viewCouponText = viewCouponText;
  }

  public abstract void setViewModel(@Nullable CouponReceivedByMeDetailViewModel viewModel);

  @Nullable
  public CouponReceivedByMeDetailViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static CommunityFragmentCouponReceivedByMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentCouponReceivedByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is false, the root only supplies layout parameters and the returned
    // binding's root stays detached.
    return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCouponReceivedByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // This overload is marked deprecated, yet the non-deprecated overloads still reach
    // inflateInternal through it and through the overload below.
    return ViewDataBinding.<CommunityFragmentCouponReceivedByMeBinding>inflateInternal(inflater, R.layout.community_fragment_coupon_received_by_me, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityFragmentCouponReceivedByMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentCouponReceivedByMeBinding>inflateInternal(inflater, R.layout.community_fragment_coupon_received_by_me, null, false, component);
  }

  /**
   * Binds to a view tree already inflated from this layout, again with the default component.
   */
  public static CommunityFragmentCouponReceivedByMeBinding bind(@NonNull View view) {
    return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentCouponReceivedByMeBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityFragmentCouponReceivedByMeBinding)bind(component, view, R.layout.community_fragment_coupon_received_by_me);
  }
}
