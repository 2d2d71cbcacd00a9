/*
 * Wraps the pe_on_charging_banner layout and exposes its single ImageView. The inflate and bind
 * helpers default the component through DataBindingUtil and route to ViewDataBinding with this
 * layout id, where the mapper supplies PeOnChargingBannerBindingImpl.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.chargingsdk.R;

public abstract class PeOnChargingBannerBinding extends ViewDataBinding {
  @NonNull
  public final ImageView bannerImage;

  /**
   * Only bannerImage is exposed; the root ConstraintLayout stays with the base class and the Impl.
   */
  public PeOnChargingBannerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView bannerImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerImage = bannerImage;
  }

  @NonNull
  public static PeOnChargingBannerBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and leaves the view detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeOnChargingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeOnChargingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<PeOnChargingBannerBinding>inflateInternal(inflater, R.layout.pe_on_charging_banner, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PeOnChargingBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<PeOnChargingBannerBinding>inflateInternal(inflater, R.layout.pe_on_charging_banner, null, false, component);
  }

  /**
   * The view needs the "layout/pe_on_charging_banner_0" tag, or the mapper throws
   * IllegalArgumentException.
   */
  public static PeOnChargingBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOnChargingBannerBinding bind(@NonNull View view, @Nullable Object component) {
    return (PeOnChargingBannerBinding)bind(component, view, R.layout.pe_on_charging_banner);
  }
}
