/*
 * Wraps the chargingmap_view_powerswap_card_banner layout, whose two views arrive through the
 * constructor, and provides static factories that either inflate that layout or bind an existing
 * view through ViewDataBinding. Each overload lacking a component argument substitutes
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import cn.com.evsano.map.R;

import com.nio.pe.lib.widget.core.view.PeViewPagerNumIndicator;

/**
 * Binding for the chargingmap_view_powerswap_card_banner layout, holding a operationBanner and its
 * page-number indicator.
 */
public abstract class ChargingmapViewPowerswapCardBannerBinding extends ViewDataBinding {
  @NonNull
  public final ViewPager2 operationBanner;

  @NonNull
  public final PeViewPagerNumIndicator pageIndicator;

  /**
   * Only stores the two views; _localFieldCount goes to the base class unchanged.
   */
  public ChargingmapViewPowerswapCardBannerBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ViewPager2 operationBanner, PeViewPagerNumIndicator pageIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.operationBanner = operationBanner;
    this.pageIndicator = pageIndicator;
  }

  @NonNull
  public static ChargingmapViewPowerswapCardBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the returned root is detached and no
    // parent's layout parameters are applied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewPowerswapCardBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerswapCardBannerBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card_banner, null, false, component);
  }

  @NonNull
  public static ChargingmapViewPowerswapCardBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // root supplies layout parameters for the banner; attachToRoot true also adds the banner to
    // root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewPowerswapCardBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerswapCardBannerBinding>inflateInternal(inflater, R.layout.chargingmap_view_powerswap_card_banner, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from chargingmap_view_powerswap_card_banner, using the default
   * component.
   */
  public static ChargingmapViewPowerswapCardBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewPowerswapCardBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast.
    return (ChargingmapViewPowerswapCardBannerBinding)bind(component, view, R.layout.chargingmap_view_powerswap_card_banner);
  }
}
