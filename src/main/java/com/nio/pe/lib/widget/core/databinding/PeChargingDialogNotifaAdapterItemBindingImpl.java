/*
 * Is the concrete class behind PeChargingDialogNotifaAdapterItemBinding.bind. It adds no state and
 * forwards the null component and the root to the parent constructor, which finds the image view.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_charging_dialog_notifa_adapter_item; PeChargingDialogNotifaAdapterItemBinding holds the views.
 */
public class PeChargingDialogNotifaAdapterItemBindingImpl extends PeChargingDialogNotifaAdapterItemBinding {
  public PeChargingDialogNotifaAdapterItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
