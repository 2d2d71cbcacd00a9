/*
 * Declares the binding for the charging-map fragment layout. It holds a final reference to each
 * view and nested card binding in that layout, plus the bindable view model. Every static bind and
 * inflate overload ends in ViewDataBinding.bind or inflateInternal with the
 * chargingmap_fragment_chargingmap layout id, and casts what the framework returns to this type.
 * The view model is supplied through the abstract setViewModel, which the concrete subclass
 * implements by storing it, marking state dirty and scheduling a rebind. getViewModel only reads
 * the stored field.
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
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.airbnb.lottie.LottieAnimationView;
import com.nio.pe.niopower.chargingmap.home.view.NioPowerRecallLoadingView;
import com.nio.pe.niopower.chargingmap.home.viewmodel.ChargingMapFragmentViewModel;
import com.nio.pe.niopower.chargingmap.view.HomePageMenuView;
import com.nio.pe.niopower.niopowerlibrary.loading.LoadingView;
import com.tencent.tencentmap.mapsdk.maps.TextureMapView;

/**
 * The class is abstract because the view-model wiring (setViewModel and the dirty-flag
 * bookkeeping) lives in the concrete subclass. This class only stores the view references and
 * offers the factory methods.
 */
public abstract class ChargingmapFragmentChargingmapBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout aboveCardLeft;

  @NonNull
  public final ChargingmapViewAroundRecommendBinding aroundRecommend;

  @NonNull
  public final TextView bellTxt;

  @NonNull
  public final ConstraintLayout cardContainer;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ChargingmapViewChargerStationCardBinding chargerStationCard;

  @NonNull
  public final ImageView imageViewBadge;

  @NonNull
  public final ChargingmapViewHomepageRecommendBinding homepageRecommend;

  @NonNull
  public final LinearLayout iconGroup;

  @NonNull
  public final LoadingView loadingView;

  @NonNull
  public final TextureMapView mapView;

  @NonNull
  public final ConstraintLayout maplayout;

  @NonNull
  public final View maplayoutBottom;

  @NonNull
  public final HomePageMenuView menuContainer;

  @NonNull
  public final ChargingmapViewPowerswapCardBinding powerswapCard;

  @NonNull
  public final ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard;

  @NonNull
  public final NioPowerRecallLoadingView recommend;

  @NonNull
  public final ChargingPileRedPacketPeappBinding redPacket;

  @NonNull
  public final ImageView requestLocationBtn;

  @NonNull
  public final ConstraintLayout chargerContainer;

  @NonNull
  public final ImageView routePlanning;

  @NonNull
  public final ImageView scan;

  @NonNull
  public final ConstraintLayout mapOverlayLayout;

  @NonNull
  public final LottieAnimationView waveAnimationView;

  /**
   * Written by the subclass's setViewModel. It may be null, in which case the subclass's
   * executeBindings reads no LiveData and the bound views get default values.
   */
  @Bindable
  public ChargingMapFragmentViewModel mViewModel;

  /**
   * Receives views and nested bindings that the subclass has already pulled out of the layout's
   * binding array. The argument order must match the field order in the subclass's super call,
   * because the parameters are positional. _localFieldCount is the number of observable slots the
   * base class tracks; the subclass passes 11.
   */
  public ChargingmapFragmentChargingmapBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout aboveCardLeft,
      ChargingmapViewAroundRecommendBinding aroundRecommend, TextView bellTxt,
      ConstraintLayout cardContainer, ImageView imageView,
      ChargingmapViewChargerStationCardBinding chargerStationCard, ImageView imageViewBadge,
      ChargingmapViewHomepageRecommendBinding homepageRecommend, LinearLayout iconGroup,
      LoadingView loadingView, TextureMapView mapView, ConstraintLayout maplayout,
      View maplayoutBottom, HomePageMenuView menuContainer,
      ChargingmapViewPowerswapCardBinding powerswapCard,
      ChargingmapViewPowerswapCloneCardBinding powerswapCloneCard,
      NioPowerRecallLoadingView recommend, ChargingPileRedPacketPeappBinding redPacket,
      ImageView requestLocationBtn, ConstraintLayout chargerContainer, ImageView routePlanning,
      ImageView scan, ConstraintLayout mapOverlayLayout, LottieAnimationView waveAnimationView) {
    // Must run first so the base class sets up its root and observer slots before any field is
    // assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.aboveCardLeft = aboveCardLeft;
    this.aroundRecommend = aroundRecommend;
    this.bellTxt = bellTxt;
    this.cardContainer = cardContainer;
    this.imageView = imageView;
    this.chargerStationCard = chargerStationCard;
    this.imageViewBadge = imageViewBadge;
    this.homepageRecommend = homepageRecommend;
    this.iconGroup = iconGroup;
    this.loadingView = loadingView;
    this.mapView = mapView;
    this.maplayout = maplayout;
    this.maplayoutBottom = maplayoutBottom;
    this.menuContainer = menuContainer;
    this.powerswapCard = powerswapCard;
    this.powerswapCloneCard = powerswapCloneCard;
    this.recommend = recommend;
    this.redPacket = redPacket;
    this.requestLocationBtn = requestLocationBtn;
    this.chargerContainer = chargerContainer;
    this.routePlanning = routePlanning;
    this.scan = scan;
    this.mapOverlayLayout = mapOverlayLayout;
    this.waveAnimationView = waveAnimationView;
  }

  /**
   * Binds to a view that is already inflated from this layout, using the default binding
   * component.
   */
  public static ChargingmapFragmentChargingmapBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapFragmentChargingmapBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework producing the concrete binding registered for this layout
    // id.
    return (ChargingmapFragmentChargingmapBinding) ViewDataBinding.bind(component, view, R.layout.chargingmap_fragment_chargingmap);
  }

  /**
   * The implementation stores the model, sets its dirty bit and requests a rebind, so the views
   * update on the next binding pass rather than right away.
   */
  public abstract void setViewModel(@Nullable ChargingMapFragmentViewModel viewModel);

  @Nullable
  public ChargingMapFragmentViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ChargingmapFragmentChargingmapBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapFragmentChargingmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root. When attachToParent is true the root is
    // also added to that parent.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapFragmentChargingmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
    // All three-argument and four-argument calls end here with this layout id.
    return (ChargingmapFragmentChargingmapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_fragment_chargingmap, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ChargingmapFragmentChargingmapBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With a null parent and no attaching, LayoutInflater ignores the root element's layout
    // parameters; the caller must add the view somewhere itself.
    return (ChargingmapFragmentChargingmapBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_fragment_chargingmap, null, false, component);
  }
}
