/*
 * Exposes the views of the chargingmap_view_powercharger_card_center layout as public final fields
 * and offers static factories that inflate that layout or bind a view already inflated from it.
 * All of them end in ViewDataBinding.inflateInternal or bind with that one layout resource, and
 * overloads without a component argument pass DataBindingUtil.getDefaultComponent(). No bindable
 * variable is declared, so callers work with the fields directly while the concrete subclass keeps
 * the included comment layout's binding in step.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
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

import com.nio.pe.lib.widget.core.PeUserPanelView;
import com.nio.pe.niopower.chargingmap.view.card.ResourceCardBanner;
import com.nio.pe.niopower.commonbusiness.base.view.image.GlideImageView;

/**
 * Abstract so that ChargingmapViewPowerchargerCardCenterBindingImpl can supply, through the
 * constructor, the views it finds in the inflated tree.
 */
public abstract class ChargingmapViewPowerchargerCardCenterBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addressGroup;

  @NonNull
  public final ConstraintLayout centerTop;

  @NonNull
  public final RecyclerView chargeInfoList;

  @NonNull
  public final GlideImageView chargeInfoBg;

  @NonNull
  public final ConstraintLayout chargeListLayout;

  @NonNull
  public final LinearLayout chargingLocationLayout;

  @NonNull
  public final TextView locationDesc;

  @NonNull
  public final TextView locationName;

  /**
   * Binding of an included layout rather than a view; the subclass forwards invalidation,
   * pending-binding checks, the lifecycle owner and binding execution to it.
   */
  @NonNull
  public final ChargestionCommentLayoutBinding commentLayout;

  /**
   * Parent view that hosts the included comment layout in the subclass's include table.
   */
  @NonNull
  public final FrameLayout containerFrame;

  @NonNull
  public final View divider;

  @NonNull
  public final LinearLayout guideBookEnter;

  @NonNull
  public final ImageView addressIcon;

  @NonNull
  public final RecyclerView imageListView;

  @NonNull
  public final LinearLayout locationImagesLayout;

  @NonNull
  public final PeUserPanelView userPanelView;

  @NonNull
  public final ResourceCardBanner operationBanner;

  @NonNull
  public final LinearLayout operationBannerGroup;

  @NonNull
  public final RecyclerView actionRecycler;

  @NonNull
  public final RecyclerView tagRecycler;

  @NonNull
  public final TextView addressDistance;

  /**
   * Assigns each view as passed, in parameter order; the types must agree with the casts the
   * subclass applies to its slots, and the subclass passes 1 as _localFieldCount, for
   * commentLayout.
   */
  public ChargingmapViewPowerchargerCardCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout addressGroup, ConstraintLayout centerTop,
      RecyclerView chargeInfoList, GlideImageView chargeInfoBg, ConstraintLayout chargeListLayout,
      LinearLayout chargingLocationLayout, TextView locationDesc, TextView locationName,
      ChargestionCommentLayoutBinding commentLayout, FrameLayout containerFrame, View divider,
      LinearLayout guideBookEnter, ImageView addressIcon, RecyclerView imageListView,
      LinearLayout locationImagesLayout, PeUserPanelView userPanelView,
      ResourceCardBanner operationBanner, LinearLayout operationBannerGroup,
      RecyclerView actionRecycler, RecyclerView tagRecycler, TextView addressDistance) {
    super(_bindingComponent, _root, _localFieldCount);
    this.addressGroup = addressGroup;
    this.centerTop = centerTop;
    this.chargeInfoList = chargeInfoList;
    this.chargeInfoBg = chargeInfoBg;
    this.chargeListLayout = chargeListLayout;
    this.chargingLocationLayout = chargingLocationLayout;
    this.locationDesc = locationDesc;
    this.locationName = locationName;
    this.commentLayout = commentLayout;
    this.containerFrame = containerFrame;
    this.divider = divider;
    this.guideBookEnter = guideBookEnter;
    this.addressIcon = addressIcon;
    this.imageListView = imageListView;
    this.locationImagesLayout = locationImagesLayout;
    this.userPanelView = userPanelView;
    this.operationBanner = operationBanner;
    this.operationBannerGroup = operationBannerGroup;
    this.actionRecycler = actionRecycler;
    this.tagRecycler = tagRecycler;
    this.addressDistance = addressDistance;
  }

  /**
   * Same as the two-argument overload with the default component.
   */
  @NonNull
  public static ChargingmapViewPowerchargerCardCenterBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewPowerchargerCardCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false returns a detached root, and no parent's layout
    // parameters are applied during inflation.
    return ViewDataBinding.<ChargingmapViewPowerchargerCardCenterBinding>inflateInternal(inflater, R.layout.chargingmap_view_powercharger_card_center, null, false, component);
  }

  @NonNull
  public static ChargingmapViewPowerchargerCardCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when the card should be sized by its parent: root supplies layout
    // parameters, and attachToRoot true also adds the card to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ChargingmapViewPowerchargerCardCenterBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapViewPowerchargerCardCenterBinding>inflateInternal(inflater, R.layout.chargingmap_view_powercharger_card_center, root, attachToRoot, component);
  }

  /**
   * Wraps a view already inflated from chargingmap_view_powercharger_card_center, using the
   * default component.
   */
  public static ChargingmapViewPowerchargerCardCenterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapViewPowerchargerCardCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind returns a ViewDataBinding, hence the cast.
    return (ChargingmapViewPowerchargerCardCenterBinding)bind(component, view, R.layout.chargingmap_view_powercharger_card_center);
  }
}
