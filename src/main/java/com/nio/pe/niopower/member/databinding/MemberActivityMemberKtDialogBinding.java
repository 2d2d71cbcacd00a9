/*
 * Holds typed references to the member_activity_member_kt_dialog layout, whose root must be a
 * ShapeFrameLayout. inflate builds the tree and passes it to bind. bind resolves fourteen required
 * entries by id in a fixed order. Three of those entries are included layouts: for inBuy,
 * inDefCoupon and inWelfare, it finds the view and then wraps it with that layout's own binding
 * class. This gives nested access such as inBuy.tvPay, and a missing view at any depth stops
 * construction with a NullPointerException.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.android.app.pe.widget.banner.PowerBannerView;
import com.nio.pe.niopower.kts.widget.loading.DefLoadingView;
import com.nio.pe.niopower.kts.widget.shape.ShapeFrameLayout;
import com.nio.pe.niopower.kts.widget.shape.ShapeView;
import com.nio.pe.niopower.member.R;

public final class MemberActivityMemberKtDialogBinding implements ViewBinding {
  /**
   * Root of the dialog tree, cast to ShapeFrameLayout in bind; getRoot returns it.
   */
  @NonNull
  private final ShapeFrameLayout rootView;

  @NonNull
  public final PowerBannerView banner;

  @NonNull
  public final FrameLayout flBuy;

  @NonNull
  public final ShapeFrameLayout flTitle;

  @NonNull
  public final FrameLayout flWelfareParent;

  /**
   * Nested binding built from the view with id inBuy, so its fields reach into that included
   * layout.
   */
  @NonNull
  public final MemberActivityMemberKtBuyBinding inBuy;

  /**
   * Nested binding built from the view with id inDefCoupon.
   */
  @NonNull
  public final MemberActivityMemberKtDefCouponBinding inDefCoupon;

  /**
   * Nested binding built from the view with id inWelfare through
   * MemberActivityMemberKtWelfareBinding.bind.
   */
  @NonNull
  public final MemberActivityMemberKtWelfareBinding inWelfare;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final DefLoadingView loading;

  @NonNull
  public final NestedScrollView nsvScroll;

  @NonNull
  public final TextView tvCouponDesc;

  @NonNull
  public final TextView tvCouponTitle;

  @NonNull
  public final TextView tvRules;

  @NonNull
  public final ShapeView viewBuyShape;

  /**
   * Private; only bind creates instances, after every view and nested binding has been resolved.
   */
  private MemberActivityMemberKtDialogBinding(@NonNull ShapeFrameLayout rootView,
      @NonNull PowerBannerView banner, @NonNull FrameLayout flBuy,
      @NonNull ShapeFrameLayout flTitle, @NonNull FrameLayout flWelfareParent,
      @NonNull MemberActivityMemberKtBuyBinding inBuy,
      @NonNull MemberActivityMemberKtDefCouponBinding inDefCoupon,
      @NonNull MemberActivityMemberKtWelfareBinding inWelfare, @NonNull ImageView ivClose,
      @NonNull DefLoadingView loading, @NonNull NestedScrollView nsvScroll,
      @NonNull TextView tvCouponDesc, @NonNull TextView tvCouponTitle, @NonNull TextView tvRules,
      @NonNull ShapeView viewBuyShape) {
    this.rootView = rootView;
    this.banner = banner;
    this.flBuy = flBuy;
    this.flTitle = flTitle;
    this.flWelfareParent = flWelfareParent;
    this.inBuy = inBuy;
    this.inDefCoupon = inDefCoupon;
    this.inWelfare = inWelfare;
    this.ivClose = ivClose;
    this.loading = loading;
    this.nsvScroll = nsvScroll;
    this.tvCouponDesc = tvCouponDesc;
    this.tvCouponTitle = tvCouponTitle;
    this.tvRules = tvRules;
    this.viewBuyShape = viewBuyShape;
  }

  @Override
  @NonNull
  public ShapeFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so default params apply when the view is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; attaching is done explicitly.
    View root = inflater.inflate(R.layout.member_activity_member_kt_dialog, parent, false);
    // parent is dereferenced here, so it must be non-null when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtDialogBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Order of checks: banner, flBuy, flTitle, flWelfareParent, inBuy, inDefCoupon, inWelfare,
      // ivClose, loading, nsvScroll, tvCouponDesc, tvCouponTitle, tvRules, viewBuyShape. The first
      // absent one decides the error.
      id = R.id.banner;
      PowerBannerView banner = ViewBindings.findChildViewById(rootView, id);
      if (banner == null) {
        break missingId;
      }

      id = R.id.flBuy;
      FrameLayout flBuy = ViewBindings.findChildViewById(rootView, id);
      if (flBuy == null) {
        break missingId;
      }

      id = R.id.flTitle;
      ShapeFrameLayout flTitle = ViewBindings.findChildViewById(rootView, id);
      if (flTitle == null) {
        break missingId;
      }

      id = R.id.flWelfareParent;
      FrameLayout flWelfareParent = ViewBindings.findChildViewById(rootView, id);
      if (flWelfareParent == null) {
        break missingId;
      }

      id = R.id.inBuy;
      // The include is fetched as a plain View, and the nested bind applies the type check. If the
      // include is absent, the exception names inBuy.
      View inBuy = ViewBindings.findChildViewById(rootView, id);
      if (inBuy == null) {
        break missingId;
      }
      // The nested bind throws its own exception when a view inside the include is absent. For
      // example, a missing tvPay reports id/tvPay rather than inBuy, and none of the later outer
      // lookups run.
      MemberActivityMemberKtBuyBinding binding_inBuy = MemberActivityMemberKtBuyBinding.bind(inBuy);

      id = R.id.inDefCoupon;
      View inDefCoupon = ViewBindings.findChildViewById(rootView, id);
      if (inDefCoupon == null) {
        break missingId;
      }
      // The same rule applies here: a missing rvCoupon or tvCouponTips throws from the nested
      // bind, and the message names that inner id.
      MemberActivityMemberKtDefCouponBinding binding_inDefCoupon = MemberActivityMemberKtDefCouponBinding.bind(inDefCoupon);

      id = R.id.inWelfare;
      View inWelfare = ViewBindings.findChildViewById(rootView, id);
      if (inWelfare == null) {
        break missingId;
      }
      // Any failure inside the welfare include surfaces from
      // MemberActivityMemberKtWelfareBinding.bind before ivClose is checked.
      MemberActivityMemberKtWelfareBinding binding_inWelfare = MemberActivityMemberKtWelfareBinding.bind(inWelfare);

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.loading;
      DefLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.nsvScroll;
      NestedScrollView nsvScroll = ViewBindings.findChildViewById(rootView, id);
      if (nsvScroll == null) {
        break missingId;
      }

      id = R.id.tvCouponDesc;
      TextView tvCouponDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponDesc == null) {
        break missingId;
      }

      id = R.id.tvCouponTitle;
      TextView tvCouponTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTitle == null) {
        break missingId;
      }

      id = R.id.tvRules;
      TextView tvRules = ViewBindings.findChildViewById(rootView, id);
      if (tvRules == null) {
        break missingId;
      }

      id = R.id.viewBuyShape;
      ShapeView viewBuyShape = ViewBindings.findChildViewById(rootView, id);
      if (viewBuyShape == null) {
        break missingId;
      }

      // The ShapeFrameLayout cast runs only after all fourteen entries were found; a root of
      // another type throws ClassCastException here.
      return new MemberActivityMemberKtDialogBinding((ShapeFrameLayout) rootView, banner, flBuy,
          flTitle, flWelfareParent, binding_inBuy, binding_inDefCoupon, binding_inWelfare, ivClose,
          loading, nsvScroll, tvCouponDesc, tvCouponTitle, tvRules, viewBuyShape);
    }
    // id holds only outer ids, because nested bind calls throw on their own. The message therefore
    // names either an outer view or a whole include that is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
