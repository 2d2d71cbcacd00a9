/*
 * Concrete type that bind creates. It passes the component (null when called from bind) and the
 * root straight to PeOnChargingHelpInfoBinding, which finds the views.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_on_charging_help_info; PeOnChargingHelpInfoBinding holds the views.
 */
public class PeOnChargingHelpInfoBindingImpl extends PeOnChargingHelpInfoBinding {
  public PeOnChargingHelpInfoBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
