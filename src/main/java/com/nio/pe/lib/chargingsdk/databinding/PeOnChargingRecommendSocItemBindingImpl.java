/*
 * What bind actually returns for a recommended-SOC row. It only forwards the component and root to
 * PeOnChargingRecommendSocItemBinding, which resolves tvSoc and tvTime.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_on_charging_recommend_soc_item; PeOnChargingRecommendSocItemBinding holds the views.
 */
public class PeOnChargingRecommendSocItemBindingImpl extends PeOnChargingRecommendSocItemBinding {
  public PeOnChargingRecommendSocItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
