/*
 * View binding for the activity_edit_name layout: a LinearLayout root with an LgClearAbleEditText2
 * and a navigation bar. The inflate overloads inflate the layout detached, optionally add it to a
 * parent, and pass the root to bind, which finds both views or throws, naming the first missing
 * ID.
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

import com.nio.lego.widget.core.edittext2.LgClearAbleEditText2;
import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.niopowerlibrary.base.navigationbar.CommonNavigationBarView;

public final class ActivityEditNameBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final LgClearAbleEditText2 nameEdit;

  @NonNull
  public final CommonNavigationBarView navigationBar;

  /**
   * Only bind creates instances, after both lookups succeed.
   */
  private ActivityEditNameBinding(@NonNull LinearLayout rootView,
      @NonNull LgClearAbleEditText2 nameEdit, @NonNull CommonNavigationBarView navigationBar) {
    this.rootView = rootView;
    this.nameEdit = nameEdit;
    this.navigationBar = navigationBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityEditNameBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach is false so the layout root is returned; attachToParent then needs a non-null parent
    // for addView.
    View root = inflater.inflate(R.layout.activity_edit_name, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityEditNameBinding bind(@NonNull View rootView) {
    // Holds the ID being looked up, for the error message if it is missing.
    int id;
    missingId: {
      // The caetEdit view is exposed as nameEdit.
      id = R.id.caetEdit;
      LgClearAbleEditText2 nameEdit = ViewBindings.findChildViewById(rootView, id);
      if (nameEdit == null) {
        break missingId;
      }

      // This layout's bar uses profile_navigation_bar, not the navigation_bar ID used by the other
      // layouts.
      id = R.id.profile_navigation_bar;
      CommonNavigationBarView navigationBar = ViewBindings.findChildViewById(rootView, id);
      if (navigationBar == null) {
        break missingId;
      }

      // Casting requires the root to be a LinearLayout.
      return new ActivityEditNameBinding((LinearLayout) rootView, nameEdit, navigationBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
