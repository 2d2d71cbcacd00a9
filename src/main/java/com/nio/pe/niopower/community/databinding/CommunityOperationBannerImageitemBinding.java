/*
 * Gives typed access to a single ImageView inside a layout, fixed once by the protected
 * constructor. Static methods inflate that layout or bind to a view already inflated from it.
 */
package com.nio.pe.niopower.community.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.community.R;

/** Holds the views of R.layout.community_operation_banner_imageitem. */
public abstract class CommunityOperationBannerImageitemBinding extends ViewDataBinding {
  @NonNull
  public final android.widget.ImageView imageView;

  protected CommunityOperationBannerImageitemBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.imageView = imageView;
  }

  @NonNull
  public static CommunityOperationBannerImageitemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return DataBindingUtil.inflate(inflater, R.layout.community_operation_banner_imageitem, root, attachToRoot);
  }

  @NonNull
  public static CommunityOperationBannerImageitemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and without attaching, so the caller must add getRoot() to a
    // container.
    return DataBindingUtil.inflate(inflater, R.layout.community_operation_banner_imageitem, null, false);
  }

  public static CommunityOperationBannerImageitemBinding bind(@NonNull View view) {
    // Looks up or creates the binding through the default component and casts it to this type.
    return (CommunityOperationBannerImageitemBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_operation_banner_imageitem);
  }
}
