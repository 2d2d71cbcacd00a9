/*
 * Typed handle for the order invoice item layout: it exposes a form item view and a text view, and
 * holds the invoice view-holder data as its single bindable variable. setData is left to the
 * concrete binding, which records the new data and schedules a rebind. getData simply returns
 * whatever was last stored in mData. The inflate and bind overloads all end in ViewDataBinding
 * with the member_item_member_order_invoice layout id, and the ones without a component argument
 * pass DataBindingUtil's default component.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.vh.MemberOrderInvoiceVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public abstract class MemberItemMemberOrderInvoiceBinding extends ViewDataBinding {
  /**
   * Public and marked bindable, but writing it directly skips the dirty flag that setData sets, so
   * the views would not be refreshed.
   */
  @Bindable
  public MemberOrderInvoiceVh.Data mData;

  @NonNull
  public final NpFormItemView invoiceItem;

  @NonNull
  public final TextView invoiceText;

  public MemberItemMemberOrderInvoiceBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NpFormItemView invoiceItem, TextView invoiceText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceItem = invoiceItem;
    this.invoiceText = invoiceText;
  }

  /**
   * Implementations must store the value and request a rebind. Null is allowed, and on the next
   * pass both views then receive null.
   */
  public abstract void setData(@Nullable MemberOrderInvoiceVh.Data data);

  @Nullable
  public MemberOrderInvoiceVh.Data getData() {
    return mData;
  }

  @NonNull
  public static MemberItemMemberOrderInvoiceBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberOrderInvoiceBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderInvoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (MemberItemMemberOrderInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_invoice, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderInvoiceBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MemberItemMemberOrderInvoiceBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_invoice, null, false, component);
  }

  public static MemberItemMemberOrderInvoiceBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemMemberOrderInvoiceBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MemberItemMemberOrderInvoiceBinding) ViewDataBinding.bind(component, view, R.layout.member_item_member_order_invoice);
  }
}
