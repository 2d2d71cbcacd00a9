/*
 * Declares the typed view handles for the power-swap card layout and the factory methods that
 * create them. Subclasses pass the root view, a local field count and nine already-resolved
 * children to the constructor, which stores them in public final fields; four of the nine are
 * bindings of included layouts rather than plain views. Every inflate and bind overload ends in
 * ViewDataBinding.inflateInternal or bind with R.layout.chargingmap_view_powerswap_card, and the
 * overloads without a component argument supply DataBindingUtil.getDefaultComponent().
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

public abstract class ChargingmapViewPowerswapCardBinding extends ViewDataBinding {
  @NonNull
  public final PeBottomSheetHeaderListCardLayout cardLayout;

  @NonNull
  public final ChargingmapViewPowerswapCardCenterBinding centerBinding;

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

  public ChargingmapViewPowerswapCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PeBottomSheetHeaderListCardLayout cardLayout,
      ChargingmapViewPowerswapCardCenterBinding centerBinding,
      CardslideheaderLayoutBinding slideHeaderBinding, FrameLayout headerFrame,
      SimpleSwapMapBottomOperatinglayoutBinding operatingBinding, FrameLayout mapFrame,
      FrameLayout sheetFrame, FrameLayout overlayFrame, PecardStatuslayoutBinding statusBinding) {
    // The local field count sizes the base class's table of watched objects; the concrete subclass
    // passes 4, one per included binding.
    super(_bindingComponent, _root, _localFieldCount);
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
  public static ChargingmapViewPowerswapCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container and is not
    // attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewPowerswapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.chargingmap_view_powerswap_card and returns the binding the library
    // creates for it; with attachToRoot true the inflated view is added to root.
    return ViewDataBinding.<ChargingmapViewPowerswapCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerswapCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card, null, false, component);
  }

  public static ChargingmapViewPowerswapCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewPowerswapCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks up or creates the binding for an already inflated view of this layout and casts it to
    // this type.
    return (ChargingmapViewPowerswapCardBinding)bind(component, view, R.layout.chargingmap_view_powerswap_card);
  }
}
