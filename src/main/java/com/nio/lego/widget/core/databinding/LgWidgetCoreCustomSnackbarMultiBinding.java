/*
 * Binds the views of the lg_widget_core_custom_snackbar_multi layout to typed fields. The inflate
 * methods build the view tree and pass its root to bind. bind looks up four child views by id,
 * then either wraps them with the root in a new instance or throws. So every instance holds
 * non-null references to all four views plus the ConstraintLayout root.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

public final class LgWidgetCoreCustomSnackbarMultiBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TextView btnPrimary;

  @NonNull
  public final TextView btnSecondary;

  @NonNull
  public final ImageView snackBarIcon;

  @NonNull
  public final TextView snackBarText;

  /**
   * Private so that instances only come from bind, which has already checked every view argument
   * for null.
   */
  private LgWidgetCoreCustomSnackbarMultiBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView btnPrimary, @NonNull TextView btnSecondary, @NonNull ImageView snackBarIcon,
      @NonNull TextView snackBarText) {
    this.rootView = rootView;
    this.btnPrimary = btnPrimary;
    this.btnSecondary = btnSecondary;
    this.snackBarIcon = snackBarIcon;
    this.snackBarText = snackBarText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarMultiBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarMultiBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Passing parent with false lets the inflater use it only for layout params; attaching is done
    // separately so bind always gets the layout root rather than parent. A true attachToParent
    // needs a non-null parent, since addView is called on it.
    View root = inflater.inflate(R.layout.lg_widget_core_custom_snackbar_multi, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCustomSnackbarMultiBinding bind(@NonNull View rootView) {
    // On the first missing child view, leave the block with its id and throw.
    int id;
    // Lookups run in field order. If btnPrimary is found but btnSecondary is not, id still holds
    // R.id.btnSecondary at the break, so the message names it and the last two views are never
    // searched.
    missingId: {
      id = R.id.btnPrimary;
      TextView btnPrimary = ViewBindings.findChildViewById(rootView, id);
      if (btnPrimary == null) {
        break missingId;
      }

      id = R.id.btnSecondary;
      TextView btnSecondary = ViewBindings.findChildViewById(rootView, id);
      if (btnSecondary == null) {
        break missingId;
      }

      id = R.id.snackBarIcon;
      ImageView snackBarIcon = ViewBindings.findChildViewById(rootView, id);
      if (snackBarIcon == null) {
        break missingId;
      }

      id = R.id.snackBarText;
      TextView snackBarText = ViewBindings.findChildViewById(rootView, id);
      if (snackBarText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the root passed in is not a ConstraintLayout.
      return new LgWidgetCoreCustomSnackbarMultiBinding((ConstraintLayout) rootView, btnPrimary,
          btnSecondary, snackBarIcon, snackBarText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
