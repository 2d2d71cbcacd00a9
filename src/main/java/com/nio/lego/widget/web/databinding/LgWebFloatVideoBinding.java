/*
 * Binds the lg_web_float_video layout: a ConstraintLayout root with a nested ConstraintLayout
 * floatParent, an ImageView closeView and a TouchDisableFrameLayout smallWebContainer. bind
 * resolves all three by id and throws if any is absent, so every field of a returned instance is
 * non-null; the inflate overloads only produce the root view and hand it to bind.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;
import com.nio.lego.widget.web.floatvideo.TouchDisableFrameLayout;

/**
 * A view binding class for the view {@code R.layout.lg_web_float_video},
 * representing the content for the root view {@code androidx.constraintlayout.widget.ConstraintLayout}.
 */
public final class LgWebFloatVideoBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout root;

  @NonNull
  public final ConstraintLayout floatParent;

  @NonNull
  public final ImageView closeView;

  @NonNull
  public final TouchDisableFrameLayout smallWebContainer;

  private LgWebFloatVideoBinding(@NonNull final ConstraintLayout root,
      @NonNull final ConstraintLayout floatParent, @NonNull final ImageView closeView,
      @NonNull final TouchDisableFrameLayout smallWebContainer) {
    this.root = root;
    this.floatParent = floatParent;
    this.closeView = closeView;
    this.smallWebContainer = smallWebContainer;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return root;
  }

  @NonNull
  public static LgWebFloatVideoBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The view is inflated detached and added manually, so attachToParent true with a null parent
   * throws when addView is called.
   */
  @NonNull
  public static LgWebFloatVideoBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.lg_web_float_video, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWebFloatVideoBinding bind(@NonNull final View rootView) {
    int id;
    // Lookups run in field order, and the first absent id breaks out with id still set to it; for
    // example, a missing lg_small_video_close stops before lg_small_web_container is searched, and
    // the message reports lg_small_video_close.
    missingId: {
      id = R.id.lg_float_parent_video;
      final ConstraintLayout floatParent = ViewBindings.findChildViewById(rootView, id);
      if (floatParent == null) {
        break missingId;
      }

      id = R.id.lg_small_video_close;
      final ImageView closeView = ViewBindings.findChildViewById(rootView, id);
      if (closeView == null) {
        break missingId;
      }

      id = R.id.lg_small_web_container;
      final TouchDisableFrameLayout smallWebContainer = ViewBindings.findChildViewById(rootView, id);
      if (smallWebContainer == null) {
        break missingId;
      }

      // Casting rootView assumes the layout's root is a ConstraintLayout; any other root type
      // throws ClassCastException here.
      return new LgWebFloatVideoBinding((ConstraintLayout) rootView, floatParent, closeView,
          smallWebContainer);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
