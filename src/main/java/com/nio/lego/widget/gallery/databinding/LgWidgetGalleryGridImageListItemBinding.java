/*
 * Binds the views of one grid image list item layout to typed final fields, so callers can reach
 * them without their own id lookups. Both inflate overloads create the layout detached, optionally
 * add it to the given parent, and then hand the root to bind. bind looks up 17 child views in a
 * fixed order and either builds the binding or throws, naming the first id it could not find. The
 * resulting object only holds references and keeps no other state; getRoot returns the
 * SquareFrameLayout that bind cast the root to.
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

/**
 * Instances exist only through bind, since the constructor is private. Every public field is set
 * once and is non-null, because bind rejects any missing child before construction.
 */
public final class LgWidgetGalleryGridImageListItemBinding implements ViewBinding {
  @NonNull
  private final SquareFrameLayout root;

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
   * Stores the root and the 17 child views as found by bind. It performs no checks itself, so
   * callers inside this class must pass views that are already validated.
   */
  private LgWidgetGalleryGridImageListItemBinding(@NonNull SquareFrameLayout root,
      @NonNull FrameLayout flMask, @NonNull ImageView imageView, @NonNull ImageView ivDelete,
      @NonNull ImageView ivLoadFail, @NonNull ImageView ivReplace, @NonNull LinearLayout llLoad,
      @NonNull LinearLayout llLoadError, @NonNull RelativeLayout llLoadFail,
      @NonNull LinearLayout llVideoDuration, @NonNull LgTwoDotsLoadingView loading,
      @NonNull TextView tvLastItem, @NonNull TextView tvLoadError, @NonNull TextView tvMaskText,
      @NonNull TextView tvRetry, @NonNull TextView tvVideoDuration, @NonNull View vMask,
      @NonNull View videoInfoBg) {
    this.root = root;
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
    return root;
  }

  @NonNull
  public static LgWidgetGalleryGridImageListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // With a null parent the inflater has no container to build LayoutParams for, so layout
    // attributes on the layout's root are not applied until the view is added somewhere.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryGridImageListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates against parent but never attaches here, so the root gets LayoutParams suited to
    // parent while the caller's flag alone decides whether it is added.
    View root = inflater.inflate(R.layout.lg_widget_gallery_grid_image_list_item, parent, false);
    if (attachToParent) {
      // Passing attachToParent true with a null parent fails here with a NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryGridImageListItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the earliest
      // one; for example, with both flMask and vMask absent the message reports flMask.
      id = R.id.flMask;
      // ViewBindings.findChildViewById searches the children of rootView, so the root's own id
      // never matches, and it yields null when rootView is not a ViewGroup.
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
      View vMask = ViewBindings.findChildViewById(rootView, id);
      if (vMask == null) {
        break missingId;
      }

      id = R.id.videoInfoBg;
      View videoInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBg == null) {
        break missingId;
      }

      // The cast is reached only after all 17 lookups succeed; a root of another type then fails
      // with ClassCastException instead of the missing-view error.
      return new LgWidgetGalleryGridImageListItemBinding((SquareFrameLayout) rootView, flMask,
          imageView, ivDelete, ivLoadFail, ivReplace, llLoad, llLoadError, llLoadFail,
          llVideoDuration, loading, tvLastItem, tvLoadError, tvMaskText, tvRetry, tvVideoDuration,
          vMask, videoInfoBg);
    }
    // Reached only via break, with id holding the first failed lookup; getResourceName turns the
    // int into the full package:type/entry form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
