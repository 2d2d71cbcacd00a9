/*
 * Binds a screenshot action button layout: a ConstraintLayout root holding a Button btnAction and
 * an AppCompatImageView ivAction. Inflation creates the root and passes it to bind, which requires
 * both children and throws NullPointerException naming the first absent id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreScreenshotBtnBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnAction;

  @NonNull
  public final AppCompatImageView ivAction;

  private LgWidgetCoreScreenshotBtnBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnAction, @NonNull AppCompatImageView ivAction) {
    this.rootView = rootView;
    this.btnAction = btnAction;
    this.ivAction = ivAction;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreScreenshotBtnBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is detached and has no layout params derived
    // from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreScreenshotBtnBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the add can be skipped; addView below attaches the root only when
    // asked, and needs a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_screenshot_btn, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreScreenshotBtnBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // The lookups run btnAction, then ivAction; if btnAction is absent, ivAction is never
      // checked.
      id = R.id.btnAction;
      Button btnAction = ViewBindings.findChildViewById(rootView, id);
      if (btnAction == null) {
        break missingId;
      }

      id = R.id.ivAction;
      AppCompatImageView ivAction = ViewBindings.findChildViewById(rootView, id);
      if (ivAction == null) {
        break missingId;
      }

      // Casting the root throws ClassCastException if the layout's root is not a ConstraintLayout.
      return new LgWidgetCoreScreenshotBtnBinding((ConstraintLayout) rootView, btnAction, ivAction);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
