/*
 * Holds the single frame layout of the transfer coupon detail layout as a public field set by the
 * constructor. The static inflate methods create the layout through DataBindingUtil and return
 * this binding. bind wraps a view already inflated from it, and the Impl subclass supplies the
 * view and the binding work.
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

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_activity_transfer_coupon_detail. */
public abstract class CommunityActivityTransferCouponDetailBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout framelayout;

  protected CommunityActivityTransferCouponDetailBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout framelayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.framelayout = framelayout;
  }

  @NonNull
  public static CommunityActivityTransferCouponDetailBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_transfer_coupon_detail, root, attachToRoot);
  }

  @NonNull
  public static CommunityActivityTransferCouponDetailBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attach: the caller adds the root to a container itself.
    return DataBindingUtil.inflate(inflater, R.layout.community_activity_transfer_coupon_detail, null, false);
  }

  public static CommunityActivityTransferCouponDetailBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to be this layout's root.
    return (CommunityActivityTransferCouponDetailBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_activity_transfer_coupon_detail);
  }
}
