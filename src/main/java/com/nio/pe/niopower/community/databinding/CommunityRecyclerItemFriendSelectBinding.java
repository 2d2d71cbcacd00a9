/*
 * Gives typed access to the avatar, checkbox and name views of the
 * community_recycler_item_friend_select layout. Callers get an instance by inflating that layout
 * or by binding a view already inflated from it. The helpers funnel into two ViewDataBinding entry
 * points, bind and inflateInternal, that both use R.layout.community_recycler_item_friend_select,
 * and the concrete subclass passes the located views to the constructor.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityRecyclerItemFriendSelectBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final CheckBox checkbox;

  @NonNull
  public final TextView name;

  /**
   * Parameters arrive in the order avatar, checkbox, name, which is not the order of their slots
   * in the subclass's mapping. Each reference is assigned once and stays fixed for the binding's
   * life.
   */
  public CommunityRecyclerItemFriendSelectBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, CheckBox checkbox, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.checkbox = checkbox;
    this.name = name;
  }

  /**
   * Uses the default component from DataBindingUtil; the view should be the root of this layout.
   */
  public static CommunityRecyclerItemFriendSelectBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemFriendSelectBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CommunityRecyclerItemFriendSelectBinding)ViewDataBinding.bind(component, view, R.layout.community_recycler_item_friend_select);
  }

  @NonNull
  public static CommunityRecyclerItemFriendSelectBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent true adds the root to parent; false only borrows parent for layout parameters,
   * leaving attachment to the caller.
   */
  @NonNull
  public static CommunityRecyclerItemFriendSelectBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFriendSelectBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommunityRecyclerItemFriendSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_friend_select, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFriendSelectBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Null parent and no attach: the root is returned detached and without container layout
    // parameters.
    return (CommunityRecyclerItemFriendSelectBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_friend_select, null, false, component);
  }
}
