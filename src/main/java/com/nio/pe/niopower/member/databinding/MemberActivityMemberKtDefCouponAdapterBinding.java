/*
 * Holds typed references to the member_activity_member_kt_def_coupon_adapter layout, whose root
 * must be a ConstraintLayout. inflate builds the tree and calls bind, which resolves five required
 * children by id in a fixed order. couponRoot is not looked up. It is the root itself, so getRoot
 * and couponRoot return the same object.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;

public final class MemberActivityMemberKtDefCouponAdapterBinding implements ViewBinding {
  /**
   * Root of the bound tree; it is the same object as couponRoot.
   */
  @NonNull
  private final ConstraintLayout rootView;

  /**
   * Same view as rootView, because bind assigns the cast root to both; changes made through either
   * field affect the one view.
   */
  @NonNull
  public final ConstraintLayout couponRoot;

  @NonNull
  public final TextView platform;

  @NonNull
  public final TextView price;

  @NonNull
  public final TextView priceUnit;

  @NonNull
  public final TextView tips;

  @NonNull
  public final ImageView usedImage;

  private MemberActivityMemberKtDefCouponAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout couponRoot, @NonNull TextView platform, @NonNull TextView price,
      @NonNull TextView priceUnit, @NonNull TextView tips, @NonNull ImageView usedImage) {
    this.rootView = rootView;
    this.couponRoot = couponRoot;
    this.platform = platform;
    this.price = price;
    this.priceUnit = priceUnit;
    this.tips = tips;
    this.usedImage = usedImage;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes; default params apply when the view is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so the parent only supplies layout params; parent must be non-null if
    // attachToParent is true, because addView is called on it.
    View root = inflater.inflate(R.layout.member_activity_member_kt_def_coupon_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtDefCouponAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // No lookup is done here, so couponRoot can never be the missing view. If the root is not a
      // ConstraintLayout, the cast throws ClassCastException before any child is checked.
      ConstraintLayout couponRoot = (ConstraintLayout) rootView;

      // Checked in order: platform, price, price_unit, tips, used_image; the first absent one ends
      // the search.
      id = R.id.platform;
      TextView platform = ViewBindings.findChildViewById(rootView, id);
      if (platform == null) {
        break missingId;
      }

      id = R.id.price;
      TextView price = ViewBindings.findChildViewById(rootView, id);
      if (price == null) {
        break missingId;
      }

      // Two of the lookups use underscore ids, R.id.price_unit and R.id.used_image, while their
      // fields are named priceUnit and usedImage. An error message would show the underscore
      // resource name, not the field name.
      id = R.id.price_unit;
      TextView priceUnit = ViewBindings.findChildViewById(rootView, id);
      if (priceUnit == null) {
        break missingId;
      }

      id = R.id.tips;
      TextView tips = ViewBindings.findChildViewById(rootView, id);
      if (tips == null) {
        break missingId;
      }

      id = R.id.used_image;
      ImageView usedImage = ViewBindings.findChildViewById(rootView, id);
      if (usedImage == null) {
        break missingId;
      }

      // rootView is passed twice, once as the private root and once as the public couponRoot.
      return new MemberActivityMemberKtDefCouponAdapterBinding((ConstraintLayout) rootView,
          couponRoot, platform, price, priceUnit, tips, usedImage);
    }
    // id is the last id tried, so the message names the first missing child. If tips and
    // used_image are both absent, it reports tips.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
