/*
 * Binds the gallery_video_play_activity layout to typed fields. inflate builds the view tree, then
 * bind looks up the container frame, the close and fullscreen icons and the title bar by id and
 * returns them with the root, which must be a RelativeLayout. If any child id is absent, bind
 * throws a NullPointerException naming the first missing resource and returns no partial binding.
 * All fields are final and set once in the private constructor, so a binding never changes after
 * it is created.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;

public final class GalleryVideoPlayActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivFullscreen;

  @NonNull
  public final RelativeLayout titleLayout;

  private GalleryVideoPlayActivityBinding(@NonNull RelativeLayout rootView,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivFullscreen, @NonNull RelativeLayout titleLayout) {
    this.rootView = rootView;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivFullscreen = ivFullscreen;
    this.titleLayout = titleLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static GalleryVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the inflater does not turn the root's layout_ attributes into layout params,
    // and the tree stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static GalleryVideoPlayActivityBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing the parent with attach set to false lets the inflater build layout params from the
    // parent, while the branch below does the adding. If attachToParent is true, parent must be
    // non-null or addView fails.
    View root = inflater.inflate(R.layout.gallery_video_play_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static GalleryVideoPlayActivityBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id
    int id;
    missingId: {
      // Lookups run in this order, so when several ids are missing the error names the first one.
      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivFullscreen;
      ImageView ivFullscreen = ViewBindings.findChildViewById(rootView, id);
      if (ivFullscreen == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      RelativeLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root is not a RelativeLayout.
      return new GalleryVideoPlayActivityBinding((RelativeLayout) rootView, flContainer, ivClose,
          ivFullscreen, titleLayout);
    }
    // getResourceName returns the full package:type/entry name, so the message points at the exact
    // id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
