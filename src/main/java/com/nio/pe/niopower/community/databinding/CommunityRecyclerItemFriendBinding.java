/*
 * Gives typed access to the avatar and name views of the community_recycler_item_friend layout.
 * Callers either inflate the layout with one of the inflate methods or wrap an already inflated
 * view with bind. Every path ends in a ViewDataBinding call keyed by the same layout id, and the
 * concrete subclass supplies the view fields through the constructor.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityRecyclerItemFriendBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView name;

  /**
   * Stores the view references found by the concrete subclass once; the fields are final, so a
   * binding never points at other views. _localFieldCount goes straight to ViewDataBinding as the
   * number of observable fields it tracks.
   */
  public CommunityRecyclerItemFriendBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, TextView name) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.name = name;
  }

  /**
   * Passes the default component from DataBindingUtil, so binding adapters registered there apply;
   * the view is expected to be the root inflated from this layout.
   */
  public static CommunityRecyclerItemFriendBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemFriendBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CommunityRecyclerItemFriendBinding)ViewDataBinding.bind(component, view, R.layout.community_recycler_item_friend);
  }

  @NonNull
  public static CommunityRecyclerItemFriendBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToParent true the inflated root is added to parent; with false, parent only
   * supplies the root's layout parameters.
   */
  @NonNull
  public static CommunityRecyclerItemFriendBinding inflateWithParent(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFriendBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommunityRecyclerItemFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_friend, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFriendBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with false attach means the root receives no layout parameters from a
    // container and is not added anywhere.
    return (CommunityRecyclerItemFriendBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_friend, null, false, component);
  }
}
