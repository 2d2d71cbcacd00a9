/*
 * Holds the avatar image view and the user name text view of the friend choice user layout as
 * public fields set by the constructor. The static inflate methods create that layout through
 * DataBindingUtil, and bind wraps a view already inflated from it. The Impl subclass maps the
 * views and does the binding work.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_choicefriend_userlayout. */
public abstract class CommunityChoicefriendUserlayoutBinding extends ViewDataBinding {
  @NonNull
  public final com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView avatar;

  @NonNull
  public final android.widget.TextView username;

  /**
   * Stores the views in the order the subclass casts them: avatar, then user name.
   */
  protected CommunityChoicefriendUserlayoutBinding(Object _bindingComponent, View _root, int _localFieldCount, com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView avatar, android.widget.TextView username) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.username = username;
  }

  @NonNull
  public static CommunityChoicefriendUserlayoutBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_choicefriend_userlayout, root, attachToRoot);
  }

  @NonNull
  public static CommunityChoicefriendUserlayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_choicefriend_userlayout, null, false);
  }

  public static CommunityChoicefriendUserlayoutBinding bind(@NonNull View view) {
    // Uses the default component; the view is expected to be this layout's root.
    return (CommunityChoicefriendUserlayoutBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_choicefriend_userlayout);
  }
}
