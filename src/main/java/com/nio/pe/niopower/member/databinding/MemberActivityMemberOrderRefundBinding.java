/*
 * Declares the typed view fields and the view-model slot for the order refund layout, and leaves
 * setViewModel abstract for the Impl subclass that performs the updates. Every static inflate and
 * bind overload ends in ViewDataBinding, which inflates or maps the layout and returns the binding
 * object registered for it, cast to this type. Overloads without a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.nio.lego.widget.core.edittext2.LgEditText2;
import com.nio.lego.widget.core.titlebar2.LgTitleBar2;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.viewmodel.MemberOrderRefundViewModel;

public abstract class MemberActivityMemberOrderRefundBinding extends ViewDataBinding {
  @NonNull
  public final TextView description;

  @NonNull
  public final LgEditText2 inputField;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final LgTitleBar2 titleBar;

  /**
   * Read it through getViewModel, but set it through setViewModel, which also marks the bindings
   * dirty and schedules a rebind; assigning the field directly skips both.
   */
  @Bindable
  public MemberOrderRefundViewModel mViewModel;

  /**
   * _localFieldCount is how many observable values the concrete binding tracks; the Impl passes 1.
   */
  public MemberActivityMemberOrderRefundBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView description, LgEditText2 inputField, RecyclerView recyclerView,
      Button submitButton, LgTitleBar2 titleBar) {
    super(_bindingComponent, _root, _localFieldCount);
    this.description = description;
    this.inputField = inputField;
    this.recyclerView = recyclerView;
    this.submitButton = submitButton;
    this.titleBar = titleBar;
  }

  public abstract void setViewModel(@Nullable MemberOrderRefundViewModel viewModel);

  @Nullable
  public MemberOrderRefundViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static MemberActivityMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the component overload below, with the default component filled in.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberActivityMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberActivityMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates member_activity_member_order_refund into root and returns the
    // binding created for that layout.
    return ViewDataBinding.<MemberActivityMemberOrderRefundBinding>inflateInternal(inflater, R.layout.member_activity_member_order_refund, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static MemberActivityMemberOrderRefundBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<MemberActivityMemberOrderRefundBinding>inflateInternal(inflater, R.layout.member_activity_member_order_refund, null, false, component);
  }

  public static MemberActivityMemberOrderRefundBinding bind(@NonNull View view) {
    // Uses the default component, like the inflate overloads without one.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberActivityMemberOrderRefundBinding bind(@NonNull View view,
      @Nullable Object component) {
    // ViewDataBinding.bind uses the layout id to choose the binding, so the cast holds only for a
    // view inflated from member_activity_member_order_refund.
    return (MemberActivityMemberOrderRefundBinding)bind(component, view, R.layout.member_activity_member_order_refund);
  }
}
