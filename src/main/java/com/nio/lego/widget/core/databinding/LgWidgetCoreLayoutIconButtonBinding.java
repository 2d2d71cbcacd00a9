/*
 * Inflates the icon button layout straight into a caller-supplied parent and binds to that parent,
 * so getRoot() returns the parent itself, not a view the layout created. The only child, an
 * AppCompatButton, is then looked up under it.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetCoreLayoutIconButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final AppCompatButton btnIcon;

  private LgWidgetCoreLayoutIconButtonBinding(@NonNull View rootView,
      @NonNull AppCompatButton btnIcon) {
    this.rootView = rootView;
    this.btnIcon = btnIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutIconButtonBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Throws a NullPointerException with message "parent" before inflating; no overload without a
    // parent exists.
    Objects.requireNonNull(parent, "parent");
    // With a non-null root this inflate overload attaches the layout's views to parent, which is
    // why bind is given parent.
    inflater.inflate(R.layout.lg_widget_core_layout_icon_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutIconButtonBinding bind(@NonNull View rootView) {
    // Single required child, so a plain check replaces the labelled block used elsewhere.
    int id = R.id.btnIcon;
    AppCompatButton btnIcon = ViewBindings.findChildViewById(rootView, id);
    if (btnIcon == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

    return new LgWidgetCoreLayoutIconButtonBinding(rootView, btnIcon);
  }
}
