/*
 * Gives typed access to the four views of one welfare list item layout, rooted at a LinearLayout.
 * inflate builds the layout and passes it to bind, which looks up each child by id and constructs
 * the binding only if all four are present. Otherwise it throws a NullPointerException naming the
 * first id it could not find.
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

import com.nio.pe.niopower.kts.widget.shape.ShapeTextView;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.CouponPriceView;

public final class MemberActivityMemberKtWelfareAdapterBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CouponPriceView cpvPrice;

  @NonNull
  public final ShapeTextView tvCountdown;

  @NonNull
  public final TextView tvWelfareDesc;

  @NonNull
  public final TextView tvWelfareTitle;

  private MemberActivityMemberKtWelfareAdapterBinding(@NonNull LinearLayout rootView,
      @NonNull CouponPriceView cpvPrice, @NonNull ShapeTextView tvCountdown,
      @NonNull TextView tvWelfareDesc, @NonNull TextView tvWelfareTitle) {
    this.rootView = rootView;
    this.cpvPrice = cpvPrice;
    this.tvCountdown = tvCountdown;
    this.tvWelfareDesc = tvWelfareDesc;
    this.tvWelfareTitle = tvWelfareTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberActivityMemberKtWelfareAdapterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent means the root carries no container layout params and stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MemberActivityMemberKtWelfareAdapterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is always false here, so adding to the parent happens explicitly below; a null parent
    // with attachToParent true fails at addView.
    View root = inflater.inflate(R.layout.member_activity_member_kt_welfare_adapter, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MemberActivityMemberKtWelfareAdapterBinding bind(@NonNull View rootView) {
    // Each required child view is looked up in turn; the first missing one is reported below.
    int id;
    // Lookups run in field order and stop at the first miss. If cpvPrice is found but tvCountdown
    // is not, id is left as R.id.tvCountdown for the error message below.
    missingId: {
      id = R.id.cpvPrice;
      CouponPriceView cpvPrice = ViewBindings.findChildViewById(rootView, id);
      if (cpvPrice == null) {
        break missingId;
      }

      id = R.id.tvCountdown;
      ShapeTextView tvCountdown = ViewBindings.findChildViewById(rootView, id);
      if (tvCountdown == null) {
        break missingId;
      }

      id = R.id.tvWelfareDesc;
      TextView tvWelfareDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareDesc == null) {
        break missingId;
      }

      id = R.id.tvWelfareTitle;
      TextView tvWelfareTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvWelfareTitle == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so bind only accepts a view whose root is a
      // LinearLayout.
      return new MemberActivityMemberKtWelfareAdapterBinding((LinearLayout) rootView, cpvPrice,
          tvCountdown, tvWelfareDesc, tvWelfareTitle);
    }
    // Turns the failed id into its resource name, so the exception reads like "Missing required
    // view with ID: package:id/tvCountdown".
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
