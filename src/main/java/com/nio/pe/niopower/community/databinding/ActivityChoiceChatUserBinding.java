/*
 * Holds typed references to the five views of the activity_choice_chat_user layout and offers
 * static factories that either inflate that layout or attach to a view that already has it. Every
 * overload ends in ViewDataBinding.inflateInternal or bind, using the default binding component
 * when none is passed, and ActivityChoiceChatUserBindingImpl supplies the concrete views.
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
import androidx.recyclerview.widget.RecyclerView;

import com.nio.pe.niopower.community.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public abstract class ActivityChoiceChatUserBinding extends ViewDataBinding {
  /**
   * Bound to the view with id bt_allfirefriend, per the id table in
   * ActivityChoiceChatUserBindingImpl.
   */
  @NonNull
  public final TextView allFriendButton;

  /**
   * Bound to the view with id line.
   */
  @NonNull
  public final View lineView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RecyclerView recyclerView;

  /**
   * Bound to the view with id title.
   */
  @NonNull
  public final TextView titleText;

  /**
   * The implementation passes 0 for _localFieldCount, so no observable fields are tracked.
   */
  public ActivityChoiceChatUserBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TextView allFriendButton, View lineView, CommonNavigationBarView navigationBar,
      RecyclerView recyclerView, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.allFriendButton = allFriendButton;
    this.lineView = lineView;
    this.navigationBar = navigationBar;
    this.recyclerView = recyclerView;
    this.titleText = titleText;
  }

  @NonNull
  public static ActivityChoiceChatUserBinding inflate(@NonNull LayoutInflater inflater) {
    // Both short overloads fill in DataBindingUtil.getDefaultComponent() and delegate to the
    // deprecated overloads that take a component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityChoiceChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ActivityChoiceChatUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choice_chat_user, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ActivityChoiceChatUserBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and without attaching, so the root element's layout parameters are
    // not resolved against any parent.
    return (ActivityChoiceChatUserBinding) ViewDataBinding.inflateInternal(inflater, R.layout.activity_choice_chat_user, null, false, component);
  }

  public static ActivityChoiceChatUserBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ActivityChoiceChatUserBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ActivityChoiceChatUserBinding)bind(component, view, R.layout.activity_choice_chat_user);
  }
}
