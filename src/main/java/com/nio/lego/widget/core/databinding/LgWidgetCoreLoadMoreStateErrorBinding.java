/*
 * Inflates the load-more error state and binds its two text views to typed fields. The root is a
 * LinearLayout holding a retry text view and a failure text view. Each inflate path builds a
 * detached root, optionally adds it to a parent, and hands it to bind. bind finds retry and then
 * tvFailed, or throws naming the first one missing.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLoadMoreStateErrorBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView retry;

  @NonNull
  public final TextView tvFailed;

  private LgWidgetCoreLoadMoreStateErrorBinding(@NonNull LinearLayout rootView,
      @NonNull TextView retry, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.retry = retry;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateErrorBinding inflate(
      @NonNull LayoutInflater inflater) {
    // No parent is used, so layout params come from the layout alone and the root stays detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateErrorBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_load_more_state_error, parent, false);
    // Requires a non-null parent when attachToParent is true.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateErrorBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // If retry is missing, the message names retry and tvFailed is never searched. If only
    // tvFailed is missing, the message names tvFailed.
    missingId: {
      id = R.id.retry;
      TextView retry = ViewBindings.findChildViewById(rootView, id);
      if (retry == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The cast requires a LinearLayout root.
      return new LgWidgetCoreLoadMoreStateErrorBinding((LinearLayout) rootView, retry, tvFailed);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
