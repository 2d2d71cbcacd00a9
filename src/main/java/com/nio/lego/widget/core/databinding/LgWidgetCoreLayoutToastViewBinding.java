/*
 * Wraps the toast layout, whose root is itself a TextView. The binding therefore needs no child
 * lookups, and both its root and its message field refer to that one view.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreLayoutToastViewBinding implements ViewBinding {
  @NonNull
  private final TextView rootView;

  @NonNull
  public final TextView message;

  private LgWidgetCoreLayoutToastViewBinding(@NonNull TextView rootView,
      @NonNull TextView message) {
    this.rootView = rootView;
    this.message = message;
  }

  @Override
  @NonNull
  public TextView getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutToastViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreLayoutToastViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.lg_widget_core_layout_toast_view, parent, false);
    if (attachToParent) {
      // attachToParent true requires a non-null parent, because addView is called on it.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreLayoutToastViewBinding bind(@NonNull View rootView) {
    // This explicit check makes null input fail with the message "rootView".
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No lookup is done here; the root is cast and reused, so a root that is not a TextView throws
    // ClassCastException at this cast.
    TextView message = (TextView) rootView;

    return new LgWidgetCoreLayoutToastViewBinding((TextView) rootView, message);
  }
}
