/*
 * Declares the typed view fields of the invoice-request success layout and the static ways to get
 * a binding for it. Each inflate overload without a component argument fills in DataBindingUtil's
 * default component and ends in inflateInternal with the layout id. The two-argument form inflates
 * with no parent and attachToRoot false. bind wraps a view already inflated from the same layout,
 * again through the default component.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.commonbusiness.pay.invoice.InvoiceListView;

public abstract class CommonbusinessRequestInvoiceSuccessBinding extends ViewDataBinding {
    @NonNull
    public final InvoiceListView invoiceAmount;

    @NonNull
    public final ConstraintLayout invoiceType;

    @NonNull
    public final TextView pageTitle;

    @NonNull
    public final TextView tvText;

    /**
     * Stores the four views the subclass pulls out of its bindings array; _localFieldCount goes to
     * the base class as the number of observable fields, which is zero in the subclass shown.
     */
    public CommonbusinessRequestInvoiceSuccessBinding(Object _bindingComponent, View _root,
        int _localFieldCount, InvoiceListView invoiceAmount, ConstraintLayout invoiceType,
        TextView pageTitle, TextView tvText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.invoiceAmount = invoiceAmount;
        this.invoiceType = invoiceType;
        this.pageTitle = pageTitle;
        this.tvText = tvText;
    }
  @NonNull
  public static CommonbusinessRequestInvoiceSuccessBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static CommonbusinessRequestInvoiceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static CommonbusinessRequestInvoiceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Parent and attach flag pass straight to inflateInternal, so attachToRoot true adds the
    // inflated view to root.
    return ViewDataBinding.<CommonbusinessRequestInvoiceSuccessBinding>inflateInternal(inflater, R.layout.commonbusiness_request_invoice_success, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static CommonbusinessRequestInvoiceSuccessBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessRequestInvoiceSuccessBinding>inflateInternal(inflater, R.layout.commonbusiness_request_invoice_success, null, false, component);
  }
  public static CommonbusinessRequestInvoiceSuccessBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static CommonbusinessRequestInvoiceSuccessBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Looks the binding up by this layout id, then narrows the result to this type.
    return (CommonbusinessRequestInvoiceSuccessBinding)bind(component, view, R.layout.commonbusiness_request_invoice_success);
  }
}
