/*
 * The class that bind instantiates. It adds no state and hands the optional component and the root
 * to PeOnChargingOrderItemBinding for the view lookups.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_on_charging_order_item; PeOnChargingOrderItemBinding holds the views.
 */
public class PeOnChargingOrderItemBindingImpl extends PeOnChargingOrderItemBinding {
  public PeOnChargingOrderItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
