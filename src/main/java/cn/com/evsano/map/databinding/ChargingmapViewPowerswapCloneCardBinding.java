/*
 * Declares the view and included-binding handles for the clone variant of the power-swap card,
 * laid out on R.layout.chargingmap_view_powerswap_clone_card. It takes the same nine constructor
 * parameters as the regular card binding, except that the center section is a
 * ChargingmapViewPowerswapCloneCardCenterBinding, so code written against one card binding cannot
 * take the other. Creation goes through the static inflate and bind overloads, which supply
 * DataBindingUtil's default component when none is given.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.PeBottomSheetHeaderListCardLayout;

public abstract class ChargingmapViewPowerswapCloneCardBinding extends ViewDataBinding {
  @NonNull
  public final PeBottomSheetHeaderListCardLayout cardLayout;

  /**
   * The only field whose type differs from the regular card binding.
   */
  @NonNull
  public final ChargingmapViewPowerswapCloneCardCenterBinding centerBinding;

  @NonNull
  public final CardslideheaderLayoutBinding slideHeaderBinding;

  @NonNull
  public final FrameLayout headerFrame;

  @NonNull
  public final SimpleSwapMapBottomOperatinglayoutBinding operatingBinding;

  @NonNull
  public final FrameLayout mapFrame;

  @NonNull
  public final FrameLayout sheetFrame;

  @NonNull
  public final FrameLayout overlayFrame;

  @NonNull
  public final PecardStatuslayoutBinding statusBinding;

  public ChargingmapViewPowerswapCloneCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PeBottomSheetHeaderListCardLayout cardLayout,
      ChargingmapViewPowerswapCloneCardCenterBinding centerBinding,
      CardslideheaderLayoutBinding slideHeaderBinding, FrameLayout headerFrame,
      SimpleSwapMapBottomOperatinglayoutBinding operatingBinding, FrameLayout mapFrame,
      FrameLayout sheetFrame, FrameLayout overlayFrame, PecardStatuslayoutBinding statusBinding) {
    // The count of observable local fields is left to whichever subclass calls this.
    super(_bindingComponent, _root, _localFieldCount);
    // Each argument is stored once and the fields are final, so the references never change for
    // this binding's lifetime.
    this.cardLayout = cardLayout;
    this.centerBinding = centerBinding;
    this.slideHeaderBinding = slideHeaderBinding;
    this.headerFrame = headerFrame;
    this.operatingBinding = operatingBinding;
    this.mapFrame = mapFrame;
    this.sheetFrame = sheetFrame;
    this.overlayFrame = overlayFrame;
    this.statusBinding = statusBinding;
  }

  @NonNull
  public static ChargingmapViewPowerswapCloneCardBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewPowerswapCloneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Inflating into root with attachToRoot false still lets root supply layout params for the new
    // view.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCloneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerswapCloneCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_clone_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCloneCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null parent and attachToRoot false, the same as the one-argument inflate.
    return ViewDataBinding.<ChargingmapViewPowerswapCloneCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_clone_card, null, false, component);
  }

  public static ChargingmapViewPowerswapCloneCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewPowerswapCloneCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the library creating a binding of this type for the clone card layout id.
    return (ChargingmapViewPowerswapCloneCardBinding)bind(component, view, R.layout.chargingmap_view_powerswap_clone_card);
  }
}
