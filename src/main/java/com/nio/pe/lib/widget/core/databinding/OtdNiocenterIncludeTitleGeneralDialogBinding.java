/*
 * View binding for a title bar layout that is inflated straight into a caller's parent, so the
 * parent itself becomes the root this binding reports. bind looks up the close icon, divider and
 * headline by ID in a fixed order. If one is missing, it throws a NullPointerException naming the
 * first one not found.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.lib.widget.core.R;

public final class OtdNiocenterIncludeTitleGeneralDialogBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final ImageView closeIcon;

  @NonNull
  public final View divider;

  @NonNull
  public final TextView headline;

  private OtdNiocenterIncludeTitleGeneralDialogBinding(@NonNull View rootView,
      @NonNull ImageView closeIcon, @NonNull View divider, @NonNull TextView headline) {
    this.rootView = rootView;
    this.closeIcon = closeIcon;
    this.divider = divider;
    this.headline = headline;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdNiocenterIncludeTitleGeneralDialogBinding inflate(
      @NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The parent is required because the layout is attached to it during inflation and then
    // searched for the views.
    if (parent == null) {
      throw new NullPointerException("parent");
    }
    inflater.inflate(R.layout.otd_niocenter_include_title_general_dialog, parent);
    // Binding the parent rather than a new root means getRoot returns the caller's view group. The
    // lookups also search all of its children, not only the ones just added.
    return bind(parent);
  }

  @NonNull
  public static OtdNiocenterIncludeTitleGeneralDialogBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.iv_close;
      ImageView closeIcon = ViewBindings.findChildViewById(rootView, id);
      if (closeIcon == null) {
        break missingId;
      }

      id = R.id.line;
      View divider = ViewBindings.findChildViewById(rootView, id);
      if (divider == null) {
        break missingId;
      }

      id = R.id.tvHeadLine;
      TextView headline = ViewBindings.findChildViewById(rootView, id);
      if (headline == null) {
        break missingId;
      }

      return new OtdNiocenterIncludeTitleGeneralDialogBinding(rootView, closeIcon, divider,
          headline);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
