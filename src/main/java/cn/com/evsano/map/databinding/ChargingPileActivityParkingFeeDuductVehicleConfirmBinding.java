/*
 * Declares typed references to thirteen views of the
 * charging_pile_activity_parking_fee_duduct_vehicle_confirm layout and one bindable variable, a
 * ParkingFeeDeductVehicleConfirmViewModel. Static bind and inflate overloads build the binding
 * from an existing view or by inflating the layout, and the short forms supply DataBindingUtil's
 * default component. The view model is set through the abstract setViewModel, whose implementation
 * records it, marks the binding dirty and requests a rebind. getViewModel returns the stored
 * field. Of the views, only confirmButton, deductNoteText, statusContainer and plateNumberText
 * receive bound values; the rest are just exposed as fields.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Barrier;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.chargingpile.viewmodel.ParkingFeeDeductVehicleConfirmViewModel;
import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;

public abstract class ChargingPileActivityParkingFeeDuductVehicleConfirmBinding extends ViewDataBinding {
  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final TextView deductNoteText;

  /**
   * A ConstraintLayout Barrier takes its position from the views it references and has no content
   * of its own.
   */
  @NonNull
  public final Barrier deductInfoBarrier;

  /**
   * A plain View, filled from R.id.line in the implementation; several field names here differ
   * from their view ids, for example titleText comes from R.id.title.
   */
  @NonNull
  public final View divider;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final ConstraintLayout statusContainer;

  @NonNull
  public final TextView otherBrandDeductLabel;

  @NonNull
  public final HintInfoView parkInfoHint;

  @NonNull
  public final TextView plateNumberText;

  @NonNull
  public final ConstraintLayout plateNumberContainer;

  @NonNull
  public final ImageView rightIcon;

  @NonNull
  public final TextView titleText;

  @NonNull
  public final TextView viewDeductDetail;

  /**
   * Written by setViewModel in the implementation; assigning it directly skips the dirty bit and
   * the rebind request.
   */
  @Bindable
  public ParkingFeeDeductVehicleConfirmViewModel mViewModel;

  /**
   * The implementation passes 5 as _localFieldCount, one slot for each LiveData it observes.
   */
  public ChargingPileActivityParkingFeeDuductVehicleConfirmBinding(Object _bindingComponent,
      View _root, int _localFieldCount, TextView confirmButton, TextView deductNoteText,
      Barrier deductInfoBarrier, View divider, CommonNavigationBarView navigationBar,
      ConstraintLayout statusContainer, TextView otherBrandDeductLabel, HintInfoView parkInfoHint,
      TextView plateNumberText, ConstraintLayout plateNumberContainer, ImageView rightIcon,
      TextView titleText, TextView viewDeductDetail) {
    super(_bindingComponent, _root, _localFieldCount);
    this.confirmButton = confirmButton;
    this.deductNoteText = deductNoteText;
    this.deductInfoBarrier = deductInfoBarrier;
    this.divider = divider;
    this.navigationBar = navigationBar;
    this.statusContainer = statusContainer;
    this.otherBrandDeductLabel = otherBrandDeductLabel;
    this.parkInfoHint = parkInfoHint;
    this.plateNumberText = plateNumberText;
    this.plateNumberContainer = plateNumberContainer;
    this.rightIcon = rightIcon;
    this.titleText = titleText;
    this.viewDeductDetail = viewDeductDetail;
  }

  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding bind(
      @NonNull View view, @Nullable Object component) {
    return (ChargingPileActivityParkingFeeDuductVehicleConfirmBinding)bind(component, view, R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm);
  }

  @NonNull
  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false the parent only lends layout parameters and does not receive the new
   * root.
   */
  @Deprecated
  @NonNull
  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ChargingPileActivityParkingFeeDuductVehicleConfirmBinding)inflateInternal(inflater, R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with a null parent and attachToParent false.
   */
  @Deprecated
  @NonNull
  public static ChargingPileActivityParkingFeeDuductVehicleConfirmBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ChargingPileActivityParkingFeeDuductVehicleConfirmBinding)inflateInternal(inflater, R.layout.charging_pile_activity_parking_fee_duduct_vehicle_confirm, null, false, component);
  }

  /**
   * The implementation stores the model, sets dirty bit 0x20 and requests a rebind; without those
   * steps the views would keep the previous model's values.
   */
  public abstract void setViewModel(@Nullable ParkingFeeDeductVehicleConfirmViewModel viewModel);

  /**
   * Returns the last value given to setViewModel, or null before any call.
   */
  @Nullable
  public ParkingFeeDeductVehicleConfirmViewModel getViewModel() {
    return mViewModel;
  }
}
