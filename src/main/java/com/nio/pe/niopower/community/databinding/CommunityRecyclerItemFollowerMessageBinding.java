/*
 * Offers five views of the community_recycler_item_follower_message layout as final fields,
 * including a follow/unfollow TextView next to the name, notice and time texts. The inflate and
 * bind overloads without a component fill in DataBindingUtil.getDefaultComponent() and delegate.
 * The remaining overloads call ViewDataBinding.inflateInternal or bind with this layout id, and
 * the concrete binding for that id creates the instance. Fields are assigned only in the
 * constructor.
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

public abstract class CommunityRecyclerItemFollowerMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView followUnfollowButton;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView noticeText;

  @NonNull
  public final TextView timeText;

  /**
   * The subclass supplies the views already cast; _bindingComponent, _root and _localFieldCount
   * are forwarded to ViewDataBinding as given.
   */
  public CommunityRecyclerItemFollowerMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarImage, TextView followUnfollowButton,
      TextView nameText, TextView noticeText, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.followUnfollowButton = followUnfollowButton;
    this.nameText = nameText;
    this.noticeText = noticeText;
    this.timeText = timeText;
  }

  @NonNull
  public static CommunityRecyclerItemFollowerMessageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is given, so the root's XML layout_ attributes get no LayoutParams until the view
    // is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityRecyclerItemFollowerMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Use false for attachToRoot when root is a RecyclerView, because the adapter attaches the
    // item view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFollowerMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityRecyclerItemFollowerMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_follower_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemFollowerMessageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Same as the four-argument form with a null root and no attaching.
    return ViewDataBinding.<CommunityRecyclerItemFollowerMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_follower_message, null, false, component);
  }

  public static CommunityRecyclerItemFollowerMessageBinding bind(@NonNull View view) {
    // Expects the root of an inflated community_recycler_item_follower_message, because the
    // binding is looked up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemFollowerMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id having this type.
    return (CommunityRecyclerItemFollowerMessageBinding)bind(component, view, R.layout.community_recycler_item_follower_message);
  }
}
