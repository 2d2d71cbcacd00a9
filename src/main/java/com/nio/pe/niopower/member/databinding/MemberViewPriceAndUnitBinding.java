/*
 * Holds direct references to the five text views of a price-and-unit layout, each found once by id
 * so callers skip repeated lookups. Use bind on a view tree that is already inflated, or use
 * inflate, which adds the layout to a parent and then binds that parent. Both throw an exception
 * naming the first required view that was not found.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.member.R;

import java.util.Objects;

public final class MemberViewPriceAndUnitBinding implements ViewBinding {
  /**
   * Returned by getRoot. After inflate this is the parent that was passed in, not a newly created
   * view.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvInteger;

  @NonNull
  public final TextView tvOriginalPrice;

  @NonNull
  public final TextView tvPoint;

  @NonNull
  public final TextView tvPreUnit;

  @NonNull
  public final TextView tvSufUnit;

  private MemberViewPriceAndUnitBinding(@NonNull View rootView, @NonNull TextView tvInteger,
      @NonNull TextView tvOriginalPrice, @NonNull TextView tvPoint, @NonNull TextView tvPreUnit,
      @NonNull TextView tvSufUnit) {
    this.rootView = rootView;
    this.tvInteger = tvInteger;
    this.tvOriginalPrice = tvOriginalPrice;
    this.tvPoint = tvPoint;
    this.tvPreUnit = tvPreUnit;
    this.tvSufUnit = tvSufUnit;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static MemberViewPriceAndUnitBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block while id still holds the missing view's id, so
    // the exception below names the first absent view in this lookup order.
    missingId: {
      id = R.id.tvInteger;
      TextView tvInteger = ViewBindings.findChildViewById(rootView, id);
      if (tvInteger == null) {
        break missingId;
      }

      id = R.id.tvOriginalPrice;
      TextView tvOriginalPrice = ViewBindings.findChildViewById(rootView, id);
      if (tvOriginalPrice == null) {
        break missingId;
      }

      id = R.id.tvPoint;
      TextView tvPoint = ViewBindings.findChildViewById(rootView, id);
      if (tvPoint == null) {
        break missingId;
      }

      id = R.id.tvPreUnit;
      TextView tvPreUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvPreUnit == null) {
        break missingId;
      }

      id = R.id.tvSufUnit;
      TextView tvSufUnit = ViewBindings.findChildViewById(rootView, id);
      if (tvSufUnit == null) {
        break missingId;
      }

      return new MemberViewPriceAndUnitBinding(rootView, tvInteger, tvOriginalPrice, tvPoint,
          tvPreUnit, tvSufUnit);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static MemberViewPriceAndUnitBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // With a non-null root, this inflate overload attaches the layout's views to parent and
    // returns parent, so the binding's root is the parent itself.
    inflater.inflate(R.layout.member_view_price_and_unit, parent);
    return bind(parent);
  }
}
