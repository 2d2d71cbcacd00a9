/*
 * View binding for a layout whose root is the whole grey line, so the line field and getRoot
 * return the same view. Both inflate overloads inflate without attaching and add the view to the
 * parent only when asked. They then pass it to bind, which checks only for null.
 */
package com.nio.pe.lib.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.nio.pe.lib.widget.core.R;

public final class OtdNiocenterCommonHorizontalGreyLineBinding implements ViewBinding {
  @NonNull
  private final View rootView;

  @NonNull
  public final View line;

  private OtdNiocenterCommonHorizontalGreyLineBinding(@NonNull View rootView, @NonNull View line) {
    this.rootView = rootView;
    this.line = line;
  }

  @Override
  @NonNull
  public View getRoot() {
    return rootView;
  }

  @NonNull
  public static OtdNiocenterCommonHorizontalGreyLineBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Uses no parent and no attach, so the caller places the returned view.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static OtdNiocenterCommonHorizontalGreyLineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.otd_niocenter_common_horizontal_grey_line, parent, false);
    // A true attachToParent needs a non-null parent, because addView is called on it.
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static OtdNiocenterCommonHorizontalGreyLineBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    View line = rootView;

    return new OtdNiocenterCommonHorizontalGreyLineBinding((View) rootView, line);
  }
}
