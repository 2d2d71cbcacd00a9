/*
 * View binding for the activity_agreement_detail layout: a LinearLayout root with a navigation bar
 * and a RichTextView. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and hand the root to bind, which finds both children by ID or throws, naming the missing
 * one.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.view.RichTextView;

public final class ActivityAgreementDetailBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RichTextView richView;

  /**
   * Only bind calls this, once both children have been found.
   */
  private ActivityAgreementDetailBinding(@NonNull LinearLayout rootView,
      @NonNull CommonNavigationBarView navigationBar, @NonNull RichTextView richView) {
    this.rootView = rootView;
    this.navigationBar = navigationBar;
    this.richView = richView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAgreementDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attach set to false keeps the layout root as the returned view; attaching is
    // done by hand below, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.activity_agreement_detail, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAgreementDetailBinding bind(@NonNull View rootView) {
    // Holds the last ID tried, so the throw below reports the view that was not found.
    int id;
    // A failed lookup breaks to the throw; the navigation bar is checked before the rich view.
    missingId: {
      id = R.id.navigation_bar;
      CommonNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      id = R.id.rich_view;
      RichTextView richView = ViewBindings.findChildViewById(rootView, id);
      if (richView == null) {
        break missingId;
      }

      // The root must be a LinearLayout, or the cast fails.
      return new ActivityAgreementDetailBinding((LinearLayout) rootView, navigationBar, richView);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
