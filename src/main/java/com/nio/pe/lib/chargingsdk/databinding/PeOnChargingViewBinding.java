/*
 * Holds typed references to the views of the pe_on_charging_view layout, so callers can reach them
 * without looking each one up by id. The static inflate methods inflate that layout, and the bind
 * methods wrap a view that is already inflated. Both paths go through the data binding library,
 * which builds a subclass instance and passes the located views into the constructor. Every field
 * is final and is assigned once there, so the set of views stays fixed for the life of a binding.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.core.widget.NestedScrollView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgLoadingButton;
import com.nio.pe.lib.chargingsdk.R;
import com.nio.pe.lib.common.ui.view.AnimationProgressBar;
import com.nio.pe.lib.common.ui.view.ChargingProgressBar;

/**
 * Abstract because rebinding, variable handling and dirty tracking belong to the subclass. This
 * level fixes only the view fields and the factory entry points.
 */
public abstract class PeOnChargingViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout addCarVinHintLayout;

  @NonNull
  public final TextView addCardText;

  @NonNull
  public final RecyclerView bannerInfoView;

  @NonNull
  public final LgLoadingButton bottomBtn;

  @NonNull
  public final ConstraintLayout chargerButtonInfoPanel;

  @NonNull
  public final ConstraintLayout chargingActivityPanel;

  @NonNull
  public final ConstraintLayout chargingBannerPanel;

  @NonNull
  public final ConstraintLayout chargingBasicPanel;

  @NonNull
  public final RecyclerView chargingRuntimeInfo;

  @NonNull
  public final ConstraintLayout chargingRuntimePanel;

  @NonNull
  public final TextView chargingStatus;

  @NonNull
  public final ConstraintLayout chargingStatusPanel;

  @NonNull
  public final RecyclerView chargingTipsView;

  @NonNull
  public final ImageView currentSocIcon;

  @NonNull
  public final TextView currentSocValue;

  @NonNull
  public final AnimationProgressBar currentSocValueAnimationBar;

  @NonNull
  public final ChargingProgressBar currentSocValueBar;

  @NonNull
  public final TextView currentSocValueUnit;

  @NonNull
  public final TextView duration;

  @NonNull
  public final TextView durationValue;

  @NonNull
  public final TextView expectedDuration;

  @NonNull
  public final TextView fee;

  @NonNull
  public final TextView feeValue;

  @NonNull
  public final TextView hintText;

  @NonNull
  public final RecyclerView orderInfoView;

  @NonNull
  public final ConstraintLayout parkInfo;

  @NonNull
  public final ConstraintLayout parkingFee;

  @NonNull
  public final TextView parkingFeeButton;

  @NonNull
  public final ImageView parkingImage;

  @NonNull
  public final TextView parkingText;

  @NonNull
  public final TextView power;

  @NonNull
  public final TextView powerUnit;

  @NonNull
  public final TextView powerValue;

  /**
   * A Guideline draws nothing; it only gives other views in the ConstraintLayout a line to
   * position against.
   */
  @NonNull
  public final Guideline progressGuideline;

  @NonNull
  public final TextView recommendSoc;

  @NonNull
  public final ConstraintLayout recommendSocInfo;

  @NonNull
  public final ImageView recommendSocMore;

  @NonNull
  public final ImageView statusImage;

  @NonNull
  public final NestedScrollView scrollContent;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final ConstraintLayout vehicleInfo;

  /**
   * A second LgTitleBar, held separately from titleBar, so each of the two bars can be configured
   * on its own.
   */
  @NonNull
  public final LgTitleBar whiteTileBar;

  /**
   * The parameter order must match the argument order the subclass passes. Many neighbouring
   * parameters share a type (TextView, ConstraintLayout), so a swap would still compile and would
   * silently attach a field to the wrong view. _localFieldCount tells the base class how many
   * observable fields it tracks.
   */
  public PeOnChargingViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout addCarVinHintLayout, TextView addCardText, RecyclerView bannerInfoView,
      LgLoadingButton bottomBtn, ConstraintLayout chargerButtonInfoPanel,
      ConstraintLayout chargingActivityPanel, ConstraintLayout chargingBannerPanel,
      ConstraintLayout chargingBasicPanel, RecyclerView chargingRuntimeInfo,
      ConstraintLayout chargingRuntimePanel, TextView chargingStatus,
      ConstraintLayout chargingStatusPanel, RecyclerView chargingTipsView, ImageView currentSocIcon,
      TextView currentSocValue, AnimationProgressBar currentSocValueAnimationBar,
      ChargingProgressBar currentSocValueBar, TextView currentSocValueUnit, TextView duration,
      TextView durationValue, TextView expectedDuration, TextView fee, TextView feeValue,
      TextView hintText, RecyclerView orderInfoView, ConstraintLayout parkInfo,
      ConstraintLayout parkingFee, TextView parkingFeeButton, ImageView parkingImage,
      TextView parkingText, TextView power, TextView powerUnit, TextView powerValue,
      Guideline progressGuideline, TextView recommendSoc, ConstraintLayout recommendSocInfo,
      ImageView recommendSocMore, ImageView statusImage, NestedScrollView scrollContent,
      LgTitleBar titleBar, ConstraintLayout vehicleInfo, LgTitleBar whiteTileBar) {
    // The base class must be initialised first, because it keeps the root view and the binding
    // component that later rebinds use.
    super(_bindingComponent, _root, _localFieldCount);
    this.addCarVinHintLayout = addCarVinHintLayout;
    this.addCardText = addCardText;
    this.bannerInfoView = bannerInfoView;
    this.bottomBtn = bottomBtn;
    this.chargerButtonInfoPanel = chargerButtonInfoPanel;
    this.chargingActivityPanel = chargingActivityPanel;
    this.chargingBannerPanel = chargingBannerPanel;
    this.chargingBasicPanel = chargingBasicPanel;
    this.chargingRuntimeInfo = chargingRuntimeInfo;
    this.chargingRuntimePanel = chargingRuntimePanel;
    this.chargingStatus = chargingStatus;
    this.chargingStatusPanel = chargingStatusPanel;
    this.chargingTipsView = chargingTipsView;
    this.currentSocIcon = currentSocIcon;
    this.currentSocValue = currentSocValue;
    this.currentSocValueAnimationBar = currentSocValueAnimationBar;
    this.currentSocValueBar = currentSocValueBar;
    this.currentSocValueUnit = currentSocValueUnit;
    this.duration = duration;
    this.durationValue = durationValue;
    this.expectedDuration = expectedDuration;
    this.fee = fee;
    this.feeValue = feeValue;
    this.hintText = hintText;
    this.orderInfoView = orderInfoView;
    this.parkInfo = parkInfo;
    this.parkingFee = parkingFee;
    this.parkingFeeButton = parkingFeeButton;
    this.parkingImage = parkingImage;
    this.parkingText = parkingText;
    this.power = power;
    this.powerUnit = powerUnit;
    this.powerValue = powerValue;
    this.progressGuideline = progressGuideline;
    this.recommendSoc = recommendSoc;
    this.recommendSocInfo = recommendSocInfo;
    this.recommendSocMore = recommendSocMore;
    this.statusImage = statusImage;
    this.scrollContent = scrollContent;
    this.titleBar = titleBar;
    this.vehicleInfo = vehicleInfo;
    this.whiteTileBar = whiteTileBar;
  }

  @NonNull
  public static PeOnChargingViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root view gets no layout params from a container and is not
    // attached. It uses the default component registered on DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeOnChargingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Use this overload when a parent is known: root supplies the layout params, and attachToRoot
    // decides whether the inflated view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeOnChargingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here or in the two-argument variant below. inflateInternal inflates
    // R.layout.pe_on_charging_view and returns the binding created for it, typed as this class.
    return ViewDataBinding.<PeOnChargingViewBinding>inflateInternal(inflater, R.layout.pe_on_charging_view, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static PeOnChargingViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false, so the result is
    // detached and has no parent layout params.
    return ViewDataBinding.<PeOnChargingViewBinding>inflateInternal(inflater, R.layout.pe_on_charging_view, null, false, component);
  }

  public static PeOnChargingViewBinding bind(@NonNull View view) {
    // Wraps a view that was already inflated from pe_on_charging_view, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOnChargingViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast depends on the binding being chosen by this layout id. A view inflated from a
    // different layout is not valid input here.
    return (PeOnChargingViewBinding)bind(component, view, R.layout.pe_on_charging_view);
  }
}
