/*
 * Maps the lg_widget_gallery_fragment_net_preview layout onto typed fields for a loading view,
 * three image views, a container and a video player, all under an LgImageSwipeLayout root. Callers
 * either inflate, which inflates unattached, optionally adds to parent and then binds, or call
 * bind on an existing root. bind stops at the first required child it cannot find and throws
 * NullPointerException with that id's resource name. swipeLayout is not a separate child but the
 * root, the same object getRoot() returns.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;
import com.nio.lego.widget.gallery.subsampling.SubsamplingScaleImageView;
import com.nio.lego.widget.gallery.ui.videoplayer.VideoPlayerView;
import com.nio.lego.widget.gallery.ui.widget.ImageLoadingView;
import com.nio.lego.widget.gallery.ui.widget.LgImageSwipeLayout;
import com.ortiz.touchview.TouchImageView;

public final class LgWidgetGalleryFragmentNetPreviewBinding implements ViewBinding {
  @NonNull
  private final LgImageSwipeLayout rootView;

  @NonNull
  public final ImageLoadingView imageLoadingView;

  @NonNull
  public final AppCompatImageView ivPlace;

  @NonNull
  public final SubsamplingScaleImageView ivRegion;

  @NonNull
  public final TouchImageView ivTouch;

  @NonNull
  public final RelativeLayout rlContainer;

  /**
   * Same reference as rootView; bind assigns it from the root cast, not from an id lookup.
   */
  @NonNull
  public final LgImageSwipeLayout swipeLayout;

  @NonNull
  public final VideoPlayerView videoView;

  /**
   * Private constructor: bind is the only caller, so no instance exists with a missing child.
   */
  private LgWidgetGalleryFragmentNetPreviewBinding(@NonNull LgImageSwipeLayout rootView,
      @NonNull ImageLoadingView imageLoadingView, @NonNull AppCompatImageView ivPlace,
      @NonNull SubsamplingScaleImageView ivRegion, @NonNull TouchImageView ivTouch,
      @NonNull RelativeLayout rlContainer, @NonNull LgImageSwipeLayout swipeLayout,
      @NonNull VideoPlayerView videoView) {
    this.rootView = rootView;
    this.imageLoadingView = imageLoadingView;
    this.ivPlace = ivPlace;
    this.ivRegion = ivRegion;
    this.ivTouch = ivTouch;
    this.rlContainer = rlContainer;
    this.swipeLayout = swipeLayout;
    this.videoView = videoView;
  }

  @Override
  @NonNull
  public LgImageSwipeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryFragmentNetPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryFragmentNetPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating against parent without attaching gives the root layout params suited to parent;
    // whether to add it is decided next.
    View root = inflater.inflate(R.layout.lg_widget_gallery_fragment_net_preview, parent, false);
    // parent may be null only when attachToParent is false.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryFragmentNetPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // The order of the lookups below decides which id is reported. If imageLoadingView is present
    // but ivRegion and ivTouch are both absent, the break happens at ivRegion, and ivTouch is
    // never examined.
    missingId: {
      id = R.id.imageLoadingView;
      ImageLoadingView imageLoadingView = ViewBindings.findChildViewById(rootView, id);
      if (imageLoadingView == null) {
        break missingId;
      }

      id = R.id.ivPlace;
      AppCompatImageView ivPlace = ViewBindings.findChildViewById(rootView, id);
      if (ivPlace == null) {
        break missingId;
      }

      id = R.id.ivRegion;
      SubsamplingScaleImageView ivRegion = ViewBindings.findChildViewById(rootView, id);
      if (ivRegion == null) {
        break missingId;
      }

      id = R.id.ivTouch;
      TouchImageView ivTouch = ViewBindings.findChildViewById(rootView, id);
      if (ivTouch == null) {
        break missingId;
      }

      id = R.id.rlContainer;
      RelativeLayout rlContainer = ViewBindings.findChildViewById(rootView, id);
      if (rlContainer == null) {
        break missingId;
      }

      // No id is set before this line because the root cannot be missing; a failure at videoView
      // still reports videoView's id.
      LgImageSwipeLayout swipeLayout = (LgImageSwipeLayout) rootView;

      id = R.id.videoView;
      VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // ClassCastException results here if the root passed to bind is not an LgImageSwipeLayout.
      return new LgWidgetGalleryFragmentNetPreviewBinding((LgImageSwipeLayout) rootView,
          imageLoadingView, ivPlace, ivRegion, ivTouch, rlContainer, swipeLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
