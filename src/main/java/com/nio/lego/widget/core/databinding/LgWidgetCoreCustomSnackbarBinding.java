/*
 * Binds the lg_widget_core_custom_snackbar layout, a LinearLayout root with primary and secondary
 * button TextViews, an icon ImageView and a message TextView. inflate creates the tree and passes
 * its root to bind. bind finds the four children by id in order and returns a binding holding
 * them, or throws naming the first id not found.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreCustomSnackbarBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView primaryButton;

  @NonNull
  public final TextView secondaryButton;

  @NonNull
  public final ImageView icon;

  @NonNull
  public final TextView text;

  private LgWidgetCoreCustomSnackbarBinding(@NonNull LinearLayout rootView,
      @NonNull TextView primaryButton, @NonNull TextView secondaryButton,
      @NonNull ImageView icon, @NonNull TextView text) {
    this.rootView = rootView;
    this.primaryButton = primaryButton;
    this.secondaryButton = secondaryButton;
    this.icon = icon;
    this.text = text;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // A null parent is allowed here as long as attachToParent is false; with true, the addView
    // call below needs a real parent.
    View root = inflater.inflate(R.layout.lg_widget_core_custom_snackbar, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      // Lookups go btnPrimary, btnSecondary, snackBarIcon, snackBarText; if btnSecondary and
      // snackBarText are both missing, only btnSecondary is reported because the block is left at
      // the first miss.
      id = R.id.btnPrimary;
      TextView primaryButton = ViewBindings.findChildViewById(rootView, id);
      if (primaryButton == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      TextView secondaryButton = ViewBindings.findChildViewById(rootView, id);
      if (secondaryButton == null) {
        break missingId;
      }

      id = R.id.snackBarIcon;
      ImageView icon = ViewBindings.findChildViewById(rootView, id);
      if (icon == null) {
        break missingId;
      }

      id = R.id.snackBarText;
      TextView text = ViewBindings.findChildViewById(rootView, id);
      if (text == null) {
        break missingId;
      }

      // Reached only when all four children exist; the root must be a LinearLayout or the cast
      // throws ClassCastException.
      return new LgWidgetCoreCustomSnackbarBinding((LinearLayout) rootView, primaryButton,
          secondaryButton, icon, text);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
