/*
 * Binds a loading layout whose views are inflated straight into a caller's container, which then
 * serves as the binding's root. bind finds the progress bar and the error text among that
 * container's children and throws, naming the first one missing.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;

import java.util.Objects;

public final class LgWidgetGalleryImageLoadingBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final TextView tvLoadError;

  private LgWidgetGalleryImageLoadingBinding(@NonNull View rootView,
      @NonNull ProgressBar progressBar, @NonNull TextView tvLoadError) {
    this.rootView = rootView;
    this.progressBar = progressBar;
    this.tvLoadError = tvLoadError;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryImageLoadingBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // A null parent fails here with a NullPointerException carrying the message parent, before any
    // inflation.
    Objects.requireNonNull(parent, "parent");
    // The two-argument inflate attaches the layout's views to parent immediately, which is why
    // bind then runs on parent rather than on the returned view.
    inflater.inflate(R.layout.lg_widget_gallery_image_loading, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetGalleryImageLoadingBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing child view.
    int id;
    missingId: {
      id = R.id.progressBar;
      ProgressBar progressBar = ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.tvLoadError;
      TextView tvLoadError = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadError == null) {
        break missingId;
      }

      return new LgWidgetGalleryImageLoadingBinding(rootView, progressBar, tvLoadError);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
