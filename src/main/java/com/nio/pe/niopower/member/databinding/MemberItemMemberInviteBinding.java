/*
 * Gives typed access to the five views of the member invite list item layout: an avatar image, and
 * text views for a masked phone, a status, a tag and a time. Callers get an instance by inflating
 * that layout through one of the inflate overloads, or by wrapping an already inflated view with
 * bind. Both paths end in ViewDataBinding, which creates the concrete binding for the layout id.
 * The view fields are final and set once in the constructor, so they stay valid for the binding's
 * whole life.
 */
package com.nio.pe.niopower.member.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.lego.widget.core.view.LgCircleImageView;
import com.nio.pe.niopower.member.R;

public abstract class MemberItemMemberInviteBinding extends ViewDataBinding {
  @NonNull
  public final LgCircleImageView avatar;

  @NonNull
  public final TextView phoneMemberMasked;

  @NonNull
  public final TextView status;

  @NonNull
  public final TextView tag;

  @NonNull
  public final TextView time;

  /**
   * The view arguments are expected in the order avatar, masked phone, status, tag, time. The
   * subclass passes them from its mapped array in this order, not in array index order.
   */
  public MemberItemMemberInviteBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LgCircleImageView avatar, TextView phoneMemberMasked, TextView status, TextView tag,
      TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.phoneMemberMasked = phoneMemberMasked;
    this.status = status;
    this.tag = tag;
    this.time = time;
  }

  public static MemberItemMemberInviteBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Casts whatever ViewDataBinding.bind returns to this type, so the view is expected to be the
   * root of member_item_member_invite.
   */
  @Deprecated
  public static MemberItemMemberInviteBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (MemberItemMemberInviteBinding) ViewDataBinding.bind(component, view, R.layout.member_item_member_invite);
  }

  @NonNull
  public static MemberItemMemberInviteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static MemberItemMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberInviteBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (MemberItemMemberInviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_invite, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static MemberItemMemberInviteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (MemberItemMemberInviteBinding) ViewDataBinding.inflateInternal(inflater, R.layout.member_item_member_invite, null, false, component);
  }
}
