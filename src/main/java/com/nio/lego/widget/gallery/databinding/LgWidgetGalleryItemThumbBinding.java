/*
 * Binds the thumbnail item layout, whose root is an LgRoundRelativeLayout, to typed fields. The
 * inflate overloads build the view detached, optionally add it to the given parent, and pass it to
 * bind. bind looks up five child ids in order and throws, naming the first absent one. The root is
 * exposed twice, through getRoot and through the thumbContainer field, and both point at the same
 * object.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.LinearLayoutCompat;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.view.LgRoundRelativeLayout;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryItemThumbBinding implements ViewBinding {
  @NonNull
  private final LgRoundRelativeLayout rootView;

  @NonNull
  public final ImageView ivThumbItem;

  @NonNull
  public final ImageView ivThumbItemSelect;

  /**
   * Refers to the root view itself rather than to a separate child, so changes to it affect the
   * whole item.
   */
  @NonNull
  public final LgRoundRelativeLayout thumbContainer;

  @NonNull
  public final LinearLayoutCompat thumbVideoDuration;

  @NonNull
  public final TextView tvThumbVideoDuration;

  @NonNull
  public final View videoInfoBg;

  private LgWidgetGalleryItemThumbBinding(@NonNull LgRoundRelativeLayout rootView,
      @NonNull ImageView ivThumbItem, @NonNull ImageView ivThumbItemSelect,
      @NonNull LgRoundRelativeLayout thumbContainer,
      @NonNull LinearLayoutCompat thumbVideoDuration, @NonNull TextView tvThumbVideoDuration,
      @NonNull View videoInfoBg) {
    this.rootView = rootView;
    this.ivThumbItem = ivThumbItem;
    this.ivThumbItemSelect = ivThumbItemSelect;
    this.thumbContainer = thumbContainer;
    this.thumbVideoDuration = thumbVideoDuration;
    this.tvThumbVideoDuration = tvThumbVideoDuration;
    this.videoInfoBg = videoInfoBg;
  }

  @Override
  @NonNull
  public LgRoundRelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryItemThumbBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryItemThumbBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_gallery_item_thumb, parent, false);
    if (attachToParent) {
      // A true attachToParent with a null parent throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryItemThumbBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.ivThumbItem;
      ImageView ivThumbItem = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbItem == null) {
        break missingId;
      }

      id = R.id.ivThumbItemSelect;
      ImageView ivThumbItemSelect = ViewBindings.findChildViewById(rootView, id);
      if (ivThumbItemSelect == null) {
        break missingId;
      }

      // No lookup is made for thumbContainer; the root is cast directly. A root of another type
      // throws ClassCastException here, after the first two children were already found.
      LgRoundRelativeLayout thumbContainer = (LgRoundRelativeLayout) rootView;

      // id is set before each lookup so that a break leaves it naming the failed view; for
      // example, a missing tvThumbVideoDuration makes the message name that id.
      id = R.id.thumbVideoDuration;
      LinearLayoutCompat thumbVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (thumbVideoDuration == null) {
        break missingId;
      }

      id = R.id.tvThumbVideoDuration;
      TextView tvThumbVideoDuration = ViewBindings.findChildViewById(rootView, id);
      if (tvThumbVideoDuration == null) {
        break missingId;
      }

      id = R.id.videoInfoBg;
      View videoInfoBg = ViewBindings.findChildViewById(rootView, id);
      if (videoInfoBg == null) {
        break missingId;
      }

      return new LgWidgetGalleryItemThumbBinding((LgRoundRelativeLayout) rootView, ivThumbItem,
          ivThumbItemSelect, thumbContainer, thumbVideoDuration, tvThumbVideoDuration, videoInfoBg);
    }
    // getResourceName gives the id's full package:type/entry name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
