/*
 * Binds the single label-layout view of the scroll-label layout. The layout is inflated directly
 * into a caller's parent, which then serves as the binding root. inflate rejects a null parent,
 * attaches the layout's children to it and hands the parent to bind. bind either finds the
 * label_layout child or throws, naming that id.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.labellayout.LgLabelLayout;

import java.util.Objects;

public final class LgWidgetCoreLayoutScrollLabelBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgLabelLayout labelLayout;

  private LgWidgetCoreLayoutScrollLabelBinding(@NonNull View rootView,
      @NonNull LgLabelLayout labelLayout) {
    this.rootView = rootView;
    this.labelLayout = labelLayout;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutScrollLabelBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Attaches to parent because a non-null parent is passed, so bind then searches parent, not a
    // separately inflated root.
    inflater.inflate(R.layout.lg_widget_core_layout_scroll_label, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutScrollLabelBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // With one lookup, the only id this block can ever report as missing is label_layout.
    missingId: {
      id = R.id.label_layout;
      LgLabelLayout labelLayout = ViewBindings.findChildViewById(rootView, id);
      if (labelLayout == null) {
        break missingId;
      }

      return new LgWidgetCoreLayoutScrollLabelBinding((View) rootView, labelLayout);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
