/*
 * Binds the lg_widget_web_empty_view layout: a ConstraintLayout root with an LgPageStatusView
 * statusView and an LgTitleBar titleBar. A returned binding always has both children, since bind
 * throws when either id is not found.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.lego.widget.web.R;

/**
 * A view binding class for the view {@code R.layout.lg_widget_web_empty_view},
 * representing the content for the root view {@code androidx.constraintlayout.widget.ConstraintLayout}.
 */
public final class LgWidgetWebEmptyViewBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final LgPageStatusView statusView;

  @NonNull
  public final LgTitleBar titleBar;

  private LgWidgetWebEmptyViewBinding(@NonNull final ConstraintLayout root,
      @NonNull final LgPageStatusView statusView, @NonNull final LgTitleBar titleBar) {
    this.root = root;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWidgetWebEmptyViewBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates detached, then adds to parent only when attachToParent is true; a null parent is
   * allowed only when it is false.
   */
  @NonNull
  public static LgWidgetWebEmptyViewBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_widget_web_empty_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetWebEmptyViewBinding bind(@NonNull final View rootView) {
    int id;
    // vStatusView is checked before vTitle; if both are missing, only vStatusView is reported
    // because the block exits at the first failure.
    missingId: {
      id = R.id.vStatusView;
      final LgPageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vTitle;
      final LgTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; otherwise ClassCastException
      // is thrown.
      return new LgWidgetWebEmptyViewBinding((ConstraintLayout) rootView, statusView, titleBar);
    }
    // getResourceName turns the numeric id into its full resource name for the message, and throws
    // Resources.NotFoundException if the id cannot be resolved.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
