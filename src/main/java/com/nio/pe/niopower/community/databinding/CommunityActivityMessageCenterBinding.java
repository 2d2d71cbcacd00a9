/*
 * Gives typed access to the views of the community_activity_message_center layout: a navigation
 * bar, a title, a MessageTabLayout and five FrameLayout panes. Every inflate overload ends in
 * inflateInternal with this layout id, and every bind overload wraps a view that is already
 * inflated. The constructor receives each view already looked up and only stores it. There is no
 * bindable variable, so the binding serves only to reach views.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.community.view.MessageTabLayout;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class CommunityActivityMessageCenterBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout atme;

  @NonNull
  public final FrameLayout comment;

  @NonNull
  public final FrameLayout follower;

  @NonNull
  public final FrameLayout like;

  @NonNull
  public final MessageTabLayout messageTab;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final FrameLayout privateMessage;

  @NonNull
  public final TextView title;

  /**
   * Views arrive in alphabetical field order, which differs from the slot order used when they are
   * looked up. The final fields are set here once.
   */
  public CommunityActivityMessageCenterBinding(Object _bindingComponent, View _root,
      int _localFieldCount, FrameLayout atme, FrameLayout comment, FrameLayout follower,
      FrameLayout like, MessageTabLayout messageTab, CommonNavigationBarView navigationBar,
      FrameLayout privateMessage, TextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.atme = atme;
    this.comment = comment;
    this.follower = follower;
    this.like = like;
    this.messageTab = messageTab;
    this.navigationBar = navigationBar;
    this.privateMessage = privateMessage;
    this.title = title;
  }

  @NonNull
  public static CommunityActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses the default component and no parent, so the returned root is unattached and gets no
    // layout params from a parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommunityActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Behaves like the four-argument form with the default component. As with
    // LayoutInflater.inflate, root only supplies layout params when attachToRoot is false.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate paths end here: inflateInternal inflates community_activity_message_center and
    // returns the binding typed to this class.
    return ViewDataBinding.<CommunityActivityMessageCenterBinding>inflateInternal(inflater, R.layout.community_activity_message_center, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommunityActivityMessageCenterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommunityActivityMessageCenterBinding>inflateInternal(inflater, R.layout.community_activity_message_center, null, false, component);
  }

  public static CommunityActivityMessageCenterBinding bind(@NonNull View view) {
    // Wraps an existing view without inflating anything. It uses the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommunityActivityMessageCenterBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from community_activity_message_center.
    return (CommunityActivityMessageCenterBinding)bind(component, view, R.layout.community_activity_message_center);
  }
}
