/*
 * Holds eight views of the community_recycler_item_comment_message layout as final fields: a user
 * row, the comment text, a quoted first-level comment and a post preview block with its image and
 * text. The inflate overloads that take no component add DataBindingUtil.getDefaultComponent() and
 * delegate. The component-taking overloads pass this layout id to ViewDataBinding.inflateInternal
 * or bind, so the concrete class registered for that id builds the instance and finds the views.
 * Once the constructor has assigned the fields, they never change.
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

public abstract class CommunityRecyclerItemCommentMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final TextView commentContentText;

  @NonNull
  public final TextView firstLevelCommentText;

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
   * The views come in already cast, in the order the concrete subclass passes them; the first
   * three arguments go to ViewDataBinding unchanged.
   */
  public CommunityRecyclerItemCommentMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarImage, TextView commentContentText,
      TextView firstLevelCommentText, TextView nameText, TextView postContentText,
      PostCoverImage postImage, ConstraintLayout postInfoLayout, TextView timeText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.commentContentText = commentContentText;
    this.firstLevelCommentText = firstLevelCommentText;
    this.nameText = nameText;
    this.postContentText = postContentText;
    this.postImage = postImage;
    this.postInfoLayout = postInfoLayout;
    this.timeText = timeText;
  }

  @NonNull
  public static CommunityRecyclerItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so root layout_ attributes are not applied
    // until the view is placed in a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityRecyclerItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // In a RecyclerView adapter pass the parent as root and attachToRoot false, so layout params
    // come from the parent and the adapter still adds the view itself.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityRecyclerItemCommentMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_comment_message, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemCommentMessageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the four-argument form with a null root and attachToRoot false.
    return ViewDataBinding.<CommunityRecyclerItemCommentMessageBinding>inflateInternal(inflater, R.layout.community_recycler_item_comment_message, null, false, component);
  }

  public static CommunityRecyclerItemCommentMessageBinding bind(@NonNull View view) {
    // The view must be the root of an inflated community_recycler_item_comment_message, since the
    // binding is resolved by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemCommentMessageBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast depends on the binding resolved for this layout id being this type.
    return (CommunityRecyclerItemCommentMessageBinding)bind(component, view, R.layout.community_recycler_item_comment_message);
  }
}
