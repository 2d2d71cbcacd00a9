/*
 * Declares the binding type for the layout pe_widget_charging_dialog, giving typed, final access
 * to its 27 views, among them a header, a body, five rows, an extra section and a footer, two
 * buttons, a progress bar, a list and a scroll view. A concrete subclass must pass every view to
 * the constructor, which only assigns the fields. The static inflate and bind overloads resolve
 * through ViewDataBinding with R.layout.pe_widget_charging_dialog, and those without a component
 * fall back to DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.lib.widget.core.R;

public abstract class PeWidgetChargingDialogBinding extends ViewDataBinding {
  @NonNull
  public final Button button;

  @NonNull
  public final ConstraintLayout constraintLayout;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final LinearLayout linearLayoutBody;

  @NonNull
  public final LinearLayout linearLayoutExtra;

  @NonNull
  public final LinearLayout linearLayoutFooter;

  @NonNull
  public final LinearLayout linearLayoutHeader;

  @NonNull
  public final LinearLayout linearLayoutRow1;

  @NonNull
  public final LinearLayout linearLayoutRow2;

  @NonNull
  public final LinearLayout linearLayoutRow3;

  @NonNull
  public final LinearLayout linearLayoutRow4;

  @NonNull
  public final LinearLayout linearLayoutRow5;

  /**
   * This field is separate from button; the two Buttons come at different places in the
   * constructor's parameter list.
   */
  @NonNull
  public final Button secondaryButton;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final TextView textFifth;

  @NonNull
  public final TextView textFirst;

  @NonNull
  public final TextView textFourth;

  @NonNull
  public final TextView textSecond;

  @NonNull
  public final TextView textSeventh;

  @NonNull
  public final TextView textSixth;

  @NonNull
  public final TextView textSubtitle;

  @NonNull
  public final TextView textThird;

  @NonNull
  public final TextView textTitle;

  @NonNull
  public final TextView textValue;

  /**
   * The parameter order differs from the field order: progressBar comes first, button second and
   * secondaryButton tenth. A subclass must follow this order exactly, because swapping two
   * arguments of the same type, such as two of linearLayoutRow1 to linearLayoutRow5 or two
   * TextViews, compiles but binds the wrong view.
   */
  public PeWidgetChargingDialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ProgressBar progressBar, Button button, RelativeLayout relativeLayout,
      LinearLayout linearLayoutBody, ConstraintLayout constraintLayout,
      LinearLayout linearLayoutExtra, ImageView imageView, LinearLayout linearLayoutFooter,
      LinearLayout linearLayoutHeader, Button secondaryButton, LinearLayout linearLayoutRow1,
      LinearLayout linearLayoutRow2, LinearLayout linearLayoutRow3, LinearLayout linearLayoutRow4,
      LinearLayout linearLayoutRow5, RecyclerView recyclerView, ScrollView scrollView,
      TextView textFifth, TextView textFirst, TextView textFourth, TextView textSecond,
      TextView textSeventh, TextView textSixth, TextView textSubtitle, TextView textThird,
      TextView textTitle, TextView textValue) {
    // The parent receives the binding component, the root and the number of observable local
    // fields before any view field is assigned.
    super(_bindingComponent, _root, _localFieldCount);
    this.button = button;
    this.constraintLayout = constraintLayout;
    this.imageView = imageView;
    this.progressBar = progressBar;
    this.recyclerView = recyclerView;
    this.relativeLayout = relativeLayout;
    this.linearLayoutBody = linearLayoutBody;
    this.linearLayoutExtra = linearLayoutExtra;
    this.linearLayoutFooter = linearLayoutFooter;
    this.linearLayoutHeader = linearLayoutHeader;
    this.linearLayoutRow1 = linearLayoutRow1;
    this.linearLayoutRow2 = linearLayoutRow2;
    this.linearLayoutRow3 = linearLayoutRow3;
    this.linearLayoutRow4 = linearLayoutRow4;
    this.linearLayoutRow5 = linearLayoutRow5;
    this.secondaryButton = secondaryButton;
    this.scrollView = scrollView;
    this.textFifth = textFifth;
    this.textFirst = textFirst;
    this.textFourth = textFourth;
    this.textSecond = textSecond;
    this.textSeventh = textSeventh;
    this.textSixth = textSixth;
    this.textSubtitle = textSubtitle;
    this.textThird = textThird;
    this.textTitle = textTitle;
    this.textValue = textValue;
  }

  @NonNull
  public static PeWidgetChargingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Keeps the caller's parent and attach flag and adds the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeWidgetChargingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Passing the parent lets the inflater resolve layout params for the root even when
    // attachToRoot is false.
    return ViewDataBinding.<PeWidgetChargingDialogBinding>inflateInternal(inflater, R.layout.pe_widget_charging_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static PeWidgetChargingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates to the detached overload with the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeWidgetChargingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attach, so the root's layout params are not resolved against
    // a container.
    return ViewDataBinding.<PeWidgetChargingDialogBinding>inflateInternal(inflater, R.layout.pe_widget_charging_dialog, null, false, component);
  }

  public static PeWidgetChargingDialogBinding bind(@NonNull View view) {
    // Uses the default component to wrap a view that is already inflated.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeWidgetChargingDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // Casts the result, so the view must be the root of a pe_widget_charging_dialog layout for the
    // cast to hold.
    return (PeWidgetChargingDialogBinding)bind(component, view, R.layout.pe_widget_charging_dialog);
  }
}
