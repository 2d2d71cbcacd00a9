/*
 * Gives typed access to an MZBannerView inside a layout, set once by the protected constructor.
 * Static methods inflate the layout or bind an existing view of it.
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

/** Holds the views of R.layout.community_operation_banner_view. */
public abstract class CommunityOperationBannerViewBinding extends ViewDataBinding {
  /**
   * Declared non-null and final, so it must be supplied at construction and cannot be replaced
   * afterwards.
   */
  @NonNull
  public final com.zhouwei.mzbanner.MZBannerView bannerView;

  protected CommunityOperationBannerViewBinding(Object _bindingComponent, View _root, int _localFieldCount, com.zhouwei.mzbanner.MZBannerView bannerView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bannerView = bannerView;
  }

  @NonNull
  public static CommunityOperationBannerViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated root is added to root, and the binding still describes
    // the inflated layout, not the parent.
    return DataBindingUtil.inflate(inflater, R.layout.community_operation_banner_view, root, attachToRoot);
  }

  @NonNull
  public static CommunityOperationBannerViewBinding inflate(@NonNull LayoutInflater inflater) {
    return DataBindingUtil.inflate(inflater, R.layout.community_operation_banner_view, null, false);
  }

  public static CommunityOperationBannerViewBinding bind(@NonNull View view) {
    return (CommunityOperationBannerViewBinding) bind(DataBindingUtil.getDefaultComponent(), view, R.layout.community_operation_banner_view);
  }
}
