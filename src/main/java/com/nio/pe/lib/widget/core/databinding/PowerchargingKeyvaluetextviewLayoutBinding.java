package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

/**
 * Data binding base for powercharging_keyvaluetextview_layout. The view parameters are not in
 * alphabetical order.
 */
public abstract class PowerchargingKeyvaluetextviewLayoutBinding extends ViewDataBinding {
  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView unitText;

  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView hintText;

  /**
   * The subclass must pass the views in exactly this order: key, value, unit, container, subtitle,
   * hint. Swapping two TextViews would still compile but bind the wrong views.
   */
  public PowerchargingKeyvaluetextviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView keyText, TextView valueText, TextView unitText,
      ConstraintLayout container, TextView subtitleText, TextView hintText) {
    // _localFieldCount is the number of observed fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.keyText = keyText;
    this.valueText = valueText;
    this.unitText = unitText;
    this.container = container;
    this.subtitleText = subtitleText;
    this.hintText = hintText;
  }

  public static PowerchargingKeyvaluetextviewLayoutBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PowerchargingKeyvaluetextviewLayoutBinding bindWithComponent(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The cast assumes the view was inflated from powercharging_keyvaluetextview_layout.
    return (PowerchargingKeyvaluetextviewLayoutBinding)bind(bindingComponent, view, R.layout.powercharging_keyvaluetextview_layout);
  }

  @NonNull
  public static PowerchargingKeyvaluetextviewLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's layout_ attributes are not
    // applied.
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PowerchargingKeyvaluetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true and root is non-null, the inflated layout is added to root.
    return inflateWithComponent(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PowerchargingKeyvaluetextviewLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return (PowerchargingKeyvaluetextviewLayoutBinding)inflateInternal(inflater, R.layout.powercharging_keyvaluetextview_layout, root, attachToRoot, bindingComponent);
  }

  @Deprecated
  @NonNull
  public static PowerchargingKeyvaluetextviewLayoutBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
    // Same as the four-argument form with a null root and attachToRoot false.
    return (PowerchargingKeyvaluetextviewLayoutBinding)inflateInternal(inflater, R.layout.powercharging_keyvaluetextview_layout, null, false, bindingComponent);
  }
}
