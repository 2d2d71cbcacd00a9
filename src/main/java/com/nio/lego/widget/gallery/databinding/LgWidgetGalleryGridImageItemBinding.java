/*
 * Binds one grid cell of lg_widget_gallery_grid_image_item, a SquareFrameLayout root, to seventeen
 * typed child views. These cover an image, delete and replace icons, loading, load-error and
 * load-fail groups, a mask, a video-duration label and a last-item label. The inflate overloads
 * inflate the layout unattached, optionally add it to parent, and hand the root to bind. bind
 * resolves each child by id in declaration order and builds the binding only when all are found.
 * Otherwise it throws NullPointerException naming the first absent id. The binding only references
 * views; it sets no text, visibility or listeners itself.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.loading.LgTwoDotsLoadingView;
import com.nio.lego.widget.gallery.R;
import com.nio.lego.widget.gallery.ui.widget.SquareFrameLayout;

public final class LgWidgetGalleryGridImageItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout rootView;

  @NonNull
  public final FrameLayout flMask;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivLoadFail;

  @NonNull
  public final ImageView ivReplace;

  @NonNull
  public final LinearLayout llLoad;

  @NonNull
  public final LinearLayout llLoadError;

  @NonNull
  public final RelativeLayout llLoadFail;

  @NonNull
  public final LinearLayout llVideoDuration;

  @NonNull
  public final LgTwoDotsLoadingView loading;

  @NonNull
  public final TextView tvLastItem;

  @NonNull
  public final TextView tvLoadError;

  @NonNull
  public final TextView tvMaskText;

  @NonNull
  public final TextView tvRetry;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View vMask;

  @NonNull
  public final View videoInfoBg;

  /**
   * Private, so bind is the only caller, and every one of the seventeen fields is non-null once an
   * instance exists.
   */
  private LgWidgetGalleryGridImageItemBinding(@NonNull SquareFrameLayout rootView,
      @NonNull FrameLayout flMask, @NonNull ImageView imageView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLoadFail, @NonNull ImageView ivReplace, @NonNull LinearLayout llLoad,
      @NonNull LinearLayout llLoadError, @NonNull RelativeLayout llLoadFail,
      @NonNull LinearLayout llVideoDuration, @NonNull LgTwoDotsLoadingView loading,
      @NonNull TextView tvLastItem, @NonNull TextView tvLoadError, @NonNull TextView tvMaskText,
      @NonNull TextView tvRetry, @NonNull TextView tvVideoDuration, @NonNull View vMask,
      @NonNull View videoInfoBg) {
    this.rootView = rootView;
    this.flMask = flMask;
    this.imageView = imageView;
    this.ivDelete = ivDelete;
    this.ivLoadFail = ivLoadFail;
    this.ivReplace = ivReplace;
    this.llLoad = llLoad;
    this.llLoadError = llLoadError;
    this.llLoadFail = llLoadFail;
    this.llVideoDuration = llVideoDuration;
    this.loading = loading;
    this.tvLastItem = tvLastItem;
    this.tvLoadError = tvLoadError;
    this.tvMaskText = tvMaskText;
    this.tvRetry = tvRetry;
    this.tvVideoDuration = tvVideoDuration;
    this.vMask = vMask;
    this.videoInfoBg = videoInfoBg;
  }

  @Override
  @NonNull
  public SquareFrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryGridImageItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryGridImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is used only for layout params; the view is added below only when attachToParent is
    // true.
    View root = inflater.inflate(R.layout.lg_widget_gallery_grid_image_item, parent, false);
    // Callers passing attachToParent true must supply a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryGridImageItemBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups follow field order, and the first absent view ends the search. With both ivDelete
    // and tvRetry absent, control breaks at ivDelete, the message names ivDelete, and tvRetry is
    // never checked.
    missingId: {
      id = R.id.flMask;
      // Each typed local takes findChildViewById's generic result through an implicit cast. A view
      // of a different class under a bound id therefore throws ClassCastException here rather than
      // the NullPointerException below.
      FrameLayout flMask = ViewBindings.findChildViewById(rootView, id);
      if (flMask == null) {
        break missingId;
      }

      id = R.id.imageView;
      ImageView imageView = ViewBindings.findChildViewById(rootView, id);
      if (imageView == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivLoadFail;
      ImageView ivLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (ivLoadFail == null) {
        break missingId;
      }

      id = R.id.ivReplace;
      ImageView ivReplace = ViewBindings.findChildViewById(rootView, id);
      if (ivReplace == null) {
        break missingId;
      }

      id = R.id.llLoad;
      LinearLayout llLoad = ViewBindings.findChildViewById(rootView, id);
      if (llLoad == null) {
        break missingId;
      }

      id = R.id.llLoadError;
      LinearLayout llLoadError = ViewBindings.findChildViewById(rootView, id);
      if (llLoadError == null) {
        break missingId;
      }

      id = R.id.llLoadFail;
      // llLoadFail is read as a RelativeLayout, while llLoad, llLoadError and llVideoDuration are
      // LinearLayouts. Changing its class in the layout means changing this type, the field and
      // the constructor too.
      RelativeLayout llLoadFail = ViewBindings.findChildViewById(rootView, id);
      if (llLoadFail == null) {
        break missingId;
      }

      id = R.id.llVideoDuration;
      LinearLayout llVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDuration == null) {
        break missingId;
      }

      id = R.id.loading;
      // The loading indicator is an LgTwoDotsLoadingView, so the view under this id must be of
      // that class or a subclass.
      LgTwoDotsLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      id = R.id.tvLastItem;
      TextView tvLastItem = ViewBindings.findChildViewById(rootView, id);
      if (tvLastItem == null) {
        break missingId;
      }

      id = R.id.tvLoadError;
      TextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadError == null) {
        break missingId;
      }

      id = R.id.tvMaskText;
      TextView tvMaskText = ViewBindings.findChildViewById(rootView, id);
      if (tvMaskText == null) {
        break missingId;
      }

      id = R.id.tvRetry;
      TextView tvRetry = ViewBindings.findChildViewById(rootView, id);
      if (tvRetry == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.vMask;
      // vMask and videoInfoBg are typed as plain View, so any view class under these ids passes
      // the lookup.
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.videoInfoBg;
      View videoInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBg == null) {
        break missingId;
      }

      // The root must be a SquareFrameLayout, or this cast throws ClassCastException.
      return new LgWidgetGalleryGridImageItemBinding((SquareFrameLayout) rootView, flMask, imageView,
          ivDelete, ivLoadFail, ivReplace, llLoad, llLoadError, llLoadFail, llVideoDuration,
          loading, tvLastItem, tvLoadError, tvMaskText, tvRetry, tvVideoDuration, vMask,
          videoInfoBg);
    }
    // id still holds the last id tried, which is the one that failed; getResourceName turns it
    // into a readable name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
