/*
 * Binds the profile_user_birthday_view layout, whose root is the custom ProfileUserBirthdayView,
 * to a close image, a confirm text and three ValuePicker views for day, month and year. inflate
 * inflates detached, adds the root to the parent only on request, and then calls bind. bind looks
 * up the five views by id in a fixed order and builds the binding only when every one exists;
 * otherwise it throws a NullPointerException that names the first missing id.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.ProfileUserBirthdayView;
import com.nio.pe.niopower.myinfo.view.ValuePicker;

public final class ProfileUserBirthdayViewBinding implements ViewBinding {
  @NonNull
  private final ProfileUserBirthdayView rootView;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final TextView confirmButton;

  @NonNull
  public final ValuePicker dayPicker;

  @NonNull
  public final ValuePicker monthPicker;

  @NonNull
  public final ValuePicker yearPicker;

  /**
   * Private, so instances exist only after bind has found all five views.
   */
  private ProfileUserBirthdayViewBinding(@NonNull ProfileUserBirthdayView rootView,
      @NonNull ImageView closeButton, @NonNull TextView confirmButton,
      @NonNull ValuePicker dayPicker, @NonNull ValuePicker monthPicker,
      @NonNull ValuePicker yearPicker) {
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.dayPicker = dayPicker;
    this.monthPicker = monthPicker;
    this.yearPicker = yearPicker;
  }

  @Override
  @NonNull
  public ProfileUserBirthdayView getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfileUserBirthdayViewBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfileUserBirthdayViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false keeps the parent's layout params while returning the
    // custom root instead of the parent.
    View root = inflater.inflate(R.layout.profile_user_birthday_view, parent, false);
    if (attachToParent) {
      // A null parent with attachToParent true throws NullPointerException here.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfileUserBirthdayViewBinding bind(@NonNull View rootView) {
    int id;
    // id is assigned before each lookup, so when a lookup breaks out, id still holds the missing
    // view's id.
    missingId: {
      id = R.id.profile_birthday_close;
      ImageView closeButton = ViewBindings.findChildViewById(rootView, id);
      if (closeButton == null) {
        break missingId;
      }

      id = R.id.profile_birthday_confirm;
      TextView confirmButton = ViewBindings.findChildViewById(rootView, id);
      if (confirmButton == null) {
        break missingId;
      }

      // The pickers are checked in day, month, year order, so when several are absent the day
      // picker's id is the one reported.
      id = R.id.profile_birthday_picker_day;
      ValuePicker dayPicker = ViewBindings.findChildViewById(rootView, id);
      if (dayPicker == null) {
        break missingId;
      }

      id = R.id.profile_birthday_picker_month;
      ValuePicker monthPicker = ViewBindings.findChildViewById(rootView, id);
      if (monthPicker == null) {
        break missingId;
      }

      id = R.id.profile_birthday_picker_year;
      ValuePicker yearPicker = ViewBindings.findChildViewById(rootView, id);
      if (yearPicker == null) {
        break missingId;
      }

      // The cast requires the layout root to be a ProfileUserBirthdayView; any other root type
      // throws ClassCastException.
      return new ProfileUserBirthdayViewBinding((ProfileUserBirthdayView) rootView, closeButton,
          confirmButton, dayPicker, monthPicker, yearPicker);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The message carries the full resource name resolved from the first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
