/*
 * Binds the title-bar layout to typed fields. inflate builds the layout's view tree detached from
 * any parent and adds it to the given parent only when asked. It then hands the tree to bind,
 * which looks up the left and right containers by id and wraps them together with the root. The
 * root is cast to LinearLayout, so the layout's top view must be one. If a child is absent, bind
 * throws, naming the first id it could not find.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreTopTitlebarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final FrameLayout leftContainer;

  @NonNull
  public final LinearLayout rightContainer;

  private LgWidgetCoreTopTitlebarBinding(@NonNull LinearLayout rootView,
      @NonNull FrameLayout leftContainer, @NonNull LinearLayout rightContainer) {
    this.rootView = rootView;
    this.leftContainer = leftContainer;
    this.rightContainer = rightContainer;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreTopTitlebarBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets each failed lookup jump straight to the error path while id still
    // holds the id that was not found. Checks run leftContainer first, then rightContainer, so
    // leftContainer is reported first when both are absent.
    missingId: {
      id = R.id.leftContainer;
      FrameLayout leftContainer = ViewBindings.findChildViewById(rootView, id);
      if (leftContainer == null) {
        break missingId;
      }

      id = R.id.rightContainer;
      LinearLayout rightContainer = ViewBindings.findChildViewById(rootView, id);
      if (rightContainer == null) {
        break missingId;
      }

      return new LgWidgetCoreTopTitlebarBinding((LinearLayout) rootView, leftContainer,
          rightContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LgWidgetCoreTopTitlebarBinding inflate(@NonNull LayoutInflater inflater) {
    // This overload passes no parent, so the result is a detached root that the caller must add to
    // a hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreTopTitlebarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout's own root rather than the parent, and
    // bind needs that root; attaching happens afterwards. If attachToParent is true, parent must
    // be non-null or addView fails.
    View root = inflater.inflate(R.layout.lg_widget_core_top_titlebar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }
}
