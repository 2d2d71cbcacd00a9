/*
 * Binds the tabbed media preview layout, whose seven required children include a ViewPager2, an
 * LgTabLayout, tvDesc and a RecyclerView under a FrameLayout root. bind searches them one by one
 * in field order; the first one not found stops the search and its resource name goes into a
 * NullPointerException, otherwise the private constructor stores all eight views.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager2.widget.ViewPager2;
import com.nio.lego.widget.core.tablayout.LgTabLayout;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryActivityMediaPreviewTabBinding implements ViewBinding {
  /**
   * Returned by getRoot as FrameLayout, so callers need no cast.
   */
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final ViewPager2 viewPager;

  @NonNull
  public final LinearLayout titleLayout;

  @NonNull
  public final ImageView ivBack;

  @NonNull
  public final LgTabLayout tabLayout;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final TextView tvDesc;

  @NonNull
  public final RecyclerView recyclerView;

  private LgWidgetGalleryActivityMediaPreviewTabBinding(@NonNull FrameLayout rootView, @NonNull ViewPager2 viewPager, @NonNull LinearLayout titleLayout, @NonNull ImageView ivBack, @NonNull LgTabLayout tabLayout, @NonNull LinearLayout bottomToolbar, @NonNull TextView tvDesc, @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.viewPager = viewPager;
    this.titleLayout = titleLayout;
    this.ivBack = ivBack;
    this.tabLayout = tabLayout;
    this.bottomToolbar = bottomToolbar;
    this.tvDesc = tvDesc;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewTabBinding inflate(@NonNull LayoutInflater inflater) {
    // Same as the three-argument inflate with no parent and attachToParent false.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewTabBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The inflater never attaches here; when attachToParent is true, the addView below does it,
    // and bind then runs on the root.
    View root = inflater.inflate(R.layout.lg_widget_gallery_activity_media_preview_tab, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaPreviewTabBinding bind(@NonNull View rootView) {
    int id;
    // Since id is updated before each search, breaking out of this block leaves the ID that was
    // not found.
    missingId: {
      id = R.id.viewPager;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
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

      id = R.id.tabLayout;
      // The found view is cast to LgTabLayout on assignment, so another class under this ID throws
      // ClassCastException.
      LgTabLayout tabLayout = ViewBindings.findChildViewById(rootView, id);
      if (tabLayout == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.tvDesc;
      TextView tvDesc = ViewBindings.findChildViewById(rootView, id);
      if (tvDesc == null) {
        break missingId;
      }

      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // All seven lookups succeeded; the root is cast to FrameLayout here.
      return new LgWidgetGalleryActivityMediaPreviewTabBinding((FrameLayout) rootView, viewPager, titleLayout, ivBack, tabLayout, bottomToolbar, tvDesc, recyclerView);
    }
    // Converts the numeric ID to a name of the form package:id/entry for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
