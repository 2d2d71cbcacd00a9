/*
 * Inflates the load-more loading state and binds its two children to typed fields. The root is a
 * LinearLayout holding a progress bar and a text view. Inflation produces a detached root that
 * joins a parent only when attachToParent is true. bind finds the progress bar, then the text,
 * returning a binding or throwing with the resource name of the first missing id.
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

public final class LgWidgetCoreLoadMoreStateLoadingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ProgressBar pbLoadMoreLoading;

  @NonNull
  public final TextView tvLoadMore;

  private LgWidgetCoreLoadMoreStateLoadingBinding(@NonNull LinearLayout rootView,
      @NonNull ProgressBar pbLoadMoreLoading, @NonNull TextView tvLoadMore) {
    this.rootView = rootView;
    this.pbLoadMoreLoading = pbLoadMoreLoading;
    this.tvLoadMore = tvLoadMore;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateLoadingBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Same as inflating with a null parent and no attachment, so the caller must add the returned
    // root to a hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateLoadingBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent only shapes the root's layout params here. Attaching happens in the addView
    // below, which needs parent to be non-null.
    View root = inflater.inflate(R.layout.lg_widget_core_load_more_state_loading, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateLoadingBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A break leaves id at the failed lookup, so a layout lacking pbLoadMoreLoading reports that
    // id and tvLoadMore is never searched.
    missingId: {
      id = R.id.pbLoadMoreLoading;
      ProgressBar pbLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMoreLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadMore;
      TextView tvLoadMore = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMore == null) {
        break missingId;
      }

      // rootView must be a LinearLayout; otherwise this cast throws ClassCastException even after
      // both children were found.
      return new LgWidgetCoreLoadMoreStateLoadingBinding((LinearLayout) rootView, pbLoadMoreLoading,
          tvLoadMore);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
