/*
 * Abstract binding for the route-planning filter screen, holding forty views as final fields plus
 * one observable view-model slot. The constructor takes the views by position, copies each into
 * its field and leaves mViewModel null. A concrete subclass supplies the views and implements
 * setViewModel. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or bind
 * with R.layout.route_planning_filter_activity. The public overloads pass DataBindingUtil's
 * default component, and the deprecated ones take an explicit component.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ScrollView;
import android.widget.SeekBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import cn.com.evsano.chargingpile.ui.TagFlowView;
import cn.com.evsano.chargingpile.viewmodel.RoutPlanningFilterActivityViewModel;
import cn.com.evsano.map.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.widget.GroupTagFlowView;

/**
 * View holder for route_planning_filter_activity. Instances come from the inflate and bind factories below.
 */
public abstract class RoutePlanningFilterActivityBinding extends ViewDataBinding {

  @NonNull
  public final ConstraintLayout clInitialRangeContainer;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final TextView confirm;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView desc;

  @NonNull
  public final GroupTagFlowView filterPathContainer;

  @NonNull
  public final TagFlowView filterPathResource;

  @NonNull
  public final GroupTagFlowView filterPowerFull;

  @NonNull
  public final GroupTagFlowView maxVoltageContainer;

  /**
   * A ConstraintLayout Group, so setting its visibility changes every view the layout lists in it
   * at once.
   */
  @NonNull
  public final Group maxVoltageGroup;

  @NonNull
  public final TextView maxVoltageLabel;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final SeekBar seekBar1;

  @NonNull
  public final SeekBar seekBar2;

  @NonNull
  public final SeekBar seekBar3;

  @NonNull
  public final SeekBar seekBar4;

  @NonNull
  public final ScrollView svContent;

  @NonNull
  public final TextView textView1;

  @NonNull
  public final TextView textView11;

  @NonNull
  public final TextView textView16;

  @NonNull
  public final TextView textView7;

  @NonNull
  public final TextView tvContinuationEnd;

  @NonNull
  public final TextView tvContinuationLabel;

  @NonNull
  public final TextView tvContinuationReset;

  @NonNull
  public final TextView tvContinuationStart;

  @NonNull
  public final TextView tvPowerCharging;

  @NonNull
  public final TextView tvPowerChargingEnd;

  @NonNull
  public final TextView tvPowerChargingStart;

  @NonNull
  public final TextView tvPowerConsumption;

  @NonNull
  public final TextView tvPowerEnd;

  @NonNull
  public final TextView tvPowerFull;

  @NonNull
  public final TextView tvPowerReset;

  @NonNull
  public final TextView tvPowerSoc;

  @NonNull
  public final TextView tvPowerSocEnd;

  @NonNull
  public final TextView tvPowerSocStart;

  @NonNull
  public final TextView tvPowerStart;

  @NonNull
  public final TextView tvResourceType;

  @NonNull
  public final TextView tvResourceTypeDesc;

  @NonNull
  public final TextView tvRouteLabel;

  @NonNull
  public final TextView tvSubtitle;

  @Bindable
  protected RoutPlanningFilterActivityViewModel mViewModel;

