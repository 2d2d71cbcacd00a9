/*
 * Binds the five-star rating layout: a row of stars plus large comment, small comment and
 * description texts. inflate merges the layout into a non-null parent, then bind searches that
 * parent for all four children and keeps the parent as root. Each of the four is required. bind
 * stops at the first absent view and throws a NullPointerException carrying that view's resource
 * name.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;

import java.util.Objects;

public final class LgWidgetFiveStarsLayoutBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final LinearLayout starLayout;

  @NonNull
  public final TextView commentLargeText;

  @NonNull
  public final TextView commentSmallText;

  @NonNull
  public final TextView descriptionText;

  private LgWidgetFiveStarsLayoutBinding(@NonNull View rootView,
      @NonNull LinearLayout starLayout, @NonNull TextView commentLargeText,
      @NonNull TextView commentSmallText, @NonNull TextView descriptionText) {
    this.rootView = rootView;
    this.starLayout = starLayout;
    this.commentLargeText = commentLargeText;
    this.commentSmallText = commentSmallText;
    this.descriptionText = descriptionText;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetFiveStarsLayoutBinding bind(@NonNull View rootView) {
    int id;
    // Checks run ll_star, tv_comment_large, tv_comment_small, then tv_description. For example, if
    // only tv_comment_small is missing, the first two lookups pass, id is left as
    // tv_comment_small's id, and the exception names it. tv_description is never looked up in that
    // case.
    missingId: {
      id = R.id.ll_star;
      LinearLayout starLayout = ViewBindings.findChildViewById(rootView, id);
      if (starLayout == null) {
        break missingId;
      }

      id = R.id.tv_comment_large;
      TextView commentLargeText = ViewBindings.findChildViewById(rootView, id);
      if (commentLargeText == null) {
        break missingId;
      }

      id = R.id.tv_comment_small;
      TextView commentSmallText = ViewBindings.findChildViewById(rootView, id);
      if (commentSmallText == null) {
        break missingId;
      }

      id = R.id.tv_description;
      TextView descriptionText = ViewBindings.findChildViewById(rootView, id);
      if (descriptionText == null) {
        break missingId;
      }

      // The binding is built only after every lookup has succeeded, so all public fields are
      // non-null.
      return new LgWidgetFiveStarsLayoutBinding(rootView, starLayout, commentLargeText,
          commentSmallText, descriptionText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }

  @NonNull
  public static LgWidgetFiveStarsLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup parent) {
    Objects.requireNonNull(parent, "parent");
    // The layout's views are added under parent, so parent, not a new view, becomes the root
    // handed to bind.
    inflater.inflate(R.layout.lg_widget_five_stars_layout, parent);
    return bind(parent);
  }
}
