/*
 * Binds lg_widget_gallery_grid_image_list by inflating its content directly into a caller's
 * parent, so the parent itself becomes the binding's root. bind then finds the RecyclerView among
 * the root's children by id, or throws NullPointerException naming that id.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryGridImageListBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final RecyclerView recyclerView;

  private LgWidgetGalleryGridImageListBinding(@NonNull View rootView,
      @NonNull RecyclerView recyclerView) {
    this.rootView = rootView;
    this.recyclerView = recyclerView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryGridImageListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent is required because it becomes the root: the content is added to it, and every lookup
    // runs against it.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    // The two-argument inflate attaches the inflated content to parent because parent is non-null,
    // so there is no separate root view to return.
    inflater.inflate(R.layout.lg_widget_gallery_grid_image_list, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetGalleryGridImageListBinding bind(@NonNull View rootView) {
    // Each lookup records its id so that a missing view can be reported by name.
    int id;
    missingId: {
      id = R.id.recyclerView;
      RecyclerView recyclerView = ViewBindings.findChildViewById(rootView, id);
      if (recyclerView == null) {
        break missingId;
      }

      // No cast is applied, so getRoot() returns whatever view was passed to bind, here the
      // parent.
      return new LgWidgetGalleryGridImageListBinding(rootView, recyclerView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
