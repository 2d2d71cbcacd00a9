/*
 * Exposes the seven views of the community_recycler_item_like_message layout as typed fields:
 * avatar, name, time, like text, and a postInfo container holding the post image and post text. An
 * instance comes either from inflating the layout or from binding a view already inflated from it.
 * The static helpers add the default DataBindingUtil component where none is given, then call
 * ViewDataBinding.bind or inflateInternal with this layout id. The concrete subclass hands the
 * located views to the constructor.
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

public abstract class CommunityRecyclerItemLikeMessageBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView likeContent;

  @NonNull
  public final TextView name;

  @NonNull
  public final TextView postContent;

  /**
   * A PostCoverImage view, not a plain ImageView, so callers have that type's API available.
   */
  @NonNull
  public final PostCoverImage postImage;

  /**
   * Container around the post image and post content rather than a leaf view.
   */
  @NonNull
  public final ConstraintLayout postInfo;

  @NonNull
  public final TextView time;

  /**
   * Parameters are ordered by field name, not by position in the layout; the subclass must pass
   * each view under the matching name, since the two TextView-typed runs (likeContent, name,
   * postContent) would compile with any order.
   */
  public CommunityRecyclerItemLikeMessageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatar, TextView likeContent, TextView name,
      TextView postContent, PostCoverImage postImage, ConstraintLayout postInfo, TextView time) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.likeContent = likeContent;
    this.name = name;
    this.postContent = postContent;
    this.postImage = postImage;
    this.postInfo = postInfo;
    this.time = time;
  }

  /**
   * Expects the root view of this layout; the default component is used for any binding adapters.
   */
  public static CommunityRecyclerItemLikeMessageBinding bind(@NonNull View view) {
    return bindWithComponent(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityRecyclerItemLikeMessageBinding bindWithComponent(@NonNull View view,
      @Nullable Object component) {
    return (CommunityRecyclerItemLikeMessageBinding)ViewDataBinding.bind(component, view, R.layout.community_recycler_item_like_message);
  }

  @NonNull
  public static CommunityRecyclerItemLikeMessageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflateWithComponent(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Passing attachToParent true adds the inflated root to parent; false uses parent only to build
   * the root's layout parameters.
   */
  @NonNull
  public static CommunityRecyclerItemLikeMessageBinding inflateWithParent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    return inflateWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemLikeMessageBinding inflateWithParentAndComponent(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
      @Nullable Object component) {
    return (CommunityRecyclerItemLikeMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_like_message, parent, attachToParent, component);
  }

  @Deprecated
  @NonNull
  public static CommunityRecyclerItemLikeMessageBinding inflateWithComponent(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Without a parent the root is built with no container layout parameters and is left detached.
    return (CommunityRecyclerItemLikeMessageBinding)ViewDataBinding.inflateInternal(inflater, R.layout.community_recycler_item_like_message, null, false, component);
  }
}
