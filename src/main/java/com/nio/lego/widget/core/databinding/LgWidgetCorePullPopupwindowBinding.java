/*
 * Binds the pull popup layout: a ConstraintLayout root with a pointer ImageView and a RecyclerView
 * named rvAdd. bind finds ivPointer, takes the root itself as contentLayout, then finds rvAdd, and
 * builds the binding only when both lookups succeed; otherwise it throws naming the absent id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCorePullPopupwindowBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView ivPointer;

  /**
   * Same object as rootView and getRoot(); it is the cast root, not a separate child.
   */
  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final RecyclerView rvAdd;

  private LgWidgetCorePullPopupwindowBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView ivPointer, @NonNull ConstraintLayout contentLayout,
      @NonNull RecyclerView rvAdd) {
    this.rootView = rootView;
    this.ivPointer = ivPointer;
    this.contentLayout = contentLayout;
    this.rvAdd = rvAdd;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCorePullPopupwindowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCorePullPopupwindowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_pull_popupwindow, parent, false);
    // With attachToParent true, the caller's parent must be non-null, otherwise addView throws
    // NullPointerException.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCorePullPopupwindowBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.ivPointer;
      ImageView ivPointer = ViewBindings.findChildViewById(rootView, id);
      if (ivPointer == null) {
        break missingId;
      }

      // There is no lookup here, so id is unchanged; a later failure still reports rvAdd because
      // id is reassigned just below.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.rvAdd;
      RecyclerView rvAdd = ViewBindings.findChildViewById(rootView, id);
      if (rvAdd == null) {
        break missingId;
      }

      return new LgWidgetCorePullPopupwindowBinding((ConstraintLayout) rootView, ivPointer,
          contentLayout, rvAdd);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a root with ivPointer but no rvAdd passes the first check, then leaves the block
    // with id set to rvAdd, so the message names rvAdd.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
