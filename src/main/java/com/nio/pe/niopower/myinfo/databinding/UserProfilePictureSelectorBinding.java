/*
 * Binds the three option text views of the profile picture selector layout, whose root must be a
 * UserProfilePictureSelectorView. The inflate overloads inflate the layout and pass its root to
 * bind. bind looks up each child by ID and builds the binding, or throws naming the first ID it
 * could not find.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.UserProfilePictureSelectorView;

public final class UserProfilePictureSelectorBinding implements ViewBinding {
  @NonNull
  private final UserProfilePictureSelectorView rootView;

  @NonNull
  public final TextView optionCamera;

  @NonNull
  public final TextView optionCancel;

  @NonNull
  public final TextView optionGallery;

  private UserProfilePictureSelectorBinding(@NonNull UserProfilePictureSelectorView rootView,
      @NonNull TextView optionCamera, @NonNull TextView optionCancel,
      @NonNull TextView optionGallery) {
    this.rootView = rootView;
    this.optionCamera = optionCamera;
    this.optionCancel = optionCancel;
    this.optionGallery = optionGallery;
  }

  @Override
  @NonNull
  public UserProfilePictureSelectorView getRoot() {
    return rootView;
  }

  @NonNull
  public static UserProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static UserProfilePictureSelectorBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching, so parent only supplies layout params. The add is done
    // explicitly below, which means parent must be non-null whenever attachToParent is true.
    View root = inflater.inflate(R.layout.user_profile_picture_selector, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static UserProfilePictureSelectorBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup stores its ID in id before searching, so a break out of this labelled block
    // leaves id holding the first missing view's ID for the error message.
    missingId: {
      id = R.id.profile_picture_opt_camera;
      TextView optionCamera = ViewBindings.findChildViewById(rootView, id);
      if (optionCamera == null) {
        break missingId;
      }

      id = R.id.profile_picture_opt_cancel;
      TextView optionCancel = ViewBindings.findChildViewById(rootView, id);
      if (optionCancel == null) {
        break missingId;
      }

      id = R.id.profile_picture_opt_gallery;
      TextView optionGallery = ViewBindings.findChildViewById(rootView, id);
      if (optionGallery == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout's root view is not a
      // UserProfilePictureSelectorView.
      return new UserProfilePictureSelectorBinding((UserProfilePictureSelectorView) rootView,
          optionCamera, optionCancel, optionGallery);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