  /**
   * Parameters arrive in a different order from the field declarations: closeIcon follows
   * navigationBar, textView7 follows tvPowerCharging, and textView11 follows tvPowerConsumption.
   * Most of them are TextView, so a caller that passes two TextViews in swapped positions still
   * compiles but wires each field to the wrong view. Keep the caller's argument order aligned with
   * this list.
   */
  public RoutePlanningFilterActivityBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clInitialRangeContainer, TextView confirm, ConstraintLayout contentLayout, TextView desc, GroupTagFlowView filterPathContainer, TagFlowView filterPathResource, GroupTagFlowView filterPowerFull, GroupTagFlowView maxVoltageContainer, Group maxVoltageGroup, TextView maxVoltageLabel, CommonNavigationBarView navigationBar, ImageView closeIcon, SeekBar seekBar1, SeekBar seekBar2, SeekBar seekBar3, SeekBar seekBar4, ScrollView svContent, TextView textView1, TextView tvContinuationEnd, TextView tvContinuationLabel, TextView tvContinuationReset, TextView tvContinuationStart, TextView tvPowerCharging, TextView textView7, TextView tvPowerChargingEnd, TextView tvPowerChargingStart, TextView tvPowerConsumption, TextView textView11, TextView tvPowerEnd, TextView tvPowerFull, TextView tvPowerReset, TextView tvPowerSoc, TextView textView16, TextView tvPowerSocEnd, TextView tvPowerSocStart, TextView tvPowerStart, TextView tvResourceType, TextView tvResourceTypeDesc, TextView tvRouteLabel, TextView tvSubtitle) {
    // Passes the local field count on to ViewDataBinding, which sizes its table of observed fields
    // from it.
    super(_bindingComponent, _root, _localFieldCount);
    this.clInitialRangeContainer = clInitialRangeContainer;
    this.confirm = confirm;
    this.contentLayout = contentLayout;
    this.desc = desc;
    this.filterPathContainer = filterPathContainer;
    this.filterPathResource = filterPathResource;
    this.filterPowerFull = filterPowerFull;
    this.maxVoltageContainer = maxVoltageContainer;
    this.maxVoltageGroup = maxVoltageGroup;
    this.maxVoltageLabel = maxVoltageLabel;
    this.navigationBar = navigationBar;
    this.closeIcon = closeIcon;
    this.seekBar1 = seekBar1;
    this.seekBar2 = seekBar2;
    this.seekBar3 = seekBar3;
    this.seekBar4 = seekBar4;
    this.svContent = svContent;
    this.textView1 = textView1;
    this.tvContinuationEnd = tvContinuationEnd;
    this.tvContinuationLabel = tvContinuationLabel;
    this.tvContinuationReset = tvContinuationReset;
    this.tvContinuationStart = tvContinuationStart;
    this.tvPowerCharging = tvPowerCharging;
    this.textView7 = textView7;
    this.tvPowerChargingEnd = tvPowerChargingEnd;
    this.tvPowerChargingStart = tvPowerChargingStart;
    this.tvPowerConsumption = tvPowerConsumption;
    this.textView11 = textView11;
    this.tvPowerEnd = tvPowerEnd;
    this.tvPowerFull = tvPowerFull;
    this.tvPowerReset = tvPowerReset;
    this.tvPowerSoc = tvPowerSoc;
    this.textView16 = textView16;
    this.tvPowerSocEnd = tvPowerSocEnd;
    this.tvPowerSocStart = tvPowerSocStart;
    this.tvPowerStart = tvPowerStart;
    this.tvResourceType = tvResourceType;
    this.tvResourceTypeDesc = tvResourceTypeDesc;
    this.tvRouteLabel = tvRouteLabel;
    this.tvSubtitle = tvSubtitle;
  }

  /**
   * Accepts null to clear the model; getViewModel reports only what the implementation has stored
   * in mViewModel.
   */
  public abstract void setViewModel(@Nullable RoutPlanningFilterActivityViewModel viewModel);

  @Nullable
  public RoutPlanningFilterActivityViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static RoutePlanningFilterActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses DataBindingUtil.getDefaultComponent(), which is null unless the app set one, and
    // forwards to the deprecated overload below, which does the inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanningFilterActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates route_planning_filter_activity and returns the binding that data
    // binding maps to that layout, typed by the explicit type argument; attachToRoot decides
    // whether the view is also added to root.
    return ViewDataBinding.<RoutePlanningFilterActivityBinding>inflateInternal(inflater, R.layout.route_planning_filter_activity, root, attachToRoot, component);
  }

  @NonNull
  public static RoutePlanningFilterActivityBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same inflation with no parent and no attach, reached through the deprecated overload that
    // takes a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static RoutePlanningFilterActivityBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // With a null parent and attachToRoot false, the result's root is detached and its root
    // layout_ attributes are not applied.
    return ViewDataBinding.<RoutePlanningFilterActivityBinding>inflateInternal(inflater, R.layout.route_planning_filter_activity, null, false, component);
  }

  public static RoutePlanningFilterActivityBinding bind(@NonNull View view) {
    // For a view already inflated from route_planning_filter_activity, using the default
    // component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static RoutePlanningFilterActivityBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The base bind looks up the binding for this layout id over view; the cast assumes view came
    // from that layout.
    return (RoutePlanningFilterActivityBinding)bind(component, view, R.layout.route_planning_filter_activity);
  }
}
