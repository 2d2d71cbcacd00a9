/*
 * Holds typed references to the views of the charging_parking_fee_view layout and offers static
 * entry points that either wrap an already inflated view (bind) or inflate the layout (inflate).
 * The short overloads add DataBindingUtil's default component and forward to the deprecated
 * overloads, which call the ViewDataBinding helpers with this layout id and cast the result to
 * this type. The concrete subclass supplies every view reference through the constructor. The
 * layout declares no variables, so nothing here changes after construction.
 */
package cn.com.evsano.map.databinding;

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

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.ui.HintInfoView;

public abstract class ChargingParkingFeeViewBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout deductNoteContainer;

  @NonNull
  public final ImageView moreNote;

  /**
   * Receives bindings[0] from the subclass, the same view whose tag that subclass clears before it
   * records the binding on the root.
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
  public final HintInfoView parkInfoDesc;

  @NonNull
  public final LinearLayout parkInfoStatus;

  /**
   * Each view argument is stored unchanged in a final field; _localFieldCount is the number of
   * observed fields the subclass tracks, and for this layout it is 0.
   */
  public ChargingParkingFeeViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ConstraintLayout deductNoteContainer, ImageView moreNote, ConstraintLayout rootLayout,
      TextView parkFeeBtn, TextView parkFeeDesc, TextView parkFeeStatusDesc,
      ImageView parkFeeStatusIcon, ConstraintLayout parkInfo, HintInfoView parkInfoDesc,
      LinearLayout parkInfoStatus) {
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

  public static ChargingParkingFeeViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingParkingFeeViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChargingParkingFeeViewBinding)bind(component, view, R.layout.charging_parking_fee_view);
  }

  /**
   * The shortest form goes through the component overload below, which inflates without a parent.
   */
  @NonNull
  public static ChargingParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent false, parent only lends layout parameters and the new root is not added
   * to it, as LayoutInflater defines.
   */
  @Deprecated
  @NonNull
  public static ChargingParkingFeeViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    return (ChargingParkingFeeViewBinding)inflateInternal(inflater, R.layout.charging_parking_fee_view, parent, attachToParent, component);
  }

  /**
   * Inflates detached, with a null parent and attachToParent false, so no parent supplies layout
   * parameters to the root.
   */
  @Deprecated
  @NonNull
  public static ChargingParkingFeeViewBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (ChargingParkingFeeViewBinding)inflateInternal(inflater, R.layout.charging_parking_fee_view, null, false, component);
  }
}
