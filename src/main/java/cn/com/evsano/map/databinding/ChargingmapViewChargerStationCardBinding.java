/*
 * Declares the typed handle for the charger-station card layout: a card container, four host
 * FrameLayouts and four nested bindings for the included header, center, bottom operating and
 * status layouts. Every inflate overload ends in inflateInternal with that one layout id, and bind
 * casts the binding found for an existing view, so the concrete class comes from the layout rather
 * than from here. Overloads without a component argument pass the default component from
 * DataBindingUtil.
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

public abstract class ChargingmapViewChargerStationCardBinding extends ViewDataBinding {
  @NonNull
  public final PeBottomSheetHeaderListCardLayout cardLayout;

  @NonNull
  public final ChargingmapViewPowerchargerCardCenterBinding powerChargerCenter;

  @NonNull
  public final CardslideheaderLayoutBinding slideHeader;

  @NonNull
  public final FrameLayout frameTop;

  @NonNull
  public final SimpleResouceMapBottomOperatinglayoutBinding bottomOperatingLayout;

  @NonNull
  public final FrameLayout frameMiddle;

  @NonNull
  public final FrameLayout frameBottom;

  @NonNull
  public final FrameLayout frameFooter;

  @NonNull
  public final PecardStatuslayoutBinding statusLayout;

  /**
   * Only stores the references it is given. The subclass supplies them from its slot array, and
   * _localFieldCount is the number of child bindings it observes.
   */
  public ChargingmapViewChargerStationCardBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PeBottomSheetHeaderListCardLayout cardLayout,
      ChargingmapViewPowerchargerCardCenterBinding powerChargerCenter,
      CardslideheaderLayoutBinding slideHeader, FrameLayout frameTop,
      SimpleResouceMapBottomOperatinglayoutBinding bottomOperatingLayout,
      FrameLayout frameMiddle, FrameLayout frameBottom, FrameLayout frameFooter,
      PecardStatuslayoutBinding statusLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cardLayout = cardLayout;
    this.powerChargerCenter = powerChargerCenter;
    this.slideHeader = slideHeader;
    this.frameTop = frameTop;
    this.bottomOperatingLayout = bottomOperatingLayout;
    this.frameMiddle = frameMiddle;
    this.frameBottom = frameBottom;
    this.frameFooter = frameFooter;
    this.statusLayout = statusLayout;
  }

  @NonNull
  public static ChargingmapViewChargerStationCardBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, through the component overload below.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewChargerStationCardBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewChargerStationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewChargerStationCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_charger_station_card, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewChargerStationCardBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent the view is inflated detached, and no parent layout params are applied to
    // it.
    return ViewDataBinding.<ChargingmapViewChargerStationCardBinding>inflateInternal(inflater, R.layout.chargingmap_view_charger_station_card, null, false, component);
  }

  public static ChargingmapViewChargerStationCardBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewChargerStationCardBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view was inflated from chargingmap_view_charger_station_card.
    return (ChargingmapViewChargerStationCardBinding)bind(component, view, R.layout.chargingmap_view_charger_station_card);
  }
}
