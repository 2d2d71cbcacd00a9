/*
 * Wraps the layout pe_view_banner with plain view binding, without data binding. inflate builds
 * the view tree and hands its root to bind, which looks up the ViewPager2 by R.id.viewpage2 and
 * throws a NullPointerException naming the id if it is not found. The resulting object holds the
 * FrameLayout root and the pager.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;
import androidx.viewpager2.widget.ViewPager2;

import com.nio.pe.lib.widget.core.R;

public final class PeViewBannerBinding implements ViewBinding {
  @NonNull
  private final FrameLayout root;

  @NonNull
  public final ViewPager2 viewPager;

  private PeViewBannerBinding(@NonNull FrameLayout root, @NonNull ViewPager2 viewPager) {
    this.root = root;
    this.viewPager = viewPager;
  }

  @Override
  @NonNull
  public FrameLayout getRoot() {
    return root;
  }

  @NonNull
  public static PeViewBannerBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PeViewBannerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is inflated without attaching so that the parent only supplies layout params; the
    // root is added afterwards when attachToParent is true, and a parent must then be given.
    View root = inflater.inflate(R.layout.pe_view_banner, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PeViewBannerBinding bind(@NonNull View rootView) {
    int id;
    // The labelled block lets a failed lookup break out with id still set, so the error below can
    // name the exact view that is missing.
    missingId: {
      id = R.id.viewpage2;
      ViewPager2 viewPager = ViewBindings.findChildViewById(rootView, id);
      if (viewPager == null) {
        break missingId;
      }

      // Assumes that the root is a FrameLayout; any other root type throws ClassCastException.
      return new PeViewBannerBinding((FrameLayout) rootView, viewPager);
    }
    // The resource name, not the raw int, goes into the message to show which id is missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
