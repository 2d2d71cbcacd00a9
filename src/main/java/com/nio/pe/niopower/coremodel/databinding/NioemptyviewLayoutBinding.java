/*
 * Binds the nioemptyview_layout layout, rooted in a ConstraintLayout, to typed references to its
 * empty-state image and text. Both inflate overloads inflate the layout, optionally attach it to a
 * parent, and pass the root to bind, which looks up each child by id and builds the binding.
 * Lookup stops at the first missing child and throws a NullPointerException naming that view.
 */
package com.nio.pe.niopower.coremodel.databinding;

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

import com.nio.pe.niopower.coremodel.R;

public final class NioemptyviewLayoutBinding implements ViewBinding {
  /**
   * 设置空数据时图标
   */
  @NonNull
  public final ImageView emptyImage;

  /**
   * 设置空数据时文字
   */
  @NonNull
  public final TextView emptyText;

  @NonNull
  private final ConstraintLayout rootView;

  private NioemptyviewLayoutBinding(@NonNull ConstraintLayout rootView,
      @NonNull ImageView emptyImage, @NonNull TextView emptyText) {
    this.rootView = rootView;
    this.emptyImage = emptyImage;
    this.emptyText = emptyText;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static NioemptyviewLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static NioemptyviewLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching so bind receives the layout root itself; inflating with attach
    // true would return the parent instead.
    View root = inflater.inflate(R.layout.nioemptyview_layout, parent, false);
    if (attachToParent) {
      // With attachToParent true, parent must be non-null or this call throws.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static NioemptyviewLayoutBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found
    int id;
    // Any failed lookup breaks out of this labeled block with id still holding the missing view's
    // id, so the constructor is skipped.
    missingId: {
      id = R.id.empty_image;
      ImageView emptyImage = ViewBindings.findChildViewById(rootView, id);
      if (emptyImage == null) {
        break missingId;
      }

      id = R.id.empty_text;
      TextView emptyText = ViewBindings.findChildViewById(rootView, id);
      if (emptyText == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ConstraintLayout; any other view passed to bind
      // throws ClassCastException.
      return new NioemptyviewLayoutBinding((ConstraintLayout) rootView, emptyImage, emptyText);
    }
    // Turns the numeric id into a readable name such as package:id/empty_text for the error
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
