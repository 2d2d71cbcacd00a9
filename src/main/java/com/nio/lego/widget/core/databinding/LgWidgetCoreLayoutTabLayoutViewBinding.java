/*
 * Binds five views of the tab item layout to typed fields: the dot badge, the number badge, two
 * image views and the wrapped text view. The layout is inflated straight into a parent that the
 * caller supplies, and that parent then serves as the binding root, so one object is both
 * container and root. bind tries the five ids in a fixed order. It either builds a complete
 * binding or throws with the resource name of the first id it cannot find.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.tablayout.LgTabWrapTextView;
import com.nio.lego.widget.core.tablayout.badge.LgTabDotBadge;
import com.nio.lego.widget.core.tablayout.badge.LgTabNumberBadge;

import java.util.Objects;

public final class LgWidgetCoreLayoutTabLayoutViewBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgTabDotBadge dotBadge;

  @NonNull
  public final ImageView ivTab;

  @NonNull
  public final ImageView ivTextImage;

  @NonNull
  public final LgTabNumberBadge numberBadge;

  @NonNull
  public final LgTabWrapTextView tvTab;

  private LgWidgetCoreLayoutTabLayoutViewBinding(@NonNull View rootView,
      @NonNull LgTabDotBadge dotBadge, @NonNull ImageView ivTab, @NonNull ImageView ivTextImage,
      @NonNull LgTabNumberBadge numberBadge, @NonNull LgTabWrapTextView tvTab) {
    this.rootView = rootView;
    this.dotBadge = dotBadge;
    this.ivTab = ivTab;
    this.ivTextImage = ivTextImage;
    this.numberBadge = numberBadge;
    this.tvTab = tvTab;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutTabLayoutViewBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Rejects a null parent with the message "parent" before inflating. The children are attached
    // to this parent, and it is also the view that bind searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_layout_tab_layout_view, parent);
    // Binds parent rather than a new root, because the inflate call above attached the layout's
    // children to it and its return value was discarded.
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutTabLayoutViewBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // A null lookup breaks to the throw with id still set to that lookup's id. For example, if
    // dotBadge and ivTab are present but ivTextImage is absent, the message names ivTextImage and
    // the last two ids are never tried.
    missingId: {
      id = R.id.dotBadge;
      LgTabDotBadge dotBadge = ViewBindings.findChildViewById(rootView, id);
      if (dotBadge == null) {
        break missingId;
      }

      id = R.id.ivTab;
      ImageView ivTab = ViewBindings.findChildViewById(rootView, id);
      if (ivTab == null) {
        break missingId;
      }

      id = R.id.ivTextImage;
      ImageView ivTextImage = ViewBindings.findChildViewById(rootView, id);
      if (ivTextImage == null) {
        break missingId;
      }

      id = R.id.numberBadge;
      LgTabNumberBadge numberBadge = ViewBindings.findChildViewById(rootView, id);
      if (numberBadge == null) {
        break missingId;
      }

      id = R.id.tvTab;
      LgTabWrapTextView tvTab = ViewBindings.findChildViewById(rootView, id);
      if (tvTab == null) {
        break missingId;
      }

      // Passes rootView as a plain View, so getRoot returns whatever view the caller gave to bind,
      // whatever its type.
      return new LgWidgetCoreLayoutTabLayoutViewBinding((View) rootView, dotBadge, ivTab, ivTextImage,
          numberBadge, tvTab);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
