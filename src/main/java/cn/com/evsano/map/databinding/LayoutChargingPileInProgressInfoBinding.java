/*
 * Holds typed references to the views of layout_charging_pile_in_progress_info: many TextViews,
 * LinearLayouts and a RelativeLayout that group them, three plain Views, two RecyclerViews, a
 * ProgressBar and a RingProgressBar from the chargingpile ui package. Static factories inflate the
 * layout or wrap a view already inflated from it. Overloads without a component supply
 * DataBindingUtil.getDefaultComponent() and forward to deprecated ones, which pass the layout id
 * to ViewDataBinding to create the concrete binding. Every view field is final and assigned once
 * in the constructor, so callers read them directly after inflation.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import cn.com.evsano.chargingpile.ui.RingProgressBar;
import cn.com.evsano.map.R;

public abstract class LayoutChargingPileInProgressInfoBinding extends ViewDataBinding {
  @NonNull
  public final View bottomDivider;

  @NonNull
  public final View bottomFooter;

  @NonNull
  public final RecyclerView bottomList;

  @NonNull
  public final LinearLayout bottomLayout;

  @NonNull
  public final TextView bottomText;

  @NonNull
  public final ImageView arrowIcon;

  @NonNull
  public final LinearLayout costLayout;

  @NonNull
  public final TextView costText;

  @NonNull
  public final RelativeLayout detailLayout;

  /**
   * detailText1 to detailText8 are eight separate fields, not an array, so code that fills them in
   * sequence must name each one.
   */
  @NonNull
  public final TextView detailText1;

  @NonNull
  public final TextView detailText2;

  @NonNull
  public final TextView detailText3;

  @NonNull
  public final TextView detailText4;

  @NonNull
  public final TextView detailText5;

  @NonNull
  public final TextView detailText6;

  @NonNull
  public final TextView detailText7;

  @NonNull
  public final TextView detailText8;

  @NonNull
  public final TextView durationText;

  @NonNull
  public final LinearLayout energyLayout;

  @NonNull
  public final TextView energyText;

  @NonNull
  public final TextView feeText;

  @NonNull
  public final LinearLayout infoLayout;

  @NonNull
  public final TextView infoText;

  @NonNull
  public final TextView infoTitle;

  @NonNull
  public final LinearLayout infoTitleLayout;

  @NonNull
  public final TextView infoValue1;

  @NonNull
  public final TextView infoValue2;

  @NonNull
  public final TextView infoValue3;

  @NonNull
  public final LinearLayout priceLayout;

  @NonNull
  public final TextView priceText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView ringLabel;

  @NonNull
  public final TextView ringValue;

  /**
   * RingProgressBar is a widget from cn.com.evsano.chargingpile.ui rather than the Android widget
   * set, so this binding depends on that class.
   */
  @NonNull
  public final RingProgressBar ringProgressBar;

  @NonNull
  public final RecyclerView recordList;

  @NonNull
  public final TextView serviceFeeText;

  @NonNull
  public final LinearLayout statusLayout;

  @NonNull
  public final TextView statusText;

  @NonNull
  public final View topDivider;

  @NonNull
  public final TextView totalText;

  @NonNull
  public final TextView timeText;

  @NonNull
  public final LinearLayout timeLayout;

  /**
   * Parameters arrive in a different order from the field declarations: for example, bottomLayout
   * and costLayout come before bottomList, and arrowIcon sits between detailText7 and priceLayout.
   * Callers must follow this parameter order. Most neighbouring parameters share a type (TextView
   * or LinearLayout), so a swap still compiles and silently wires the wrong view.
   */
  public LayoutChargingPileInProgressInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View bottomDivider, LinearLayout bottomLayout, TextView bottomText,
      LinearLayout costLayout, RecyclerView bottomList, TextView costText, TextView detailText1,
      ProgressBar progressBar, LinearLayout energyLayout, TextView detailText2,
      LinearLayout infoLayout, TextView detailText3, LinearLayout infoTitleLayout,
      TextView detailText4, TextView detailText5, TextView detailText6, TextView detailText7,
      ImageView arrowIcon, LinearLayout priceLayout, TextView detailText8, TextView durationText,
      LinearLayout statusLayout, TextView energyText, TextView feeText, TextView infoText,
      RelativeLayout detailLayout, TextView infoTitle, TextView infoValue1, TextView infoValue2,
      TextView infoValue3, TextView priceText, TextView ringLabel, TextView ringValue,
      TextView serviceFeeText, RingProgressBar ringProgressBar, TextView statusText,
      TextView totalText, LinearLayout timeLayout, View bottomFooter, RecyclerView recordList,
      TextView timeText, View topDivider) {
    // _localFieldCount tells ViewDataBinding how many observable fields to track; the views
    // themselves are not passed up.
    super(_bindingComponent, _root, _localFieldCount);
    // Assignments follow parameter order, so adding a view means inserting it at matching
    // positions here, in the signature and in every caller of this constructor.
    this.bottomDivider = bottomDivider;
    this.bottomLayout = bottomLayout;
    this.bottomText = bottomText;
    this.costLayout = costLayout;
    this.bottomList = bottomList;
    this.costText = costText;
    this.detailText1 = detailText1;
    this.progressBar = progressBar;
    this.energyLayout = energyLayout;
    this.detailText2 = detailText2;
    this.infoLayout = infoLayout;
    this.detailText3 = detailText3;
    this.infoTitleLayout = infoTitleLayout;
    this.detailText4 = detailText4;
    this.detailText5 = detailText5;
    this.detailText6 = detailText6;
    this.detailText7 = detailText7;
    this.arrowIcon = arrowIcon;
    this.priceLayout = priceLayout;
    this.detailText8 = detailText8;
    this.durationText = durationText;
    this.statusLayout = statusLayout;
    this.energyText = energyText;
    this.feeText = feeText;
    this.infoText = infoText;
    this.detailLayout = detailLayout;
    this.infoTitle = infoTitle;
    this.infoValue1 = infoValue1;
    this.infoValue2 = infoValue2;
    this.infoValue3 = infoValue3;
    this.priceText = priceText;
    this.ringLabel = ringLabel;
    this.ringValue = ringValue;
    this.serviceFeeText = serviceFeeText;
    this.ringProgressBar = ringProgressBar;
    this.statusText = statusText;
    this.totalText = totalText;
    this.timeLayout = timeLayout;
    this.bottomFooter = bottomFooter;
    this.recordList = recordList;
    this.timeText = timeText;
    this.topDivider = topDivider;
  }

  @NonNull
  public static LayoutChargingPileInProgressInfoBinding inflate(@NonNull LayoutInflater inflater) {
    // Produces the same result as inflate(inflater, null, false), since both end in
    // inflateInternal with a null parent, false and the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChargingPileInProgressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // With a null parent and attachToRoot false, the returned hierarchy is detached and its
    // root-level layout attributes are not resolved against any parent.
    return ViewDataBinding.inflateInternal(inflater, R.layout.layout_charging_pile_in_progress_info, null, false, bindingComponent);
  }

  @NonNull
  public static LayoutChargingPileInProgressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the new hierarchy is added to root; with false, root only supplies
    // layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static LayoutChargingPileInProgressInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<LayoutChargingPileInProgressInfoBinding>inflateInternal(inflater, R.layout.layout_charging_pile_in_progress_info, root, attachToRoot, bindingComponent);
  }

  public static LayoutChargingPileInProgressInfoBinding bind(@NonNull View view) {
    // Wraps a view already inflated from this layout instead of inflating a new one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static LayoutChargingPileInProgressInfoBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes view is the root of a layout_charging_pile_in_progress_info hierarchy.
    return (LayoutChargingPileInProgressInfoBinding)ViewDataBinding.bind(bindingComponent, view, R.layout.layout_charging_pile_in_progress_info);
  }
}
