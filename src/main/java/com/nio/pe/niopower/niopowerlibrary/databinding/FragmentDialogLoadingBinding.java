/*
 * Gives typed, non-null access to the views of the fragment_dialog_loading layout: a LinearLayout
 * root area holding a loading image and a loading indicator. Every inflate and bind overload
 * forwards to ViewDataBinding for that layout id. The ones without a component pass
 * DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class FragmentDialogLoadingBinding extends ViewDataBinding {
  /**
   * Both image fields are ImageViews, so the subclass must pass them in the constructor's order.
   */
  @NonNull
  public final ImageView loadingIndicator;

  @NonNull
  public final ImageView loadingImage;

  @NonNull
  public final LinearLayout loadingRoot;

  /**
   * Order is loadingRoot, loadingImage, loadingIndicator, matching the assignments below. Swapping
   * the two images compiles but shows them in the wrong places.
   */
  public FragmentDialogLoadingBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout loadingRoot, ImageView loadingImage,
      ImageView loadingIndicator) {
    super(_bindingComponent, _root, _localFieldCount);
    this.loadingRoot = loadingRoot;
    this.loadingImage = loadingImage;
    this.loadingIndicator = loadingIndicator;
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    // Reads the default component at each call, and it is null when none has been set.
    return FragmentDialogLoadingBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return FragmentDialogLoadingBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // attachToRoot true adds the tree to root. False with a non-null root uses root only for
    // layout parameters.
    return ViewDataBinding.<FragmentDialogLoadingBinding>inflateInternal(inflater, R.layout.fragment_dialog_loading, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static FragmentDialogLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // No parent is passed, so the XML root's layout parameters apply only after the view is added.
    return ViewDataBinding.<FragmentDialogLoadingBinding>inflateInternal(inflater, R.layout.fragment_dialog_loading, null, false, component);
  }

  public static FragmentDialogLoadingBinding bind(@NonNull View view) {
    return FragmentDialogLoadingBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentDialogLoadingBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes view is the root of a fragment_dialog_loading layout.
    return (FragmentDialogLoadingBinding)bind(component, view, R.layout.fragment_dialog_loading);
  }
}
