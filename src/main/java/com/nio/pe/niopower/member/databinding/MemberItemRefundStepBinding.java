/*
 * Declares the binding for the member_item_refund_step layout, exposing a single
 * LgProgressStatusItemView as stepView. It has no data field or setData, and the static inflate
 * and bind overloads create or attach it through ViewDataBinding with this layout id.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.view.LgProgressStatusItemView;
import com.nio.pe.niopower.member.R;

public abstract class MemberItemRefundStepBinding extends ViewDataBinding {
  @NonNull
  public final LgProgressStatusItemView stepView;

  /**
   * stepView arrives already cast from the slot mapped by the subclass; _localFieldCount is the
   * number of observable fields watched.
   */
  public MemberItemRefundStepBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LgProgressStatusItemView stepView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.stepView = stepView;
  }

  @NonNull
  public static MemberItemRefundStepBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemRefundStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot false, root only supplies layout parameters.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static MemberItemRefundStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Every inflate path ends here with the member_item_refund_step layout id.
    return ViewDataBinding.<MemberItemRefundStepBinding>inflateInternal(inflater, R.layout.member_item_refund_step, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static MemberItemRefundStepBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberItemRefundStepBinding>inflateInternal(inflater, R.layout.member_item_refund_step, null, false, component);
  }

  public static MemberItemRefundStepBinding bind(@NonNull View view) {
    // Binds to an already inflated view instead of creating one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemRefundStepBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the binding found for the view belongs to this layout.
    return (MemberItemRefundStepBinding)bind(component, view, R.layout.member_item_refund_step);
  }
}
