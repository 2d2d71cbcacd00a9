/*
 * Holds the cover image and image-count text of a charging-pile image item and offers factories
 * for it. The inflate overloads build the pe_chargingpile_imageitem_layout layout through
 * ViewDataBinding.inflateInternal, and bind wraps a view that already holds that layout. Each
 * non-deprecated overload forwards to its deprecated counterpart with
 * DataBindingUtil.getDefaultComponent().
 */
package cn.com.evsano.map.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import cn.com.evsano.map.R;

import com.nio.pe.niopower.niopowerlibrary.image.PostCoverImage;

public abstract class PeChargingpileImageitemLayoutBinding extends ViewDataBinding {

  /**
   * Typed as PostCoverImage, so a subclass must cast the matching view to that class.
   */
  @NonNull
  public final PostCoverImage coverImage;

  @NonNull
  public final TextView imageCount;

  /**
   * A subclass passes the cover image first and the count text second.
   */
  public PeChargingpileImageitemLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, PostCoverImage coverImage, TextView imageCount) {
    super(_bindingComponent, _root, _localFieldCount);
    this.coverImage = coverImage;
    this.imageCount = imageCount;
  }

  @NonNull
  public static PeChargingpileImageitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeChargingpileImageitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The new root is added to root only when attachToRoot is true.
    return ViewDataBinding.<PeChargingpileImageitemLayoutBinding>inflateInternal(inflater, R.layout.pe_chargingpile_imageitem_layout, root, attachToRoot, component);
  }

  @NonNull
  public static PeChargingpileImageitemLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static PeChargingpileImageitemLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the new root stays detached.
    return ViewDataBinding.<PeChargingpileImageitemLayoutBinding>inflateInternal(inflater, R.layout.pe_chargingpile_imageitem_layout, null, false, component);
  }

  public static PeChargingpileImageitemLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static PeChargingpileImageitemLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view holds this layout.
    return (PeChargingpileImageitemLayoutBinding)bind(component, view, R.layout.pe_chargingpile_imageitem_layout);
  }
}
