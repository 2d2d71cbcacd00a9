/*
 * Wraps the media grid item layout, whose root is a MediaGrid and which exposes no child views, so
 * the binding only gives typed access to that root. inflate builds it detached, optionally adds it
 * to parent, and passes it to bind.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.gallery.R;
import com.nio.lego.widget.gallery.ui.widget.MediaGrid;

public final class LgWidgetGalleryMediaGridItemBinding implements ViewBinding {
  @NonNull
  private final MediaGrid rootView;

  private LgWidgetGalleryMediaGridItemBinding(@NonNull MediaGrid rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public MediaGrid getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryMediaGridItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryMediaGridItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_gallery_media_grid_item, parent, false);
    if (attachToParent) {
      // Throws NullPointerException if attachToParent is true but parent is null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryMediaGridItemBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookups are done; a root of any other type fails this cast with ClassCastException.
    return new LgWidgetGalleryMediaGridItemBinding((MediaGrid) rootView);
  }
}
