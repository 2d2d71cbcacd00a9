/*
 * Binds the views of the pay-success layout to typed fields. Inflation goes through bind, which
 * finds each view by id and passes them to the private constructor. getRoot returns the top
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

public final class ActivityNioPaySuccessBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final Button doneButton;

  @NonNull
  public final ImageView iconImage;

  @NonNull
  public final TextView messageText;

  @NonNull
  public final LgTitleBar titleBar;

  @NonNull
  public final FrameLayout flLeftButton;

  @NonNull
  public final FrameLayout flRightButton;

  static {
    vmppro.init(1067);
    vmppro.init(1066);
    vmppro.init(1065);
    vmppro.init(1064);
    vmppro.init(1063);
  }

  /**
   * Arguments must arrive in this order, which is not the field order. The two FrameLayout
   * parameters share a type, so swapping them compiles but wires the left and right frames
   * backwards.
   */
  private ActivityNioPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText,
                                       @NonNull LgTitleBar titleBar, @NonNull ImageView iconImage,
                                       @NonNull Button doneButton,
      @NonNull FrameLayout flLeftButton,
      @NonNull FrameLayout flRightButton) {
    this.flLeftButton = flLeftButton;
    this.flRightButton = flRightButton;
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleBar = titleBar;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityNioPaySuccessBinding inflate(@NonNull LayoutInflater inflater) {
    // Delegates with a null parent and no attach, so the returned root is not in any view
    // hierarchy.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityNioPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates unattached and adds the root itself only when attachToParent is true. In that case
    // parent must be non-null, or addView throws a NullPointerException.
    View root = inflater.inflate(R.layout.activity_nio_pay_success, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityNioPaySuccessBinding bind(@NonNull View rootView) {
    TextView messageText = rootView.findViewById(R.id.messageText);
    LgTitleBar titleBar = rootView.findViewById(R.id.titleBar);
    ImageView iconImage = rootView.findViewById(R.id.iconImage);
    Button doneButton = rootView.findViewById(R.id.doneButton);
    FrameLayout flLeftButton = rootView.findViewById(R.id.flLeftButton);
    FrameLayout flRightButton = rootView.findViewById(R.id.flRightButton);
    // The root of the layout must be a ConstraintLayout, or this cast throws ClassCastException.
    return new ActivityNioPaySuccessBinding((ConstraintLayout) rootView, messageText, titleBar, iconImage, doneButton, flLeftButton, flRightButton);
  }
}
