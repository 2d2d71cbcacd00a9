/*
 * Binds the load-more footer layout, a ConstraintLayout root with a two-dot loading view, a
 * ProgressBar and a hint TextView. Either inflate overload creates the root and delegates to bind,
 * which fetches the three children by id in a fixed order and builds the binding only if all are
 * found.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.loading.LgTwoDotsLoadingView;

public final class LgWidgetCoreLoadmoreDefaultFooterBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LgTwoDotsLoadingView loadmoreLoading;

  @NonNull
  public final ProgressBar pbLoadMoreLoading;

  @NonNull
  public final TextView tvLoadMoreHint;

  private LgWidgetCoreLoadmoreDefaultFooterBinding(@NonNull ConstraintLayout rootView,
      @NonNull LgTwoDotsLoadingView loadmoreLoading, @NonNull ProgressBar pbLoadMoreLoading,
      @NonNull TextView tvLoadMoreHint) {
    this.rootView = rootView;
    this.loadmoreLoading = loadmoreLoading;
    this.pbLoadMoreLoading = pbLoadMoreLoading;
    this.tvLoadMoreHint = tvLoadMoreHint;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attach, so the returned root is detached and has no layout
    // params derived from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLoadmoreDefaultFooterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_loadmore_default_footer, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLoadmoreDefaultFooterBinding bind(@NonNull View rootView) {
    int id;
    // id is updated before each lookup, so when a lookup returns null and the block is left, id
    // names the first absent view in the order loadmore_loading, pbLoadMoreLoading,
    // tvLoadMoreHint; later views are not checked.
    missingId: {
      id = R.id.loadmore_loading;
      LgTwoDotsLoadingView loadmoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (loadmoreLoading == null) {
        break missingId;
      }

      id = R.id.pbLoadMoreLoading;
      ProgressBar pbLoadMoreLoading = ViewBindings.findChildViewById(rootView, id);
      if (pbLoadMoreLoading == null) {
        break missingId;
      }

      id = R.id.tvLoadMoreHint;
      TextView tvLoadMoreHint = ViewBindings.findChildViewById(rootView, id);
      if (tvLoadMoreHint == null) {
        break missingId;
      }

      // The root cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LgWidgetCoreLoadmoreDefaultFooterBinding((ConstraintLayout) rootView,
          loadmoreLoading, pbLoadMoreLoading, tvLoadMoreHint);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: if only tvLoadMoreHint is absent, both earlier lookups succeed and the message ends
    // with that id's resource name.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
