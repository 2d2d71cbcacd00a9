/*
 * Binds the local loading layout: a LinearLayout root containing a progress indicator with its
 * label and a separate failure area with a refresh button. The fields give callers direct access
 * to the views of both states, and whoever holds the binding decides which one is shown. inflate
 * and bind follow one path: inflate the layout, optionally attach it, then resolve the four
 * children by ID.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLayoutLocalLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar loadingView;

  @NonNull
  public final TextView loadText;

  /**
   * failView is itself a LinearLayout, but refreshButton is looked up from the root and not from
   * failView. It is therefore found wherever it sits under the root.
   */
  @NonNull
  public final LinearLayout failView;

  @NonNull
  public final TextView refreshButton;

  private LgWidgetCoreLayoutLocalLoadingBinding(@NonNull LinearLayout rootView, @NonNull ProgressBar loadingView, @NonNull TextView loadText, @NonNull LinearLayout failView, @NonNull TextView refreshButton) {
    this.rootView = rootView;
    this.loadingView = loadingView;
    this.loadText = loadText;
    this.failView = failView;
    this.refreshButton = refreshButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutLocalLoadingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutLocalLoadingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_layout_local_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutLocalLoadingBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run in declaration order (loadingView, loadText, failView, refreshButton) and stop
    // at the first miss. A layout missing both loadText and refreshButton reports only loadText.
    missingId: {
      id = R.id.loadingView;
      ProgressBar loadingView = ViewBindings.findChildViewById(rootView, id);
      if (loadingView == null) {
        break missingId;
      }

      id = R.id.loadText;
      TextView loadText = ViewBindings.findChildViewById(rootView, id);
      if (loadText == null) {
        break missingId;
      }

      id = R.id.failView;
      LinearLayout failView = ViewBindings.findChildViewById(rootView, id);
      if (failView == null) {
        break missingId;
      }

      id = R.id.refreshButton;
      TextView refreshButton = ViewBindings.findChildViewById(rootView, id);
      if (refreshButton == null) {
        break missingId;
      }

      // The root is cast to LinearLayout; the failure-area LinearLayout is a separate child, not
      // the root.
      return new LgWidgetCoreLayoutLocalLoadingBinding((LinearLayout) rootView, loadingView, loadText, failView, refreshButton);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
