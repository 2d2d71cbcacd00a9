/*
 * Binds the album window layout, a ConstraintLayout holding an ImageView, a TextView, a
 * RecyclerView and two plain views, to typed fields. inflate creates it detached, optionally adds
 * it to the parent, and hands it to bind. bind looks up five child ids in a fixed order and
 * throws, naming the first one missing. contentLayout is not a child but the root itself, so it
 * and getRoot return the same object.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryWindowAlbumBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivClose;

  /**
   * Same instance as rootView; set from the cast root, not from an id lookup.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvAlbum;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final View vRootBackground;

  @NonNull
  public final View vTitleContainer;

  private LgWidgetGalleryWindowAlbumBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivClose, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvAlbum, @NonNull TextView tvTitle, @NonNull View vRootBackground,
      @NonNull View vTitleContainer) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.contentLayout = contentLayout;
    this.rvAlbum = rvAlbum;
    this.tvTitle = tvTitle;
    this.vRootBackground = vRootBackground;
    this.vTitleContainer = vTitleContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_gallery_window_album, parent, false);
    if (attachToParent) {
      // With attachToParent true and a null parent this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      // The cast happens after ivClose is found; a root that is not a ConstraintLayout throws
      // ClassCastException here rather than the missing-view error.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      // Each lookup sets id first, so if rvAlbum and tvTitle were both missing the message would
      // name rvAlbum.
      id = R.id.rvAlbum;
      RecyclerView rvAlbum = ViewBindings.findChildViewById(rootView, id);
      if (rvAlbum == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.vRootBackground;
      View vRootBackground = ViewBindings.findChildViewById(rootView, id);
      if (vRootBackground == null) {
        break missingId;
      }

      id = R.id.vTitleContainer;
      View vTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTitleContainer == null) {
        break missingId;
      }

      return new LgWidgetGalleryWindowAlbumBinding((ConstraintLayout) rootView, ivClose,
          contentLayout, rvAlbum, tvTitle, vRootBackground, vTitleContainer);
    }
    // getResourceName expands id to its full package:type/entry name.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
