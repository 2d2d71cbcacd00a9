/*
 * Holds typed references to the fifteen views of the power-swap card's center section, with the
 * same inflate and bind entry points as the other layout bindings. The layout declares no
 * variables, so these fields are the whole contract, and whatever content the views show is set
 * from outside through these references. The concrete subclass resolves each view by id and passes
 * it to the constructor in a fixed order.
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
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.chargingmap.view.card.PowerSwapCardBanner;

public abstract class ChargingmapViewPowerswapCardCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressGroup;

  @NonNull
  public final ConstraintLayout bannerLayout;

  @NonNull
  public final ConstraintLayout centerTop;

  @NonNull
  public final LinearLayout chargingLocation;

  @NonNull
  public final TextView locationName;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final LinearLayout guideBookEnter;

  @NonNull
  public final ImageView iconAddress;

  /**
   * One of three RecyclerView fields, along with recyclerAction and tagView; nothing in the
   * binding sets their adapters.
   */
  @NonNull
  public final RecyclerView imageListViewChargerStation;

  @NonNull
  public final ConstraintLayout layoutLocationImages;

  /**
   * Typed as the custom PowerSwapCardBanner rather than a plain view, so callers reach its own API
   * without a cast.
   */
  @NonNull
  public final PowerSwapCardBanner operationBanner;

  @NonNull
  public final RecyclerView recyclerAction;

  @NonNull
  public final RecyclerView tagView;

  @NonNull
  public final TextView addressDistance;

  @NonNull
  public final TextView navEnter;

  public ChargingmapViewPowerswapCardCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressGroup, ConstraintLayout bannerLayout,
      ConstraintLayout centerTop, LinearLayout chargingLocation, TextView locationName,
      TextView locationDesc, LinearLayout guideBookEnter, ImageView iconAddress,
      RecyclerView imageListViewChargerStation, ConstraintLayout layoutLocationImages,
      PowerSwapCardBanner operationBanner, RecyclerView recyclerAction, RecyclerView tagView,
      TextView addressDistance, TextView navEnter) {
    // The local field count comes from the subclass, which passes 0 because nothing is observed.
    super(_bindingComponent, _root, _localFieldCount);
    // Fields are assigned exactly as received; the @NonNull marks are not checked here.
    this.addressGroup = addressGroup;
    this.bannerLayout = bannerLayout;
    this.centerTop = centerTop;
    this.chargingLocation = chargingLocation;
    this.locationName = locationName;
    this.locationDesc = locationDesc;
    this.guideBookEnter = guideBookEnter;
    this.iconAddress = iconAddress;
    this.imageListViewChargerStation = imageListViewChargerStation;
    this.layoutLocationImages = layoutLocationImages;
    this.operationBanner = operationBanner;
    this.recyclerAction = recyclerAction;
    this.tagView = tagView;
    this.addressDistance = addressDistance;
    this.navEnter = navEnter;
  }

  @NonNull
  public static ChargingmapViewPowerswapCardCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Detached inflation: there is no parent container, and the view is not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapViewPowerswapCardCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCardCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the two-argument form below, both through
    // inflateInternal with R.layout.chargingmap_view_powerswap_card_center.
    return ViewDataBinding.<ChargingmapViewPowerswapCardCenterBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card_center, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingmapViewPowerswapCardCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerswapCardCenterBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card_center, null, false, component);
  }

  public static ChargingmapViewPowerswapCardCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewPowerswapCardCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Returns the binding for a view already inflated from this layout; the deprecated component
    // argument is forwarded as given.
    return (ChargingmapViewPowerswapCardCenterBinding)bind(component, view, R.layout.chargingmap_view_powerswap_card_center);
  }
}
