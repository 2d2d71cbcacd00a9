/*
 * Holds typed references to the local preview layout's views. inflate builds the layout and passes
 * its root to bind, which looks up six required children by ID, casts the root to FrameLayout and
 * hands everything to the private constructor. The first missing ID ends the lookups and is
 * reported by resource name in a NullPointerException, so removing or renaming one of these IDs in
 * the layout fails at bind time.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.viewpager2.widget.ViewPager2;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryActivityLocalPreviewBinding implements ViewBinding {
  /**
   * Exposed only through getRoot, unlike the public child fields.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout titleContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final ImageView ivDelete;

  @NonNull
  public final ImageView ivDownload;

  private LgWidgetGalleryActivityLocalPreviewBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout titleContainer, @NonNull ImageView ivClose, @NonNull TextView tvTitle, @NonNull ImageView ivDelete, @NonNull ImageView ivDownload) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.titleContainer = titleContainer;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
    this.ivDelete = ivDelete;
    this.ivDownload = ivDownload;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the inflater cannot build layout params for the root from its XML
    // attributes.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryActivityLocalPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is given only for layout parameters; attaching is left to the explicit addView
    // below.
    View root = inflater.inflate(R.layout.lg_widget_gallery_activity_local_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryActivityLocalPreviewBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so leaving this block early keeps the ID that failed.
    missingId: {
      id = R.id.viewPager;
      // A view of another class under this ID fails the implicit cast with ClassCastException, not
      // this block's error.
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.titleContainer;
      LinearLayout titleContainer = ViewBindings.findChildViewById(rootView, id);
      if (titleContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.ivDelete;
      ImageView ivDelete = ViewBindings.findChildViewById(rootView, id);
      if (ivDelete == null) {
        break missingId;
      }

      id = R.id.ivDownload;
      ImageView ivDownload = ViewBindings.findChildViewById(rootView, id);
      if (ivDownload == null) {
        break missingId;
      }

      // Reached only when all six lookups found a view.
      return new LgWidgetGalleryActivityLocalPreviewBinding((FrameLayout) rootView, viewPager, titleContainer, ivClose, tvTitle, ivDelete, ivDownload);
    }
    // getResourceName gives a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
