/*
 * Gives typed access to one FrameLayout inside a layout, set once by the protected constructor,
 * plus static methods that inflate the layout or bind a view already inflated from it.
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

/** Holds the views of R.layout.community_im_activity_chat. */
public abstract class CommunityImActivityChatBinding extends ViewDataBinding {
  /**
   * An inner view, not the binding's root view that getRoot() returns; it also differs from the
   * inflate parameter of the same name, which is the parent.
   */
  @NonNull
  public final android.widget.FrameLayout root;

  protected CommunityImActivityChatBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout root) {
    super(_bindingComponent, _root, _localFieldCount);
    this.root = root;
  }

  @NonNull
  public static CommunityImActivityChatBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_im_activity_chat, root, attachToRoot);
  }

  @NonNull
  public static CommunityImActivityChatBinding inflate(@NonNull LayoutInflater inflater) {
    // The result is detached, so the caller must add getRoot() to a container.
    return DataBindingUtil.inflate(inflater, R.layout.community_im_activity_chat, null, false);
  }

  public static CommunityImActivityChatBinding bind(@NonNull View view) {
    return (CommunityImActivityChatBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_im_activity_chat);
  }
}
