/*
 * Binds a single-line layout holding one LgBaseEditText, inflated straight into a caller's
 * container. inflate adds the content to parent and binds parent, so the root is that container.
 * bind needs one lookup and throws with the ID's resource name when edtTxt is missing.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.edittext.LgBaseEditText;

import java.util.Objects;

public final class LgWidgetCoreEdittextSingleLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LgBaseEditText editText;

  private LgWidgetCoreEdittextSingleLineBinding(@NonNull View rootView,
      @NonNull LgBaseEditText editText) {
    this.rootView = rootView;
    this.editText = editText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreEdittextSingleLineBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Required because parent is the root that bind searches; without it there would be nothing to
    // attach to or bind.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_edittext_single_line, parent);
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreEdittextSingleLineBinding bind(@NonNull View rootView) {
    int id = R.id.edtTxt;
    LgBaseEditText editText = ViewBindings.findChildViewById(rootView, id);
    if (editText == null) {
      String missingId = rootView.getResources().getResourceName(id);
      throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
    // No cast is applied, so the root may be any View type.
    return new LgWidgetCoreEdittextSingleLineBinding(rootView, editText);
  }
}
