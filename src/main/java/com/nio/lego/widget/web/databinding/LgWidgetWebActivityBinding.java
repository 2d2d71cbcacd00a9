/*
 * Binds the lg_widget_web_activity layout, a RelativeLayout root containing two FrameLayouts,
 * fragmentContainer and webContainer. bind checks both ids and fails with the missing one's name;
 * the inflate overloads feed their inflated root into bind.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;

/**
 * A view binding class for the view {@code R.layout.lg_widget_web_activity},
 * representing the content for the root view {@code android.widget.RelativeLayout}.
 */
public final class LgWidgetWebActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout fragmentContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  @NonNull
  public final FrameLayout webContainer;

  private LgWidgetWebActivityBinding(@NonNull final RelativeLayout root,
      @NonNull final FrameLayout fragmentContainer, @NonNull final RelativeLayout rootLayout,
      @NonNull final FrameLayout webContainer) {
    this.root = root;
    this.fragmentContainer = fragmentContainer;
    this.rootLayout = rootLayout;
    this.webContainer = webContainer;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWidgetWebActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * parent can be null only if attachToParent is false, since the root is inflated unattached and
   * then added to parent explicitly.
   */
  @NonNull
  public static LgWidgetWebActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_widget_web_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetWebActivityBinding bind(@NonNull final View rootView) {
    int id;
    // id is reassigned before each lookup so the code after the block can name whichever view was
    // missing; if web_container is absent, the message ends in its resource name.
    missingId: {
      id = R.id.fragment_container;
      final FrameLayout fragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (fragmentContainer == null) {
        break missingId;
      }

      // rootLayout is the root itself, not a child lookup, so it needs no id check, and root and
      // rootLayout refer to the same view.
      final RelativeLayout rootLayout = (RelativeLayout) rootView;

      id = R.id.web_container;
      final FrameLayout webContainer = ViewBindings.findChildViewById(rootView, id);
      if (webContainer == null) {
        break missingId;
      }

      return new LgWidgetWebActivityBinding((RelativeLayout) rootView, fragmentContainer,
          rootLayout, webContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
