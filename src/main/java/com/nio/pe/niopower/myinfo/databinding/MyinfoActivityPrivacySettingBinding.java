/*
 * Wraps the myinfo_activity_privacy_setting layout in a plain view binding with no data binding
 * runtime behind it. bind looks up the two required children by id and throws, naming the absent
 * id, if either is missing. inflate always goes through bind, so every instance has both views and
 * a LinearLayout root.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.titlebar.LgTitleBar;
import com.nio.pe.niopower.myinfo.R;

public final class MyinfoActivityPrivacySettingBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ConstraintLayout blacklistContainer;

  @NonNull
  public final LgTitleBar titleBar;

  private MyinfoActivityPrivacySettingBinding(@NonNull LinearLayout rootView,
      @NonNull ConstraintLayout blacklistContainer, @NonNull LgTitleBar titleBar) {
    this.rootView = rootView;
    this.blacklistContainer = blacklistContainer;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static MyinfoActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static MyinfoActivityPrivacySettingBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToRoot) {
    // Inflating with false still lets parent supply layout params; attachToRoot true with a null
    // parent throws on addView.
    View root = inflater.inflate(R.layout.myinfo_activity_privacy_setting, parent, false);
    if (attachToRoot) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static MyinfoActivityPrivacySettingBinding bind(@NonNull View rootView) {
    int id;
    // id always holds the id being looked up, so breaking out of the labeled block leaves the
    // missing view's id for the message; lookups run in order, so the first absent view is the one
    // reported.
    missingId: {
      id = R.id.clBlacklist;
      ConstraintLayout clBlacklist = (ConstraintLayout) ViewBindings.findChildViewById(rootView, id);
      if (clBlacklist == null) {
        break missingId;
      }

      id = R.id.lgTitleBar;
      LgTitleBar lgTitleBar = (LgTitleBar) ViewBindings.findChildViewById(rootView, id);
      if (lgTitleBar == null) {
        break missingId;
      }

      // rootView must itself be a LinearLayout or this cast throws.
      return new MyinfoActivityPrivacySettingBinding((LinearLayout) rootView, clBlacklist,
          lgTitleBar);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
