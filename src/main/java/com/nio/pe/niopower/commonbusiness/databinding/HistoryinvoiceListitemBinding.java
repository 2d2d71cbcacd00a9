/*
 * Holds the title, time and amount text views of one history list row, found by id in the
 * constructor, and provides inflate and bind entry points through DataBindingUtil. With no
 * variables, the binding lifecycle methods are empty, hasPendingBindings returns false and
 * setVariable rejects every id.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

/**
 * Binding of R.layout.historyinvoice_listitem, one invoice request of the history list (views only).
 */
public class HistoryinvoiceListitemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;
  @NonNull
  public final android.widget.TextView timeTv;
  @NonNull
  public final android.widget.TextView moneyTv;

  public HistoryinvoiceListitemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields, so there is no observable for onFieldChange to react to.
    super(bindingComponent, root, 0);
    this.titleTv = root.findViewById(R.id.title_tv);
    this.timeTv = root.findViewById(R.id.time_tv);
    this.moneyTv = root.findViewById(R.id.money_tv);
    // Tagging the root last lets DataBindingUtil return this binding later from the row view.
    setRootTag(root);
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
    return false;
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
  }

  @NonNull
  public static HistoryinvoiceListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, the parent only supplies layout parameters and the row is not added
    // to it.
    return DataBindingUtil.inflate(inflater, R.layout.historyinvoice_listitem, root, attachToRoot);
  }

  @NonNull
  public static HistoryinvoiceListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent, so layout parameters declared on the row's root in the layout
    // file are not applied.
    return DataBindingUtil.inflate(inflater, R.layout.historyinvoice_listitem, null, false);
  }

  public static HistoryinvoiceListitemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
