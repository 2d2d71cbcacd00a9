/*
 * Binds the power_layout_load_empty layout, rooted in a LinearLayout, to its empty-state image and
 * text. The inflate overloads inflate the layout, attach it to a parent only when asked, and pass
 * the root to bind, which looks up ivFailed then tvFailed. A missing child stops binding with a
 * NullPointerException that carries the missing view's resource name.
 */
package com.nio.pe.niopower.coremodel.databinding;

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

import com.nio.pe.niopower.coremodel.R;

public final class PowerLayoutLoadEmptyBinding implements ViewBinding {
  /**
   * 无数据图片
   */
  @NonNull
  public final ImageView ivFailed;

  /**
   * 无数据文字
   */
  @NonNull
  public final TextView tvFailed;

  @NonNull
  private final LinearLayout rootView;

  private PowerLayoutLoadEmptyBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView ivFailed, @NonNull TextView tvFailed) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.tvFailed = tvFailed;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerLayoutLoadEmptyBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerLayoutLoadEmptyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The root is inflated detached so bind works on the layout root; the parent still supplies
    // layout params.
    View root = inflater.inflate(R.layout.power_layout_load_empty, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerLayoutLoadEmptyBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found
    int id;
    // The labeled block lets each failed lookup jump straight to the error path with id naming the
    // view that was not found.
    missingId: {
      id = R.id.ivFailed;
      ImageView ivFailed = ViewBindings.findChildViewById(rootView, id);
      if (ivFailed == null) {
        break missingId;
      }

      id = R.id.tvFailed;
      TextView tvFailed = ViewBindings.findChildViewById(rootView, id);
      if (tvFailed == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast throws ClassCastException.
      return new PowerLayoutLoadEmptyBinding((LinearLayout) rootView, ivFailed, tvFailed);
    }
    // For example, a missing tvFailed yields a message ending in a name of the form
    // package:id/tvFailed.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
