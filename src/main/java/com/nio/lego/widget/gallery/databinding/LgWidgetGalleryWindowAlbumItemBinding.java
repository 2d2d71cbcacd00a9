/*
 * Binds one album list row, a ConstraintLayout root holding a single LgSettingListItemView, to
 * typed fields. inflate builds the row detached, optionally adds it to parent, and passes it to
 * bind. bind either finds the itemAlbum child and casts the root, or throws a NullPointerException
 * naming itemAlbum's id.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.view.LgSettingListItemView;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryWindowAlbumItemBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LgSettingListItemView itemAlbum;

  private LgWidgetGalleryWindowAlbumItemBinding(@NonNull ConstraintLayout rootView,
      @NonNull LgSettingListItemView itemAlbum) {
    this.rootView = rootView;
    this.itemAlbum = itemAlbum;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumItemBinding inflate(@NonNull LayoutInflater inflater) {
    // A null parent means the layout attributes on the row's root are not applied until the row is
    // added to a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_gallery_window_album_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryWindowAlbumItemBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.itemAlbum;
      LgSettingListItemView itemAlbum = ViewBindings.findChildViewById(rootView, id);
      if (itemAlbum == null) {
        break missingId;
      }

      // The cast runs only after itemAlbum is found; a root of another type throws
      // ClassCastException.
      return new LgWidgetGalleryWindowAlbumItemBinding((ConstraintLayout) rootView, itemAlbum);
    }
    // Only reachable when itemAlbum is missing, so the message always names that id.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
