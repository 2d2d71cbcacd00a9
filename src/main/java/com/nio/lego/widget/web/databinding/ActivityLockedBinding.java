/*
 * Binds the activity_locked layout: a LinearLayout root holding three TextViews, found by ids tv1,
 * tv2 and tv3 and exposed as textOne, textTwo and textThree. Both inflate overloads end in bind,
 * which resolves every child before an instance is built, so each field of a returned binding is
 * non-null.
 */
package com.nio.lego.widget.web.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.web.R;

/**
 * A view binding class for the view {@code R.layout.activity_locked},
 * representing the content for the root view {@code android.widget.LinearLayout}.
 */
public final class ActivityLockedBinding implements ViewBinding {
  @NonNull
  private final LinearLayout root;

  @NonNull
  public final TextView textOne;

  @NonNull
  public final TextView textTwo;

  @NonNull
  public final TextView textThree;

  private ActivityLockedBinding(@NonNull final LinearLayout root, @NonNull final TextView textOne,
      @NonNull final TextView textTwo, @NonNull final TextView textThree) {
    this.root = root;
    this.textOne = textOne;
    this.textTwo = textTwo;
    this.textThree = textThree;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return root;
  }

  @NonNull
  public static ActivityLockedBinding inflate(@NonNull final LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  /**
   * The layout is inflated with attachToRoot false and added afterwards, so the returned root is
   * the layout's own root, not parent; parent may be null only when attachToParent is false,
   * because addView is called on it otherwise.
   */
  @NonNull
  public static ActivityLockedBinding inflate(@NonNull final LayoutInflater inflater,
      @Nullable final ViewGroup parent, final boolean attachToParent) {
    final View root = inflater.inflate(R.layout.activity_locked, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityLockedBinding bind(@NonNull final View rootView) {
    int id;
    // id always holds the id being tried, so breaking out names the exact missing view; for
    // example, if tv2 is absent the message ends with tv2's resource name and tv3 is never
    // searched.
    missingId: {
      id = R.id.tv1;
      final TextView textOne = ViewBindings.findChildViewById(rootView, id);
      if (textOne == null) {
        break missingId;
      }

      id = R.id.tv2;
      final TextView textTwo = ViewBindings.findChildViewById(rootView, id);
      if (textTwo == null) {
        break missingId;
      }

      id = R.id.tv3;
      final TextView textThree = ViewBindings.findChildViewById(rootView, id);
      if (textThree == null) {
        break missingId;
      }

      return new ActivityLockedBinding((LinearLayout) rootView, textOne, textTwo, textThree);
    }
    final String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
