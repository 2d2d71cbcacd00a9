/*
 * Declares the typed handle for the chargingmapresourcecustomholder_layout layout, which has no
 * bound variables. It holds a container, a title and a detail text, and three image views, each a
 * final field set once in the constructor. Instances come from the inflate overloads, which
 * inflate the layout through inflateInternal, or from the bind overloads, which wrap a view
 * already inflated from it. Overloads without a component use the default one.
 */
package com.nio.pe.niopower.community.databinding;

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

import com.nio.pe.niopower.community.R;

public abstract class ChargingmapresourcecustomholderLayoutBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout shareContainer;

  @NonNull
  public final TextView shareDetail;

  @NonNull
  public final ImageView shareImage;

  @NonNull
  public final ImageView shareImageBlur;

  @NonNull
  public final TextView shareTitle;

  @NonNull
  public final ImageView shareVideoPlay;

  /**
   * Keeps the views the subclass resolved. Parameter order matters because the two TextViews, or
   * any of the three ImageViews, could be swapped without a compile error.
   */
  public ChargingmapresourcecustomholderLayoutBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout shareContainer, TextView shareDetail,
      ImageView shareImage, ImageView shareImageBlur, TextView shareTitle,
      ImageView shareVideoPlay) {
    super(_bindingComponent, _root, _localFieldCount);
    this.shareContainer = shareContainer;
    this.shareDetail = shareDetail;
    this.shareImage = shareImage;
    this.shareImageBlur = shareImageBlur;
    this.shareTitle = shareTitle;
    this.shareVideoPlay = shareVideoPlay;
  }

  /**
   * Inflates a detached copy of the layout with the default component.
   */
  @NonNull
  public static ChargingmapresourcecustomholderLayoutBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * When attachToRoot is true the inflated views are added to root; otherwise root only supplies
   * layout parameters.
   */
  @NonNull
  public static ChargingmapresourcecustomholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ChargingmapresourcecustomholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ChargingmapresourcecustomholderLayoutBinding>inflateInternal(inflater, R.layout.chargingmapresourcecustomholder_layout, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ChargingmapresourcecustomholderLayoutBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ChargingmapresourcecustomholderLayoutBinding>inflateInternal(inflater, R.layout.chargingmapresourcecustomholder_layout, null, false, component);
  }

  /**
   * Wraps an existing view inflated from this layout rather than inflating a new one.
   */
  public static ChargingmapresourcecustomholderLayoutBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ChargingmapresourcecustomholderLayoutBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ChargingmapresourcecustomholderLayoutBinding)bind(component, view, R.layout.chargingmapresourcecustomholder_layout);
  }
}
