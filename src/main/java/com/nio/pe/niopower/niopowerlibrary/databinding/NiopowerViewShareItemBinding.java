/*
 * Declares the view holder for the niopower_view_share_item layout: an image, a text and the
 * LinearLayout that contains them, each a final field set once in the constructor. The inflate
 * overloads all end in ViewDataBinding.inflateInternal with this layout id, and the bind overloads
 * end in ViewDataBinding.bind. The versions without a component pass
 * DataBindingUtil.getDefaultComponent(). Results are cast to this abstract type.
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

public abstract class NiopowerViewShareItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView image;

  /**
   * The LinearLayout at the top of the layout, which wraps the image and the text.
   */
  @NonNull
  public final LinearLayout container;

  @NonNull
  public final TextView text;

  /**
   * Stores views that were already found; nothing is inflated or bound here.
   */
  public NiopowerViewShareItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView image, LinearLayout container, TextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.image = image;
    this.container = container;
    this.text = text;
  }

  @NonNull
  public static NiopowerViewShareItemBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached, so the caller adds the returned root itself.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerViewShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NiopowerViewShareItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.niopower_view_share_item, null, false, bindingComponent);
  }

  @NonNull
  public static NiopowerViewShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root, when not null, is the parent; attachToRoot decides whether the view is added to it.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NiopowerViewShareItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NiopowerViewShareItemBinding) ViewDataBinding.inflateInternal(inflater,
        R.layout.niopower_view_share_item, root, attachToRoot, bindingComponent);
  }

  /**
   * Binds an existing view of this layout, using the default component.
   */
  public static NiopowerViewShareItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerViewShareItemBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NiopowerViewShareItemBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.niopower_view_share_item);
  }
}
