/*
 * Binds the core_fragment_status layout, whose root ConstraintLayout holds a ScrollView, an
 * LgPageStatusView and an LgTitleBar, and exposes each as a field. Callers either go through
 * inflate, which hands the new root to bind, or pass an already inflated root to bind directly.
 * bind looks up each child by id and fails fast when one is absent.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.lego.widget.core.view.LgPageStatusView;

/**
 * 页面状态管理-带标题栏
 */
public final class CoreFragmentStatusBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ScrollView scrollView;

  @NonNull
  public final LgPageStatusView statusView;

  @NonNull
  public final LgTitleBar titleBar;

  /**
   * bind passes the same object for contentLayout and rootView, so the content layout is the root
   * itself rather than a separate child.
   */
  private CoreFragmentStatusBinding(@NonNull ConstraintLayout rootView,
      @NonNull ScrollView scrollView, @NonNull ConstraintLayout contentLayout,
      @NonNull LgPageStatusView statusView, @NonNull LgTitleBar titleBar) {
    this.rootView = rootView;
    this.contentLayout = contentLayout;
    this.scrollView = scrollView;
    this.statusView = statusView;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static CoreFragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static CoreFragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false lets the parent supply layout params without attaching;
    // attaching is done by hand below, which requires a non-null parent whenever attachToParent is
    // true.
    View root = inflater.inflate(R.layout.core_fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static CoreFragmentStatusBinding bind(@NonNull View rootView) {
    int id;
    // Each failed lookup breaks out of this block with id still holding the id just searched, so
    // the message names that view; for example, a missing vStatusView is reported by a resource
    // name of the form package:id/vStatusView.
    missingId: {
      id = R.id.vScrollView;
      ScrollView scrollView = ViewBindings.findChildViewById(rootView, id);
      if (scrollView == null) {
        break missingId;
      }

      // The root must itself be a ConstraintLayout, or this cast throws ClassCastException before
      // the later lookups run.
      ConstraintLayout contentLayout = (ConstraintLayout) rootView;

      id = R.id.vStatusView;
      LgPageStatusView statusView = ViewBindings.findChildViewById(rootView, id);
      if (statusView == null) {
        break missingId;
      }

      id = R.id.vTitle;
      LgTitleBar titleBar = ViewBindings.findChildViewById(rootView, id);
      if (titleBar == null) {
        break missingId;
      }

      return new CoreFragmentStatusBinding((ConstraintLayout) rootView, scrollView, contentLayout,
          statusView, titleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
