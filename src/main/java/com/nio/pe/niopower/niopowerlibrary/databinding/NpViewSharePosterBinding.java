/*
 * Declares the view holder for the np_view_share_poster layout: a poster image, an avatar, a name,
 * a description and a QR code image, each a final field. The constructor only stores views that
 * were already found. Every inflate and bind overload ends in ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind with this layout id, and the overloads without a component pass
 * DataBindingUtil.getDefaultComponent(). The concrete object comes back cast to this type.
 */
package com.nio.pe.niopower.niopowerlibrary.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.niopowerlibrary.R;
import com.nio.pe.niopower.niopowerlibrary.ui.AvatarImageView;

public abstract class NpViewSharePosterBinding extends ViewDataBinding {
  /**
   * An AvatarImageView rather than a plain ImageView, so it keeps that subclass's own behavior.
   */
  @NonNull
  public final AvatarImageView avatar;

  @NonNull
  public final TextView description;

  @NonNull
  public final TextView name;

  @NonNull
  public final ImageView poster;

  /**
   * Filled from the view with id qrcode.
   */
  @NonNull
  public final ImageView qrCode;

  /**
   * The five views must be passed in this parameter order; the subclass reads them out of
   * differently numbered slots.
   */
  public NpViewSharePosterBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AvatarImageView avatar, TextView description, TextView name, ImageView poster,
      ImageView qrCode) {
    super(_bindingComponent, _root, _localFieldCount);
    this.avatar = avatar;
    this.description = description;
    this.name = name;
    this.poster = poster;
    this.qrCode = qrCode;
  }

  @NonNull
  public static NpViewSharePosterBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent is given and nothing is attached; the default component is used.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NpViewSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object bindingComponent) {
    return (NpViewSharePosterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.np_view_share_poster, null,
        false, bindingComponent);
  }

  @NonNull
  public static NpViewSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null; the view is added to it only when attachToRoot is true.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static NpViewSharePosterBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
    return (NpViewSharePosterBinding) ViewDataBinding.inflateInternal(inflater, R.layout.np_view_share_poster,
        root, attachToRoot, bindingComponent);
  }

  /**
   * Wraps an already inflated poster view, with the default component.
   */
  public static NpViewSharePosterBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NpViewSharePosterBinding bind(@NonNull View view,
      @Nullable Object bindingComponent) {
    return (NpViewSharePosterBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.np_view_share_poster);
  }
}
