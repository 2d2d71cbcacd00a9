/*
 * Binds the profile_picture_cut layout, whose root is a LinearLayout, to typed references for the
 * back-button parent, the CutImageLayout, the back button and the confirm button. Inflation is
 * always done detached, and the root is added to the parent afterwards only when requested; both
 * inflate overloads finish in bind. bind looks up each view by id in a fixed order and builds the
 * binding only when all four exist, otherwise it reports the first missing id.
 */
package com.nio.pe.niopower.myinfo.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.pe.niopower.myinfo.R;
import com.nio.pe.niopower.myinfo.view.CutImageLayout;

public final class ProfilePictureCutBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final RelativeLayout clipBackParent;

  @NonNull
  public final CutImageLayout clipImageLayout;

  @NonNull
  public final ImageView lifestyleBackButton;

  @NonNull
  public final Button sureClipButton;

  /**
   * Private, so instances come only from bind, after every view has been found.
   */
  private ProfilePictureCutBinding(@NonNull LinearLayout rootView,
      @NonNull RelativeLayout clipBackParent, @NonNull CutImageLayout clipImageLayout,
      @NonNull ImageView lifestyleBackButton, @NonNull Button sureClipButton) {
    this.rootView = rootView;
    this.clipBackParent = clipBackParent;
    this.clipImageLayout = clipImageLayout;
    this.lifestyleBackButton = lifestyleBackButton;
    this.sureClipButton = sureClipButton;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ProfilePictureCutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ProfilePictureCutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with attachToRoot false and adding the view afterwards lets the parent supply
    // layout params while still returning the layout's own root rather than the parent.
    View root = inflater.inflate(R.layout.profile_picture_cut, parent, false);
    if (attachToParent) {
      // If attachToParent is true and parent is null, this throws NullPointerException.
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ProfilePictureCutBinding bind(@NonNull View rootView) {
    int id;
    // id is set before each lookup, so when a lookup returns null and breaks out, id still names
    // the missing view.
    missingId: {
      id = R.id.clip_back_parent;
      RelativeLayout clipBackParent = ViewBindings.findChildViewById(rootView, id);
      if (clipBackParent == null) {
        break missingId;
      }

      id = R.id.clip_parent_ll;
      // The field name differs from its layout id clip_parent_ll; search by that id when editing
      // the layout.
      CutImageLayout clipImageLayout = ViewBindings.findChildViewById(rootView, id);
      if (clipImageLayout == null) {
        break missingId;
      }

      id = R.id.lifestyle_clip_image_back_button;
      ImageView lifestyleBackButton = ViewBindings.findChildViewById(rootView, id);
      if (lifestyleBackButton == null) {
        break missingId;
      }

      id = R.id.sure_clip_image_button;
      Button sureClipButton = ViewBindings.findChildViewById(rootView, id);
      if (sureClipButton == null) {
        break missingId;
      }

      // The cast assumes the layout root is a LinearLayout; any other root type throws
      // ClassCastException.
      return new ProfilePictureCutBinding((LinearLayout) rootView, clipBackParent, clipImageLayout,
          lifestyleBackButton, sureClipButton);
    }
    String missingId = rootView.getResources().getResourceName(id);
    // The failure is a NullPointerException whose message carries the full resource name of the
    // first missing id.
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
