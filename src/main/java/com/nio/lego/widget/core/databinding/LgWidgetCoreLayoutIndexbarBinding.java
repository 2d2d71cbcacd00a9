/*
 * Inflates the index bar layout directly into a caller-supplied parent, then binds against that
 * parent, so getRoot() is the parent view. bind resolves the LinearLayout index container and the
 * enlarged TextView in order and throws on the first one missing.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetCoreLayoutIndexbarBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout llIndexContainer;

  @NonNull
  public final TextView tvEnlarged;

  private LgWidgetCoreLayoutIndexbarBinding(@NonNull View rootView,
      @NonNull LinearLayout llIndexContainer, @NonNull TextView tvEnlarged) {
    this.rootView = rootView;
    this.llIndexContainer = llIndexContainer;
    this.tvEnlarged = tvEnlarged;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutIndexbarBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with a NullPointerException before inflating; inflating needs a parent
    // to attach to.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_layout_indexbar, parent);
    // parent becomes the root, so the root is typed View and never cast.
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutIndexbarBinding bind(@NonNull View rootView) {
    // Leaves the block with the id of the first missing view.
    int id;
    missingId: {
      id = R.id.llIndexContainer;
      LinearLayout llIndexContainer = ViewBindings.findChildViewById(rootView, id);
      if (llIndexContainer == null) {
        break missingId;
      }

      id = R.id.tvEnlarged;
      TextView tvEnlarged = ViewBindings.findChildViewById(rootView, id);
      if (tvEnlarged == null) {
        break missingId;
      }

      return new LgWidgetCoreLayoutIndexbarBinding(rootView, llIndexContainer, tvEnlarged);
    }
    // With llIndexContainer found but tvEnlarged absent, id is R.id.tvEnlarged and that name goes
    // into the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
