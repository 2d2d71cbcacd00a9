/*
 * Binds the views of the pay-result layout, including a nested content area, to typed fields. The
 * inflate variants create the layout and pass its root to bind. bind finds each view by id and
 * hands them to the private constructor, and getRoot exposes the top ConstraintLayout.
 */
package com.nio.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.nio.paymentsdk.R;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.nio.lego.widget.core.titlebar.LgTitleBar;

import shellsuperv.vmppro;

public final class ActivityNioPayResultBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button closeButton;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final ConstraintLayout contentLayout;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout flLeftButton;

  @NonNull
  public final FrameLayout flRightButton;

  static {
    vmppro.init(638);
    vmppro.init(637);
    vmppro.init(636);
    vmppro.init(635);
    vmppro.init(634);
  }

  /**
   * bind must supply arguments in this order, which differs from the field order. Because the
   * parameters include two Buttons, two ImageViews, two FrameLayouts and two ConstraintLayouts, a
   * swapped argument still compiles but miswires the views.
   */
  private ActivityNioPayResultBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText,
                                      @NonNull Button closeButton, @NonNull LgTitleBar titleBar,
      @NonNull ConstraintLayout contentLayout, @NonNull Button confirmButton, @NonNull ImageView iconImage,
      @NonNull ImageView ivClose,
      @NonNull FrameLayout flLeftButton,
      @NonNull FrameLayout flRightButton) {
    this.ivClose = ivClose;
    this.flLeftButton = flLeftButton;
    this.flRightButton = flRightButton;
    this.rootView = rootView;
    this.closeButton = closeButton;
    this.confirmButton = confirmButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleBar = titleBar;
    this.contentLayout = contentLayout;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNioPayResultBinding inflate(@NonNull LayoutInflater inflater) {
    // Passes a null parent without attaching, so the root receives no layout params from a
    // container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNioPayResultBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates unattached and adds the root afterwards when asked. With attachToParent
    // true, the parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_nio_pay_result, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNioPayResultBinding bind(@NonNull View rootView) {
    TextView messageText = rootView.findViewById(R.id.messageText);
    Button closeButton = rootView.findViewById(R.id.closeButton);
    LgTitleBar titleBar = rootView.findViewById(R.id.titleBar);
    // The nested content layout is looked up by its own id, separate from the root
    // ConstraintLayout passed in as rootView.
    ConstraintLayout contentLayout = rootView.findViewById(R.id.contentLayout);
    Button confirmButton = rootView.findViewById(R.id.confirmButton);
    ImageView iconImage = rootView.findViewById(R.id.iconImage);
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    FrameLayout flLeftButton = rootView.findViewById(R.id.flLeftButton);
    FrameLayout flRightButton = rootView.findViewById(R.id.flRightButton);
    // Casting rootView requires the layout's root to be a ConstraintLayout; otherwise
    // ClassCastException is thrown.
    return new ActivityNioPayResultBinding((ConstraintLayout) rootView, messageText, closeButton, titleBar, contentLayout, confirmButton, iconImage, ivClose, flLeftButton, flRightButton);
  }
}
