/*
 * Binds a right-side icon item layout holding two image views, inflated directly into a caller's
 * container. inflate attaches the content to parent and binds parent as the root, so getRoot
 * returns that container. bind checks icon1 before icon2 and throws naming the first ID not found.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetCoreEdittextRightIconItemBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  private LgWidgetCoreEdittextRightIconItemBinding(@NonNull View rootView,
      @NonNull ImageView firstIcon, @NonNull ImageView secondIcon) {
    this.rootView = rootView;
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreEdittextRightIconItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    // Fails fast on null because parent serves both as the inflation target and as the root bind
    // searches.
    Objects.requireNonNull(parent, "parent");
    inflater.inflate(R.layout.lg_widget_core_edittext_right_icon_item, parent);
    // Binds parent, not the inflate result, which keeps the root equal to the container that now
    // holds the icons. If parent already held another view with icon1 or icon2, the lookup could
    // return that one instead.
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreEdittextRightIconItemBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its ID for the exception below.
    int id;
    missingId: {
      id = R.id.icon1;
      ImageView firstIcon = ViewBindings.findChildViewById(rootView, id);
      if (firstIcon == null) {
        break missingId;
      }

      id = R.id.icon2;
      ImageView secondIcon = ViewBindings.findChildViewById(rootView, id);
      if (secondIcon == null) {
        break missingId;
      }

      return new LgWidgetCoreEdittextRightIconItemBinding(rootView, firstIcon, secondIcon);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
