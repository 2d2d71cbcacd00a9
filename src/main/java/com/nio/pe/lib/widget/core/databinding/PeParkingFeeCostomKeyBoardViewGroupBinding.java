/*
 * Wraps the pe_parking_fee_costom_key_board_view_group layout, whose root is itself a
 * CustomKeyboardViewGroup, as a plain ViewBinding with no data binding. inflate builds the view
 * and hands it to bind. bind exposes the same root object through both getRoot and the
 * keyboardGroup field.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.pe.lib.widget.core.R;
import com.nio.pe.lib.widget.core.parkingfee.CustomKeyboardViewGroup;

import java.util.Objects;

public final class PeParkingFeeCostomKeyBoardViewGroupBinding implements ViewBinding {

  @NonNull
  private final CustomKeyboardViewGroup rootView;

  @NonNull
  public final CustomKeyboardViewGroup keyboardGroup;

  private PeParkingFeeCostomKeyBoardViewGroupBinding(@NonNull CustomKeyboardViewGroup rootView,
      @NonNull CustomKeyboardViewGroup keyboardGroup) {
    this.rootView = rootView;
    this.keyboardGroup = keyboardGroup;
  }

  @Override
  @NonNull
  public CustomKeyboardViewGroup getRoot() {
    return rootView;
  }

  @NonNull
  public static PeParkingFeeCostomKeyBoardViewGroupBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeParkingFeeCostomKeyBoardViewGroupBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false so the parent can supply layout params, then attaches by
    // hand below. parent must therefore be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.pe_parking_fee_costom_key_board_view_group, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeParkingFeeCostomKeyBoardViewGroupBinding bind(@NonNull View rootView) {
    Objects.requireNonNull(rootView, "rootView");

    // The root must be a CustomKeyboardViewGroup, or this cast throws ClassCastException.
    CustomKeyboardViewGroup keyboardGroup = (CustomKeyboardViewGroup) rootView;

    return new PeParkingFeeCostomKeyBoardViewGroupBinding((CustomKeyboardViewGroup) rootView,
        keyboardGroup);
  }
}
