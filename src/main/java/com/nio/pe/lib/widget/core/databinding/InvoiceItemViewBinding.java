/*
 * Abstract data binding for the invoice item layout that holds four view references and offers
 * static factories. Every inflate overload ends in ViewDataBinding.inflateInternal with
 * R.layout.invoice_item_view. Both bind overloads end in ViewDataBinding.bind with the same
 * layout. When no component is given, DataBindingUtil's default component is passed, and the
 * instance the library creates is cast to this type.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.lib.widget.core.R;

public abstract class InvoiceItemViewBinding extends ViewDataBinding {
  @NonNull
  public final ImageView invoiceArrowsRight;

  @NonNull
  public final ConstraintLayout itemLayout;

  @NonNull
  public final TextView title;

  @NonNull
  public final TextView value;

  /**
   * Stores the four views as given, with no null checks, and passes _localFieldCount to
   * ViewDataBinding unchanged.
   */
  public InvoiceItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView invoiceArrowsRight, ConstraintLayout itemLayout, TextView title, TextView value) {
    super(_bindingComponent, _root, _localFieldCount);
    this.invoiceArrowsRight = invoiceArrowsRight;
    this.itemLayout = itemLayout;
    this.title = title;
    this.value = value;
  }

  @NonNull
  public static InvoiceItemViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static InvoiceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static InvoiceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<InvoiceItemViewBinding>inflateInternal(inflater, R.layout.invoice_item_view, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static InvoiceItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Uses a null root with attachToRoot false, so the caller must add the returned root view
    // itself.
    return ViewDataBinding.<InvoiceItemViewBinding>inflateInternal(inflater, R.layout.invoice_item_view, null, false, component);
  }

  public static InvoiceItemViewBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static InvoiceItemViewBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast needs the binding that the library creates for this layout to extend
    // InvoiceItemViewBinding.
    return (InvoiceItemViewBinding)bind(component, view, R.layout.invoice_item_view);
  }
}
