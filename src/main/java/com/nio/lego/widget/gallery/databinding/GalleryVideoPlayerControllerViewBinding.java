/*
 * Binds the gallery_video_player_controller_view layout to typed fields for a video player's
 * controls. These are the bottom bar containers, the play, pause and rotate icons, a thumbnail, a
 * loading view, a progress bar, a seek bar, progress and error texts, an error background and a
 * placeholder. inflate creates the tree and passes it to bind, which looks up each child by id in
 * a fixed order. bind stops at the first absent child with a NullPointerException carrying its
 * resource name. The root must be a RelativeLayout and is used twice, as rootView for getRoot and
 * as the public rootLayout field. Every field is final once the binding is built.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.SeekBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;
import com.nio.lego.widget.gallery.ui.widget.ImageLoadingView;

public final class GalleryVideoPlayerControllerViewBinding implements ViewBinding {
  /**
   * Returned by getRoot, and it holds the same object as rootLayout.
   */
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ConstraintLayout clBottom;

  @NonNull
  public final View errorBg;

  /**
   * Typed as ImageLoadingView, so the ivLoading entry in the layout must be that class, or
   * assigning the lookup result throws ClassCastException.
   */
  @NonNull
  public final ImageLoadingView ivLoading;

  @NonNull
  public final ImageView ivPause;

  @NonNull
  public final ImageView ivPlayPause;

  @NonNull
  public final ImageView ivRotate;

  @NonNull
  public final ImageView ivThumbnail;

  @NonNull
  public final ProgressBar progressBar;

  /**
   * Typed as LinearLayout, and the view with this id in the layout must match that type.
   */
  @NonNull
  public final LinearLayout rlBottom;

  /**
   * Not looked up by id: bind fills it with the root view itself.
   */
  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final SeekBar seekBar;

  @NonNull
  public final TextView tvError;

  @NonNull
  public final TextView tvProgress;

  @NonNull
  public final View vPlaceholder;

  /**
   * Private, so instances come only from bind, after every child has been found.
   */
  private GalleryVideoPlayerControllerViewBinding(@NonNull RelativeLayout rootView,
      @NonNull ConstraintLayout clBottom, @NonNull View errorBg,
      @NonNull ImageLoadingView ivLoading, @NonNull ImageView ivPause,
      @NonNull ImageView ivPlayPause, @NonNull ImageView ivRotate, @NonNull ImageView ivThumbnail,
      @NonNull ProgressBar progressBar, @NonNull LinearLayout rlBottom,
      @NonNull RelativeLayout rootLayout, @NonNull SeekBar seekBar, @NonNull TextView tvError,
      @NonNull TextView tvProgress, @NonNull View vPlaceholder) {
    this.rootView = rootView;
    this.clBottom = clBottom;
    this.errorBg = errorBg;
    this.ivLoading = ivLoading;
    this.ivPause = ivPause;
    this.ivPlayPause = ivPlayPause;
    this.ivRotate = ivRotate;
    this.ivThumbnail = ivThumbnail;
    this.progressBar = progressBar;
    this.rlBottom = rlBottom;
    this.rootLayout = rootLayout;
    this.seekBar = seekBar;
    this.tvError = tvError;
    this.tvProgress = tvProgress;
    this.vPlaceholder = vPlaceholder;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryVideoPlayerControllerViewBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent with no attach gives a detached tree whose root gets no layout params from a
    // parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoPlayerControllerViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only supplies layout params here. The root is added below only when
    // attachToParent is true, and that case needs a non-null parent.
    View root = inflater.inflate(R.layout.gallery_video_player_controller_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoPlayerControllerViewBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id
    int id;
    missingId: {
      // Each id is stored before its lookup, so the error path below can name the view that
      // failed.
      id = R.id.clBottom;
      ConstraintLayout clBottom = ViewBindings.findChildViewById(rootView, id);
      if (clBottom == null) {
        break missingId;
      }

      id = R.id.errorBg;
      View errorBg = ViewBindings.findChildViewById(rootView, id);
      if (errorBg == null) {
        break missingId;
      }

      id = R.id.ivLoading;
      ImageLoadingView ivLoading = ViewBindings.findChildViewById(rootView, id);
      if (ivLoading == null) {
        break missingId;
      }

      id = R.id.ivPause;
      ImageView ivPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPause == null) {
        break missingId;
      }

      id = R.id.ivPlayPause;
      ImageView ivPlayPause = ViewBindings.findChildViewById(rootView, id);
      if (ivPlayPause == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.ivThumbnail;
      ImageView ivThumbnail = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbnail == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.rlBottom;
      LinearLayout rlBottom = ViewBindings.findChildViewById(rootView, id);
      if (rlBottom == null) {
        break missingId;
      }

      // The root cast takes no id and sits between the rlBottom and seekBar lookups. A root that
      // is not a RelativeLayout therefore throws ClassCastException here, before the later
      // children are checked.
      RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.seekBar;
      SeekBar seekBar = ViewBindings.findChildViewById(rootView, id);
      if (seekBar == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView tvError = ViewBindings.findChildViewById(rootView, id);
      if (tvError == null) {
        break missingId;
      }

      id = R.id.tvProgress;
      TextView tvProgress = ViewBindings.findChildViewById(rootView, id);
      if (tvProgress == null) {
        break missingId;
      }

      id = R.id.vPlaceholder;
      View vPlaceholder = ViewBindings.findChildViewById(rootView, id);
      if (vPlaceholder == null) {
        break missingId;
      }

      // Every lookup has succeeded by this point, so each argument passed to the constructor is
      // non-null.
      return new GalleryVideoPlayerControllerViewBinding((RelativeLayout) rootView, clBottom,
          errorBg, ivLoading, ivPause, ivPlayPause, ivRotate, ivThumbnail, progressBar, rlBottom,
          rootLayout, seekBar, tvError, tvProgress, vPlaceholder);
    }
    // Reached only through break, with id holding the first missing child's id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
