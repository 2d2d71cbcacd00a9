/*
 * Gives typed handles to the two named views of pe_parking_fee_item: a note text and a first note
 * image. The static inflate and bind methods supply the default binding component and resolve the
 * layout through ViewDataBinding. They return the concrete subclass, which fills the fields
 * through the constructor.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class PeParkingFeeItemBinding extends ViewDataBinding {

  @NonNull
  public final TextView notText;

  @NonNull
  public final ImageView noteFirst;

  /**
   * The text view comes before the image in the parameters, and the subclass must pass its slots
   * in that order.
   */
  public PeParkingFeeItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView notText, ImageView noteFirst) {
    super(_bindingComponent, _root, _localFieldCount);
    this.notText = notText;
    this.noteFirst = noteFirst;
  }

  @NonNull
  public static PeParkingFeeItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and the default binding component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static PeParkingFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static PeParkingFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates R.layout.pe_parking_fee_item and wraps it in this binding.
    return ViewDataBinding.<PeParkingFeeItemBinding>inflateInternal(inflater, R.layout.pe_parking_fee_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static PeParkingFeeItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach, so the result is detached.
    return ViewDataBinding.<PeParkingFeeItemBinding>inflateInternal(inflater, R.layout.pe_parking_fee_item, null, false, component);
  }

  public static PeParkingFeeItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeParkingFeeItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The view should be this layout's root, and the result is cast to this type.
    return (PeParkingFeeItemBinding)bind(component, view, R.layout.pe_parking_fee_item);
  }
}
