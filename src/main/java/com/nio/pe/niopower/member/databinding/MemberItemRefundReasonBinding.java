/*
 * Declares the binding for the member_item_refund_reason layout, exposing its checkbox and reason
 * TextView as public fields. It has no data field and no setData, so nothing in it writes their
 * contents; the static inflate and bind overloads create or attach it through ViewDataBinding with
 * this layout id.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.member.R;

public abstract class MemberItemRefundReasonBinding extends ViewDataBinding {
  @NonNull
  public final CheckBox checkBox;

  @NonNull
  public final TextView reasonText;

  /**
   * The two views arrive already cast from slots mapped by the subclass; _localFieldCount is the
   * number of observable fields watched.
   */
  public MemberItemRefundReasonBinding(Object _bindingComponent, View _root,
      int _localFieldCount, CheckBox checkBox, TextView reasonText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.checkBox = checkBox;
    this.reasonText = reasonText;
  }

  @NonNull
  public static MemberItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters and the view stays unattached.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the member_item_refund_reason layout id.
    return ViewDataBinding.<MemberItemRefundReasonBinding>inflateInternal(inflater, R.layout.member_item_refund_reason, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemberItemRefundReasonBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberItemRefundReasonBinding>inflateInternal(inflater, R.layout.member_item_refund_reason, null, false, component);
  }

  public static MemberItemRefundReasonBinding bind(@NonNull View view) {
    // Binds to an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemRefundReasonBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (MemberItemRefundReasonBinding)bind(component, view, R.layout.member_item_refund_reason);
  }
}
