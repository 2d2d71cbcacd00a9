/*
 * Holds typed references into the lg_widget_core_dialog_custom2 layout: a button, a FrameLayout
 * container, two image views, a nested top ConstraintLayout and title and subtitle texts. inflate
 * creates the tree and delegates to bind, which requires all seven children and builds the
 * instance only when every one is found. Callers read the public fields directly, and nothing here
 * changes the views.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreDialogCustom2Binding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNavigation;

  /**
   * Nested ConstraintLayout distinct from rootView even though both have the same type; keep the
   * two apart when editing.
   */
  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LgWidgetCoreDialogCustom2Binding(@NonNull ConstraintLayout rootView, @NonNull Button btnOk,
      @NonNull FrameLayout flContainer, @NonNull ImageView ivClose,
      @NonNull ImageView ivNavigation, @NonNull ConstraintLayout llTopContainer,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.ivNavigation = ivNavigation;
    this.llTopContainer = llTopContainer;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  /**
   * Narrows ViewBinding's View return type to ConstraintLayout so callers can use the root without
   * a cast.
   */
  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogCustom2Binding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogCustom2Binding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach false returns the layout's own root, which bind needs to cast;
    // attaching happens afterwards and requires a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_custom2, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogCustom2Binding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    // Seven lookups in field order. With btnOk and flContainer present but ivClose missing, the
    // break leaves id at R.id.ivClose, so the exception names ivClose and the four later ids are
    // never checked.
    missingId: {
      id = R.id.btnOk;
      Button btnOk = ViewBindings.findChildViewById(rootView, id);
      if (btnOk == null) {
        break missingId;
      }

      id = R.id.flContainer;
      FrameLayout flContainer = ViewBindings.findChildViewById(rootView, id);
      if (flContainer == null) {
        break missingId;
      }

      id = R.id.ivClose;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ivNavigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.llTopContainer;
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.tvSubtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Argument order must match the constructor: two ImageViews and two TextViews sit side by
      // side, so swapping them would still compile but bind the wrong views.
      return new LgWidgetCoreDialogCustom2Binding((ConstraintLayout) rootView, btnOk, flContainer,
          ivClose, ivNavigation, llTopContainer, tvSubtitle, tvTitle);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
