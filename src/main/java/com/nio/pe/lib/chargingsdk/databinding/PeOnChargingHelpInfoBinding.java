/*
 * Holds the two text views of the help-info layout, found by id in the inflated root. inflate
 * builds the view tree, optionally adds it to a parent, then calls bind, which wraps it in the
 * Impl subclass. The layout declares no variables, so the binding hooks do nothing.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.pe.lib.chargingsdk.R;

/**
 * Binding for R.layout.pe_on_charging_help_info: its views by id, no variables.
 */
public class PeOnChargingHelpInfoBinding extends ViewDataBinding {
  @NonNull
  public final TextView subtitleText;

  @NonNull
  public final TextView contentText;

  protected PeOnChargingHelpInfoBinding(@Nullable Object component, @NonNull View root) {
    // The 0 is the count of observable fields, which is why onFieldChange always returns false.
    super(component, root, 0);
    this.subtitleText = root.findViewById(R.id.subtitle_text);
    this.contentText = root.findViewById(R.id.content_text);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The cast expects the layout's root element to be a LinearLayout.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static PeOnChargingHelpInfoBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached and added by hand afterwards; when attachToParent is true,
    // parent must be non-null.
    View root = inflater.inflate(R.layout.pe_on_charging_help_info, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeOnChargingHelpInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeOnChargingHelpInfoBinding bind(@NonNull View view) {
    return new PeOnChargingHelpInfoBindingImpl(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    // Returning false tells callers that this binding does not accept the variable id.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
