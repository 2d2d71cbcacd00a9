/*
 * Binds the profile_picture_selector_actionbar layout, whose root is a RelativeLayout, to its
 * toolbar, expand layout, indicator image and title text. inflate inflates detached, adds the root
 * to the parent only when asked, and then calls bind. bind looks up each view by id in order and
 * constructs the binding only when all four are present. ProfilePictureSelectorFragmentBinding
 * also calls bind directly on its included top layout.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;

public final class ProfilePictureSelectorActionbarBinding implements ViewBinding {
  @NonNull
  private final RelativeLayout rootView;

  @NonNull
  public final RelativeLayout expandLayout;

  @NonNull
  public final ImageView indicatorButton;

  @NonNull
  public final Toolbar toolbar;

  @NonNull
  public final TextView titleText;

  /**
   * Private, so every instance is built by bind after all four views have been found.
   */
  private ProfilePictureSelectorActionbarBinding(@NonNull RelativeLayout rootView,
      @NonNull Toolbar toolbar, @NonNull RelativeLayout expandLayout,
      @NonNull ImageView indicatorButton, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.toolbar = toolbar;
    this.expandLayout = expandLayout;
    this.indicatorButton = indicatorButton;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public RelativeLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureSelectorActionbarBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureSelectorActionbarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Detached inflation keeps the parent's layout params while returning the layout's own root
    // instead of the parent.
    View root = inflater.inflate(R.layout.profile_picture_selector_actionbar, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureSelectorActionbarBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id first, so a break leaves id naming the first view that was not found.
    missingId: {
      // Field names differ from the gallery_toolbar ids, so match fields to the layout by these
      // ids.
      id = R.id.gallery_toolbar;
      Toolbar toolbar = ViewBindings.findChildViewById(rootView, id);
      if (toolbar == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar_expand_layout;
      RelativeLayout expandLayout = ViewBindings.findChildViewById(rootView, id);
      if (expandLayout == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar_indicator;
      ImageView indicatorButton = ViewBindings.findChildViewById(rootView, id);
      if (indicatorButton == null) {
        break missingId;
      }

      id = R.id.gallery_toolbar_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast requires the bound root to be a RelativeLayout; otherwise ClassCastException is
      // thrown.
      return new ProfilePictureSelectorActionbarBinding((RelativeLayout) rootView, toolbar,
          expandLayout, indicatorButton, titleText);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // Reports the missing view as a NullPointerException carrying the resource name resolved from
    // id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
