/*
 * Declares the binding for the power-swap operation banner item layout, which exposes a single
 * GlideImageView. bind attaches to an already inflated view. The inflate overloads create the
 * chargingmap_recycler_item_powerswap_operation_banner layout through the framework, which returns
 * the concrete subclass cast here. The layout declares no variables, so there is no model getter
 * or setter.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;

public abstract class ChargingmapRecyclerItemPowerswapOperationBannerBinding extends ViewDataBinding {
  @NonNull
  public final GlideImageView videoImage;

  /**
   * The subclass passes 0 for _localFieldCount, since nothing in this layout is observed.
   */
  public ChargingmapRecyclerItemPowerswapOperationBannerBinding(Object _bindingComponent,
      View _root, int _localFieldCount, GlideImageView videoImage) {
    super(_bindingComponent, _root, _localFieldCount);
    this.videoImage = videoImage;
  }

  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the framework producing the concrete binding registered for this layout
    // id.
    return (ChargingmapRecyclerItemPowerswapOperationBannerBinding) ViewDataBinding.bind(component, view, R.layout.chargingmap_recycler_item_powerswap_operation_banner);
  }

  @NonNull
  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent supplies layout parameters for the root. When attachToParent is false, the caller
    // is responsible for adding the view.
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (ChargingmapRecyclerItemPowerswapOperationBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_recycler_item_powerswap_operation_banner, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static ChargingmapRecyclerItemPowerswapOperationBannerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent, the root element's layout parameters are not applied.
    return (ChargingmapRecyclerItemPowerswapOperationBannerBinding) ViewDataBinding.inflateInternal(inflater, R.layout.chargingmap_recycler_item_powerswap_operation_banner, null, false, component);
  }
}
