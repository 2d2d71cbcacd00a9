/*
 * View binding for the activity_already_apply layout, whose root is a LinearLayout with a
 * navigation bar and four TextViews. The inflate overloads inflate the layout detached, attach it
 * by hand if asked, and pass the root to bind. bind checks the five IDs in order and either
 * returns the binding or throws for the first absent view.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public final class ActivityAlreadyApplyBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView contractPhoneText;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final TextView tx0Text;

  @NonNull
  public final TextView tx1Text;

  @NonNull
  public final TextView titleText;

  /**
   * Private; bind is the only caller, after every lookup has succeeded.
   */
  private ActivityAlreadyApplyBinding(@NonNull LinearLayout rootView,
      @NonNull TextView contractPhoneText, @NonNull CommonNavigationBarView navigationBar,
      @NonNull TextView tx0Text, @NonNull TextView tx1Text, @NonNull TextView titleText) {
    this.rootView = rootView;
    this.contractPhoneText = contractPhoneText;
    this.navigationBar = navigationBar;
    this.tx0Text = tx0Text;
    this.tx1Text = tx1Text;
    this.titleText = titleText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAlreadyApplyBinding inflate(@NonNull LayoutInflater inflater) {
    // Without a parent, the root is returned unattached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAlreadyApplyBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false here so that inflate returns the layout root. When attachToParent is true,
    // the parent must be non-null for the addView below.
    View root = inflater.inflate(R.layout.activity_already_apply, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAlreadyApplyBinding bind(@NonNull View rootView) {
    // Tracks the ID under lookup so the error message can name the missing view.
    int id;
    // Each null lookup breaks out to the throw; falling through to the return means all five views
    // are present.
    missingId: {
      // The contract_phone view is exposed as contractPhoneText.
      id = R.id.contract_phone;
      TextView contractPhoneText = ViewBindings.findChildViewById(rootView, id);
      if (contractPhoneText == null) {
        break missingId;
      }

      id = R.id.navigation_bar;
      CommonNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // IDs tx_0, tx_1 and tx_title map to tx0Text, tx1Text and titleText.
      id = R.id.tx_0;
      TextView tx0Text = ViewBindings.findChildViewById(rootView, id);
      if (tx0Text == null) {
        break missingId;
      }

      id = R.id.tx_1;
      TextView tx1Text = ViewBindings.findChildViewById(rootView, id);
      if (tx1Text == null) {
        break missingId;
      }

      id = R.id.tx_title;
      TextView titleText = ViewBindings.findChildViewById(rootView, id);
      if (titleText == null) {
        break missingId;
      }

      // The cast needs the root to be a LinearLayout, or it throws a ClassCastException.
      return new ActivityAlreadyApplyBinding((LinearLayout) rootView, contractPhoneText,
          navigationBar, tx0Text, tx1Text, titleText);
    }
    // Resolves the numeric ID to its resource name for a readable exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
