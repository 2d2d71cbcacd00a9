/*
 * Gives typed, non-null access to the parts of the custom_bottom_sheet_dialog_fragment_layout
 * layout: a title row with its text and close icon, a container for custom content and a commit
 * text. The static inflate and bind overloads forward to ViewDataBinding with that layout id.
 * Those without a component pass DataBindingUtil.getDefaultComponent(). The constructor stores
 * each view exactly as passed, and the subclass is responsible for the order.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class CustomBottomSheetDialogFragmentLayoutBinding extends ViewDataBinding {
  /**
   * Taken from the view with id close.
   */
  @NonNull
  public final ImageView closeIcon;

  /**
   * Taken from the view with id commit, slot 5.
   */
  @NonNull
  public final TextView commitButton;

  @NonNull
  public final TextView titleText;

  /**
   * Comes from id custom_layout, a container callers can add their own content to.
   */
  @NonNull
  public final LinearLayout customLayout;

  @NonNull
  public final LinearLayout titleLayout;

  /**
   * Parameter order is closeIcon, commitButton, customLayout, titleText, titleLayout. customLayout
   * and titleLayout are both LinearLayouts, so swapping them compiles.
   */
  public CustomBottomSheetDialogFragmentLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView closeIcon, TextView commitButton, LinearLayout customLayout,
      TextView titleText, LinearLayout titleLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.closeIcon = closeIcon;
    this.commitButton = commitButton;
    this.customLayout = customLayout;
    this.titleText = titleText;
    this.titleLayout = titleLayout;
  }

  @NonNull
  public static CustomBottomSheetDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater) {
    return CustomBottomSheetDialogFragmentLayoutBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CustomBottomSheetDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Picks up whatever default component is set at the time of the call.
    return CustomBottomSheetDialogFragmentLayoutBinding.inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CustomBottomSheetDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // attachToRoot true adds the tree to root. False with a non-null root uses root only for
    // layout parameters.
    return ViewDataBinding.<CustomBottomSheetDialogFragmentLayoutBinding>inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog_fragment_layout, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CustomBottomSheetDialogFragmentLayoutBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // Inflates with no parent, so the root's XML layout parameters wait until the view is added.
    return ViewDataBinding.<CustomBottomSheetDialogFragmentLayoutBinding>inflateInternal(inflater, R.layout.custom_bottom_sheet_dialog_fragment_layout, null, false, component);
  }

  public static CustomBottomSheetDialogFragmentLayoutBinding bind(@NonNull View view) {
    return CustomBottomSheetDialogFragmentLayoutBinding.bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CustomBottomSheetDialogFragmentLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes view is the root of this layout.
    return (CustomBottomSheetDialogFragmentLayoutBinding)bind(component, view, R.layout.custom_bottom_sheet_dialog_fragment_layout);
  }
}
