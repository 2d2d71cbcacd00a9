/*
 * Declares typed references to the two id-carrying views of full_screen_fragment_dialog, plus
 * static factories that produce a binding. Each inflate overload ends in
 * ViewDataBinding.inflateInternal with this layout id, and each bind overload ends in the
 * library's bind for an existing view. Both return the concrete subclass, whose constructor fills
 * the final fields before the caller sees them.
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
 * Binding for R.layout.full_screen_fragment_dialog.
 */
public abstract class FullScreenFragmentDialogBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.FrameLayout fullScreenDialogLayout;

  @NonNull
  public final android.widget.ImageView closeButton;

  public FullScreenFragmentDialogBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.FrameLayout fullScreenDialogLayout, android.widget.ImageView closeButton) {
    // The two views are assigned once here and never change afterwards.
    super(_bindingComponent, _root, _localFieldCount);
    this.fullScreenDialogLayout = fullScreenDialogLayout;
    this.closeButton = closeButton;
  }

  @NonNull
  public static FullScreenFragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Fills in DataBindingUtil's default component and delegates to the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullScreenFragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // attachToRoot follows LayoutInflater rules: true adds the layout to root, and false uses root
    // only for layout params.
    return ViewDataBinding.<FullScreenFragmentDialogBinding>inflateInternal(inflater, R.layout.full_screen_fragment_dialog, root, attachToRoot, component);
  }

  @NonNull
  public static FullScreenFragmentDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FullScreenFragmentDialogBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent with attachToRoot false yields a detached tree without parent layout params.
    return ViewDataBinding.<FullScreenFragmentDialogBinding>inflateInternal(inflater, R.layout.full_screen_fragment_dialog, null, false, component);
  }

  public static FullScreenFragmentDialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FullScreenFragmentDialogBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (FullScreenFragmentDialogBinding)bind(component, view, R.layout.full_screen_fragment_dialog);
  }
}
