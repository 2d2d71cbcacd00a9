/*
 * Binds lg_widget_core_dialog_custom: inflate creates the layout, and bind finds a button, a
 * FrameLayout container, a close image and a title text under the ConstraintLayout root. It has
 * the custom2 binding's fields minus the navigation icon, subtitle and top container, so code
 * written against one cannot assume the other's extra fields.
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

public final class LgWidgetCoreDialogCustomBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button btnOk;

  @NonNull
  public final FrameLayout flContainer;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final TextView tvTitle;

  private LgWidgetCoreDialogCustomBinding(@NonNull ConstraintLayout rootView,
      @NonNull Button btnOk, @NonNull FrameLayout flContainer, @NonNull ImageView ivClose,
      @NonNull TextView tvTitle) {
    this.rootView = rootView;
    this.btnOk = btnOk;
    this.flContainer = flContainer;
    this.ivClose = ivClose;
    this.tvTitle = tvTitle;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogCustomBinding inflate(@NonNull LayoutInflater inflater) {
    // The root is created detached and without parent layout params; the caller must add it to a
    // view tree itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogCustomBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_custom, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogCustomBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    // Exits at the first of btnOk, flContainer, ivClose, tvTitle that is absent. For example, with
    // only tvTitle missing, three lookups succeed and the fourth sets the reported id.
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

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      return new LgWidgetCoreDialogCustomBinding((ConstraintLayout) rootView, btnOk, flContainer,
          ivClose, tvTitle);
    }
    // Callers that want to handle a mismatched layout must catch NullPointerException; no binding
    // object is returned on this path.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
