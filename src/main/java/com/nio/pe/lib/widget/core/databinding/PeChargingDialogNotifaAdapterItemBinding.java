/*
 * Holds the one ImageView of the charging dialog's notice item, found by id from the root in the
 * constructor. inflate(inflater) calls the three-argument inflate with no parent, and that calls
 * bind, so every path ends in one Impl instance. The overrides that would react to variables or
 * observed fields do nothing.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.nio.pe.lib.widget.core.R;

/**
 * Binding for R.layout.pe_charging_dialog_notifa_adapter_item: its views by id, no variables.
 */
public class PeChargingDialogNotifaAdapterItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  protected PeChargingDialogNotifaAdapterItemBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    // The lookup searches under the root passed in, so bind must receive the root of the inflated
    // item layout.
    this.image = root.findViewById(R.id.image);
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    // Relies on the item layout's root being a FrameLayout; otherwise this cast throws.
    return (FrameLayout) super.getRoot();
  }

  @NonNull
  public static PeChargingDialogNotifaAdapterItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.pe_charging_dialog_notifa_adapter_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeChargingDialogNotifaAdapterItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeChargingDialogNotifaAdapterItemBinding bind(@NonNull View view) {
    return new PeChargingDialogNotifaAdapterItemBindingImpl(null, view);
  }

  @Override
  protected void executeBindings() {
  }

  @Override
  public void invalidateAll() {
  }

  @Override
  public boolean hasPendingBindings() {
    // Nothing is ever pending, because there are no variables to bind.
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable) {
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
