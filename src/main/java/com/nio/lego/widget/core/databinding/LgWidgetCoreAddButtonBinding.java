/*
 * Binds the lg_widget_core_add_button layout, which has no root of its own: inflateInto adds its
 * views straight into a caller-supplied parent and then binds that parent, so getRoot returns the
 * parent.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

/**
 * 加号按钮
 */
public final class LgWidgetCoreAddButtonBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  /**
   * 添加按钮
   */
  @NonNull
  public final Button addButton;

  private LgWidgetCoreAddButtonBinding(@NonNull View rootView, @NonNull Button addButton) {
    this.rootView = rootView;
    this.addButton = addButton;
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
  public static LgWidgetCoreAddButtonBinding inflateInto(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails with a NullPointerException whose message is parent before inflating, because the
    // layout's views are attached to parent and parent then serves as the binding root.
    Objects.requireNonNull(parent, "parent");

    inflater.inflate(R.layout.lg_widget_core_add_button, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreAddButtonBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // btn_add is searched for among the views under rootView; when it is absent, control falls
      // to the throw below with id set to btn_add.
      id = R.id.btn_add;
      Button addButton = ViewBindings.findChildViewById(rootView, id);
      if (addButton == null) {
        break missingId;
      }

      return new LgWidgetCoreAddButtonBinding(rootView, addButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
