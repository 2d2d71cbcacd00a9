/*
 * Holds typed references to the navigation bar, paging view and title text of
 * activity_invoice_history_list, with static factories that inflate the layout or wrap a view
 * already inflated from it. All factories route through inflateInternal or bind with this layout
 * id, and fall back to the default binding component.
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
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.niopowerlibrary.base.view.PagingView;

public abstract class ActivityInvoiceHistoryListBinding extends ViewDataBinding {
  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final PagingView pagerview;

  @NonNull
  public final TextView tvTitle;

  /**
   * The subclass passes views by position, so its arguments must follow the order navigationBar,
   * pagerview, tvTitle.
   */
  public ActivityInvoiceHistoryListBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CommonNavigationBarView navigationBar, PagingView pagerview,
      TextView tvTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.navigationBar = navigationBar;
    this.pagerview = pagerview;
    this.tvTitle = tvTitle;
  }

  @NonNull
  public static ActivityInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When root is non-null its layout params apply to the new views, and attachToRoot decides
   * whether they are added to it.
   */
  @NonNull
  public static ActivityInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActivityInvoiceHistoryListBinding>inflateInternal(inflater, R.layout.activity_invoice_history_list, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ActivityInvoiceHistoryListBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates detached with no parent, the path the single-argument overload ends in.
    return ViewDataBinding.<ActivityInvoiceHistoryListBinding>inflateInternal(inflater, R.layout.activity_invoice_history_list, null, false, component);
  }

  /**
   * Wraps a view already inflated from activity_invoice_history_list, using the default component.
   */
  public static ActivityInvoiceHistoryListBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityInvoiceHistoryListBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The library's bind builds the concrete binding for this layout id, and the result is cast to
    // this type.
    return (ActivityInvoiceHistoryListBinding)bind(component, view, R.layout.activity_invoice_history_list);
  }
}
