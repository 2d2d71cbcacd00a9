/*
 * Gives typed references to the views of the edit_group_intro_fragment layout, including the intro
 * input, its count text, a confirm button and two side images. It declares no bindable variable
 * and no abstract setter, so it only carries view references. The static factories inflate or bind
 * that layout through ViewDataBinding and return the instance it creates.
 */
package com.nio.pe.niopower.community.databinding;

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

import com.nio.pe.niopower.community.R;

public abstract class EditGroupIntroFragmentBinding extends ViewDataBinding {
  @NonNull
  public final RelativeLayout relativeLayout;

  @NonNull
  public final ImageView leftImageView;

  @NonNull
  public final Button confirmButton;

  @NonNull
  public final ImageView rightImageView;

  @NonNull
  public final ConstraintLayout containerLayout;

  @NonNull
  public final EditText introEditText;

  @NonNull
  public final TextView countText;

  /**
   * Stores the views the concrete binding looked up. _localFieldCount is passed to the base class
   * unchanged.
   */
  public EditGroupIntroFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
      RelativeLayout relativeLayout, ImageView leftImageView, Button confirmButton,
      ImageView rightImageView, ConstraintLayout containerLayout, EditText introEditText,
      TextView countText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.relativeLayout = relativeLayout;
    this.leftImageView = leftImageView;
    this.confirmButton = confirmButton;
    this.rightImageView = rightImageView;
    this.containerLayout = containerLayout;
    this.introEditText = introEditText;
    this.countText = countText;
  }

  /**
   * Uses the default component. When attachToRoot is false, root is used only for layout
   * parameters and the caller attaches the view.
   */
  @NonNull
  public static EditGroupIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditGroupIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<EditGroupIntroFragmentBinding>inflateInternal(inflater, R.layout.edit_group_intro_fragment, root, attachToRoot, component);
  }

  /**
   * Inflates detached from any parent, so no parent layout parameters are applied.
   */
  @NonNull
  public static EditGroupIntroFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static EditGroupIntroFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<EditGroupIntroFragmentBinding>inflateInternal(inflater, R.layout.edit_group_intro_fragment, null, false, component);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static EditGroupIntroFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The cast holds because bind creates the binding registered for
   * R.layout.edit_group_intro_fragment.
   */
  @Deprecated
  public static EditGroupIntroFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (EditGroupIntroFragmentBinding)bind(component, view, R.layout.edit_group_intro_fragment);
  }
}
