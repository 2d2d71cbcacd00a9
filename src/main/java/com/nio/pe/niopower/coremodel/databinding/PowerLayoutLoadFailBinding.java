/*
 * Binds the power_layout_load_fail layout, rooted in a LinearLayout, to its failure image, failure
 * text and reload text. The inflate overloads inflate the layout, attach it to a parent on
 * request, and pass the root to bind, which looks up the three children by id. Bind throws a
 * NullPointerException naming the first child it cannot find.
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

public final class PowerLayoutLoadFailBinding implements ViewBinding {
  /**
   * 失败图片
   */
  @NonNull
  public final ImageView ivFailed;

  /**
   * 失败文字
   */
  @NonNull
  public final TextView tvFailed;

  /**
   * 重新加载按钮
   */
  @NonNull
  public final TextView tvReload;

  @NonNull
  private final LinearLayout rootView;

  private PowerLayoutLoadFailBinding(@NonNull LinearLayout rootView, @NonNull ImageView ivFailed,
      @NonNull TextView tvFailed, @NonNull TextView tvReload) {
    this.rootView = rootView;
    this.ivFailed = ivFailed;
    this.tvFailed = tvFailed;
    this.tvReload = tvReload;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PowerLayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PowerLayoutLoadFailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated detached so the returned view is the layout root rather than the parent; attaching
    // happens separately below.
    View root = inflater.inflate(R.layout.power_layout_load_fail, parent, false);
    if (attachToParent) {
      // When attachToParent is true, parent must not be null.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PowerLayoutLoadFailBinding bind(@NonNull View rootView) {
    // id holds the first child view that could not be found
    int id;
    // Lookups go ivFailed, tvFailed, tvReload; if tvFailed and tvReload are both missing, the
    // error names tvFailed because id is last set there.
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

      id = R.id.tvReload;
      TextView tvReload = ViewBindings.findChildViewById(rootView, id);
      if (tvReload == null) {
        break missingId;
      }

      // Requires the root to be a LinearLayout; another root type throws ClassCastException.
      return new PowerLayoutLoadFailBinding((LinearLayout) rootView, ivFailed, tvFailed, tvReload);
    }
    // Converts the id of the first missing view into its resource name for the exception text.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
