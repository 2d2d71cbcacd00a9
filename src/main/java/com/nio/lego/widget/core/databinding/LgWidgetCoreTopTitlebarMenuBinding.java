/*
 * Binds the title-bar menu item layout, which is inflated straight into a caller-supplied parent.
 * The binding's root is therefore that parent rather than a view of its own. bind finds the menu
 * icon and the badge view by id under the root. It throws with the resource name of the first id
 * it cannot find.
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
import com.nio.lego.widget.core.view.LgBadgeView;

import java.util.Objects;

public final class LgWidgetCoreTopTitlebarMenuBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView menuIcon;

  @NonNull
  public final LgBadgeView badgeView;

  private LgWidgetCoreTopTitlebarMenuBinding(@NonNull View rootView, @NonNull ImageView menuIcon,
      @NonNull LgBadgeView badgeView) {
    this.rootView = rootView;
    this.menuIcon = menuIcon;
    this.badgeView = badgeView;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreTopTitlebarMenuBinding bind(@NonNull View rootView) {
    int id;
    // Lookups run ivMenu, then lgBadgeView. Breaking out leaves id set to the one that failed,
    // which is then turned into a readable name for the exception.
    missingId: {
      id = R.id.ivMenu;
      ImageView menuIcon = ViewBindings.findChildViewById(rootView, id);
      if (menuIcon == null) {
        break missingId;
      }

      id = R.id.lgBadgeView;
      LgBadgeView badgeView = ViewBindings.findChildViewById(rootView, id);
      if (badgeView == null) {
        break missingId;
      }

      return new LgWidgetCoreTopTitlebarMenuBinding(rootView, menuIcon, badgeView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LgWidgetCoreTopTitlebarMenuBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // Inflating with a parent and no attach flag adds the layout's views to parent, so
    // bind(parent) then searches parent for them. This is why parent is checked for null first.
    inflater.inflate(R.layout.lg_widget_core_top_titlebar_menu, parent);
    return bind(parent);
  }
}
