/*
 * Exposes one order row's title, amount, time and status texts and its selection checkbox, all
 * found by id once when the binding is built. The static inflate and bind methods hand this layout
 * id to DataBindingUtil. With no variables, the binding does nothing on invalidate or execute,
 * never reports pending work and rejects every variable id.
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
 * Binding of R.layout.invoice_order_listitem, one order row of the invoice screens (views only).
 */
public class InvoiceOrderListitemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.TextView titleTv;
  @NonNull
  public final android.widget.TextView sumTv;
  @NonNull
  public final android.widget.TextView timeTv;
  /**
   * This binding stores no selection, so callers set and read the checked state on the view
   * themselves.
   */
  @NonNull
  public final android.widget.CheckBox checkView;
  @NonNull
  public final android.widget.TextView statusTv;

  public InvoiceOrderListitemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    // Zero local fields, so no observable is tracked.
    super(bindingComponent, root, 0);
    this.titleTv = root.findViewById(R.id.title_tv);
    this.sumTv = root.findViewById(R.id.sum_tv);
    this.timeTv = root.findViewById(R.id.time_tv);
    this.checkView = root.findViewById(R.id.check_view);
    this.statusTv = root.findViewById(R.id.status_tv);
    // Tags the root with this binding after the lookups, so it can be found again from the view.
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
  public static InvoiceOrderListitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.invoice_order_listitem, root, attachToRoot);
  }

  @NonNull
  public static InvoiceOrderListitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent: the caller adds the row, and layout parameters on the root are
    // not applied.
    return DataBindingUtil.inflate(inflater, R.layout.invoice_order_listitem, null, false);
  }

  public static InvoiceOrderListitemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
