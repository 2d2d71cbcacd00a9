/*
 * Holds typed references to the views of the payment sheet layout so callers can reach them
 * without their own ID lookups. Either inflate method builds the layout's view tree and passes its
 * root to bind. bind looks up fifteen child views by ID and hands them, with the root, to the
 * private constructor. Calling bind directly on an already inflated view skips inflation. If any
 * child is missing, bind throws instead of returning a partly filled object, so every field of a
 * returned instance refers to a found view.
 */
package com.nio.lego.widget.core.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatEditText;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.appcompat.widget.AppCompatTextView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.nio.lego.widget.core.R;
import com.nio.lego.widget.core.view.optionbox.LgOptionBox;

/**
 * Every field is final and set once by the constructor, so the references never change after bind
 * returns.
 */
public final class LgWidgetCoreDialogSheetPaymentBinding implements ViewBinding {
  /**
   * Kept private and exposed only through getRoot, typed as the ConstraintLayout that bind casts
   * the root to.
   */
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final AppCompatTextView customMoneyText;

  @NonNull
  public final LinearLayout customContainer;

  @NonNull
  public final AppCompatEditText customPointInput;

  @NonNull
  public final TextView errorText;

  @NonNull
  public final LgOptionBox allCashOptionBox;

  @NonNull
  public final LgOptionBox maxPointOptionBox;

  @NonNull
  public final FrameLayout priorityContainer;

  @NonNull
  public final CheckBox priorityCashCheckBox;

  @NonNull
  public final CheckBox priorityPointCheckBox;

  @NonNull
  public final AppCompatTextView limitPointText;

  @NonNull
  public final TextView limitPointDescText;

  @NonNull
  public final AppCompatImageView pointIcon;

  @NonNull
  public final AppCompatTextView myPointText;

  @NonNull
  public final TextView myPointDescText;

  @NonNull
  public final View spacingView;

