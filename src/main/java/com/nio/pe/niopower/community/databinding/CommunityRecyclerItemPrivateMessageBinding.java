/*
 * Exposes the ten views of the community_recycler_item_private_message layout as typed fields.
 * These are an avatar, a name, content, draft and time texts, two badge texts, a mute icon, and
 * two ConstraintLayout areas, one holding the content and one named delete. Instances come from
 * inflating that layout or from binding a view already inflated from it. Every static helper
 * resolves the default DataBindingUtil component when none is given and ends in a ViewDataBinding
 * call with this layout id. The concrete subclass passes located views to the constructor.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityRecyclerItemPrivateMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  /**
   * A TextView rather than an image, so badge content is set as text.
   */
  @NonNull
  public final TextView badge;

  @NonNull
  public final TextView content;

  @NonNull
  public final ConstraintLayout contentContainer;

  /**
   * A ConstraintLayout, so the delete area is a container rather than a single button.
   */
  @NonNull
  public final ConstraintLayout delete;

  @NonNull
  public final TextView draft;

  /**
   * Plain ImageView; every other image-like field here is an AvatarImageView.
   */
  @NonNull
  public final ImageView groupMute;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView noPushBadge;

  @NonNull
  public final TextView time;

  /**
   * Parameters run in field-name order; six of the ten are TextView-typed or
   * ConstraintLayout-typed, so a wrong argument order in a subclass would compile yet bind the
   * wrong views.
   */
  public CommunityRecyclerItemPrivateMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, TextView badge, TextView content,
      ConstraintLayout contentContainer, ConstraintLayout delete, TextView draft,
      ImageView groupMute, TextView name, TextView noPushBadge, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.badge = badge;
    this.content = content;
    this.contentContainer = contentContainer;
    this.delete = delete;
    this.draft = draft;
    this.groupMute = groupMute;
    this.name = name;
    this.noPushBadge = noPushBadge;
    this.time = time;
  }

  /**
   * Expects the root of this layout and applies the default component.
   */
  public static CommunityRecyclerItemPrivateMessageBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemPrivateMessageBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CommunityRecyclerItemPrivateMessageBinding)ViewDataBinding.bind(component, view, R.layout.community_recycler_item_private_message);
  }

  @NonNull
  public static CommunityRecyclerItemPrivateMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToParent true inserts the root into parent; false keeps it detached and uses parent only
   * for layout parameters.
   */
  @NonNull
  public static CommunityRecyclerItemPrivateMessageBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemPrivateMessageBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommunityRecyclerItemPrivateMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_private_message, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemPrivateMessageBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is given, so the root gets no container layout parameters and stays detached.
    return (CommunityRecyclerItemPrivateMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_private_message, null, false, component);
  }
}
