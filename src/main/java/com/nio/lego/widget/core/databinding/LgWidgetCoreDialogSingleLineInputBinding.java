/*
 * Binds the single-line input dialog layout, whose FrameLayout root holds two edit-text widgets
 * found by ID. Both inflate paths end in bind, which looks up the two views and throws if either
 * is missing. Otherwise it builds the object whose final fields hold them.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2;
import com.nio.lego.widget.core.edittext2.LgMultiLineEditText2;

public final class LgWidgetCoreDialogSingleLineInputBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LgClearAbleEditText2 clearableEditText;

  @NonNull
  public final LgMultiLineEditText2 multiLineEditText;

  private LgWidgetCoreDialogSingleLineInputBinding(@NonNull FrameLayout rootView,
      @NonNull LgClearAbleEditText2 clearableEditText,
      @NonNull LgMultiLineEditText2 multiLineEditText) {
    this.rootView = rootView;
    this.clearableEditText = clearableEditText;
    this.multiLineEditText = multiLineEditText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogSingleLineInputBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogSingleLineInputBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot stays false so the inflater returns the layout's root, not parent. The parent
    // only lends layout params, and adding happens below when requested.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_single_line_input, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogSingleLineInputBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its ID for the exception below.
    int id;
    // The multi-line field is checked first, so if both views are missing the exception names
    // lgMultiEditText.
    missingId: {
      id = R.id.lgMultiEditText;
      LgMultiLineEditText2 multiLineEditText = ViewBindings.findChildViewById(rootView, id);
      if (multiLineEditText == null) {
        break missingId;
      }

      id = R.id.lgcEditText;
      LgClearAbleEditText2 clearableEditText = ViewBindings.findChildViewById(rootView, id);
      if (clearableEditText == null) {
        break missingId;
      }

      // The root is cast, not looked up, so a layout whose root is not a FrameLayout fails with
      // ClassCastException after both lookups pass.
      return new LgWidgetCoreDialogSingleLineInputBinding((FrameLayout) rootView, clearableEditText,
          multiLineEditText);
    }
    // The numeric ID becomes its resource name so the thrown message identifies the absent view.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
