package com.nio.paymentsdk.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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

  static {
    // Runs once, before inflate, bind or getRoot can first run.
    vmppro.init(1067);
    vmppro.init(1066);
    vmppro.init(1065);
    vmppro.init(1064);
    vmppro.init(1063);
  }

  /**
   * Every parameter has a distinct type, so if two arguments are swapped when this constructor is
   * called, the compiler rejects it. Adding a second view of an existing type would remove that
   * protection.
   */
  private ActivityNioPaySuccessBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView messageText,
                                       @NonNull LgTitleBar titleBar, @NonNull ImageView iconImage,
                                       @NonNull Button doneButton) {
    this.rootView = rootView;
    this.doneButton = doneButton;
    this.iconImage = iconImage;
    this.messageText = messageText;
    this.titleBar = titleBar;
  }

  /**
   * Per the ViewBinding contract, this returns the outermost view of the layout, the
   * ConstraintLayout held in rootView.
   */
  @Override
  @NonNull
  public native ConstraintLayout getRoot() ;

  @NonNull
  public static native ActivityNioPaySuccessBinding inflate(@NonNull LayoutInflater inflater);

  @NonNull
  public static native ActivityNioPaySuccessBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent);

  @NonNull
  public static native ActivityNioPaySuccessBinding bind(@NonNull View rootView);
}
