/*
 * Holds typed references to twenty views of the share image layout, among them the poster, QR
 * code, comment text and user details. The factories come in pairs: each non-deprecated inflate or
 * bind fetches the default binding component and delegates to a deprecated overload that takes the
 * component explicitly. The inflate overloads end in ViewDataBinding.inflateInternal with this
 * layout id. bind casts what the library's lookup returns. The concrete subclass the library
 * chooses passes the views to the constructor, which stores them in final fields.
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

/**
 * View holder for niopower_view_share_image_with_qrcode_hightcomments. Instances come from the inflate
 * and bind factories below.
 */
public abstract class NiopowerViewShareImageWithQrcodeHightcommentsBinding extends ViewDataBinding {

  @NonNull
  public final TextView commentDatetime;

  @NonNull
  public final ImageView commentbg;

  @NonNull
  public final TextView hiTxt;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ImageView imagelocation;

  @NonNull
  public final LinearLayout lineLayout1;

  @NonNull
  public final ImageView poster;

  @NonNull
  public final ImageView qrcode;

  @NonNull
  public final ConstraintLayout qrcodeContainer;

  @NonNull
  public final TextView shareDesc;

  @NonNull
  public final TextView text1;

  @NonNull
  public final TextView text12;

  @NonNull
  public final TextView text13;

  @NonNull
  public final TextView text2;

  @NonNull
  public final ConstraintLayout top1;

  @NonNull
  public final TextView tvComment;

  @NonNull
  public final TextView tvchargelocation;

  @NonNull
  public final TextView userCar;

  @NonNull
  public final TextView userName;

  @NonNull
  public final TextView userNametitle;

  /**
   * The component, the root and the watched-field count come first, followed by the twenty views
   * in a fixed order. Eleven TextView and five ImageView parameters share types, so a caller that
   * swaps two of them would compile yet put the wrong view in a field.
   */
  public NiopowerViewShareImageWithQrcodeHightcommentsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TextView commentDatetime, ImageView commentbg, TextView hiTxt, ImageView imageView, ImageView imagelocation, LinearLayout lineLayout1, ImageView poster, ImageView qrcode, ConstraintLayout qrcodeContainer, TextView shareDesc, TextView text1, TextView text12, TextView text13, TextView text2, ConstraintLayout top1, TextView tvComment, TextView tvchargelocation, TextView userCar, TextView userName, TextView userNametitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.commentDatetime = commentDatetime;
    this.commentbg = commentbg;
    this.hiTxt = hiTxt;
    this.imageView = imageView;
    this.imagelocation = imagelocation;
    this.lineLayout1 = lineLayout1;
    this.poster = poster;
    this.qrcode = qrcode;
    this.qrcodeContainer = qrcodeContainer;
    this.shareDesc = shareDesc;
    this.text1 = text1;
    this.text12 = text12;
    this.text13 = text13;
    this.text2 = text2;
    this.top1 = top1;
    this.tvComment = tvComment;
    this.tvchargelocation = tvchargelocation;
    this.userCar = userCar;
    this.userName = userName;
    this.userNametitle = userNametitle;
  }

  @NonNull
  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component and otherwise behaves like the four-argument form, so both paths
    // inflate the same layout.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    // inflateInternal inflates this layout and returns the binding the library built for it. The
    // type argument fixes the return type, so no cast is needed here.
    return ViewDataBinding.<NiopowerViewShareImageWithQrcodeHightcommentsBinding>inflateInternal(inflater, R.layout.niopower_view_share_image_with_qrcode_hightcomments, root, attachToRoot, component);
  }

  @NonNull
  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Routes through the default component to the overload that inflates with no parent.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    // A null parent and attachToRoot false return the root detached.
    return ViewDataBinding.<NiopowerViewShareImageWithQrcodeHightcommentsBinding>inflateInternal(inflater, R.layout.niopower_view_share_image_with_qrcode_hightcomments, null, false, component);
  }

  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding bind(@NonNull View view) {
    // Delegates with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static NiopowerViewShareImageWithQrcodeHightcommentsBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast is valid only when the view is the root of this layout, because the library
    // resolves the binding class from this layout id.
    return (NiopowerViewShareImageWithQrcodeHightcommentsBinding)bind(component, view, R.layout.niopower_view_share_image_with_qrcode_hightcomments);
  }
}
