/*
 * Binds the views of the pay-failed layout to typed fields, so callers can reach them without
 * repeated lookups. Either inflate variant creates the layout and hands its root to bind. bind
 * looks up each view by id and passes them to the private constructor, and getRoot returns the top
 * ConstraintLayout.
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

public final class ActivityNioPayFailedBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button backButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final Button retryButton;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final ImageView ivClose;

  @NonNull
  public final FrameLayout flLeftButton;

  @NonNull
  public final FrameLayout flRightButton;

  static {
    vmppro.init(319);
    vmppro.init(318);
    vmppro.init(317);
    vmppro.init(316);
    vmppro.init(315);
  }

  /**
   * Parameter order differs from field order, and several parameters share a type (two Buttons,
   * two ImageViews, two FrameLayouts). bind must therefore pass arguments in exactly this order,
   * or views are silently swapped.
   */
  private ActivityNioPayFailedBinding(@NonNull ConstraintLayout rootView, @NonNull TextView messageText,
      @NonNull LgTitleBar titleBar, @NonNull Button backButton, @NonNull ImageView iconImage,
      @NonNull Button retryButton,
      @NonNull ImageView ivClose,
      @NonNull FrameLayout flLeftButton,
      @NonNull FrameLayout flRightButton) {
    this.ivClose = ivClose;
    this.flLeftButton = flLeftButton;
    this.flRightButton = flRightButton;
    this.rootView = rootView;
    this.backButton = backButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.retryButton = retryButton;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNioPayFailedBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the root gets no layout params from a container.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNioPayFailedBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attach set to false even when attaching, then adds the root itself. When
    // attachToParent is true, parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_nio_pay_failed, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNioPayFailedBinding bind(@NonNull View rootView) {
    TextView messageText = rootView.findViewById(R.id.messageText);
    LgTitleBar titleBar = rootView.findViewById(R.id.titleBar);
    Button backButton = rootView.findViewById(R.id.backButton);
    ImageView iconImage = rootView.findViewById(R.id.iconImage);
    Button retryButton = rootView.findViewById(R.id.retryButton);
    ImageView ivClose = rootView.findViewById(R.id.ivClose);
    FrameLayout flLeftButton = rootView.findViewById(R.id.flLeftButton);
    FrameLayout flRightButton = rootView.findViewById(R.id.flRightButton);
    // The cast requires the layout's root to be a ConstraintLayout; any other root type throws
    // ClassCastException.
    return new ActivityNioPayFailedBinding((ConstraintLayout) rootView, messageText, titleBar, backButton, iconImage, retryButton, ivClose, flLeftButton, flRightButton);
  }
}
