/*
 * Plain view binding, with no data binding variables, for
 * R.layout.chargingmap_loading_status_view. inflate builds the view tree and hands its root to
 * bind, which looks up three children by id and throws if any is absent. The constructor is
 * private, so every instance comes from bind.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.loading.LgTwoDotsLoadingView;
import com.nio.pe.lib.widget.core.R;

public final class ChargingmapLoadingStatusViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LgTwoDotsLoadingView loadingView;

  @NonNull
  public final TextView retryText;

  @NonNull
  public final TextView statusText;

  private ChargingmapLoadingStatusViewBinding(@NonNull ConstraintLayout rootView,
      @NonNull LgTwoDotsLoadingView loadingView, @NonNull TextView retryText,
      @NonNull TextView statusText) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.retryText = retryText;
    this.statusText = statusText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ChargingmapLoadingStatusViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ChargingmapLoadingStatusViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false so the layout's own root is returned rather than parent;
    // attaching, when asked, is done by addView.
    View root = inflater.inflate(R.layout.chargingmap_loading_status_view, parent, false);
    if (attachToParent) {
      // parent must be non-null here; attachToParent true with a null parent throws
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ChargingmapLoadingStatusViewBinding bind(@NonNull View rootView) {
    // 'id' holds the id of the first child view that could not be found.
    int id;
    // Each lookup sets id before searching, so breaking out leaves id naming the first missing
    // view; if status_retry is absent, id stays R.id.status_retry and status_text is never
    // searched.
    missingId: {
      id = R.id.status_load;
      LgTwoDotsLoadingView loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.status_retry;
      TextView retryText = ViewBindings.findChildViewById(rootView, id);
      if (retryText == null) {
        break missingId;
      }

      id = R.id.status_text;
      TextView statusText = ViewBindings.findChildViewById(rootView, id);
      if (statusText == null) {
        break missingId;
      }

      // The cast assumes the layout's root is a ConstraintLayout; any other root fails with
      // ClassCastException.
      return new ChargingmapLoadingStatusViewBinding((ConstraintLayout) rootView, loadingView,
          retryText, statusText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
