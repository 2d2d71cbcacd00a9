package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgLoadingButton;
import com.nio.pe.lib.widget.core.banner.PeBannerView;
import com.nio.pe.niopower.chargingmap.view.card.ResourceCardBanner;
import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.widget.core.charging.PeChargingReadyViewUIData;

/**
 * Binding for R.layout.niopower_pe_charging_ready_view. It holds 42 views plus one bindable UI
 * data value.
 */
public abstract class NiopowerPeChargingReadyViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView chargingText;

  @NonNull
  public final TextView costText;

  @NonNull
  public final PeBannerView bv;

  @NonNull
  public final ConstraintLayout cl;

  @NonNull
  public final LinearLayout llHead;

  @NonNull
  public final ConstraintLayout clCardInfo;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final ConstraintLayout clPayInfo;

  @NonNull
  public final TextView stationNameText;

  @NonNull
  public final TextView stationAddressText;

  @NonNull
  public final ConstraintLayout errorLayout;

  @NonNull
  public final ConstraintLayout iconLayout;

  @NonNull
  public final ConstraintLayout llTipErrorContent;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final TextView statusDescText;

  @NonNull
  public final ConstraintLayout llMultiContent;

  @NonNull
  public final TextView vehicleNameText;

  @NonNull
  public final ConstraintLayout llTipContent;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final TextView tipErrorText;

  @NonNull
  public final RecyclerView benefitList;

  @NonNull
  public final LgLoadingButton confirmButton;

  @NonNull
  public final RecyclerView detailList;

  @NonNull
  public final Button helpButton;

  @NonNull
  public final ResourceCardBanner rv;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final ConstraintLayout moreLayout;

  @NonNull
  public final Button startButton;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final NestedScrollView nsv;

  @NonNull
  public final SwipeRefreshLayout swipeRefreshLayout;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final RecyclerView mainList;

  @NonNull
  public final RecyclerView secondaryList;

  @NonNull
  public final ConstraintLayout stationInfoLayout;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView bottomIcon;

  @NonNull
  public final LgTitleBar secondaryTitleBar;

  /**
   * Despite its name, this holds PeChargingReadyViewUIData rather than a listener type. It is null
   * until set.
   */
  @Bindable
  public PeChargingReadyViewUIData mClickListener;

  /**
   * Views arrive by position. Many parameters share a type, such as TextView, ConstraintLayout and
   * RecyclerView, so swapping two of them still compiles but wires the wrong views. The caller's
   * argument order must track this list exactly.
   */
  public NiopowerPeChargingReadyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreementCheckBox, LinearLayout bottomLayout,
      TextView chargingText, TextView costText, PeBannerView bv, ConstraintLayout cl,
      LinearLayout llHead, ConstraintLayout clCardInfo, ImageView iconImage,
      ConstraintLayout clPayInfo, TextView stationNameText, TextView stationAddressText,
      ConstraintLayout errorLayout, ConstraintLayout iconLayout,
      ConstraintLayout llTipErrorContent, TextView statusText, TextView statusDescText,
      ConstraintLayout llMultiContent, TextView vehicleNameText, ConstraintLayout llTipContent,
      TextView tipText, TextView tipErrorText, RecyclerView benefitList,
      LgLoadingButton confirmButton, RecyclerView detailList, Button helpButton,
      ResourceCardBanner rv, TextView hintText, TextView errorText, ConstraintLayout moreLayout,
      Button startButton, ImageView ivBack, ImageView ivClose, NestedScrollView nsv,
      SwipeRefreshLayout swipeRefreshLayout, LgTitleBar titleBar, RecyclerView mainList,
      RecyclerView secondaryList, ConstraintLayout stationInfoLayout, TextView bottomText,
      ImageView bottomIcon, LgTitleBar secondaryTitleBar) {
    // Runs before the field assignments, so the final fields are unset while the parent
    // constructor runs.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.bottomLayout = bottomLayout;
    this.chargingText = chargingText;
    this.costText = costText;
    this.bv = bv;
    this.cl = cl;
    this.llHead = llHead;
    this.clCardInfo = clCardInfo;
    this.iconImage = iconImage;
    this.clPayInfo = clPayInfo;
    this.stationNameText = stationNameText;
    this.stationAddressText = stationAddressText;
    this.errorLayout = errorLayout;
    this.iconLayout = iconLayout;
    this.llTipErrorContent = llTipErrorContent;
    this.statusText = statusText;
    this.statusDescText = statusDescText;
    this.llMultiContent = llMultiContent;
    this.vehicleNameText = vehicleNameText;
    this.llTipContent = llTipContent;
    this.tipText = tipText;
    this.tipErrorText = tipErrorText;
    this.benefitList = benefitList;
    this.confirmButton = confirmButton;
    this.detailList = detailList;
    this.helpButton = helpButton;
    // rv is a ResourceCardBanner, not a RecyclerView, even though it is named like one.
    this.rv = rv;
    this.hintText = hintText;
    this.errorText = errorText;
    this.moreLayout = moreLayout;
    this.startButton = startButton;
    this.ivBack = ivBack;
    this.ivClose = ivClose;
    this.nsv = nsv;
    this.swipeRefreshLayout = swipeRefreshLayout;
    // titleBar and secondaryTitleBar are both LgTitleBar, so their order in the argument list
    // matters.
    this.titleBar = titleBar;
    this.mainList = mainList;
    this.secondaryList = secondaryList;
    this.stationInfoLayout = stationInfoLayout;
    this.bottomText = bottomText;
    this.bottomIcon = bottomIcon;
    this.secondaryTitleBar = secondaryTitleBar;
  }

  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate overload ends in this call or the one below, both using the same layout id.
    return (NiopowerPeChargingReadyViewBinding)ViewDataBinding.<NiopowerPeChargingReadyViewBinding>inflateInternal(inflater, R.layout.niopower_pe_charging_ready_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // A null root with attachToRoot false means no parent layout params are applied.
    return (NiopowerPeChargingReadyViewBinding)ViewDataBinding.<NiopowerPeChargingReadyViewBinding>inflateInternal(inflater, R.layout.niopower_pe_charging_ready_view, null, false, component);
  }

  public static NiopowerPeChargingReadyViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static NiopowerPeChargingReadyViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view must be the root of an inflated niopower_pe_charging_ready_view layout for this
    // cast to succeed.
    return (NiopowerPeChargingReadyViewBinding)bind(component, view, R.layout.niopower_pe_charging_ready_view);
  }

  @Nullable
  public PeChargingReadyViewUIData getClickListener() {
    // Returns null until a value is set.
    return mClickListener;
  }

  /**
   * Accepts null.
   */
  public abstract void setClickListener(@Nullable PeChargingReadyViewUIData clickListener);
}
