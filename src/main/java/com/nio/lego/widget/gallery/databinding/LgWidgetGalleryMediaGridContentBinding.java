/*
 * Binds the media grid cell content, whose views are inflated directly into the caller's
 * container, so that container becomes the binding's root. bind checks for five children in a
 * fixed order, from checkView to videoInfoBg, and throws a NullPointerException naming the first
 * id that is absent. Otherwise it wraps them together with the root. The holder keeps only these
 * references.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;
import com.nio.lego.widget.gallery.ui.widget.LgNumCheckView;

import java.util.Objects;

public final class LgWidgetGalleryMediaGridContentBinding implements ViewBinding {
  /**
   * The container given to inflate or bind, not a view declared by the layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final LgNumCheckView checkView;

  @NonNull
  public final LinearLayout llVideoDuration;

  @NonNull
  public final ImageView thumbnail;

  @NonNull
  public final TextView tvVideoDuration;

  @NonNull
  public final View videoInfoBg;

  private LgWidgetGalleryMediaGridContentBinding(@NonNull View rootView,
      @NonNull LgNumCheckView checkView, @NonNull LinearLayout llVideoDuration,
      @NonNull ImageView thumbnail, @NonNull TextView tvVideoDuration,
      @NonNull View videoInfoBg) {
    this.rootView = rootView;
    this.checkView = checkView;
    this.llVideoDuration = llVideoDuration;
    this.thumbnail = thumbnail;
    this.tvVideoDuration = tvVideoDuration;
    this.videoInfoBg = videoInfoBg;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryMediaGridContentBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Checked up front because the layout is always added to parent; null fails with the message
    // parent.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_gallery_media_grid_content, parent);
    // The root is parent itself, so the lookups scan every child of that container, including any
    // views it held before this inflation.
    return bind(parent);
  }

  @NonNull
  public static LgWidgetGalleryMediaGridContentBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      // With checkView first in order, a layout lacking both it and thumbnail reports checkView's
      // id.
      id = R.id.checkView;
      LgNumCheckView checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.llVideoDuration;
      LinearLayout llVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (llVideoDuration == null) {
        break missingId;
      }

      id = R.id.thumbnail;
      ImageView thumbnail = ViewBindings.findChildViewById(rootView, id);
      if (thumbnail == null) {
        break missingId;
      }

      id = R.id.tvVideoDuration;
      TextView tvVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvVideoDuration == null) {
        break missingId;
      }

      id = R.id.videoInfoBg;
      View videoInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBg == null) {
        break missingId;
      }

      return new LgWidgetGalleryMediaGridContentBinding(rootView, checkView, llVideoDuration,
          thumbnail, tvVideoDuration, videoInfoBg);
    }
    // getResourceName expands the int id to its package:type/entry name for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
