/*
 * Declares the views of the coupon-transfer detail layout plus two bindable inputs, a
 * TransferCouponInfo and a TransferingCouponDetailViewModel. The views are two avatars, two
 * dividers, a navigation bar and name, price and time texts. Views are set once through the
 * constructor. The two inputs are written by a subclass's setters and read back through the
 * getters. Static inflate and bind methods route to ViewDataBinding with
 * R.layout.community_fragment_transfering_coupon_detail, using the default component when none is
 * passed.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.im.viewmodel.TransferingCouponDetailViewModel;
import com.nio.pe.niopower.coremodel.coupon.TransferCouponInfo;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityFragmentTransferingCouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final View botmDivider;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final AvatarImageView transferAvatar;

  @NonNull
  public final TextView transferTime;

  /**
   * Backs getCouponInfo. Only the subclass's setCouponInfo writes it, so it stays null until that
   * setter runs.
   */
  @Bindable
  public TransferCouponInfo couponInfo;

  /**
   * Backs getViewModel and, like couponInfo, is written only by the subclass's setter.
   */
  @Bindable
  public TransferingCouponDetailViewModel viewModel;

  /**
   * Parameter order differs from field order: botmDivider and topDivider come right after avatar,
   * before navigationBar. A subclass must pass views in this order. Swapping the two View
   * arguments, or nameText and priceText, would still compile but wire the wrong views.
   */
  public CommunityFragmentTransferingCouponDetailBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, View botmDivider, View topDivider,
      CommonNavigationBarView navigationBar, TextView nameText,
      TextView priceText,
      AvatarImageView transferAvatar, TextView transferTime) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.botmDivider = botmDivider;
    this.navigationBar = navigationBar;
    this.nameText = nameText;
    this.priceText = priceText;
    this.topDivider = topDivider;
    this.transferAvatar = transferAvatar;
    this.transferTime = transferTime;
  }

  /**
   * A subclass implements this, and it is the only writer of couponInfo in the shown code.
   */
  public abstract void setCouponInfo(@Nullable TransferCouponInfo couponInfo);

  @Nullable
  public TransferCouponInfo getCouponInfo() {
    return couponInfo;
  }

  public abstract void setViewModel(@Nullable TransferingCouponDetailViewModel viewModel);

  @Nullable
  public TransferingCouponDetailViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Uses DataBindingUtil's default component and no parent container.
   */
  @NonNull
  public static CommunityFragmentTransferingCouponDetailBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityFragmentTransferingCouponDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Overload with an explicit component, marked deprecated. The forms above pass the default
   * component instead.
   */
  @NonNull
  @Deprecated
  public static CommunityFragmentTransferingCouponDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentTransferingCouponDetailBinding>inflateInternal(inflater, R.layout.community_fragment_transfering_coupon_detail, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static CommunityFragmentTransferingCouponDetailBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommunityFragmentTransferingCouponDetailBinding>inflateInternal(inflater, R.layout.community_fragment_transfering_coupon_detail, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout, using the default component.
   */
  public static CommunityFragmentTransferingCouponDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityFragmentTransferingCouponDetailBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the lookup for this layout yields a binding of this type.
    return (CommunityFragmentTransferingCouponDetailBinding)bind(component, view, R.layout.community_fragment_transfering_coupon_detail);
  }
}
