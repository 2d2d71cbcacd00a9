/*
 * Holds typed references to the views of the lg_widget_social_window_share layout, whose root must
 * be a ConstraintLayout. Callers get an instance from inflate, which inflates the layout and hands
 * it to bind, or by calling bind on an already inflated root. bind looks up each required child by
 * id and throws if any is absent, so every public view field is non-null once construction
 * succeeds.
 */
package com.nio.lego.widget.social.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.social.R;

public final class LgWidgetSocialWindowShareBinding implements ViewBinding {
  /**
   * Kept private and exposed through getRoot; it is the same object as container.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ImageView logo;

  @NonNull
  public final LinearLayout moreLayout;

  @NonNull
  public final LinearLayout socialLayout;

  /**
   * Not found by a child lookup: bind assigns the root view itself here.
   */
  @NonNull
  public final ConstraintLayout container;

  @NonNull
  public final ScrollView scrollContainer;

  @NonNull
  public final TextView titleView;

  @NonNull
  public final View navBar;

  private LgWidgetSocialWindowShareBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView closeButton, @NonNull ImageView logo, @NonNull LinearLayout moreLayout,
      @NonNull LinearLayout socialLayout, @NonNull ConstraintLayout container,
      @NonNull ScrollView scrollContainer, @NonNull TextView titleView, @NonNull View navBar) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.logo = logo;
    this.moreLayout = moreLayout;
    this.socialLayout = socialLayout;
    this.container = container;
    this.scrollContainer = scrollContainer;
    this.titleView = titleView;
    this.navBar = navBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetSocialWindowShareBinding inflate(@NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the root gets no layout params from a parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetSocialWindowShareBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false, so the parent only supplies layout params, and attaching
    // is done by hand below. When attachToParent is true, parent must be non-null.
    View root = inflater.inflate(R.layout.lg_widget_social_window_share, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetSocialWindowShareBinding bind(@NonNull View rootView) {
    int id;
    // Each step sets id before its lookup, so when a lookup fails and breaks out, id names the
    // first missing view; for example, if ivLogo is absent, the message ends with that resource's
    // name.
    missingId: {
      id = R.id.ivClose;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.ivLogo;
      ImageView logo = ViewBindings.findChildViewById(rootView, id);
      if (logo == null) {
        break missingId;
      }

      id = R.id.llMore;
      LinearLayout moreLayout = ViewBindings.findChildViewById(rootView, id);
      if (moreLayout == null) {
        break missingId;
      }

      id = R.id.llSocial;
      LinearLayout socialLayout = ViewBindings.findChildViewById(rootView, id);
      if (socialLayout == null) {
        break missingId;
      }

      // This cast throws ClassCastException if the layout's root is not a ConstraintLayout.
      ConstraintLayout container = (ConstraintLayout) rootView;

      id = R.id.svContainer;
      ScrollView scrollContainer = ViewBindings.findChildViewById(rootView, id);
      if (scrollContainer == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      id = R.id.vNavBar;
      View navBar = ViewBindings.findChildViewById(rootView, id);
      if (navBar == null) {
        break missingId;
      }

      return new LgWidgetSocialWindowShareBinding((ConstraintLayout) rootView, closeButton, logo,
          moreLayout, socialLayout, container, scrollContainer, titleView, navBar);
    }
    // Reached only through a break; resolves the id to its resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
