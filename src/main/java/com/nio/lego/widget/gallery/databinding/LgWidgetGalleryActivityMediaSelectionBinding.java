/*
 * Binds the media selection layout, whose root is a LinearLayout. bind finds nine required
 * children, among them an LgTitleBar, a ConstraintLayout Group, an LgPageStatusView, btnPreview
 * and btnApply, stopping at the first absent ID to throw a NullPointerException naming it. The
 * private constructor takes ten views but fills eleven fields, because contentLayout is the root
 * again.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.constraintlayout.widget.Group;
import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgPageStatusView;
import com.nio.lego.widget.gallery.R;

public final class LgWidgetGalleryActivityMediaSelectionBinding implements ViewBinding {
  /**
   * The same object as contentLayout; getRoot returns it typed as LinearLayout.
   */
  @NonNull
  private final LinearLayout rootView;

  /**
   * Not looked up by bind; it always points at the root view.
   */
  @NonNull
  public final LinearLayout contentLayout;

  @NonNull
  public final FrameLayout vTitleContainer;

  @NonNull
  public final LgTitleBar lgTitleBar;

  @NonNull
  public final Group groupTitle;

  @NonNull
  public final FrameLayout container;

  @NonNull
  public final FrameLayout emptyView;

  @NonNull
  public final LgPageStatusView lgPageStatusView;

  @NonNull
  public final LinearLayout bottomToolbar;

  @NonNull
  public final TextView btnPreview;

  @NonNull
  public final TextView btnApply;

  private LgWidgetGalleryActivityMediaSelectionBinding(@NonNull LinearLayout rootView, @NonNull FrameLayout vTitleContainer, @NonNull LgTitleBar lgTitleBar, @NonNull Group groupTitle, @NonNull FrameLayout container, @NonNull FrameLayout emptyView, @NonNull LgPageStatusView lgPageStatusView, @NonNull LinearLayout bottomToolbar, @NonNull TextView btnPreview, @NonNull TextView btnApply) {
    this.rootView = rootView;
    // contentLayout aliases the root, so changes through either field reach the same LinearLayout.
    this.contentLayout = rootView;
    this.vTitleContainer = vTitleContainer;
    this.lgTitleBar = lgTitleBar;
    this.groupTitle = groupTitle;
    this.container = container;
    this.emptyView = emptyView;
    this.lgPageStatusView = lgPageStatusView;
    this.bottomToolbar = bottomToolbar;
    this.btnPreview = btnPreview;
    this.btnApply = btnApply;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaSelectionBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching, leaving placement to the caller.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaSelectionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // false keeps the inflater from attaching; attachToParent is applied by the addView below
    // instead.
    View root = inflater.inflate(R.layout.lg_widget_gallery_activity_media_selection, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryActivityMediaSelectionBinding bind(@NonNull View rootView) {
    int id;
    // id takes each ID before its search, so an early break carries the failing ID out of this
    // block.
    missingId: {
      id = R.id.vTitleContainer;
      FrameLayout vTitleContainer = ViewBindings.findChildViewById(rootView, id);
      if (vTitleContainer == null) {
        break missingId;
      }

      id = R.id.lgTitleBar;
      // Assigning to LgTitleBar casts the found view; another class under this ID throws
      // ClassCastException.
      LgTitleBar lgTitleBar = ViewBindings.findChildViewById(rootView, id);
      if (lgTitleBar == null) {
        break missingId;
      }

      id = R.id.groupTitle;
      // Group is a ConstraintLayout helper view, so it is found by ID like any other child.
      Group groupTitle = ViewBindings.findChildViewById(rootView, id);
      if (groupTitle == null) {
        break missingId;
      }

      id = R.id.container;
      FrameLayout container = ViewBindings.findChildViewById(rootView, id);
      if (container == null) {
        break missingId;
      }

      id = R.id.emptyView;
      FrameLayout emptyView = ViewBindings.findChildViewById(rootView, id);
      if (emptyView == null) {
        break missingId;
      }

      id = R.id.lgPageStatusView;
      LgPageStatusView lgPageStatusView = ViewBindings.findChildViewById(rootView, id);
      if (lgPageStatusView == null) {
        break missingId;
      }

      id = R.id.bottomToolbar;
      LinearLayout bottomToolbar = ViewBindings.findChildViewById(rootView, id);
      if (bottomToolbar == null) {
        break missingId;
      }

      id = R.id.btnPreview;
      TextView btnPreview = ViewBindings.findChildViewById(rootView, id);
      if (btnPreview == null) {
        break missingId;
      }

      id = R.id.btnApply;
      TextView btnApply = ViewBindings.findChildViewById(rootView, id);
      if (btnApply == null) {
        break missingId;
      }

      // Reached only when all nine lookups found a view; the root must be a LinearLayout or this
      // cast throws.
      return new LgWidgetGalleryActivityMediaSelectionBinding((LinearLayout) rootView, vTitleContainer, lgTitleBar, groupTitle, container, emptyView, lgPageStatusView, bottomToolbar, btnPreview, btnApply);
    }
    // Turns the numeric ID into a name of the form package:id/entry for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
