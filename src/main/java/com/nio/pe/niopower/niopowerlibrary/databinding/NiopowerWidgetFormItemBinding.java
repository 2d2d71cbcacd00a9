/*
 * Declares the view holder for the niopower_widget_form_item layout, a form row. It holds left and
 * right icons, a left text and a sub text, a right value text inside its own layout, a content
 * layout and a divider line. All eight are final fields set once in the constructor. The static
 * inflate and bind overloads pass this layout id to ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, with the shorter forms supplying DataBindingUtil.getDefaultComponent().
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;

public abstract class NiopowerWidgetFormItemBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout contentLayout;

  /**
   * The icon at the right end of the row.
   */
  @NonNull
  public final ImageView rightIcon;

  /**
   * The ConstraintLayout around the right value text.
   */
  @NonNull
  public final ConstraintLayout rightTextLayout;

  @NonNull
  public final TextView rightTextValue;

  @NonNull
  public final TextView leftText;

  @NonNull
  public final ImageView leftIcon;

  /**
   * Held as a plain View because only its id and position are used, not a specific widget type.
   */
  @NonNull
  public final View vLine;

  @NonNull
  public final TextView subText;

  /**
   * Takes the eight views in a fixed order that subclasses must match; it only stores them.
   */
  public NiopowerWidgetFormItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout contentLayout, ImageView rightIcon,
      ConstraintLayout rightTextLayout, TextView rightTextValue, TextView leftText,
      ImageView leftIcon, View vLine, TextView subText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.contentLayout = contentLayout;
    this.rightIcon = rightIcon;
    this.rightTextLayout = rightTextLayout;
    this.rightTextValue = rightTextValue;
    this.leftText = leftText;
    this.leftIcon = leftIcon;
    this.vLine = vLine;
    this.subText = subText;
  }

  @NonNull
  public static NiopowerWidgetFormItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, through the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerWidgetFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NiopowerWidgetFormItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.niopower_widget_form_item, null, false, bindingComponent);
  }

  @NonNull
  public static NiopowerWidgetFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Adds the view to root only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerWidgetFormItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NiopowerWidgetFormItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.niopower_widget_form_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already inflated view of this layout using the default component.
   */
  public static NiopowerWidgetFormItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerWidgetFormItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NiopowerWidgetFormItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.niopower_widget_form_item);
  }
}
