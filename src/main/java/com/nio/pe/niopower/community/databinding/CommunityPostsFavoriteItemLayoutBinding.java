/*
 * Gives typed, final access to six views of the community_posts_favorite_item_layout layout. Every
 * inflate overload ends in ViewDataBinding.inflateInternal with that layout id, and the overloads
 * that take no component fill in DataBindingUtil.getDefaultComponent(); the bind overloads do the
 * same for a view that was inflated elsewhere. A concrete subclass finds the views and passes them
 * to the constructor, which is the only place the fields are set.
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

public abstract class CommunityPostsFavoriteItemLayoutBinding extends ViewDataBinding {
  @NonNull
  public final AvatarImageView avatarImage;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final TextView deleteView;

  @NonNull
  public final PostCoverImage postImage;

  @NonNull
  public final TextView txtContent;

  @NonNull
  public final TextView userName;

  /**
   * The subclass has already found and cast the views; _bindingComponent, _root and
   * _localFieldCount go to ViewDataBinding unchanged.
   */
  public CommunityPostsFavoriteItemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AvatarImageView avatarImage, ConstraintLayout contentLayout,
      TextView deleteView, PostCoverImage postImage, TextView txtContent, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatarImage = avatarImage;
    this.contentLayout = contentLayout;
    this.deleteView = deleteView;
    this.postImage = postImage;
    this.txtContent = txtContent;
    this.userName = userName;
  }

  @NonNull
  public static CommunityPostsFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and does not attach, so the root's XML layout_ attributes get no
    // LayoutParams until something adds the view to a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityPostsFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Pass attachToRoot false when root is a RecyclerView, because the adapter attaches item views
    // itself; true adds the new view to root at once.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityPostsFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<CommunityPostsFavoriteItemLayoutBinding>inflateInternal(inflater, R.layout.community_posts_favorite_item_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityPostsFavoriteItemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Behaves like the four-argument form called with a null root and attachToRoot false.
    return ViewDataBinding.<CommunityPostsFavoriteItemLayoutBinding>inflateInternal(inflater, R.layout.community_posts_favorite_item_layout, null, false, component);
  }

  public static CommunityPostsFavoriteItemLayoutBinding bind(@NonNull View view) {
    // The view should be the root of an inflated community_posts_favorite_item_layout, because the
    // binding is looked up by that layout id.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityPostsFavoriteItemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (CommunityPostsFavoriteItemLayoutBinding)bind(component, view, R.layout.community_posts_favorite_item_layout);
  }
}
