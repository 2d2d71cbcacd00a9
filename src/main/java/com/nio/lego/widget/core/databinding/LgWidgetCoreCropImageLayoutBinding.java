/*
 * Binds the lg_widget_core_crop_image_layout layout, a FrameLayout root holding an LgCropImageView
 * and a tag TextView. inflate produces the tree and, only when asked, adds it to the parent before
 * bind resolves the two children by id. A missing child ends in a NullPointerException naming its
 * resource.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.LgCropImageView;

public final class LgWidgetCoreCropImageLayoutBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LgCropImageView cropImageView;

  @NonNull
  public final TextView tagText;

  private LgWidgetCoreCropImageLayoutBinding(@NonNull FrameLayout rootView,
      @NonNull LgCropImageView cropImageView, @NonNull TextView tagText) {
    this.rootView = rootView;
    this.cropImageView = cropImageView;
    this.tagText = tagText;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCropImageLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCropImageLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching the view, so attaching happens at most once,
    // through the addView call below, and only when attachToParent is true.
    View root = inflater.inflate(R.layout.lg_widget_core_crop_image_layout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCropImageLayoutBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.cropImageView;
      LgCropImageView cropImageView = ViewBindings.findChildViewById(rootView, id);
      if (cropImageView == null) {
        break missingId;
      }

      id = R.id.tvTag;
      TextView tagText = ViewBindings.findChildViewById(rootView, id);
      if (tagText == null) {
        break missingId;
      }

      // The root is cast to FrameLayout only after both lookups succeed, so a missing child is
      // reported before a wrong root type would be.
      return new LgWidgetCoreCropImageLayoutBinding((FrameLayout) rootView, cropImageView,
          tagText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
