/*
 * Exposes typed handles to the views of the pe_order_keyvaluetextview_layout layout: a key text, a
 * sub-key text, a value layout, two value texts and an error-tips text. Callers get an instance
 * through the static inflate or bind methods. Each of these fills in the default binding component
 * and ends in the ViewDataBinding inflate or bind routine for this one layout id. The concrete
 * subclass supplies the views through the constructor.
 */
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

public abstract class PeOrderKeyvaluetextviewLayoutBinding extends ViewDataBinding {

  @NonNull
  public final TextView errorTips;

  @NonNull
  public final TextView keyText;

  @NonNull
  public final TextView subKeyText;

  @NonNull
  public final ConstraintLayout valueLayout;

  @NonNull
  public final TextView valueText;

  @NonNull
  public final TextView valueTextinLine;

  /**
   * Each view handle is stored once and never reassigned. _localFieldCount goes straight to
   * ViewDataBinding, and the subclass shown passes 0.
   */
  public PeOrderKeyvaluetextviewLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView errorTips, TextView keyText, TextView subKeyText,
      ConstraintLayout valueLayout, TextView valueText, TextView valueTextinLine) {
    super(_bindingComponent, _root, _localFieldCount);
    this.errorTips = errorTips;
    this.keyText = keyText;
    this.subKeyText = subKeyText;
    this.valueLayout = valueLayout;
    this.valueText = valueText;
    this.valueTextinLine = valueTextinLine;
  }

  @NonNull
  public static PeOrderKeyvaluetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, using the default component held by DataBindingUtil.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeOrderKeyvaluetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeOrderKeyvaluetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pe_order_keyvaluetextview_layout and builds the binding for it. The
    // three-argument overload ends here, and the one-argument overload ends in the parentless
    // variant below.
    return ViewDataBinding.<PeOrderKeyvaluetextviewLayoutBinding>inflateInternal(inflater, R.layout.pe_order_keyvaluetextview_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PeOrderKeyvaluetextviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Passes a null parent and false, so the view comes back detached and without parent layout
    // params.
    return ViewDataBinding.<PeOrderKeyvaluetextviewLayoutBinding>inflateInternal(inflater, R.layout.pe_order_keyvaluetextview_layout, null, false, component);
  }

  public static PeOrderKeyvaluetextviewLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeOrderKeyvaluetextviewLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The view should be the root of this layout, and the result of the library bind call is cast
    // to this type.
    return (PeOrderKeyvaluetextviewLayoutBinding)bind(component, view, R.layout.pe_order_keyvaluetextview_layout);
  }
}
