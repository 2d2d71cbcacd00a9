/*
 * Exposes seven views of the community_recycler_item_at_me_message layout as final fields, so
 * holders reach them without an id lookup. Two of the inflate overloads and the one-argument bind
 * fill in DataBindingUtil.getDefaultComponent() and forward to the overloads that take a
 * component. Those overloads call ViewDataBinding.inflateInternal or bind with this layout id, and
 * the concrete binding registered for that id builds the object. The constructor receives views
 * the subclass has already located and never reassigns them.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class CommunityRecyclerItemAtMeMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView contentText;

  @NonNull
  public final TextView nameText;

  @NonNull
  public final TextView postContentText;

  @NonNull
  public final PostCoverImage postImage;

  @NonNull
  public final ConstraintLayout postInfoLayout;

  @NonNull
  public final TextView timeText;

  /**
   * The parameter order is fixed by the subclass's super call, and swapping two TextView arguments
   * would still compile while silently mismatching the fields.
   */
  public CommunityRecyclerItemAtMeMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarImage, TextView contentText, TextView nameText,
      TextView postContentText, PostCoverImage postImage, ConstraintLayout postInfoLayout,
      TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentText = contentText;
    this.nameText = nameText;
    this.postContentText = postContentText;
    this.postImage = postImage;
    this.postInfoLayout = postInfoLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static CommunityRecyclerItemAtMeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is inflated without a parent, so its XML layout_ attributes have no LayoutParams
    // until it is added to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityRecyclerItemAtMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // For RecyclerView items give the parent as root and false for attachToRoot; the parent then
    // supplies LayoutParams and the adapter does the attaching.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemAtMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityRecyclerItemAtMeMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_at_me_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemAtMeMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Same as the four-argument form with root null and attachToRoot false.
    return ViewDataBinding.<CommunityRecyclerItemAtMeMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_at_me_message, null, false, component);
  }

  public static CommunityRecyclerItemAtMeMessageBinding bind(@NonNull View view) {
    // Expects the root view of an inflated community_recycler_item_at_me_message; the binding is
    // found by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemAtMeMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast relies on the binding found for this layout id being of this type.
    return (CommunityRecyclerItemAtMeMessageBinding)bind(component, view, R.layout.community_recycler_item_at_me_message);
  }
}
