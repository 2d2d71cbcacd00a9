/*
 * Typed handle for the order member-info item layout, holding a divider, four form item views and
 * a note text view, plus a MemberOrderMemberInfoVh.Data as its bindable variable. The concrete
 * subclass implements setData and maps the data onto these views; getData returns the last stored
 * value. Callers create it through the inflate overloads, or wrap an inflated view with bind. All
 * of these go through ViewDataBinding using the member_item_member_order_member_info layout id,
 * and the overloads lacking a component use DataBindingUtil's default one.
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

import com.nio.lego.widget.core.view.LgDivider;
import com.nio.pe.niopower.member.R;
import com.nio.pe.niopower.member.view.vh.MemberOrderMemberInfoVh;
import com.nio.pe.niopower.niopowerlibrary.widget.NpFormItemView;

public abstract class MemberItemMemberOrderMemberInfoBinding extends ViewDataBinding {
  /**
   * Should be written through setData so that the dirty flag is set; direct assignment changes
   * what getData returns but not the views.
   */
  @Bindable
  public MemberOrderMemberInfoVh.Data mData;

  @NonNull
  public final LgDivider divider;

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
   * Views arrive in declaration order, divider first and noteText last. A view the layout holds
   * but does not expose here is kept by the subclass.
   */
  public MemberItemMemberOrderMemberInfoBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LgDivider divider, NpFormItemView firstItem, NpFormItemView secondItem,
      NpFormItemView thirdItem, NpFormItemView fourthItem, TextView noteText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.firstItem = firstItem;
    this.secondItem = secondItem;
    this.thirdItem = thirdItem;
    this.fourthItem = fourthItem;
    this.noteText = noteText;
  }

  /**
   * Null is accepted; the next binding pass then hands null data and visibility 0, which is
   * View.VISIBLE, to every bound view.
   */
  public abstract void setData(@Nullable MemberOrderMemberInfoVh.Data data);

  @Nullable
  public MemberOrderMemberInfoVh.Data getData() {
    return mData;
  }

  @NonNull
  public static MemberItemMemberOrderMemberInfoBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberOrderMemberInfoBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (MemberItemMemberOrderMemberInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_member_info, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberOrderMemberInfoBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates without a parent, so the root gets no layout params from a container and is not
    // attached.
    return (MemberItemMemberOrderMemberInfoBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_order_member_info, null, false, component);
  }

  public static MemberItemMemberOrderMemberInfoBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static MemberItemMemberOrderMemberInfoBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MemberItemMemberOrderMemberInfoBinding) ViewDataBinding.bind(component, view, R.layout.member_item_member_order_member_info);
  }
}
