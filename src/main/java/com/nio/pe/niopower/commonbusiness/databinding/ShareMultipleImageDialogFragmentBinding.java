/*
 * Abstract holder for the share dialog layout. It exposes the poster banner, the loading view and
 * four text controls as final fields that the constructor sets once. The inflate and bind entry
 * points both go through the default DataBindingComponent and look the layout up by its resource
 * id. They return a subclass instance, such as ShareMultipleImageDialogFragmentBindingImpl, which
 * the data-binding library creates and which fills these fields.
 */
package com.nio.pe.niopower.commonbusiness.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.nio.pe.niopower.commonbusiness.R;
import com.nio.pe.niopower.niopowerlibrary.loading.NioPowerLoadingView;
import com.zhouwei.mzbanner.MZBannerView;

/**
 * Typed view holder for R.layout.share_multiple_image_dialog_fragment: the poster banner, its
 * loading view and the share controls.
 */
public abstract class ShareMultipleImageDialogFragmentBinding extends ViewDataBinding {
  @NonNull
  public final MZBannerView banner;

  @NonNull
  public final TextView cancel;

  @NonNull
  public final NioPowerLoadingView nplLoading;

  @NonNull
  public final TextView save;

  @NonNull
  public final TextView wechat;

  @NonNull
  public final TextView wechatTimeline;

  /**
   * _localFieldCount is how many observable fields the subclass tracks; the Impl passes 0.
   */
  public ShareMultipleImageDialogFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, MZBannerView banner, TextView cancel, NioPowerLoadingView nplLoading,
      TextView save, TextView wechat, TextView wechatTimeline) {
    super(_bindingComponent, _root, _localFieldCount);
    this.banner = banner;
    this.cancel = cancel;
    this.nplLoading = nplLoading;
    this.save = save;
    this.wechat = wechat;
    this.wechatTimeline = wechatTimeline;
  }

  @NonNull
  public static ShareMultipleImageDialogFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // root may be null. With attachToRoot true the inflated tree is added to root; with false it
    // is not added.
    return ViewDataBinding.<ShareMultipleImageDialogFragmentBinding>inflateInternal(inflater, R.layout.share_multiple_image_dialog_fragment, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  public static ShareMultipleImageDialogFragmentBinding bind(@NonNull View view) {
    // The cast assumes the view is the root of a tree inflated from this layout.
    return (ShareMultipleImageDialogFragmentBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.share_multiple_image_dialog_fragment);
  }
}
