/*
 * Binds the wheel option dialog layout: a FrameLayout root holding one wheel view. Inflation ends
 * in bind, which needs only one lookup and so checks it inline instead of through a labeled block,
 * throwing if the wheel view is missing.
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
import com.nio.lego.widget.core.view.wheel.LgWheelView;

public final class LgWidgetCoreDialogWheelOptionBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final LgWheelView wheelView;

  private LgWidgetCoreDialogWheelOptionBinding(@NonNull FrameLayout rootView,
      @NonNull LgWheelView wheelView) {
    this.rootView = rootView;
    this.wheelView = wheelView;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreDialogWheelOptionBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogWheelOptionBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attached here, so the inflater returns the layout root itself; parent only provides
    // layout params.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_wheel_option, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreDialogWheelOptionBinding bind(@NonNull View rootView) {
    int id = R.id.wheel_view;
    LgWheelView wheelView = ViewBindings.findChildViewById(rootView, id);
    // A null result means the ID is absent under rootView; the resource name of wheel_view goes
    // into the exception message.
    if (wheelView == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // The cast requires the root to be a FrameLayout, or it throws ClassCastException.
    return new LgWidgetCoreDialogWheelOptionBinding((FrameLayout) rootView, wheelView);
  }
}
