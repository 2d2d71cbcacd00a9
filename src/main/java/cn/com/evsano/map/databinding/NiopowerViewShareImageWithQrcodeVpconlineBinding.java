/*
 * Declares the typed view fields for a share-poster layout with a QR code, along with the static
 * ways to get an instance. inflate builds the niopower_view_share_image_with_qrcode_vpconline
 * layout through ViewDataBinding.inflateInternal, and bind wraps a view that already holds that
 * layout. Each non-deprecated factory forwards to its deprecated overload with
 * DataBindingUtil.getDefaultComponent(). A subclass must supply every view through the
 * constructor, in its parameter order.
 */
package cn.com.evsano.map.databinding;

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

import cn.com.evsano.map.R;

public abstract class NiopowerViewShareImageWithQrcodeVpconlineBinding extends ViewDataBinding {

  /**
   * The view fields are final and set once by the constructor, which stores its arguments as
   * given.
   */
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imagelocation;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ConstraintLayout qrcodeContainer;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final TextView textinfo2;

  @NonNull
  public final TextView tv1;

  @NonNull
  public final TextView tv3;

  @NonNull
  public final TextView tvlocation;

  @NonNull
  public final TextView userName;

  /**
   * A subclass must pass its views in exactly this parameter order; the local field count goes
   * straight to ViewDataBinding.
   */
  public NiopowerViewShareImageWithQrcodeVpconlineBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ImageView imageView, ImageView imagelocation, ImageView poster,
      ImageView qrcode, ConstraintLayout qrcodeContainer, TextView shareDesc, TextView textinfo2,
      TextView tv1, TextView tv3, TextView tvlocation, TextView userName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
    this.imagelocation = imagelocation;
    this.poster = poster;
    this.qrcode = qrcode;
    this.qrcodeContainer = qrcodeContainer;
    this.shareDesc = shareDesc;
    this.textinfo2 = textinfo2;
    this.tv1 = tv1;
    this.tv3 = tv3;
    this.tvlocation = tvlocation;
    this.userName = userName;
  }

  @NonNull
  public static NiopowerViewShareImageWithQrcodeVpconlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Supplies the default component before delegating.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerViewShareImageWithQrcodeVpconlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // Inflates the layout resource under root, attaching it only when attachToRoot is true, and
    // returns the binding created for it.
    return ViewDataBinding.<NiopowerViewShareImageWithQrcodeVpconlineBinding>inflateInternal(inflater, R.layout.niopower_view_share_image_with_qrcode_vpconline, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerViewShareImageWithQrcodeVpconlineBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerViewShareImageWithQrcodeVpconlineBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // No parent is passed, so the new root view stays detached.
    return ViewDataBinding.<NiopowerViewShareImageWithQrcodeVpconlineBinding>inflateInternal(inflater, R.layout.niopower_view_share_image_with_qrcode_vpconline, null, false, component);
  }

  public static NiopowerViewShareImageWithQrcodeVpconlineBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerViewShareImageWithQrcodeVpconlineBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view holds this layout.
    return (NiopowerViewShareImageWithQrcodeVpconlineBinding)bind(component, view, R.layout.niopower_view_share_image_with_qrcode_vpconline);
  }
}
