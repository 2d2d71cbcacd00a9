/*
 * Concrete subclass created by bind, which passes a null component. It holds no state of its own
 * and leaves the view lookups to PeOnChargingRecommendSocInfoViewBinding.
 */
package com.nio.pe.lib.chargingsdk.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

/**
 * The mapper's entry for R.layout.pe_on_charging_recommend_soc_info_view; PeOnChargingRecommendSocInfoViewBinding holds the views.
 */
public class PeOnChargingRecommendSocInfoViewBindingImpl extends PeOnChargingRecommendSocInfoViewBinding {
  public PeOnChargingRecommendSocInfoViewBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    super(bindingComponent, root);
  }
}
