/*
 * Holds typed references to the views of the member_activity_member_kt_buy_adapter layout, whose
 * root must be a ConstraintLayout. Either inflate method builds the view tree and passes it to
 * bind. A caller that already has the inflated view can call bind directly. bind looks up the six
 * required children by id in a fixed order and throws as soon as one is absent. After that the
 * object only holds final references and does no further lookups.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.kts.widget.shape.ShapeFrameLayout;
import com.nio.pe.niopower.kts.widget.shape.ShapeTextView;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.PriceAndUnitView;

public final class MemberActivityMemberKtBuyAdapterBinding implements ViewBinding {
  /**
   * Root of the bound tree; getRoot returns this same object.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final FrameLayout flCardCountdown;

  @NonNull
  public final ShapeFrameLayout flShape;

  @NonNull
  public final PriceAndUnitView puvPrice;

  @NonNull
  public final TextView tvCardCountdown;

  @NonNull
  public final TextView tvCardType;

  @NonNull
  public final ShapeTextView tvDiscountTip;

  /**
   * Private so that instances come only from bind, which has already checked every argument
   * against null.
   */
  private MemberActivityMemberKtBuyAdapterBinding(@NonNull ConstraintLayout rootView,
      @NonNull FrameLayout flCardCountdown, @NonNull ShapeFrameLayout flShape,
      @NonNull PriceAndUnitView puvPrice, @NonNull TextView tvCardCountdown,
      @NonNull TextView tvCardType, @NonNull ShapeTextView tvDiscountTip) {
    this.rootView = rootView;
    this.flCardCountdown = flCardCountdown;
    this.flShape = flShape;
    this.puvPrice = puvPrice;
    this.tvCardCountdown = tvCardCountdown;
    this.tvCardType = tvCardType;
    this.tvDiscountTip = tvDiscountTip;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtBuyAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // Passing a null parent means LayoutInflater drops the layout_ attributes on the root element,
    // so the view gets default params from whatever container it is later added to.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtBuyAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attachToParent false, so the parent is used only to build matching
    // layout params; the explicit addView below does the attaching.
    View root = inflater.inflate(R.layout.member_activity_member_kt_buy_adapter, parent, false);
    // parent is dereferenced here, so it must be non-null whenever attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtBuyAdapterBinding bind(@NonNull View rootView) {
    // Breaks out with the id of the first required view that is not found.
    int id;
    missingId: {
      id = R.id.flCardCountdown;
      // findChildViewById searches the descendants of rootView and returns null when none has the
      // id; null jumps straight to the throw after the block.
      FrameLayout flCardCountdown = ViewBindings.findChildViewById(rootView, id);
      if (flCardCountdown == null) {
        break missingId;
      }

      id = R.id.flShape;
      ShapeFrameLayout flShape = ViewBindings.findChildViewById(rootView, id);
      if (flShape == null) {
        break missingId;
      }

      id = R.id.puvPrice;
      PriceAndUnitView puvPrice = ViewBindings.findChildViewById(rootView, id);
      if (puvPrice == null) {
        break missingId;
      }

      id = R.id.tvCardCountdown;
      TextView tvCardCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCardCountdown == null) {
        break missingId;
      }

      id = R.id.tvCardType;
      TextView tvCardType = ViewBindings.findChildViewById(rootView, id);
      if (tvCardType == null) {
        break missingId;
      }

      id = R.id.tvDiscountTip;
      ShapeTextView tvDiscountTip = ViewBindings.findChildViewById(rootView, id);
      if (tvDiscountTip == null) {
        break missingId;
      }

      // The ConstraintLayout cast runs only after all six children were found, and throws
      // ClassCastException if the root is some other type.
      return new MemberActivityMemberKtBuyAdapterBinding((ConstraintLayout) rootView,
          flCardCountdown, flShape, puvPrice, tvCardCountdown, tvCardType, tvDiscountTip);
    }
    // id still holds the last id tried, so the message names the first missing view. For example,
    // if tvCardType and tvDiscountTip are both absent, the message ends in id/tvCardType because
    // that one is checked first.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
