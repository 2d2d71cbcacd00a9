/*
 * Binds the lg_widget_gallery_fragment_local_preview layout, whose root is an LgImageSwipeLayout,
 * to typed fields for its loading view, image views, container and video player. The inflate
 * overloads inflate the layout unattached, add it to parent if asked, and pass the root to bind.
 * bind checks six children by id in a fixed order and builds the binding from them. If a child is
 * absent it throws NullPointerException naming the first missing id. swipeLayout and getRoot()
 * hand back the same root object.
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

public final class LgWidgetGalleryFragmentLocalPreviewBinding implements ViewBinding {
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
   * Holds the same object as rootView, because bind fills it by casting the root rather than by an
   * id lookup.
   */
  @NonNull
  public final LgImageSwipeLayout swipeLayout;

  @NonNull
  public final VideoPlayerView videoView;

  /**
   * Private, so only bind creates instances, and only after every child lookup has succeeded.
   */
  private LgWidgetGalleryFragmentLocalPreviewBinding(@NonNull LgImageSwipeLayout rootView,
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
  public static LgWidgetGalleryFragmentLocalPreviewBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryFragmentLocalPreviewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // parent is passed only so the inflater can derive layout params; attaching happens separately
    // below.
    View root = inflater.inflate(R.layout.lg_widget_gallery_fragment_local_preview, parent, false);
    // A true attachToParent requires a non-null parent, or addView throws.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryFragmentLocalPreviewBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    // Lookups run in a fixed order, and ids after the first missing one are never checked. For
    // example, if both ivPlace and videoView are absent, control leaves at ivPlace and the message
    // names ivPlace.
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

      // The swipe layout is the root itself, so no lookup or id is recorded for it and it can
      // never be the reported missing view.
      LgImageSwipeLayout swipeLayout = (LgImageSwipeLayout) rootView;

      id = R.id.videoView;
      VideoPlayerView videoView = ViewBindings.findChildViewById(rootView, id);
      if (videoView == null) {
        break missingId;
      }

      // Throws ClassCastException if bind was given a root of another type.
      return new LgWidgetGalleryFragmentLocalPreviewBinding((LgImageSwipeLayout) rootView,
          imageLoadingView, ivPlace, ivRegion, ivTouch, rlContainer, swipeLayout, videoView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