  /**
   * Private, so the only way to get an instance is bind, which calls this only after all fifteen
   * lookups have succeeded.
   */
  private LgWidgetCoreDialogSheetPaymentBinding(@NonNull ConstraintLayout rootView,
      @NonNull AppCompatTextView customMoneyText, @NonNull LinearLayout customContainer,
      @NonNull AppCompatEditText customPointInput, @NonNull TextView errorText,
      @NonNull LgOptionBox allCashOptionBox, @NonNull LgOptionBox maxPointOptionBox,
      @NonNull FrameLayout priorityContainer, @NonNull CheckBox priorityCashCheckBox,
      @NonNull CheckBox priorityPointCheckBox, @NonNull AppCompatTextView limitPointText,
      @NonNull TextView limitPointDescText, @NonNull AppCompatImageView pointIcon,
      @NonNull AppCompatTextView myPointText, @NonNull TextView myPointDescText,
      @NonNull View spacingView) {
    this.rootView = rootView;
    this.customMoneyText = customMoneyText;
    this.customContainer = customContainer;
    this.customPointInput = customPointInput;
    this.errorText = errorText;
    this.allCashOptionBox = allCashOptionBox;
    this.maxPointOptionBox = maxPointOptionBox;
    this.priorityContainer = priorityContainer;
    this.priorityCashCheckBox = priorityCashCheckBox;
    this.priorityPointCheckBox = priorityPointCheckBox;
    this.limitPointText = limitPointText;
    this.limitPointDescText = limitPointDescText;
    this.pointIcon = pointIcon;
    this.myPointText = myPointText;
    this.myPointDescText = myPointDescText;
    this.spacingView = spacingView;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  /**
   * Inflates with no parent, so the root gets no layout params from a container; the caller
   * supplies them when adding getRoot to one.
   */
  @NonNull
  public static LgWidgetCoreDialogSheetPaymentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static LgWidgetCoreDialogSheetPaymentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The parent is passed only so the inflater can build layout params for the root. attachToRoot
    // is false so that attaching happens in the next step and the returned view is always the
    // layout's own root rather than parent.
    View root = inflater.inflate(R.layout.lg_widget_core_dialog_sheet_payment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    // Runs the same checks as a direct bind call, so a layout lacking any required ID fails here
    // with the exception from bind.
    return bind(root);
  }

  /**
   * Looks up views in alphabetical order of their ID names, not in field order, and stops at the
   * first miss. For example, if both cbPriorityCash and tvError are absent, only cbPriorityCash is
   * named in the exception.
   */
  @NonNull
  public static LgWidgetCoreDialogSheetPaymentBinding bind(@NonNull View rootView) {
    // On the first missing view, id is left holding its ID for the exception below.
    int id;
    // Each failed check breaks out of this labeled block to the throw below; falling through to
    // the return inside it means all fifteen views were found.
    missingId: {
      id = R.id.cbPriorityCash;
      CheckBox priorityCashCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (priorityCashCheckBox == null) {
        break missingId;
      }

      id = R.id.cbPriorityPoint;
      CheckBox priorityPointCheckBox = ViewBindings.findChildViewById(rootView, id);
      if (priorityPointCheckBox == null) {
        break missingId;
      }

      id = R.id.customContainer;
      LinearLayout customContainer = ViewBindings.findChildViewById(rootView, id);
      if (customContainer == null) {
        break missingId;
      }

      id = R.id.etCustomPoint;
      AppCompatEditText customPointInput = ViewBindings.findChildViewById(rootView, id);
      if (customPointInput == null) {
        break missingId;
      }

      id = R.id.ivPoint;
      AppCompatImageView pointIcon = ViewBindings.findChildViewById(rootView, id);
      if (pointIcon == null) {
        break missingId;
      }

      id = R.id.obAllCash;
      LgOptionBox allCashOptionBox = ViewBindings.findChildViewById(rootView, id);
      if (allCashOptionBox == null) {
        break missingId;
      }

      id = R.id.obMaxPoint;
      LgOptionBox maxPointOptionBox = ViewBindings.findChildViewById(rootView, id);
      if (maxPointOptionBox == null) {
        break missingId;
      }

      id = R.id.priorityContainer;
      FrameLayout priorityContainer = ViewBindings.findChildViewById(rootView, id);
      if (priorityContainer == null) {
        break missingId;
      }

      id = R.id.tvCustomMoney;
      AppCompatTextView customMoneyText = ViewBindings.findChildViewById(rootView, id);
      if (customMoneyText == null) {
        break missingId;
      }

      id = R.id.tvError;
      TextView errorText = ViewBindings.findChildViewById(rootView, id);
      if (errorText == null) {
        break missingId;
      }

      id = R.id.tvLimitPoint;
      AppCompatTextView limitPointText = ViewBindings.findChildViewById(rootView, id);
      if (limitPointText == null) {
        break missingId;
      }

      id = R.id.tvLimitPointDesc;
      TextView limitPointDescText = ViewBindings.findChildViewById(rootView, id);
      if (limitPointDescText == null) {
        break missingId;
      }

      id = R.id.tvMyPoint;
      AppCompatTextView myPointText = ViewBindings.findChildViewById(rootView, id);
      if (myPointText == null) {
        break missingId;
      }

      id = R.id.tvMyPointDesc;
      TextView myPointDescText = ViewBindings.findChildViewById(rootView, id);
      if (myPointDescText == null) {
        break missingId;
      }

      id = R.id.vSpacing;
      View spacingView = ViewBindings.findChildViewById(rootView, id);
      if (spacingView == null) {
        break missingId;
      }

      // The root itself is not looked up, only cast, so a root that is not a ConstraintLayout
      // throws ClassCastException here even though every child was found.
      return new LgWidgetCoreDialogSheetPaymentBinding((ConstraintLayout) rootView, customMoneyText,
          customContainer, customPointInput, errorText, allCashOptionBox, maxPointOptionBox,
          priorityContainer, priorityCashCheckBox, priorityPointCheckBox, limitPointText,
          limitPointDescText, pointIcon, myPointText, myPointDescText, spacingView);
    }
    // Resolves the numeric ID to its full resource name so the message shows which view was
    // missing.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
