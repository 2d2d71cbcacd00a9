/*
 * Binds the back-view dialog layout, a LinearLayout root holding a description and a title
 * TextView, to typed fields. Both inflate overloads inflate the layout and pass the result to
 * bind. Bind looks up each child by id and throws if one is missing, so every field of a returned
 * binding is non-null.
 */
package com.nio.lego.widget.core.cn.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.cn.R;

public final class LgWidgetCoreCnBackviewDialogBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView title;

  private LgWidgetCoreCnBackviewDialogBinding(@NonNull LinearLayout rootView,
      @NonNull TextView description, @NonNull TextView title) {
    this.rootView = rootView;
    this.description = description;
    this.title = title;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreCnBackviewDialogBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreCnBackviewDialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false returns the layout root itself, while a given parent
    // still supplies the root's layout params.
    View root = inflater.inflate(R.layout.lg_widget_core_cn_backview_dialog, parent, false);
    if (attachToParent) {
      // Only reached when attachToParent is true, which needs a non-null parent; the one-argument
      // overload passes false.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetCoreCnBackviewDialogBinding bind(@NonNull View rootView) {
    // A missing view leaves the block with its id kept for the error message.
    int id;
    missingId: {
      id = R.id.tvDescription;
      TextView description = ViewBindings.findChildViewById(rootView, id);
      if (description == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView title = ViewBindings.findChildViewById(rootView, id);
      if (title == null) {
        break missingId;
      }

      // The cast relies on the layout's root being a LinearLayout; any other root type gives a
      // ClassCastException.
      return new LgWidgetCoreCnBackviewDialogBinding((LinearLayout) rootView, description, title);
    }
    // getResourceName turns the id left in id into its full resource name, so the message names
    // the view whose lookup came back null.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
