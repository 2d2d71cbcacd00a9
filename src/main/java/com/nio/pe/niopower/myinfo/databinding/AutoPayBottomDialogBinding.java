/*
 * Wraps the bottom dialog layout's root LinearLayout and its two TextViews for direct field
 * access, without any data binding. The inflate overloads inflate the layout and pass the root to
 * bind. bind looks up each required child by id and builds the binding only when both are found.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;

public final class AutoPayBottomDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView closeNsPayOptGallery;

  @NonNull
  public final TextView optCancel;

  private AutoPayBottomDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView closeNsPayOptGallery, @NonNull TextView optCancel) {
    this.rootView = rootView;
    this.closeNsPayOptGallery = closeNsPayOptGallery;
    this.optCancel = optCancel;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static AutoPayBottomDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static AutoPayBottomDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.auto_pay_bottom_dialog, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static AutoPayBottomDialogBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its id before searching. When a view is missing, the break leaves id
    // holding that view's id for the error message.
    missingId: {
      id = R.id.close_ns_pay_opt_gallery;
      TextView closeNsPayOptGallery = ViewBindings.findChildViewById(rootView, id);
      if (closeNsPayOptGallery == null) {
        break missingId;
      }

      id = R.id.opt_cancel;
      TextView optCancel = ViewBindings.findChildViewById(rootView, id);
      if (optCancel == null) {
        break missingId;
      }

      // The root is cast to LinearLayout, so a view with a different root type fails here with a
      // ClassCastException.
      return new AutoPayBottomDialogBinding((LinearLayout) rootView, closeNsPayOptGallery,
          optCancel);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Example: a layout without opt_cancel fails with that id's resource name appended to the
    // message.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
