/*
 * Binding for a layout whose root is a LinearLayout holding two TextViews. The constructor finds
 * the two TextViews by id. inflate makes the view unattached, adds it to the parent if asked, and
 * wraps it through bind. bind always returns the Impl subclass. The layout has no variables, so
 * the binding hooks do nothing and report nothing pending.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.chargingmap_item_card_bottom_notice: its views by id, no variables.
 */
public class ChargingmapItemCardBottomNoticeBinding extends ViewDataBinding {
  @NonNull
  public final TextView notice;

  @NonNull
  public final TextView action;

  protected ChargingmapItemCardBottomNoticeBinding(@Nullable Object component, @NonNull View root) {
    super(component, root, 0);
    this.notice = root.findViewById(R.id.notice);
    this.action = root.findViewById(R.id.action);
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    // The cast holds because the layout root is a LinearLayout; any other root type would throw
    // ClassCastException.
    return (LinearLayout) super.getRoot();
  }

  @NonNull
  public static ChargingmapItemCardBottomNoticeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but unattached gives the root the parent's layout params. Adding
    // the view is done below, only when asked.
    View root = inflater.inflate(R.layout.chargingmap_item_card_bottom_notice, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingmapItemCardBottomNoticeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingmapItemCardBottomNoticeBinding bind(@NonNull View view) {
    // There is no binding component here; the views are looked up in the superclass constructor.
    return new ChargingmapItemCardBottomNoticeBindingImpl(null, view);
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
    // No variable exists, so every id returns false, meaning not handled.
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }
}
