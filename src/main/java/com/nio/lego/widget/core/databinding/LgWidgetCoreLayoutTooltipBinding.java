/*
 * Inflates the tooltip layout, whose root is a ConstraintLayout, and binds six views to typed
 * fields: two arrows, two side images, a content container and the pop text. Both inflate
 * overloads produce a detached root, add it to a parent only when asked, and then call bind. bind
 * looks the children up in a fixed order and reuses the root itself for rootLayout instead of
 * searching for it. It either returns a full binding or throws, naming the first missing id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.tooltip.LgTooltipArrow;

public final class LgWidgetCoreLayoutTooltipBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final LgTooltipArrow arrowDown;

  @NonNull
  public final LgTooltipArrow arrowUp;

  /**
   * Same object as rootView, exposed under a separate name.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final ImageView ivLeft;

  @NonNull
  public final ImageView ivRight;

  @NonNull
  public final LinearLayout llContent;

  @NonNull
  public final TextView tvPop;

  private LgWidgetCoreLayoutTooltipBinding(@NonNull ConstraintLayout rootView,
      @NonNull LgTooltipArrow arrowDown, @NonNull LgTooltipArrow arrowUp,
      @NonNull ConstraintLayout rootLayout, @NonNull ImageView ivLeft, @NonNull ImageView ivRight,
      @NonNull LinearLayout llContent, @NonNull TextView tvPop) {
    this.rootView = rootView;
    this.arrowDown = arrowDown;
    this.arrowUp = arrowUp;
    this.rootLayout = rootLayout;
    this.ivLeft = ivLeft;
    this.ivRight = ivRight;
    this.llContent = llContent;
    this.tvPop = tvPop;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutTooltipBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_layout_tooltip, parent, false);
    // attachToParent true needs a non-null parent.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutTooltipBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // Each break skips the return and reaches the throw with id set to the id that failed. So
    // arrowDown is reported before arrowUp when both are absent.
    missingId: {
      id = R.id.arrowDown;
      LgTooltipArrow arrowDown = ViewBindings.findChildViewById(rootView, id);
      if (arrowDown == null) {
        break missingId;
      }

      id = R.id.arrowUp;
      LgTooltipArrow arrowUp = ViewBindings.findChildViewById(rootView, id);
      if (arrowUp == null) {
        break missingId;
      }

      // The root is cast rather than looked up, and this step leaves id unchanged. A root that is
      // not a ConstraintLayout throws ClassCastException here, after the arrows were found but
      // before ivLeft is tried.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.ivLeft;
      ImageView ivLeft = ViewBindings.findChildViewById(rootView, id);
      if (ivLeft == null) {
        break missingId;
      }

      id = R.id.ivRight;
      ImageView ivRight = ViewBindings.findChildViewById(rootView, id);
      if (ivRight == null) {
        break missingId;
      }

      id = R.id.llContent;
      LinearLayout llContent = ViewBindings.findChildViewById(rootView, id);
      if (llContent == null) {
        break missingId;
      }

      id = R.id.tvPop;
      TextView tvPop = ViewBindings.findChildViewById(rootView, id);
      if (tvPop == null) {
        break missingId;
      }

      // rootView and rootLayout are given the same object, so getRoot and the rootLayout field
      // always match.
      return new LgWidgetCoreLayoutTooltipBinding((ConstraintLayout) rootView, arrowDown, arrowUp,
          rootLayout, ivLeft, ivRight, llContent, tvPop);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
