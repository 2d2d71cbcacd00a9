/*
 * Binds the activity_text layout, whose RelativeLayout root holds one TextView with id tvText,
 * exposed as textView.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;

/**
 * A view binding class for the view {@code R.layout.activity_text},
 * representing the content for the root view {@code android.widget.RelativeLayout}.
 */
public final class ActivityTextBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout root;

  @NonNull
  public final TextView textView;

  private ActivityTextBinding(@NonNull final RelativeLayout root,
      @NonNull final TextView textView) {
    this.root = root;
    this.textView = textView;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityTextBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * Inflates without attaching, then adds the root to parent by hand when attachToParent is true;
   * parent must then be non-null or addView throws.
   */
  @NonNull
  public static ActivityTextBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_text, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityTextBinding bind(@NonNull final View rootView) {
    // With a single required child there is no labeled block: a missing tvText throws at once with
    // its resource name, and a root that is not a RelativeLayout fails at the cast below with
    // ClassCastException.
    final int id = R.id.tvText;
    final TextView textView = ViewBindings.findChildViewById(rootView, id);
    if (textView == null) {
      final String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    return new ActivityTextBinding((RelativeLayout) rootView, textView);
  }
}
