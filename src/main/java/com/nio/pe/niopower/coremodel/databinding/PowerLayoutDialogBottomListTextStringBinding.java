/*
 * Binds the power_layout_dialog_bottom_list_text_string layout, rooted in a LinearLayout, to its
 * list container and cancel text. The inflate overloads inflate the layout, optionally add it to a
 * parent, then hand the root to bind, which finds llAdd and then tvCancel by id. If either is
 * absent, bind throws a NullPointerException naming the first missing view.
 */
package com.nio.pe.niopower.coremodel.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.coremodel.R;

public final class PowerLayoutDialogBottomListTextStringBinding implements ViewBinding {
  /**
   * 列表
   */
  @NonNull
  public final LinearLayout llAdd;

  /**
   * 取消
   */
  @NonNull
  public final TextView tvCancel;

  @NonNull
  private final LinearLayout rootView;

  private PowerLayoutDialogBottomListTextStringBinding(@NonNull LinearLayout rootView,
      @NonNull LinearLayout llAdd, @NonNull TextView tvCancel) {
    this.rootView = rootView;
    this.llAdd = llAdd;
    this.tvCancel = tvCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerLayoutDialogBottomListTextStringBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerLayoutDialogBottomListTextStringBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching keeps the returned view as the layout root; the optional attach
    // is done by hand below.
    View root = inflater.inflate(R.layout.power_layout_dialog_bottom_list_text_string, parent, false);
    if (attachToParent) {
      // Requires a non-null parent whenever attachToParent is true.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerLayoutDialogBottomListTextStringBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found
    int id;
    // Lookups run in order, llAdd then tvCancel; if both are missing, only llAdd is reported.
    missingId: {
      id = R.id.llAdd;
      LinearLayout llAdd = ViewBindings.findChildViewById(rootView, id);
      if (llAdd == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      TextView tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      // Assumes the root is a LinearLayout; binding any other root type fails with
      // ClassCastException.
      return new PowerLayoutDialogBottomListTextStringBinding((LinearLayout) rootView, llAdd,
          tvCancel);
    }
    // Resolves the id to its resource name so the exception names the view rather than a number.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
