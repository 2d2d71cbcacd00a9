/*
 * Binds the lg_widget_web_small_video_activity layout: a RelativeLayout root with two
 * FrameLayouts, placeholder and smallFragmentContainer, plus the root again as rootLayout. bind
 * fails with the resource name of the first missing child, so a returned instance has both
 * containers.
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
 * A view binding class for the view {@code R.layout.lg_widget_web_small_video_activity},
 * representing the content for the root view {@code android.widget.RelativeLayout}.
 */
public final class LgWidgetWebSmallVideoActivityBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final FrameLayout placeholder;

  @NonNull
  public final FrameLayout smallFragmentContainer;

  @NonNull
  public final RelativeLayout rootLayout;

  private LgWidgetWebSmallVideoActivityBinding(@NonNull final RelativeLayout root,
      @NonNull final FrameLayout placeholder,
      @NonNull final FrameLayout smallFragmentContainer,
      @NonNull final RelativeLayout rootLayout) {
    this.root = root;
    this.placeholder = placeholder;
    this.smallFragmentContainer = smallFragmentContainer;
    this.rootLayout = rootLayout;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWidgetWebSmallVideoActivityBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates unattached and adds the root to parent only on request; attachToParent true with a
   * null parent throws from addView.
   */
  @NonNull
  public static LgWidgetWebSmallVideoActivityBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_widget_web_small_video_activity, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetWebSmallVideoActivityBinding bind(@NonNull final View rootView) {
    int id;
    // fl_fragment_placeholder is searched first; if it is missing the block exits before
    // fragment_container is tried, and id still holds the placeholder id for the message.
    missingId: {
      id = R.id.fl_fragment_placeholder;
      final FrameLayout placeholder = ViewBindings.findChildViewById(rootView, id);
      if (placeholder == null) {
        break missingId;
      }

      // This container uses the same fragment_container id as the main web activity layout, but
      // here the field is named smallFragmentContainer.
      id = R.id.fragment_container;
      final FrameLayout smallFragmentContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallFragmentContainer == null) {
        break missingId;
      }

      // rootLayout is the root cast, not a lookup, so it adds no failure case beyond the root not
      // being a RelativeLayout.
      final RelativeLayout rootLayout = (RelativeLayout) rootView;

      return new LgWidgetWebSmallVideoActivityBinding((RelativeLayout) rootView, placeholder,
          smallFragmentContainer, rootLayout);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
