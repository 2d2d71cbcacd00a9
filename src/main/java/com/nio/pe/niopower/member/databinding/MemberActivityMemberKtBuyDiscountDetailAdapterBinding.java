/*
 * Holds typed references to the two text views of the
 * member_activity_member_kt_buy_discount_detail_adapter layout, whose root must be a LinearLayout.
 * inflate builds the tree and passes it to bind, which requires both views to be present.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;

public final class MemberActivityMemberKtBuyDiscountDetailAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView tvDiscountPrice;

  @NonNull
  public final TextView tvDiscountTitle;

  /**
   * Private; only bind creates instances, after both text views have been found.
   */
  private MemberActivityMemberKtBuyDiscountDetailAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull TextView tvDiscountPrice, @NonNull TextView tvDiscountTitle) {
    this.rootView = rootView;
    this.tvDiscountPrice = tvDiscountPrice;
    this.tvDiscountTitle = tvDiscountTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtBuyDiscountDetailAdapterBinding inflate(
      @NonNull LayoutInflater inflater) {
    // A null parent drops the root's layout_ attributes, so default params apply when the view is
    // later added.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtBuyDiscountDetailAdapterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached; parent only shapes the layout params, and it must be non-null if
    // attachToParent is true because addView is called on it.
    View root = inflater.inflate(R.layout.member_activity_member_kt_buy_discount_detail_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtBuyDiscountDetailAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // tvDiscountPrice is checked before tvDiscountTitle, so if both are absent the exception
      // names tvDiscountPrice.
      id = R.id.tvDiscountPrice;
      TextView tvDiscountPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountPrice == null) {
        break missingId;
      }

      id = R.id.tvDiscountTitle;
      TextView tvDiscountTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTitle == null) {
        break missingId;
      }

      // Throws ClassCastException if the root is not a LinearLayout; this happens only after both
      // children were found.
      return new MemberActivityMemberKtBuyDiscountDetailAdapterBinding((LinearLayout) rootView,
          tvDiscountPrice, tvDiscountTitle);
    }
    // id holds the id that failed, turned into its "package:id/name" form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
