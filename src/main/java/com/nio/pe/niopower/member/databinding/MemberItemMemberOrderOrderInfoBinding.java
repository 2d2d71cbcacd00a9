/*
 * Typed handle for the order-info item layout, exposing four form item views and a note text view
 * and carrying a MemberOrderOrderInfoVh.Data as its one bindable variable. setData is abstract, so
 * storing the value and refreshing the views is up to the concrete binding that ViewDataBinding
 * creates for the member_item_member_order_order_info layout id. getData returns what mData
 * currently holds. Instances come from the inflate overloads or from bind on an already inflated
 * root view, and the overloads without a component pass DataBindingUtil's default.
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
import com.nio.pe.niopower.member.view.vh.MemberOrderOrderInfoVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public abstract class MemberItemMemberOrderOrderInfoBinding extends ViewDataBinding {
  /**
   * Public, so it can be read or assigned directly, but a plain assignment bypasses setData and
   * schedules no view update by itself.
   */
  @Bindable
  public MemberOrderOrderInfoVh.Data mData;

  @NonNull
  public final NpFormItemView firstItem;

  @NonNull
  public final NpFormItemView secondItem;

  @NonNull
  public final NpFormItemView thirdItem;

  @NonNull
  public final NpFormItemView fourthItem;

  @NonNull
  public final TextView noteText;

  /**
   * _localFieldCount is handed straight to ViewDataBinding; the four items and noteText are stored
   * once and never reassigned.
   */
  public MemberItemMemberOrderOrderInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, NpFormItemView firstItem, NpFormItemView secondItem,
      NpFormItemView thirdItem, NpFormItemView fourthItem, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.noteText = noteText;
  }

  public abstract void setData(@Nullable MemberOrderOrderInfoVh.Data data);

  @Nullable
  public MemberOrderOrderInfoVh.Data getData() {
    return mData;
  }

  @NonNull
  public static MemberItemMemberOrderOrderInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberOrderOrderInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderOrderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    // With attachToParent true the root is added to parent; with false, parent still supplies the
    // root's layout params.
    return (MemberItemMemberOrderOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_order_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderOrderInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (MemberItemMemberOrderOrderInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_order_info, null, false, component);
  }

  public static MemberItemMemberOrderOrderInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemMemberOrderOrderInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MemberItemMemberOrderOrderInfoBinding) ViewDataBinding.bind(component, view, R.layout.member_item_member_order_order_info);
  }
}
