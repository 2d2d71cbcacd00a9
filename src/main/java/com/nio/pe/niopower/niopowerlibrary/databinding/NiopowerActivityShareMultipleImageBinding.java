/*
 * Exposes the views of the multiple image share layout as typed final fields: a banner with a page
 * indicator and dot container, a loading view, and the save, cancel and two share buttons. It
 * declares the same fields, in the same order and types, as the scheme share image binding, but
 * targets R.layout.niopower_activity_share_multiple_image. The inflate overloads create that
 * layout, and the bind overloads wrap an existing view of it. Every path reaches the superclass
 * helpers, with DataBindingUtil.getDefaultComponent() used where no component is given. No binding
 * variables are declared.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.rd.PageIndicatorView;
import com.zhouwei.mzbanner.MZBannerView;

public abstract class NiopowerActivityShareMultipleImageBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final TextView cancelButton;

  @NonNull
  public final LinearLayout dotContainer;

  @NonNull
  public final NioPowerLoadingView loadingView;

  @NonNull
  public final PageIndicatorView pageIndicatorView;

  @NonNull
  public final LinearLayout saveButton;

  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final LinearLayout wechatButton;

  @NonNull
  public final LinearLayout wechatTimelineButton;

  /**
   * A subclass must pass the views in this order. Four parameters are LinearLayouts, so a
   * misordered call would compile and assign the wrong views.
   */
  public NiopowerActivityShareMultipleImageBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MZBannerView banner, TextView cancelButton, LinearLayout dotContainer,
      NioPowerLoadingView loadingView, PageIndicatorView pageIndicatorView,
      LinearLayout saveButton, ConstraintLayout shareContainer, LinearLayout wechatButton,
      LinearLayout wechatTimelineButton) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cancelButton = cancelButton;
    this.dotContainer = dotContainer;
    this.loadingView = loadingView;
    this.pageIndicatorView = pageIndicatorView;
    this.saveButton = saveButton;
    this.shareContainer = shareContainer;
    this.wechatButton = wechatButton;
    this.wechatTimelineButton = wechatTimelineButton;
  }

  @NonNull
  public static NiopowerActivityShareMultipleImageBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates to the two-argument overload, which inflates without a parent and without
    // attaching.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static NiopowerActivityShareMultipleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Pairs the caller's parent and attach choice with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityShareMultipleImageBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object bindingComponent) {
    // When attachToRoot is true, the inflated tree is added to root. Otherwise root only supplies
    // layout params.
    return ViewDataBinding.<NiopowerActivityShareMultipleImageBinding>inflateInternal(inflater, R.layout.niopower_activity_share_multiple_image, root, attachToRoot, bindingComponent);
  }

  @NonNull
  @Deprecated
  public static NiopowerActivityShareMultipleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    // A null parent leaves the root view without parent layout params, and the caller must attach
    // it.
    return ViewDataBinding.<NiopowerActivityShareMultipleImageBinding>inflateInternal(inflater, R.layout.niopower_activity_share_multiple_image, null, false, bindingComponent);
  }

  public static NiopowerActivityShareMultipleImageBinding bind(@NonNull View view) {
    // Uses the default component for the lookup.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerActivityShareMultipleImageBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    // Casts the general ViewDataBinding that the superclass helper returns for this layout id.
    return (NiopowerActivityShareMultipleImageBinding)bind(bindingComponent, view, R.layout.niopower_activity_share_multiple_image);
  }
}
