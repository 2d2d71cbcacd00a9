/*
 * Holds typed references to the member_activity_member_kt_def_coupon layout, whose root must be a
 * LinearLayout. bind looks up the two required children, rvCoupon and then tvCouponTips, and
 * throws on the first one that is absent. Besides its own inflate path,
 * MemberActivityMemberKtDialogBinding.bind calls it on the view included under id inDefCoupon.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;

public final class MemberActivityMemberKtDefCouponBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RecyclerView rvCoupon;

  @NonNull
  public final TextView tvCouponTips;

  /**
   * Private; only bind creates instances, after both children have been found.
   */
  private MemberActivityMemberKtDefCouponBinding(@NonNull LinearLayout rootView,
      @NonNull RecyclerView rvCoupon, @NonNull TextView tvCouponTips) {
    this.rootView = rootView;
    this.rvCoupon = rvCoupon;
    this.tvCouponTips = tvCouponTips;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so default params apply when the view is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent must be non-null if attachToParent is true, because addView is
    // called on it.
    View root = inflater.inflate(R.layout.member_activity_member_kt_def_coupon, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // rvCoupon is checked first, so if both children are absent, the message names rvCoupon.
      id = R.id.rvCoupon;
      RecyclerView rvCoupon = ViewBindings.findChildViewById(rootView, id);
      if (rvCoupon == null) {
        break missingId;
      }

      id = R.id.tvCouponTips;
      TextView tvCouponTips = ViewBindings.findChildViewById(rootView, id);
      if (tvCouponTips == null) {
        break missingId;
      }

      // The included inDefCoupon view in the dialog must also be a LinearLayout, or this cast
      // throws ClassCastException.
      return new MemberActivityMemberKtDefCouponBinding((LinearLayout) rootView, rvCoupon,
          tvCouponTips);
    }
    // Converts the failing id to its "package:id/name" form for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
