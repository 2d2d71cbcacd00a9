/*
 * Holds typed references to the views of the member_activity_member_kt_buy layout, whose root must
 * be a LinearLayout. inflate creates the tree and hands it to bind, and bind resolves eight
 * required children by id in a fixed order. MemberActivityMemberKtDialogBinding.bind also calls
 * bind directly on the view included with id inBuy. That makes this class both a standalone
 * binding and the nested inBuy field of the dialog binding. Either way, a missing child stops
 * construction with a NullPointerException naming that child.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.PriceAndUnitView;

public final class MemberActivityMemberKtBuyBinding implements ViewBinding {
  /**
   * Root of this layout; when nested in the dialog, it is the included view found under id inBuy.
   */
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CheckBox cbProtocol;

  @NonNull
  public final ImageView ivDiscountDetail;

  @NonNull
  public final LinearLayout llPrice;

  @NonNull
  public final PriceAndUnitView puvPrice;

  @NonNull
  public final RecyclerView rvCardType;

  @NonNull
  public final RecyclerView rvDiscountDetail;

  @NonNull
  public final TextView tvPay;

  @NonNull
  public final TextView tvProtocol;

  /**
   * Private; only bind creates instances, after every view has been found.
   */
  private MemberActivityMemberKtBuyBinding(@NonNull LinearLayout rootView,
      @NonNull CheckBox cbProtocol, @NonNull ImageView ivDiscountDetail,
      @NonNull LinearLayout llPrice, @NonNull PriceAndUnitView puvPrice,
      @NonNull RecyclerView rvCardType, @NonNull RecyclerView rvDiscountDetail,
      @NonNull TextView tvPay, @NonNull TextView tvProtocol) {
    this.rootView = rootView;
    this.cbProtocol = cbProtocol;
    this.ivDiscountDetail = ivDiscountDetail;
    this.llPrice = llPrice;
    this.puvPrice = puvPrice;
    this.rvCardType = rvCardType;
    this.rvDiscountDetail = rvDiscountDetail;
    this.tvPay = tvPay;
    this.tvProtocol = tvProtocol;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtBuyBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent drops the root element's layout_ attributes; the view takes default params
    // from whichever container later adds it.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtBuyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so the parent only supplies layout params; attaching happens in
    // the next step.
    View root = inflater.inflate(R.layout.member_activity_member_kt_buy, parent, false);
    // parent is dereferenced when attachToParent is true, so it must not be null in that case.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtBuyBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      // Children are checked in this order: cbProtocol, ivDiscountDetail, llPrice, puvPrice,
      // rvCardType, rvDiscountDetail, tvPay, tvProtocol. The first absent one decides the error.
      id = R.id.cbProtocol;
      CheckBox cbProtocol = ViewBindings.findChildViewById(rootView, id);
      if (cbProtocol == null) {
        break missingId;
      }

      id = R.id.ivDiscountDetail;
      ImageView ivDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (ivDiscountDetail == null) {
        break missingId;
      }

      id = R.id.llPrice;
      LinearLayout llPrice = ViewBindings.findChildViewById(rootView, id);
      if (llPrice == null) {
        break missingId;
      }

      // R.id.puvPrice is also used in the buy adapter layout; lookups are scoped to rootView, so
      // each binding finds only the view in its own tree.
      id = R.id.puvPrice;
      PriceAndUnitView puvPrice = ViewBindings.findChildViewById(rootView, id);
      if (puvPrice == null) {
        break missingId;
      }

      id = R.id.rvCardType;
      RecyclerView rvCardType = ViewBindings.findChildViewById(rootView, id);
      if (rvCardType == null) {
        break missingId;
      }

      id = R.id.rvDiscountDetail;
      RecyclerView rvDiscountDetail = ViewBindings.findChildViewById(rootView, id);
      if (rvDiscountDetail == null) {
        break missingId;
      }

      id = R.id.tvPay;
      TextView tvPay = ViewBindings.findChildViewById(rootView, id);
      if (tvPay == null) {
        break missingId;
      }

      id = R.id.tvProtocol;
      TextView tvProtocol = ViewBindings.findChildViewById(rootView, id);
      if (tvProtocol == null) {
        break missingId;
      }

      // The cast requires the root, or the dialog's included inBuy view, to be a LinearLayout;
      // otherwise a ClassCastException is thrown here.
      return new MemberActivityMemberKtBuyBinding((LinearLayout) rootView, cbProtocol,
          ivDiscountDetail, llPrice, puvPrice, rvCardType, rvDiscountDetail, tvPay, tvProtocol);
    }
    // getResourceName gives the "package:id/name" form. For example, with tvPay and tvProtocol
    // both absent, the message names tvPay, since id was last set to it before the break.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
