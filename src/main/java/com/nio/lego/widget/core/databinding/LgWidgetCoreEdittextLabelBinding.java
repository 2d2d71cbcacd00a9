/*
 * Binds a label-and-input layout whose views are inflated straight into a caller's container
 * rather than under a root of their own. inflate adds the layout's content to parent and then
 * binds parent itself. As a result, getRoot returns that container, and both children are searched
 * for inside it.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.edittext2.LgMultiLineEditText2;

import java.util.Objects;

public final class LgWidgetCoreEdittextLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgMultiLineEditText2 inputEditText;

  @NonNull
  public final TextView tipText;

  private LgWidgetCoreEdittextLabelBinding(@NonNull View rootView,
      @NonNull LgMultiLineEditText2 inputEditText, @NonNull TextView tipText) {
    this.rootView = rootView;
    this.inputEditText = inputEditText;
    this.tipText = tipText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreEdittextLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because parent is both the inflation target and the root that bind
    // searches; this class offers no inflate without a parent.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the inflated content to parent, so the new views already
    // sit under it when bind runs.
    inflater.inflate(R.layout.lg_widget_core_edittext_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreEdittextLabelBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its ID for the exception below.
    int id;
    missingId: {
      id = R.id.et_input;
      LgMultiLineEditText2 inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.tv_tip;
      TextView tipText = ViewBindings.findChildViewById(rootView, id);
      if (tipText == null) {
        break missingId;
      }

      return new LgWidgetCoreEdittextLabelBinding(rootView, inputEditText, tipText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
