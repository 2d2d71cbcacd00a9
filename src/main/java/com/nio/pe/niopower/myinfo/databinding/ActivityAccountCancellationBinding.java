/*
 * View binding for the activity_account_cancellation layout, whose root is a LinearLayout holding
 * five required child views. Both inflate overloads inflate the layout and pass its root to bind.
 * bind looks up each child by ID in a fixed order and either builds the binding or throws, naming
 * the first ID it could not find.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;
import com.nio.pe.niopower.view.RichTextView;

public final class ActivityAccountCancellationBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView cancellationText;

  @NonNull
  public final CheckBox checkButton;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  @NonNull
  public final RichTextView richView;

  @NonNull
  public final TextView agreementText;

  /**
   * Private, so every instance comes from bind, after all five views have been found.
   */
  private ActivityAccountCancellationBinding(@NonNull LinearLayout rootView,
      @NonNull TextView cancellationText, @NonNull CheckBox checkButton,
      @NonNull CommonNavigationBarView navigationBar, @NonNull RichTextView richView,
      @NonNull TextView agreementText) {
    this.rootView = rootView;
    this.cancellationText = cancellationText;
    this.checkButton = checkButton;
    this.navigationBar = navigationBar;
    this.richView = richView;
    this.agreementText = agreementText;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater) {
    // With no parent, the returned root is left detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityAccountCancellationBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only for layout params, and attach is always false, so inflate returns
    // the layout's own root rather than the parent. Adding the view by hand below gives bind the
    // right view.
    View root = inflater.inflate(R.layout.activity_account_cancellation, parent, false);
    if (attachToParent) {
      // If attachToParent is true, parent must not be null, or this call throws a
      // NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityAccountCancellationBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, so after a break it names the missing view for the error
    // message.
    int id;
    // Any failed lookup breaks out of this block to the throw below; reaching the return means all
    // five views exist.
    missingId: {
      // Field names differ from the IDs: cancellation becomes cancellationText, and tx_agreement
      // becomes agreementText.
      id = R.id.cancellation;
      TextView cancellationText = ViewBindings.findChildViewById(rootView, id);
      if (cancellationText == null) {
        break missingId;
      }

      id = R.id.check_button;
      CheckBox checkButton = ViewBindings.findChildViewById(rootView, id);
      if (checkButton == null) {
        break missingId;
      }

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

      id = R.id.tx_agreement;
      TextView agreementText = ViewBindings.findChildViewById(rootView, id);
      if (agreementText == null) {
        break missingId;
      }

      // The cast requires the given root to be a LinearLayout; any other view type throws a
      // ClassCastException here.
      return new ActivityAccountCancellationBinding((LinearLayout) rootView, cancellationText,
          checkButton, navigationBar, richView, agreementText);
    }
    // Turns the numeric ID into its full resource name, e.g. package:id/rich_view, so the
    // exception shows which view is absent.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
