/*
 * Binds the loading dialog layout: a FrameLayout root holding a child with id loading of type
 * LgTwoDotsLoadingView. The inflate overloads build the root and pass it to bind, which looks up
 * that one child and throws NullPointerException naming the id if it is absent.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.loading.LgTwoDotsLoadingView;

public final class LgWidgetCoreLoadingDialogBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LgTwoDotsLoadingView loading;

  /**
   * Not a child lookup: bind casts the root itself, so container and getRoot() return the same
   * FrameLayout.
   */
  @NonNull
  public final FrameLayout container;

  private LgWidgetCoreLoadingDialogBinding(@NonNull FrameLayout rootView,
      @NonNull LgTwoDotsLoadingView loading, @NonNull FrameLayout container) {
    this.rootView = rootView;
    this.loading = loading;
    this.container = container;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLoadingDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLoadingDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_loading_dialog, parent, false);
    // The add happens after inflation so it stays optional; with attachToParent true, parent must
    // be non-null.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLoadingDialogBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block sends every failed lookup to one error path, with id still holding the id
    // that was being sought.
    missingId: {
      id = R.id.loading;
      LgTwoDotsLoadingView loading = ViewBindings.findChildViewById(rootView, id);
      if (loading == null) {
        break missingId;
      }

      FrameLayout container = (FrameLayout) rootView;

      return new LgWidgetCoreLoadingDialogBinding((FrameLayout) rootView, loading, container);
    }
    // getResourceName turns the int id into its package:type/name form for the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
