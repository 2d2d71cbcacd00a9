/*
 * Binds an order list item whose views are inflated straight into a caller-supplied container
 * instead of under a root of their own. The only inflate overload requires a parent, and that
 * container then serves as the binding's root. bind resolves nine children by ID: title, content,
 * mid and end texts, a link image, and two button containers, each with its own text. As in the
 * other bindings, a binding is returned only when every view was found.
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

public final class LgWidgetCoreLayoutOrderListItemBinding implements ViewBinding {
  /**
   * Typed as plain View because the root is whatever container the item was inflated into, not a
   * view from this layout.
   */
  @NonNull
  private final View rootView;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvContent;

  @NonNull
  public final TextView tvMidText;

  @NonNull
  public final TextView tvEndText;

  @NonNull
  public final ImageView ivLink;

  @NonNull
  public final ConstraintLayout clButtonLong;

  @NonNull
  public final TextView tvButtonLong;

  @NonNull
  public final ConstraintLayout clButtonShort;

  @NonNull
  public final TextView tvButtonShort;

  private LgWidgetCoreLayoutOrderListItemBinding(@NonNull View rootView, @NonNull TextView tvTitle, @NonNull TextView tvContent, @NonNull TextView tvMidText, @NonNull TextView tvEndText, @NonNull ImageView ivLink, @NonNull ConstraintLayout clButtonLong, @NonNull TextView tvButtonLong, @NonNull ConstraintLayout clButtonShort, @NonNull TextView tvButtonShort) {
    this.rootView = rootView;
    this.tvTitle = tvTitle;
    this.tvContent = tvContent;
    this.tvMidText = tvMidText;
    this.tvEndText = tvEndText;
    this.ivLink = ivLink;
    this.clButtonLong = clButtonLong;
    this.tvButtonLong = tvButtonLong;
    this.clButtonShort = clButtonShort;
    this.tvButtonShort = tvButtonShort;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetCoreLayoutOrderListItemBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
    // The two-argument inflate attaches the inflated views to parent and returns parent, so the
    // result is not kept. The views are then looked up from parent itself.
    inflater.inflate(R.layout.lg_widget_core_layout_order_list_item, parent);
    // Lookups start at parent. If parent already holds views with these IDs, for example from an
    // earlier inflate into the same container, the lookups may resolve to those earlier views.
    return bind(parent);
  }

  @NonNull
  public static LgWidgetCoreLayoutOrderListItemBinding bind(@NonNull View rootView) {
    int id;
    missingId: {
      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      id = R.id.tvContent;
      TextView tvContent = ViewBindings.findChildViewById(rootView, id);
      if (tvContent == null) {
        break missingId;
      }

      id = R.id.tvMidText;
      TextView tvMidText = ViewBindings.findChildViewById(rootView, id);
      if (tvMidText == null) {
        break missingId;
      }

      id = R.id.tvEndText;
      TextView tvEndText = ViewBindings.findChildViewById(rootView, id);
      if (tvEndText == null) {
        break missingId;
      }

      id = R.id.ivLink;
      ImageView ivLink = ViewBindings.findChildViewById(rootView, id);
      if (ivLink == null) {
        break missingId;
      }

      id = R.id.clButtonLong;
      ConstraintLayout clButtonLong = ViewBindings.findChildViewById(rootView, id);
      if (clButtonLong == null) {
        break missingId;
      }

      id = R.id.tvButtonLong;
      TextView tvButtonLong = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonLong == null) {
        break missingId;
      }

      id = R.id.clButtonShort;
      ConstraintLayout clButtonShort = ViewBindings.findChildViewById(rootView, id);
      if (clButtonShort == null) {
        break missingId;
      }

      id = R.id.tvButtonShort;
      TextView tvButtonShort = ViewBindings.findChildViewById(rootView, id);
      if (tvButtonShort == null) {
        break missingId;
      }

      // No cast here: rootView is stored as given, so any ViewGroup works as root as long as all
      // nine IDs are found under it.
      return new LgWidgetCoreLayoutOrderListItemBinding(rootView, tvTitle, tvContent, tvMidText, tvEndText, ivLink, clButtonLong, tvButtonLong, clButtonShort, tvButtonShort);
    }
    String missingIdName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingIdName));
  }
}
