/*
 * Exposes the views of the single share image layout, which has one image, a share container, and
 * save, cancel and two share buttons, as typed final fields with no binding variables. The inflate
 * overloads create R.layout.niopower_activity_share_image, and the bind overloads wrap an already
 * inflated view. All of them reach the superclass helpers with that id, and the Impl subclass
 * supplies the looked-up views. Overloads lacking a component argument pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NiopowerActivityShareImageBinding extends ViewDataBinding {
  /**
   * Holds the view with id cancel, slot 6 in the Impl's array.
   */
  @NonNull
  public final TextView cancelButton;

  /**
   * Holds the view with id image, slot 1.
   */
  @NonNull
  public final ImageView image;

  /**
   * Holds the view with id save, slot 5.
   */
  @NonNull
  public final LinearLayout saveButton;

  /**
   * Holds the view with id share_container, slot 2.
   */
  @NonNull
  public final ConstraintLayout shareContainer;

  /**
   * Holds the view with id wechat, slot 3.
   */
  @NonNull
  public final LinearLayout wechatButton;

  /**
   * Holds the view with id wechat_timeline, slot 4.
   */
  @NonNull
  public final LinearLayout wechatTimelineButton;

  /**
   * The Impl passes views in this exact order. The three LinearLayout parameters share a type, so
   * a reorder would not fail at the cast.
   */
  public NiopowerActivityShareImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView cancelButton, ImageView image, LinearLayout saveButton,
      ConstraintLayout shareContainer, LinearLayout wechatButton,
      LinearLayout wechatTimelineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.cancelButton = cancelButton;
    this.image = image;
    this.saveButton = saveButton;
    this.shareContainer = shareContainer;
    this.wechatButton = wechatButton;
    this.wechatTimelineButton = wechatTimelineButton;
  }

  @NonNull
  public static NiopowerActivityShareImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Routes through the two-argument overload: null parent, not attached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerActivityShareImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityShareImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    return ViewDataBinding.<NiopowerActivityShareImageBinding>inflateInternal(inflater, R.layout.niopower_activity_share_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityShareImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // No parent means no parent layout params on the root view. The caller attaches it.
    return ViewDataBinding.<NiopowerActivityShareImageBinding>inflateInternal(inflater, R.layout.niopower_activity_share_image, null, false, bindingComponent);
  }

  public static NiopowerActivityShareImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerActivityShareImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // The superclass helper returns a general ViewDataBinding for this layout id, hence the cast.
    return (NiopowerActivityShareImageBinding)bind(bindingComponent, view, R.layout.niopower_activity_share_image);
  }
}
