/*
 * Gives access to six views of one invoice row: the top area, the title and price texts, the help
 * and order buttons and the bottom line view, each found by id once in the constructor. The static
 * inflate and bind methods reach DataBindingUtil with this layout id. No variable or expression is
 * bound, so the lifecycle overrides are empty and setVariable rejects every id.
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
 * Binding of R.layout.invoice_detail_item, one invoice row of InvoiceListView (views only).
 */
public class InvoiceDetailItemBinding extends ViewDataBinding {
  /**
   * Typed as a plain View, so only View methods such as visibility and click listeners are
   * available without a cast.
   */
  @NonNull
  public final android.view.View topLayout;
  @NonNull
  public final android.widget.TextView titleTv;
  @NonNull
  public final android.widget.TextView priceTv;
  /**
   * The buttons are also plain Views, so a click listener set here works whatever widget the
   * layout uses for them.
   */
  @NonNull
  public final android.view.View helpButton;
  @NonNull
  public final android.view.View orderButton;
  @NonNull
  public final android.view.View bottomLine;

  public InvoiceDetailItemBinding(@Nullable Object bindingComponent, @NonNull View root) {
    super(bindingComponent, root, 0);
    // findViewById returns null for an id absent from the layout, so each field depends on the
    // layout keeping these ids.
    this.topLayout = root.findViewById(R.id.top_layout);
    this.titleTv = root.findViewById(R.id.title_tv);
    this.priceTv = root.findViewById(R.id.price_tv);
    this.helpButton = root.findViewById(R.id.help_button);
    this.orderButton = root.findViewById(R.id.order_button);
    this.bottomLine = root.findViewById(R.id.bottom_line);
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
  public static InvoiceDetailItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates to DataBindingUtil, which returns the binding registered for this layout.
    return DataBindingUtil.inflate(inflater, R.layout.invoice_detail_item, root, attachToRoot);
  }

  @NonNull
  public static InvoiceDetailItemBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.invoice_detail_item, null, false);
  }

  public static InvoiceDetailItemBinding bind(@NonNull View view) {
    return DataBindingUtil.bind(view);
  }
}
