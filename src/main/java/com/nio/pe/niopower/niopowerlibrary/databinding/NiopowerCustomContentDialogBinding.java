/*
 * Offers typed references to the five id-carrying views of niopower_custom_content_dialog: a close
 * image, a FrameLayout content container and three TextView buttons. Callers obtain a binding
 * through inflate, with or without a parent, or through bind on an existing root view. Every path
 * uses this layout id and, when none is given, DataBindingUtil's default component.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

/**
 * Binding for R.layout.niopower_custom_content_dialog.
 */
public abstract class NiopowerCustomContentDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView ivClose;

  @NonNull
  public final android.widget.FrameLayout contentContainer;

  @NonNull
  public final android.widget.TextView btnSingle;

  @NonNull
  public final android.widget.TextView btnLeft;

  @NonNull
  public final android.widget.TextView btnRight;

  /**
   * The subclass passes the views in slot order, so ivClose comes first and btnRight last.
   */
  public NiopowerCustomContentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView ivClose, android.widget.FrameLayout contentContainer, android.widget.TextView btnSingle, android.widget.TextView btnLeft, android.widget.TextView btnRight) {
    super(_bindingComponent, _root, _localFieldCount);
    this.ivClose = ivClose;
    this.contentContainer = contentContainer;
    this.btnSingle = btnSingle;
    this.btnLeft = btnLeft;
    this.btnRight = btnRight;
  }

  @NonNull
  public static NiopowerCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Adds the default component, then hands off to the four-argument form.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true makes root the parent; false keeps the tree detached and uses root only
    // for layout params.
    return ViewDataBinding.<NiopowerCustomContentDialogBinding>inflateInternal(inflater, R.layout.niopower_custom_content_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerCustomContentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root gets no parent layout params.
    return ViewDataBinding.<NiopowerCustomContentDialogBinding>inflateInternal(inflater, R.layout.niopower_custom_content_dialog, null, false, component);
  }

  public static NiopowerCustomContentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerCustomContentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast requires view to be the root of this layout.
    return (NiopowerCustomContentDialogBinding)bind(component, view, R.layout.niopower_custom_content_dialog);
  }
}
