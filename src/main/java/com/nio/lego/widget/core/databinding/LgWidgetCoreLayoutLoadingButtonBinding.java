/*
 * Binds the loading button layout, whose ConstraintLayout root holds a button and a progress bar,
 * so callers can toggle them without repeated findViewById calls. bind resolves the views once, in
 * a fixed order (button first, then progress), and a binding exists only if both were found.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatButton;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLayoutLoadingButtonBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatButton button;

  @NonNull
  public final ProgressBar progress;

  private LgWidgetCoreLayoutLoadingButtonBinding(@NonNull ConstraintLayout rootView, @NonNull AppCompatButton button, @NonNull ProgressBar progress) {
    this.rootView = rootView;
    this.button = button;
    this.progress = progress;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflating without a parent means the root's own layout_ attributes from the XML are not
    // turned into layout params. Callers that add the root later supply their own.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutLoadingButtonBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_layout_loading_button, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutLoadingButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.button;
      AppCompatButton button = ViewBindings.findChildViewById(rootView, id);
      if (button == null) {
        break missingId;
      }

      id = R.id.progress;
      ProgressBar progress = ViewBindings.findChildViewById(rootView, id);
      if (progress == null) {
        break missingId;
      }

      return new LgWidgetCoreLayoutLoadingButtonBinding((ConstraintLayout) rootView, button, progress);
    }
    // Reached only through a break. The resource name of the failing ID goes into the
    // NullPointerException message, so a layout lacking both views reports the button, because it
    // is checked first.
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
