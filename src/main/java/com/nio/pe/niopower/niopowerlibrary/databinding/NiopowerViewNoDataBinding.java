/*
 * Declares the view holder for the niopower_view_no_data layout: a square image and a text, held
 * in final fields set once in the constructor. Every static inflate and bind method ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with this layout id. The shorter
 * overloads supply DataBindingUtil.getDefaultComponent() as the component. The object returned is
 * a concrete subclass cast to this type.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.image.SquareImageView;

public abstract class NiopowerViewNoDataBinding extends ViewDataBinding {
  @NonNull
  public final SquareImageView squareImage;

  @NonNull
  public final TextView noDataText;

  /**
   * The views arrive already looked up, so the constructor only stores them. _localFieldCount
   * tells the base how many observable fields a subclass tracks.
   */
  public NiopowerViewNoDataBinding(Object _bindingComponent, View _root, int _localFieldCount,
      SquareImageView squareImage, TextView noDataText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.squareImage = squareImage;
    this.noDataText = noDataText;
  }

  @NonNull
  public static NiopowerViewNoDataBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and no attachment, using the default component.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NiopowerViewNoDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.niopower_view_no_data,
        null, false, bindingComponent);
  }

  @NonNull
  public static NiopowerViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // When attachToRoot is true, the inflated view is added to root; root may be null when there
    // is no parent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerViewNoDataBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NiopowerViewNoDataBinding) ViewDataBinding.inflateInternal(inflater, R.layout.niopower_view_no_data,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps a view that is already inflated; the layout id passed along ties it to this binding
   * type.
   */
  public static NiopowerViewNoDataBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerViewNoDataBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NiopowerViewNoDataBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.niopower_view_no_data);
  }
}
