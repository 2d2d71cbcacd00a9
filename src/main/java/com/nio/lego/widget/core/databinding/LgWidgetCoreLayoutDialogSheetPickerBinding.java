/*
 * Wraps an inflated sheet-picker dialog, a RelativeLayout root with close and navigation
 * ImageViews, a ConstraintLayout top container, a RecyclerView and title and subtitle TextViews.
 * Both inflate overloads hand the new view to bind, which looks up the six children in a fixed
 * order and is the only way to reach the private constructor. An instance therefore always holds
 * every child; a layout missing any of them ends in a NullPointerException naming the first one
 * absent.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLayoutDialogSheetPickerBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final ImageView ivNavigation;

  @NonNull
  public final ConstraintLayout llTopContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvSubtitle;

  @NonNull
  public final TextView tvTitle;

  private LgWidgetCoreLayoutDialogSheetPickerBinding(@NonNull RelativeLayout rootView,
      @NonNull ImageView ivClose, @NonNull ImageView ivNavigation,
      @NonNull ConstraintLayout llTopContainer, @NonNull RecyclerView rvContent,
      @NonNull TextView tvSubtitle, @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.ivClose = ivClose;
    this.ivNavigation = ivNavigation;
    this.llTopContainer = llTopContainer;
    this.rvContent = rvContent;
    this.tvSubtitle = tvSubtitle;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogSheetPickerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates detached; the caller must attach getRoot() to a parent itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogSheetPickerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToRoot is false so the parent only provides layout parameters; addView below attaches,
    // which makes a non-null parent a precondition when attachToParent is true.
    View root = inflater.inflate(R.layout.lg_widget_core_layout_dialog_sheet_picker, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogSheetPickerBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.iv_navigation;
      ImageView ivNavigation = ViewBindings.findChildViewById(rootView, id);
      if (ivNavigation == null) {
        break missingId;
      }

      id = R.id.ll_top_container;
      // The generic result is cast to ConstraintLayout; a view with this id of another class
      // throws ClassCastException rather than reaching the null check.
      ConstraintLayout llTopContainer = ViewBindings.findChildViewById(rootView, id);
      if (llTopContainer == null) {
        break missingId;
      }

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_subtitle;
      TextView tvSubtitle = ViewBindings.findChildViewById(rootView, id);
      if (tvSubtitle == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // Reached only when all six lookups succeed; the cast requires a RelativeLayout root.
      return new LgWidgetCoreLayoutDialogSheetPickerBinding((RelativeLayout) rootView, ivClose,
          ivNavigation, llTopContainer, rvContent, tvSubtitle, tvTitle);
    }
    // With iv_close found and iv_navigation missing, id holds R.id.iv_navigation and the later
    // four lookups never run.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
