/*
 * Base binding for the charging-ready screen layout: it keeps a final reference to each named view
 * in the layout and one bindable UI data object. A concrete subclass supplies the views through
 * the constructor and implements setUiData. Callers get an instance from the static inflate or
 * bind overloads, which fill in the layout id and the default binding component before handing off
 * to the framework. getUiData returns the current value of mUiData, which is public and null until
 * something assigns it.
 */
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
 * Binding for R.layout.niopower_pe_charging_ready_view: its 34 views plus the bindable UI data.
 */
public abstract class NiopowerPeChargingReadyViewBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox agreementCheckBox;

  @NonNull
  public final TextView agreementLinkText;

  @NonNull
  public final TextView agreementText;

  @NonNull
  public final ImageView backImage;

  @NonNull
  public final LinearLayout bottomBtnLayout;

  @NonNull
  public final PeBannerView chargerBannerInfoPanel;

  /**
   * chargerBasicInfoList, chargerUseInfoRecycler, chargerUseTwoInfoRecycler and memberNotice are
   * all RecyclerViews; each shows items only after the code holding the binding gives it an
   * adapter, since nothing here sets one.
   */
  @NonNull
  public final RecyclerView chargerBasicInfoList;

  @NonNull
  public final ConstraintLayout chargerNotifyInfo;

  @NonNull
  public final TextView chargerNotifyInfoText;

  @NonNull
  public final TextView chargerReasonHintText;

  @NonNull
  public final ConstraintLayout chargerUseInfoList;

  @NonNull
  public final ConstraintLayout chargerUseInfoOnePanel;

  @NonNull
  public final TextView chargerUseInfoPower;

  @NonNull
  public final RecyclerView chargerUseInfoRecycler;

  @NonNull
  public final ConstraintLayout chargerUseTwoInfo;

  @NonNull
  public final RecyclerView chargerUseTwoInfoRecycler;

  @NonNull
  public final TextView chargingTimeRecommend;

  @NonNull
  public final LgLoadingButton leftLoadingBtn;

  @NonNull
  public final RecyclerView memberNotice;

  @NonNull
  public final Button middleBtn;

  @NonNull
  public final ResourceCardBanner operationBanner;

  @NonNull
  public final TextView recommendInfoReason;

  @NonNull
  public final TextView recommendInfoText;

  @NonNull
  public final ConstraintLayout recommendInfoUseInfoPanel;

  @NonNull
  public final SwipeRefreshLayout refreshLayout;

  @NonNull
  public final Button rightBtn;

  @NonNull
  public final NestedScrollView scrollView;

  @NonNull
  public final LgTitleBar secondaryTitleBar;

  @NonNull
  public final TextView stationAddressText;

  @NonNull
  public final TextView stationText;

  @NonNull
  public final TextView tipText;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final TextView vehicleNumber;

  @NonNull
  public final ImageView vehicleNumberIcon;

  @Bindable
  public PeChargingReadyViewUIData mUiData;

  /**
   * Takes the 34 views in the same alphabetical order as the fields; many share a type (twelve
   * TextViews, five ConstraintLayouts, four RecyclerViews), so swapping two arguments still
   * compiles but wires the wrong view to a field.
   */
  public NiopowerPeChargingReadyViewBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox agreementCheckBox, TextView agreementLinkText, TextView agreementText, ImageView backImage, LinearLayout bottomBtnLayout, PeBannerView chargerBannerInfoPanel, RecyclerView chargerBasicInfoList, ConstraintLayout chargerNotifyInfo, TextView chargerNotifyInfoText, TextView chargerReasonHintText, ConstraintLayout chargerUseInfoList, ConstraintLayout chargerUseInfoOnePanel, TextView chargerUseInfoPower, RecyclerView chargerUseInfoRecycler, ConstraintLayout chargerUseTwoInfo, RecyclerView chargerUseTwoInfoRecycler, TextView chargingTimeRecommend, LgLoadingButton leftLoadingBtn, RecyclerView memberNotice, Button middleBtn, ResourceCardBanner operationBanner, TextView recommendInfoReason, TextView recommendInfoText, ConstraintLayout recommendInfoUseInfoPanel, SwipeRefreshLayout refreshLayout, Button rightBtn, NestedScrollView scrollView, LgTitleBar secondaryTitleBar, TextView stationAddressText, TextView stationText, TextView tipText, LgTitleBar titleBar, TextView vehicleNumber, ImageView vehicleNumberIcon) {
    // Must run first, as in any Java constructor; _localFieldCount sets how many observable fields
    // the framework tracks for this binding.
    super(_bindingComponent, _root, _localFieldCount);
    this.agreementCheckBox = agreementCheckBox;
    this.agreementLinkText = agreementLinkText;
    this.agreementText = agreementText;
    this.backImage = backImage;
    this.bottomBtnLayout = bottomBtnLayout;
    this.chargerBannerInfoPanel = chargerBannerInfoPanel;
    this.chargerBasicInfoList = chargerBasicInfoList;
    this.chargerNotifyInfo = chargerNotifyInfo;
    this.chargerNotifyInfoText = chargerNotifyInfoText;
    this.chargerReasonHintText = chargerReasonHintText;
    this.chargerUseInfoList = chargerUseInfoList;
    this.chargerUseInfoOnePanel = chargerUseInfoOnePanel;
    this.chargerUseInfoPower = chargerUseInfoPower;
    this.chargerUseInfoRecycler = chargerUseInfoRecycler;
    this.chargerUseTwoInfo = chargerUseTwoInfo;
    this.chargerUseTwoInfoRecycler = chargerUseTwoInfoRecycler;
    this.chargingTimeRecommend = chargingTimeRecommend;
    this.leftLoadingBtn = leftLoadingBtn;
    this.memberNotice = memberNotice;
    this.middleBtn = middleBtn;
    this.operationBanner = operationBanner;
    this.recommendInfoReason = recommendInfoReason;
    this.recommendInfoText = recommendInfoText;
    this.recommendInfoUseInfoPanel = recommendInfoUseInfoPanel;
    this.refreshLayout = refreshLayout;
    this.rightBtn = rightBtn;
    this.scrollView = scrollView;
    this.secondaryTitleBar = secondaryTitleBar;
    this.stationAddressText = stationAddressText;
    this.stationText = stationText;
    this.tipText = tipText;
    this.titleBar = titleBar;
    this.vehicleNumber = vehicleNumber;
    this.vehicleNumberIcon = vehicleNumberIcon;
  }

  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Shortest form: inflates with no parent and the default component, going through the
    // two-argument overload.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach choice and adds only the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the overload below; both pass
    // R.layout.niopower_pe_charging_ready_view, which decides which binding class the framework
    // creates.
    return (NiopowerPeChargingReadyViewBinding)ViewDataBinding.<NiopowerPeChargingReadyViewBinding>inflateInternal(inflater, R.layout.niopower_pe_charging_ready_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static NiopowerPeChargingReadyViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as above with a null parent and attachToRoot false, so the root view comes back
    // detached.
    return (NiopowerPeChargingReadyViewBinding)ViewDataBinding.<NiopowerPeChargingReadyViewBinding>inflateInternal(inflater, R.layout.niopower_pe_charging_ready_view, null, false, component);
  }

  public static NiopowerPeChargingReadyViewBinding bind(@NonNull View view) {
    // For a view already inflated from this layout, for example by setContentView; uses the
    // default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * @deprecated
   */
  @Deprecated
  public static NiopowerPeChargingReadyViewBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Delegates to ViewDataBinding.bind with this layout's id so the framework builds the matching
    // binding for the given view.
    return (NiopowerPeChargingReadyViewBinding)bind(component, view, R.layout.niopower_pe_charging_ready_view);
  }

  @Nullable
  public PeChargingReadyViewUIData getUiData() {
    // Null until a value is assigned, either through setUiData or by writing the public field.
    return mUiData;
  }

  public abstract void setUiData(@Nullable PeChargingReadyViewUIData uiData);
}
