/*
 * Binds the media preview layout: bind resolves seven required children, including the gallery's
 * own PreviewViewPager, a CheckBox and a RecyclerView, then wraps them with the FrameLayout root.
 * Lookups run in field order and stop at the first absent ID, which bind reports by resource name
 * in a NullPointerException; both inflate overloads end in bind, so a layout missing any of these
 * views cannot produce a binding.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.nio.lego.widget.gallery.ui.widget.PreviewViewPager;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryActivityMediaPreviewBinding implements ViewBinding {
  /**
   * Kept private; callers reach it through getRoot, which returns the FrameLayout type rather than
   * View.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final PreviewViewPager viewPager;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final CheckBox checkView;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TextView btnApply;

  private LgWidgetGalleryActivityMediaPreviewBinding(@NonNull FrameLayout rootView, @NonNull PreviewViewPager viewPager, @NonNull LinearLayout titleLayout, @NonNull ImageView ivBack, @NonNull CheckBox checkView, @NonNull LinearLayout bottomToolbar, @NonNull RecyclerView recyclerView, @NonNull TextView btnApply) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.titleLayout = titleLayout;
    this.ivBack = ivBack;
    this.checkView = checkView;
    this.bottomToolbar = bottomToolbar;
    this.recyclerView = recyclerView;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attaching, so the caller adds the root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent is honoured by the addView below, not by the inflater, whose third argument
    // stays false.
    View root = inflater.inflate(R.layout.lg_widget_gallery_activity_media_preview, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewBinding bind(@NonNull View rootView) {
    int id;
    // Every lookup first records its ID in id, so breaking out of this labeled block leaves the
    // missing one for the message below.
    missingId: {
      id = R.id.viewPager;
      // Assigning to PreviewViewPager casts the found view, so a different class under this ID
      // throws ClassCastException instead.
      PreviewViewPager viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      id = R.id.titleLayout;
      LinearLayout titleLayout = ViewBindings.findChildViewById(rootView, id);
      if (titleLayout == null) {
        break missingId;
      }

      id = R.id.ivBack;
      ImageView ivBack = ViewBindings.findChildViewById(rootView, id);
      if (ivBack == null) {
        break missingId;
      }

      id = R.id.checkView;
      CheckBox checkView = ViewBindings.findChildViewById(rootView, id);
      if (checkView == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Only reached with all seven views found; the root must be a FrameLayout or this cast
      // throws.
      return new LgWidgetGalleryActivityMediaPreviewBinding((FrameLayout) rootView, viewPager, titleLayout, ivBack, checkView, bottomToolbar, recyclerView, btnApply);
    }
    // The resource name, of the form package:id/entry, makes the error readable.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
