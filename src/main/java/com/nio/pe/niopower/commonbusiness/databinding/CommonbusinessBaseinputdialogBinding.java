/*
 * Holds direct references to the seven views of the input dialog layout, and offers static ways to
 * get them. Those views are the title, the close button, the edit area with its text field and
 * right-hand label, and the bottom bar with the submit button. Every inflate overload ends in
 * ViewDataBinding.inflateInternal with R.layout.commonbusiness_baseinputdialog, passing
 * DataBindingUtil.getDefaultComponent() when the caller gives no component. The bind overloads
 * wrap a view that is already inflated. The concrete subclass supplies the located views through
 * the constructor, so callers hold this abstract type and never look the views up themselves.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;

public abstract class CommonbusinessBaseinputdialogBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout bottomLayout;

  @NonNull
  public final Button submitButton;

  @NonNull
  public final ImageView closeButton;

  @NonNull
  public final ConstraintLayout editLayout;

  @NonNull
  public final EditText editText;

  @NonNull
  public final TextView rightText;

  @NonNull
  public final TextView titleText;

  /**
   * Receives each view already located by the caller and stores it in a final field;
   * _localFieldCount goes straight to ViewDataBinding.
   */
  public CommonbusinessBaseinputdialogBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RelativeLayout bottomLayout, Button submitButton, ImageView closeButton,
      ConstraintLayout editLayout, EditText editText, TextView rightText, TextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomLayout = bottomLayout;
    this.submitButton = submitButton;
    this.closeButton = closeButton;
    this.editLayout = editLayout;
    this.editText = editText;
    this.rightText = rightText;
    this.titleText = titleText;
  }

  @NonNull
  public static CommonbusinessBaseinputdialogBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, so the returned root is detached.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static CommonbusinessBaseinputdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static CommonbusinessBaseinputdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // root and attachToRoot behave as in LayoutInflater.inflate: with attachToRoot true, the new
    // views are added to root.
    return ViewDataBinding.<CommonbusinessBaseinputdialogBinding>inflateInternal(inflater, R.layout.commonbusiness_baseinputdialog, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static CommonbusinessBaseinputdialogBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<CommonbusinessBaseinputdialogBinding>inflateInternal(inflater, R.layout.commonbusiness_baseinputdialog, null, false, component);
  }

  public static CommonbusinessBaseinputdialogBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static CommonbusinessBaseinputdialogBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast narrows the base result. The view must be the root of a
    // commonbusiness_baseinputdialog layout.
    return (CommonbusinessBaseinputdialogBinding)bind(component, view, R.layout.commonbusiness_baseinputdialog);
  }
}
