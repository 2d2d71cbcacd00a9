/*
 * Inflates the load-more state container and binds its three slots to typed fields. The root is a
 * FrameLayout holding three FrameLayout slots, for the error, loading and no-more states. inflate
 * yields a detached root that is added to a parent only when asked. bind then finds the three
 * slots in order and returns a binding, or throws with the resource name of the first slot it
 * cannot find.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLoadMoreStateContainerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout rootView;

  @NonNull
  public final FrameLayout errorContainer;

  @NonNull
  public final FrameLayout loadingContainer;

  @NonNull
  public final FrameLayout noMoreContainer;

  private LgWidgetCoreLoadMoreStateContainerBinding(@NonNull FrameLayout rootView,
      @NonNull FrameLayout errorContainer, @NonNull FrameLayout loadingContainer,
      @NonNull FrameLayout noMoreContainer) {
    this.rootView = rootView;
    this.errorContainer = errorContainer;
    this.loadingContainer = loadingContainer;
    this.noMoreContainer = noMoreContainer;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateContainerBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the result is a detached root that the caller must add to a
    // hierarchy itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateContainerBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing false keeps the inflater from attaching anything. The optional addView below is the
    // only place the root joins parent, which must then be non-null.
    View root = inflater.inflate(R.layout.lg_widget_core_load_more_state_container, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLoadMoreStateContainerBinding bind(@NonNull View rootView) {
    // The body of this method is generated in a way you would not otherwise write.
    int id;
    // id is rewritten before each lookup, so after a break it identifies exactly which slot was
    // absent. errorContainer is checked first, then loadingContainer, then noMoreContainer.
    missingId: {
      id = R.id.errorContainer;
      FrameLayout errorContainer = ViewBindings.findChildViewById(rootView, id);
      if (errorContainer == null) {
        break missingId;
      }

      id = R.id.loadingContainer;
      FrameLayout loadingContainer = ViewBindings.findChildViewById(rootView, id);
      if (loadingContainer == null) {
        break missingId;
      }

      id = R.id.noMoreContainer;
      FrameLayout noMoreContainer = ViewBindings.findChildViewById(rootView, id);
      if (noMoreContainer == null) {
        break missingId;
      }

      // Requires a FrameLayout root; a different root type fails this cast even after all three
      // slots were found.
      return new LgWidgetCoreLoadMoreStateContainerBinding((FrameLayout) rootView, errorContainer,
          loadingContainer, noMoreContainer);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
