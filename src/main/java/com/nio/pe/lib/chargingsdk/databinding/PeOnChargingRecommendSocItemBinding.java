/*
 * Binds one row of the recommended-SOC list, holding its SOC text and time text. The constructor
 * gets the views with findViewById on the root. inflate creates the row detached, adds it to a
 * parent on request, and passes it to bind, which returns the Impl subclass.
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
 * Binding for R.layout.pe_on_charging_recommend_soc_item: its views by id, no variables.
 */
public class PeOnChargingRecommendSocItemBinding extends ViewDataBinding {
  @NonNull
  public final TextView tvSoc;

  @NonNull
  public final TextView tvTime;

  protected PeOnChargingRecommendSocItemBinding(@Nullable Object component, @NonNull View root) {
    // No observable fields are registered, which matches the empty binding hooks below.
    super(component, root, 0);
    this.tvSoc = root.findViewById(R.id.tv_soc);
    this.tvTime = root.findViewById(R.id.tv_time);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The cast assumes the row's root element is a LinearLayout.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static PeOnChargingRecommendSocItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches. A true flag adds the root afterwards, and then parent cannot be
    // null.
    View root = inflater.inflate(R.layout.pe_on_charging_recommend_soc_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeOnChargingRecommendSocItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeOnChargingRecommendSocItemBinding bind(@NonNull View view) {
    return new PeOnChargingRecommendSocItemBindingImpl(null, view);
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
    // Returns false for every id, since the row declares no variables.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
