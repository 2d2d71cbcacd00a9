/*
 * Wraps an inflated option-list dialog, a LinearLayout root holding a title row, a close
 * ImageView, an operation TextView, a RecyclerView for the options and two title TextViews. Both
 * inflate overloads pass the new view to bind, which resolves six children by id in a fixed order
 * and throws on the first one missing. The root itself is exposed a second time as llContainer, so
 * that field and getRoot() return the same object.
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
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLayoutDialogOptionListBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView btnOperation;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final LinearLayout llTitle;

  /**
   * Set from the root view rather than found by id, so it is always identical to rootView.
   */
  @NonNull
  public final LinearLayout llContainer;

  @NonNull
  public final RecyclerView rvContent;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTopTitle;

  private LgWidgetCoreLayoutDialogOptionListBinding(@NonNull LinearLayout rootView,
      @NonNull TextView btnOperation, @NonNull ImageView ivClose, @NonNull LinearLayout llTitle,
      @NonNull LinearLayout llContainer, @NonNull RecyclerView rvContent,
      @NonNull TextView tvTitle, @NonNull TextView tvTopTitle) {
    this.rootView = rootView;
    this.btnOperation = btnOperation;
    this.ivClose = ivClose;
    this.llTitle = llTitle;
    this.llContainer = llContainer;
    this.rvContent = rvContent;
    this.tvTitle = tvTitle;
    this.tvTopTitle = tvTopTitle;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogOptionListBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent, so no layout parameters come from one and nothing is attached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogOptionListBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // A non-null parent shapes the layout parameters here; attaching is done by addView, so
    // attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.lg_widget_core_layout_dialog_option_list, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutDialogOptionListBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.btn_operation;
      TextView btnOperation = ViewBindings.findChildViewById(rootView, id);
      if (btnOperation == null) {
        break missingId;
      }

      id = R.id.iv_close;
      ImageView ivClose = ViewBindings.findChildViewById(rootView, id);
      if (ivClose == null) {
        break missingId;
      }

      id = R.id.ll_title;
      LinearLayout llTitle = ViewBindings.findChildViewById(rootView, id);
      if (llTitle == null) {
        break missingId;
      }

      // No lookup and no null check: the root is the container, so this step cannot leave the
      // block, but it throws ClassCastException if the root is not a LinearLayout.
      LinearLayout llContainer = (LinearLayout) rootView;

      id = R.id.rv_content;
      RecyclerView rvContent = ViewBindings.findChildViewById(rootView, id);
      if (rvContent == null) {
        break missingId;
      }

      id = R.id.tv_title;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvTopTitle;
      TextView tvTopTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTopTitle == null) {
        break missingId;
      }

      return new LgWidgetCoreLayoutDialogOptionListBinding((LinearLayout) rootView, btnOperation,
          ivClose, llTitle, llContainer, rvContent, tvTitle, tvTopTitle);
    }
    // For example, if btn_operation, iv_close and ll_title are found but rv_content is not, id is
    // R.id.rv_content and tv_title and tvTopTitle are never searched.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
