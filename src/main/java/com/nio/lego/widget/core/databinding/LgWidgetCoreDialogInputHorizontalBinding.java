/*
 * Binds lg_widget_core_dialog_input_horizontal: inflate creates the layout, and bind finds a
 * confirm Button, an LgMultiLineEditText2 and an LgClearAbleEditText2 under a ConstraintLayout
 * root. Both edit fields are required, so a layout holding only one of them cannot be bound.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2;
import com.nio.lego.widget.core.edittext2.LgMultiLineEditText2;

public final class LgWidgetCoreDialogInputHorizontalBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnConfirm;

  @NonNull
  public final LgMultiLineEditText2 lgMultiEditText;

  @NonNull
  public final LgClearAbleEditText2 lgcEditText;

  /**
   * Stores references only; no view state is read or changed.
   */
  private LgWidgetCoreDialogInputHorizontalBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnConfirm, @NonNull LgMultiLineEditText2 lgMultiEditText,
      @NonNull LgClearAbleEditText2 lgcEditText) {
    this.rootView = rootView;
    this.btnConfirm = btnConfirm;
    this.lgMultiEditText = lgMultiEditText;
    this.lgcEditText = lgcEditText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogInputHorizontalBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogInputHorizontalBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so the inflater returns the ConstraintLayout root that bind casts;
    // addView below needs a non-null parent when attachToParent is true.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_input_horizontal, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogInputHorizontalBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    // With btnConfirm found and lgMultiEditText absent, id holds R.id.lgMultiEditText at the
    // break, so lgcEditText is never searched and the exception names the multi-line field.
    missingId: {
      id = R.id.btnConfirm;
      Button btnConfirm = ViewBindings.findChildViewById(rootView, id);
      if (btnConfirm == null) {
        break missingId;
      }

      id = R.id.lgMultiEditText;
      LgMultiLineEditText2 lgMultiEditText = ViewBindings.findChildViewById(rootView, id);
      if (lgMultiEditText == null) {
        break missingId;
      }

      id = R.id.lgcEditText;
      LgClearAbleEditText2 lgcEditText = ViewBindings.findChildViewById(rootView, id);
      if (lgcEditText == null) {
        break missingId;
      }

      return new LgWidgetCoreDialogInputHorizontalBinding((ConstraintLayout) rootView, btnConfirm,
          lgMultiEditText, lgcEditText);
    }
    // getResourceName resolves the id within the root's resources to a package:id/name string; the
    // binding is never created on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
