/*
 * Gives typed handles to the views of pe_order_parking_fee_view. These include park-info and
 * parking-fee texts, a status icon, a more-note image, a PeMoreHintInfoView description, a
 * deduction note container and a fee button. Unlike the other order layouts here, the root itself
 * is exposed, as the rootLayout field. The static inflate and bind methods default the binding
 * component and route through ViewDataBinding for this layout id, yielding the subclass that fills
 * the fields.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.view.PeMoreHintInfoView;

public abstract class PeOrderParkingFeeViewBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout deductNoteContainer;

  @NonNull
  public final ImageView moreNote;

  /**
   * The root ConstraintLayout of the layout, kept as a public field so callers can reach it
   * directly.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final TextView parkFeeBtn;

  @NonNull
  public final TextView parkFeeDesc;

  @NonNull
  public final TextView parkFeeStatusDesc;

  @NonNull
  public final ImageView parkFeeStatusIcon;

  @NonNull
  public final ConstraintLayout parkInfo;

  @NonNull
  public final PeMoreHintInfoView parkInfoDesc;

  @NonNull
  public final LinearLayout parkInfoStatus;

  /**
   * Parameters follow alphabetical field order except rootLayout, which sits third. The subclass
   * must pass its slots to match that order.
   */
  public PeOrderParkingFeeViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout deductNoteContainer, ImageView moreNote,
      ConstraintLayout rootLayout, TextView parkFeeBtn, TextView parkFeeDesc,
      TextView parkFeeStatusDesc, ImageView parkFeeStatusIcon, ConstraintLayout parkInfo,
      PeMoreHintInfoView parkInfoDesc, LinearLayout parkInfoStatus) {
    super(_bindingComponent, _root, _localFieldCount);
    this.deductNoteContainer = deductNoteContainer;
    this.moreNote = moreNote;
    this.rootLayout = rootLayout;
    this.parkFeeBtn = parkFeeBtn;
    this.parkFeeDesc = parkFeeDesc;
    this.parkFeeStatusDesc = parkFeeStatusDesc;
    this.parkFeeStatusIcon = parkFeeStatusIcon;
    this.parkInfo = parkInfo;
    this.parkInfoDesc = parkInfoDesc;
    this.parkInfoStatus = parkInfoStatus;
  }

  @NonNull
  public static PeOrderParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Defaults the binding component and inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeOrderParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeOrderParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pe_order_parking_fee_view and binds it. The three-argument overload ends
    // here, and the one-argument overload ends in the parentless form below.
    return ViewDataBinding.<PeOrderParkingFeeViewBinding>inflateInternal(inflater, R.layout.pe_order_parking_fee_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PeOrderParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent and no attach, so the result is detached.
    return ViewDataBinding.<PeOrderParkingFeeViewBinding>inflateInternal(inflater, R.layout.pe_order_parking_fee_view, null, false, component);
  }

  public static PeOrderParkingFeeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOrderParkingFeeViewBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the binding found for the view to this type, so the view should be this layout's root.
    return (PeOrderParkingFeeViewBinding)bind(component, view, R.layout.pe_order_parking_fee_view);
  }
}
