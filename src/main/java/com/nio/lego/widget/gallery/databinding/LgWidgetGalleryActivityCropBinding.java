/*
 * Binds the lg_widget_gallery_activity_crop layout, which hosts a uCrop UCropView, to typed
 * fields. The other fields are a button container with cancel and done buttons, a rotate icon, a
 * title, the crop frame and a vVirtualFinder view. inflate builds the tree and passes it to bind,
 * which finds each child by id in order and throws a NullPointerException naming the first absent
 * id. The root must be a ConstraintLayout and is stored both as rootView for getRoot and as
 * rootLayout. The binding does not change once it is created.
 */
package com.nio.lego.widget.gallery.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.gallery.R;
import com.yalantis.ucrop.view.UCropView;

public final class LgWidgetGalleryActivityCropBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final ConstraintLayout clButtonContainer;

  /**
   * Typed as uCrop's UCropView, so the cropView entry in the layout must be that class, or bind
   * throws ClassCastException.
   */
  @NonNull
  public final UCropView cropView;

  @NonNull
  public final ImageView ivRotate;

  /**
   * tvCancel and tvDone are typed as Button, so their layout entries must be Buttons or subclasses
   * of Button.
   */
  @NonNull
  public final Button tvCancel;

  @NonNull
  public final Button tvDone;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final FrameLayout ucropFrame;

  /**
   * Same object as rootView, and bind assigns it from the root with no id lookup.
   */
  @NonNull
  public final ConstraintLayout rootLayout;

  @NonNull
  public final View vVirtualFinder;

  private LgWidgetGalleryActivityCropBinding(@NonNull ConstraintLayout rootView,
      @NonNull ConstraintLayout clButtonContainer, @NonNull UCropView cropView,
      @NonNull ImageView ivRotate, @NonNull Button tvCancel, @NonNull Button tvDone,
      @NonNull TextView tvTitle, @NonNull FrameLayout ucropFrame,
      @NonNull ConstraintLayout rootLayout, @NonNull View vVirtualFinder) {
    this.rootView = rootView;
    this.clButtonContainer = clButtonContainer;
    this.cropView = cropView;
    this.ivRotate = ivRotate;
    this.tvCancel = tvCancel;
    this.tvDone = tvDone;
    this.tvTitle = tvTitle;
    this.ucropFrame = ucropFrame;
    this.rootLayout = rootLayout;
    this.vVirtualFinder = vVirtualFinder;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static LgWidgetGalleryActivityCropBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with no parent, so the root gets no layout params made by a parent and stays
    // detached.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetGalleryActivityCropBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Attach stays false here so that the add below happens only when asked for. If attachToParent
    // is true and parent is null, the call fails at addView.
    View root = inflater.inflate(R.layout.lg_widget_gallery_activity_crop, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static LgWidgetGalleryActivityCropBinding bind(@NonNull View rootView) {
    // Any missing child view breaks out to the error below with its id
    int id;
    missingId: {
      // Each lookup first writes its id, which the error path reads if that view is absent.
      id = R.id.clButtonContainer;
      ConstraintLayout clButtonContainer = ViewBindings.findChildViewById(rootView, id);
      if (clButtonContainer == null) {
        break missingId;
      }

      id = R.id.cropView;
      UCropView cropView = ViewBindings.findChildViewById(rootView, id);
      if (cropView == null) {
        break missingId;
      }

      id = R.id.ivRotate;
      ImageView ivRotate = ViewBindings.findChildViewById(rootView, id);
      if (ivRotate == null) {
        break missingId;
      }

      id = R.id.tvCancel;
      Button tvCancel = ViewBindings.findChildViewById(rootView, id);
      if (tvCancel == null) {
        break missingId;
      }

      id = R.id.tvDone;
      Button tvDone = ViewBindings.findChildViewById(rootView, id);
      if (tvDone == null) {
        break missingId;
      }

      id = R.id.tvTitle;
      TextView tvTitle = ViewBindings.findChildViewById(rootView, id);
      if (tvTitle == null) {
        break missingId;
      }

      // The layout id here is ucrop_frame, which is spelled differently from the field ucropFrame.
      id = R.id.ucrop_frame;
      FrameLayout ucropFrame = ViewBindings.findChildViewById(rootView, id);
      if (ucropFrame == null) {
        break missingId;
      }

      // Cast between lookups with no id check, so a root that is not a ConstraintLayout throws
      // ClassCastException before vVirtualFinder is looked up.
      ConstraintLayout rootLayout = (ConstraintLayout) rootView;

      id = R.id.vVirtualFinder;
      View vVirtualFinder = ViewBindings.findChildViewById(rootView, id);
      if (vVirtualFinder == null) {
        break missingId;
      }

      // Reached only after all eight id lookups have succeeded.
      return new LgWidgetGalleryActivityCropBinding((ConstraintLayout) rootView, clButtonContainer,
          cropView, ivRotate, tvCancel, tvDone, tvTitle, ucropFrame, rootLayout, vVirtualFinder);
    }
    // Reachable only through break, and id holds the first child id that was not found.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
