/*
 * Binds the lg_widget_web_view_default_navigation_bar layout: a ConstraintLayout root holding a
 * title Guideline, a back ImageView, left, center and right LinearLayout slots and a
 * RelativeLayout toolbar. bind looks up all six by id and throws on the first that is absent, so
 * each field of a returned binding is non-null. The inflate overloads create the root view and
 * pass it to bind.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;

/**
 * A view binding class for the view {@code R.layout.lg_widget_web_view_default_navigation_bar},
 * representing the content for the root view {@code androidx.constraintlayout.widget.ConstraintLayout}.
 */
public final class LgWidgetWebViewDefaultNavigationBarBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final Guideline guideline;

  @NonNull
  public final ImageView backButton;

  @NonNull
  public final LinearLayout centerContent;

  @NonNull
  public final LinearLayout leftContent;

  @NonNull
  public final LinearLayout rightContent;

  @NonNull
  public final RelativeLayout toolbar;

  private LgWidgetWebViewDefaultNavigationBarBinding(@NonNull final ConstraintLayout root,
      @NonNull final Guideline guideline, @NonNull final ImageView backButton,
      @NonNull final LinearLayout centerContent, @NonNull final LinearLayout leftContent,
      @NonNull final LinearLayout rightContent, @NonNull final RelativeLayout toolbar) {
    this.root = root;
    this.guideline = guideline;
    this.backButton = backButton;
    this.centerContent = centerContent;
    this.leftContent = leftContent;
    this.rightContent = rightContent;
    this.toolbar = toolbar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWidgetWebViewDefaultNavigationBarBinding inflate(
      @NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflation passes attachToRoot false and then calls addView itself, so the returned root is the
   * layout's own root; a null parent is only valid with attachToParent false.
   */
  @NonNull
  public static LgWidgetWebViewDefaultNavigationBarBinding inflate(
      @NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent,
      final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_widget_web_view_default_navigation_bar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetWebViewDefaultNavigationBarBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups follow the order guidelineTitle, iv_back, ll_center_content, ll_left_content,
    // ll_right_content, toolbar; id always holds the one being tried, so if ll_left_content is
    // missing the message names it and the last two are never searched.
    missingId: {
      id = R.id.guidelineTitle;
      // The Guideline is looked up like the other children, so it must be present in the inflated
      // tree for bind to succeed.
      final Guideline guideline = ViewBindings.findChildViewById(rootView, id);
      if (guideline == null) {
        break missingId;
      }

      id = R.id.iv_back;
      final ImageView backButton = ViewBindings.findChildViewById(rootView, id);
      if (backButton == null) {
        break missingId;
      }

      id = R.id.ll_center_content;
      final LinearLayout centerContent = ViewBindings.findChildViewById(rootView, id);
      if (centerContent == null) {
        break missingId;
      }

      id = R.id.ll_left_content;
      final LinearLayout leftContent = ViewBindings.findChildViewById(rootView, id);
      if (leftContent == null) {
        break missingId;
      }

      id = R.id.ll_right_content;
      final LinearLayout rightContent = ViewBindings.findChildViewById(rootView, id);
      if (rightContent == null) {
        break missingId;
      }

      id = R.id.toolbar;
      final RelativeLayout toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      // The root must be a ConstraintLayout; any other root type makes this cast throw
      // ClassCastException after all six children were found.
      return new LgWidgetWebViewDefaultNavigationBarBinding((ConstraintLayout) rootView, guideline,
          backButton, centerContent, leftContent, rightContent, toolbar);
    }
    // Reached only through a break, with id naming the first missing view; getResourceName expands
    // it to the full resource name used in the message.
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
