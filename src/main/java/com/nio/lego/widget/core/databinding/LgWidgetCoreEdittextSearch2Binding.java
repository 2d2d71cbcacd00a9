/*
 * Binds a search input layout with a container, an edit text, a clear icon and an action text,
 * inflated straight into a caller's container. inflate attaches the content to parent and then
 * binds parent, so getRoot returns that container rather than a root of the layout's own. bind
 * looks up the four views in ID-name order and throws on the first one missing, so a built
 * instance holds all four.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetCoreEdittextSearch2Binding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView clearIcon;

  @NonNull
  public final ConstraintLayout editContainer;

  @NonNull
  public final AppCompatEditText inputEditText;

  @NonNull
  public final TextView actionText;

  private LgWidgetCoreEdittextSearch2Binding(@NonNull View rootView,
      @NonNull ImageView clearIcon, @NonNull ConstraintLayout editContainer,
      @NonNull AppCompatEditText inputEditText, @NonNull TextView actionText) {
    this.rootView = rootView;
    this.clearIcon = clearIcon;
    this.editContainer = editContainer;
    this.inputEditText = inputEditText;
    this.actionText = actionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreEdittextSearch2Binding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // parent must be non-null since it is both where the views are added and the root passed to
    // bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_edittext_search2, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreEdittextSearch2Binding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its ID for the exception below.
    int id;
    // Order is cl_edit, et_input, iv_clear, tv_action; for example, with iv_clear and tv_action
    // both absent, the message names iv_clear.
    missingId: {
      id = R.id.cl_edit;
      ConstraintLayout editContainer = ViewBindings.findChildViewById(rootView, id);
      if (editContainer == null) {
        break missingId;
      }

      id = R.id.et_input;
      AppCompatEditText inputEditText = ViewBindings.findChildViewById(rootView, id);
      if (inputEditText == null) {
        break missingId;
      }

      id = R.id.iv_clear;
      ImageView clearIcon = ViewBindings.findChildViewById(rootView, id);
      if (clearIcon == null) {
        break missingId;
      }

      id = R.id.tv_action;
      TextView actionText = ViewBindings.findChildViewById(rootView, id);
      if (actionText == null) {
        break missingId;
      }

      // rootView is stored as a plain View with no cast, so any container type passed to bind is
      // accepted.
      return new LgWidgetCoreEdittextSearch2Binding(rootView, clearIcon, editContainer,
          inputEditText, actionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
