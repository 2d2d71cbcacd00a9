/*
 * Binds the lg_widget_core_capsule_button layout, which supplies a left and a right TextView.
 * inflateInto adds the layout's views directly to the given parent and binds that parent, so the
 * parent becomes the binding root and getRoot returns it.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

/**
 * 胶囊按钮
 */
public final class LgWidgetCoreCapsuleButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView leftButton;

  @NonNull
  public final TextView rightButton;

  private LgWidgetCoreCapsuleButtonBinding(@NonNull View rootView, @NonNull TextView leftButton,
      @NonNull TextView rightButton) {
    this.rootView = rootView;
    this.leftButton = leftButton;
    this.rightButton = rightButton;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  /**
   * Inflates the layout into {@code parent} and binds it.
   */
  @NonNull
  public static LgWidgetCoreCapsuleButtonBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent up front with a NullPointerException whose message is parent, because
    // the parent is both the inflation target and the root passed to bind.
    Objects.requireNonNull(parent, "parent");

    inflater.inflate(R.layout.lg_widget_core_capsule_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreCapsuleButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.btnLeft;
      TextView leftButton = ViewBindings.findChildViewById(rootView, id);
      if (leftButton == null) {
        break missingId;
      }

      // Reached only after btnLeft was found; a missing btnRight leaves id set to btnRight, so the
      // thrown message names the right button.
      id = R.id.btnRight;
      TextView rightButton = ViewBindings.findChildViewById(rootView, id);
      if (rightButton == null) {
        break missingId;
      }

      return new LgWidgetCoreCapsuleButtonBinding(rootView, leftButton, rightButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
