/*
 * Declares the typed views of the electronic and paper invoice order list layout, a PagingView and
 * a TextView, and the static ways to get a binding for it. Overloads without a component argument
 * use DataBindingUtil's default component. Inflation ends in inflateInternal with
 * fragment_electronic_and_paper_invoice_order_list, and bind wraps a view already inflated from
 * that layout.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.base.view.PagingView;

public abstract class FragmentElectronicAndPaperInvoiceOrderListBinding extends ViewDataBinding {
    @NonNull
    public final PagingView pagerview;

    @NonNull
    public final TextView titleInfo;

    /**
     * The parameters are named by type, not by field: pagingView becomes pagerview and textView
     * becomes titleInfo, so a subclass must pass the PagingView first.
     */
    public FragmentElectronicAndPaperInvoiceOrderListBinding(Object _bindingComponent,
        View _root, int _localFieldCount, PagingView pagingView, TextView textView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.pagerview = pagingView;
        this.titleInfo = textView;
    }
  @NonNull
  public static FragmentElectronicAndPaperInvoiceOrderListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Chains to the component overload, which inflates with no parent and attachToRoot false.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }
  @NonNull
  public static FragmentElectronicAndPaperInvoiceOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  @NonNull
  public static FragmentElectronicAndPaperInvoiceOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Root and attach flag pass straight through, so attachToRoot true adds the inflated view to
    // root.
    return ViewDataBinding.<FragmentElectronicAndPaperInvoiceOrderListBinding>inflateInternal(inflater, R.layout.fragment_electronic_and_paper_invoice_order_list, root, attachToRoot, component);
  }
  @Deprecated
  @NonNull
  public static FragmentElectronicAndPaperInvoiceOrderListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return ViewDataBinding.<FragmentElectronicAndPaperInvoiceOrderListBinding>inflateInternal(inflater, R.layout.fragment_electronic_and_paper_invoice_order_list, null, false, component);
  }
  public static FragmentElectronicAndPaperInvoiceOrderListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }
  @Deprecated
  public static FragmentElectronicAndPaperInvoiceOrderListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds the binding by this layout id and narrows it to this type.
    return (FragmentElectronicAndPaperInvoiceOrderListBinding)bind(component, view, R.layout.fragment_electronic_and_paper_invoice_order_list);
  }
}
