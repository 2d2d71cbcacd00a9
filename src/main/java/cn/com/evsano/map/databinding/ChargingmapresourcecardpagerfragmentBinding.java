/*
 * Declares the fields and static factories for the charger resource card pager screen. Its fields
 * mix plain views with three nested bindings, one for each included card layout, each with its own
 * views. A subclass resolves everything from chargingmapresourcecardpagerfragment and passes it to
 * the constructor. Callers get an instance through inflate (new views) or bind (existing views).
 * The overloads without a component argument forward to the deprecated overloads with
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

public abstract class ChargingmapresourcecardpagerfragmentBinding extends ViewDataBinding {
  @NonNull
  public final ChargingmapViewChargerStationCardBinding chargerStationCard;

  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final View mapLayoutBottom;

  @NonNull
  public final ChargingmapViewPowerswapCardBinding powerswapCard;

  @NonNull
  public final ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard;

  /**
   * The parameter order must match the argument order in the subclass. The three card parameters
   * take nested bindings, so the subclass must build those before calling this constructor.
   */
  public ChargingmapresourcecardpagerfragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ChargingmapViewChargerStationCardBinding chargerStationCard,
      ConstraintLayout rootLayout, ImageView backButton, NioPowerLoadingView loadingView,
      TextureMapView mapView, View mapLayoutBottom, ChargingmapViewPowerswapCardBinding powerswapCard,
      ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chargerStationCard = chargerStationCard;
    this.rootLayout = rootLayout;
    this.backButton = backButton;
    this.loadingView = loadingView;
    this.mapView = mapView;
    this.mapLayoutBottom = mapLayoutBottom;
    this.powerswapCard = powerswapCard;
    this.powerswapCloneCard = powerswapCloneCard;
  }

  @NonNull
  public static ChargingmapresourcecardpagerfragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent and attach false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapresourcecardpagerfragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent means the root gets no layout params from LayoutInflater. The caller sets them
    // when adding the view.
    return (ChargingmapresourcecardpagerfragmentBinding) ViewDataBinding.inflateInternal(inflater, cn.com.evsano.map.R.layout.chargingmapresourcecardpagerfragment, null, false, component);
  }

  @NonNull
  public static ChargingmapresourcecardpagerfragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // With attachToParent true and a non-null parent, the root is added to parent during
    // inflation.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapresourcecardpagerfragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (ChargingmapresourcecardpagerfragmentBinding) ViewDataBinding.inflateInternal(inflater, cn.com.evsano.map.R.layout.chargingmapresourcecardpagerfragment, root, attachToRoot, component);
  }

  public static ChargingmapresourcecardpagerfragmentBinding bind(@NonNull View view) {
    // Wraps views already inflated from chargingmapresourcecardpagerfragment, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapresourcecardpagerfragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the view coming from this layout id.
    return (ChargingmapresourcecardpagerfragmentBinding)bind(component, view, cn.com.evsano.map.R.layout.chargingmapresourcecardpagerfragment);
  }
}
